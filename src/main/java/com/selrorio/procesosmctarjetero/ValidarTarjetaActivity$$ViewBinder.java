/*
 * Connects ValidarTarjetaActivity to its layout for ButterKnife: bind looks up the five code boxes
 * and the send button in the source, casts them and stores them on the target, then makes a button
 * click call enviarCodigo. unbind clears the same six fields.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

public class ValidarTarjetaActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.ValidarTarjetaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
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
    view = finder.findRequiredView(source, R.id.btnEnviarCodigo, "field 'btnEnviar' and method 'enviarCodigo'");
    target.btnEnviar = finder.castView(view, R.id.btnEnviarCodigo, "field 'btnEnviar'");
    // ButterKnife's debouncing listener drops taps that arrive too quickly after one already
    // handled, so a double tap starts one submission.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.enviarCodigo();
        }
      });
  }

  /**
   * Dropping the view references lets the views be collected once the activity no longer needs
   * them.
   */
  @Override public void unbind(T target) {
    target.etPrimero = null;
    target.etSegundo = null;
    target.etTercero = null;
    target.etCuarto = null;
    target.etQuinto = null;
    target.btnEnviar = null;
  }
}
