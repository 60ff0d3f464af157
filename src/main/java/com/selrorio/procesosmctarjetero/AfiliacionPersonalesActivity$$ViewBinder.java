/*
 * Wires the activity's view fields to the views in its inflated layout and routes taps on the
 * accept button to its validar method. bind looks up each view by resource id through the supplied
 * Finder, casts it to the field's type and stores it on the target, and unbind nulls the same
 * twelve fields afterwards. Every lookup is required, so a layout missing any of these ids fails
 * inside bind instead of leaving a field null.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class AfiliacionPersonalesActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.AfiliacionPersonalesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The button lookup's description names both the field and the method because one view serves
   * both, so the listener is attached to that view before the local variable is reused for the
   * next lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAceptarAfiliacion, "field 'btnAeptar' and method 'validar'");
    target.btnAeptar = finder.castView(view, R.id.btnAceptarAfiliacion, "field 'btnAeptar'");
    // Butter Knife's debouncing listener suppresses clicks arriving in quick succession, so a
    // burst of taps runs validar once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.validar();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etNombreAfiliacion, "field 'etNombre'");
    target.etNombre = finder.castView(view, R.id.etNombreAfiliacion, "field 'etNombre'");
    view = finder.findRequiredView(source, R.id.etApellidosAfiliacion, "field 'etApellidos'");
    target.etApellidos = finder.castView(view, R.id.etApellidosAfiliacion, "field 'etApellidos'");
    view = finder.findRequiredView(source, R.id.etDocumentoAfiliacion, "field 'etDocumento'");
    target.etDocumento = finder.castView(view, R.id.etDocumentoAfiliacion, "field 'etDocumento'");
    view = finder.findRequiredView(source, R.id.tvTerminos, "field 'tvTerminos'");
    target.tvTerminos = finder.castView(view, R.id.tvTerminos, "field 'tvTerminos'");
    view = finder.findRequiredView(source, R.id.materialSpinner, "field 'materialSpinner'");
    target.materialSpinner = finder.castView(view, R.id.materialSpinner, "field 'materialSpinner'");
    view = finder.findRequiredView(source, R.id.tvMisDatos, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvMisDatos, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.chbTerminos, "field 'chbTerminos'");
    target.chbTerminos = finder.castView(view, R.id.chbTerminos, "field 'chbTerminos'");
    view = finder.findRequiredView(source, R.id.tilNombre, "field 'tilNombre'");
    target.tilNombre = finder.castView(view, R.id.tilNombre, "field 'tilNombre'");
    view = finder.findRequiredView(source, R.id.tilApellido, "field 'tilApellido'");
    target.tilApellido = finder.castView(view, R.id.tilApellido, "field 'tilApellido'");
    view = finder.findRequiredView(source, R.id.tilDocumento, "field 'tilDocumento'");
    target.tilDocumento = finder.castView(view, R.id.tilDocumento, "field 'tilDocumento'");
  }

  /**
   * Clears exactly the fields assigned in bind so the target keeps no view references after
   * unbinding; the click listener remains set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.btnAeptar = null;
    target.toolbar = null;
    target.etNombre = null;
    target.etApellidos = null;
    target.etDocumento = null;
    target.tvTerminos = null;
    target.materialSpinner = null;
    target.tvHeader = null;
    target.chbTerminos = null;
    target.tilNombre = null;
    target.tilApellido = null;
    target.tilDocumento = null;
  }
}
