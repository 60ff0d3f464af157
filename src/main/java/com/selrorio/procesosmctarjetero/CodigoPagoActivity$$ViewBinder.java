/*
 * Connects CodigoPagoActivity's bound view fields and click handlers to the views of its inflated
 * layout. bind looks up each view by resource id in the given source, casts it to the field's type
 * and stores it on the target. It also attaches debounced click listeners that forward to cancelar
 * and finalizar. unbind nulls the same fields. bind must run after the layout is set, because
 * every lookup is required and fails if its id is absent.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

public class CodigoPagoActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.CodigoPagoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Looks up and assigns every field in one pass; a missing view or a wrong type stops binding at
   * that field with an exception.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the exception message when the id is not found, naming the
    // field and method that needed it.
    view = finder.findRequiredView(source, R.id.btnCancelar, "field 'btnCancelar' and method 'cancelar'");
    target.btnCancelar = finder.castView(view, R.id.btnCancelar, "field 'btnCancelar'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap opens one confirmation dialog, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancelar(p0);
      }
    });
    // The ibListo view fills the field btnAceptar and triggers finalizar; the field name does not
    // follow the id.
    view = finder.findRequiredView(source, R.id.ibListo, "field 'btnAceptar' and method 'finalizar'");
    target.btnAceptar = finder.castView(view, R.id.ibListo, "field 'btnAceptar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finalizar(p0);
      }
    });
    // The views from here on get no listeners; they are only stored on the target.
    view = finder.findRequiredView(source, R.id.lnCodigoDatos, "field 'lnDatos'");
    target.lnDatos = finder.castView(view, R.id.lnCodigoDatos, "field 'lnDatos'");
    view = finder.findRequiredView(source, R.id.lnPagoRealizado, "field 'lnResultado'");
    target.lnResultado = finder.castView(view, R.id.lnPagoRealizado, "field 'lnResultado'");
    view = finder.findRequiredView(source, R.id.codigo_pago_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.codigo_pago_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.tvMonto, "field 'tvMonto'");
    target.tvMonto = finder.castView(view, R.id.tvMonto, "field 'tvMonto'");
    view = finder.findRequiredView(source, R.id.tvCodigo, "field 'tvCodigo'");
    target.tvCodigo = finder.castView(view, R.id.tvCodigo, "field 'tvCodigo'");
    view = finder.findRequiredView(source, R.id.tvExpira, "field 'tvExpiracion'");
    target.tvExpiracion = finder.castView(view, R.id.tvExpira, "field 'tvExpiracion'");
    view = finder.findRequiredView(source, R.id.tvMontoRealizado, "field 'tvMontoRealizado'");
    target.tvMontoRealizado = finder.castView(view, R.id.tvMontoRealizado, "field 'tvMontoRealizado'");
    view = finder.findRequiredView(source, R.id.tvOpcionLabel, "field 'tvOpcionLabel'");
    target.tvOpcionLabel = finder.castView(view, R.id.tvOpcionLabel, "field 'tvOpcionLabel'");
    view = finder.findRequiredView(source, R.id.tvNegocio, "field 'tvNegocio'");
    target.tvNegocio = finder.castView(view, R.id.tvNegocio, "field 'tvNegocio'");
    view = finder.findRequiredView(source, R.id.tvPagoRealizado, "field 'tvPagoRealizado'");
    target.tvPagoRealizado = finder.castView(view, R.id.tvPagoRealizado, "field 'tvPagoRealizado'");
    view = finder.findRequiredView(source, R.id.tvListoLabel, "field 'tvListoLabel'");
    target.tvListoLabel = finder.castView(view, R.id.tvListoLabel, "field 'tvListoLabel'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ivBarras, "field 'ivBarras'");
    target.ivBarras = finder.castView(view, R.id.ivBarras, "field 'ivBarras'");
    view = finder.findRequiredView(source, R.id.spinCarga, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.spinCarga, "field 'progressBar'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnCancelar = null;
    target.btnAceptar = null;
    target.lnDatos = null;
    target.lnResultado = null;
    target.rootLayout = null;
    target.tvMonto = null;
    target.tvCodigo = null;
    target.tvExpiracion = null;
    target.tvMontoRealizado = null;
    target.tvOpcionLabel = null;
    target.tvNegocio = null;
    target.tvPagoRealizado = null;
    target.tvListoLabel = null;
    target.tvInfo = null;
    target.ivBarras = null;
    target.progressBar = null;
  }
}
