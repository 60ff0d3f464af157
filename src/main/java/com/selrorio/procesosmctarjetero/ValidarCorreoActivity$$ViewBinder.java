/*
 * Connects ValidarCorreoActivity's annotated fields to the views of its layout, and sends clicks
 * on the send and resend buttons to its validar and reenViar methods. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target. unbind later clears
 * those fields. bind must run before the activity uses any of these fields.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ValidarCorreoActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.ValidarCorreoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming the quoted field when the id is
    // not found in the source, so a missing view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.codigoPrimero, "field 'etPrimero'");
    target.etPrimero = finder.castView(view, R.id.codigoPrimero, "field 'etPrimero'");
    view = finder.findRequiredView(source, R.id.codigoSegundo, "field 'etSegundo'");
    target.etSegundo = finder.castView(view, R.id.codigoSegundo, "field 'etSegundo'");
    view = finder.findRequiredView(source, R.id.codigoTercero, "field 'etTercero'");
    target.etTercero = finder.castView(view, R.id.codigoTercero, "field 'etTercero'");
    view = finder.findRequiredView(source, R.id.codigoCuarto, "field 'etCuarto'");
    target.etCuarto = finder.castView(view, R.id.codigoCuarto, "field 'etCuarto'");
    view = finder.findRequiredView(source, R.id.codigoQuinto, "field 'etQuinto'");
    target.etQuinto = finder.castView(view, R.id.codigoQuinto, "field 'etQuinto'");
    view = finder.findRequiredView(source, R.id.tvValidarLabel, "field 'tvValidar'");
    target.tvValidar = finder.castView(view, R.id.tvValidarLabel, "field 'tvValidar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This one view is both the btnEnviar field and the click source, which is why the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btnEnviarCodigo, "field 'btnEnviar' and method 'validar'");
    target.btnEnviar = finder.castView(view, R.id.btnEnviarCodigo, "field 'btnEnviar'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which lowers the
    // chance that a double tap runs validar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.validar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clValidarCorreo, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.clValidarCorreo, "field 'rootView'");
    // The resend button has a listener but no field on the target, so unbind has nothing of its
    // own to clear.
    view = finder.findRequiredView(source, R.id.btnReEnviarCodigo, "method 'reenViar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.reenViar(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the target stops holding its views; the click listeners attached in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.etPrimero = null;
    target.etSegundo = null;
    target.etTercero = null;
    target.etCuarto = null;
    target.etQuinto = null;
    target.tvValidar = null;
    target.toolbar = null;
    target.btnEnviar = null;
    target.rootView = null;
  }
}
