/*
 * Connects RegistrarMobileActivity to its layout. bind finds each view by id in the source, casts
 * it to the field's type, stores it in the matching field, and makes the send button call validar.
 * unbind drops those references. The quoted descriptions only name the field or method in the
 * error raised when a view is missing or of the wrong type.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegistrarMobileActivity$$ViewBinder<T extends RegistrarMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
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
    view = finder.findRequiredView(source, R.id.tilCeluar, "field 'tilCeular'");
    target.tilCeular = finder.castView(view, R.id.tilCeluar, "field 'tilCeular'");
    view = finder.findRequiredView(source, R.id.etCelular, "field 'etCelular'");
    target.etCelular = finder.castView(view, R.id.etCelular, "field 'etCelular'");
    // One lookup serves both the btnEnviar field and its click handler.
    view = finder.findRequiredView(source, R.id.btnEnviarCodigo, "field 'btnEnviar' and method 'validar'");
    target.btnEnviar = finder.castView(view, R.id.btnEnviarCodigo, "field 'btnEnviar'");
    // The debouncing listener ignores clicks that arrive right after one, so a fast double tap
    // sends a single registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.validar(p0);
      }
    });
  }

  /**
   * Nulling every field means the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPrimero = null;
    target.etSegundo = null;
    target.etTercero = null;
    target.etCuarto = null;
    target.etQuinto = null;
    target.tvValidar = null;
    target.tilCeular = null;
    target.etCelular = null;
    target.btnEnviar = null;
  }
}
