/*
 * Connects CambiarClaveActivity's annotated fields to the views of its inflated layout and routes
 * the accept button's clicks to its aceptar method. bind looks up each id in source, casts the
 * view to the field's type and stores it in the activity. unbind later clears the same fields.
 * ButterKnife.bind(this) in the activity finds this class by its name, so the ids here must match
 * both the layout and the activity's @Bind annotations.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets one binder serve the activity or a subclass of it. It writes the activity's
 * fields directly, so those fields cannot be private.
 */
public class CambiarClaveActivity$$ViewBinder<T extends CambiarClaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the id up in source and fails with the quoted description if the layout
    // lacks it, then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.PIN1, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.PIN1, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.PIN2, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.PIN2, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.PIN3, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.PIN3, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.PIN4, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.PIN4, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.NUEVOPIN1, "field 'NUEVOPIN1'");
    target.NUEVOPIN1 = finder.castView(view, R.id.NUEVOPIN1, "field 'NUEVOPIN1'");
    view = finder.findRequiredView(source, R.id.NUEVOPIN2, "field 'NUEVOPIN2'");
    target.NUEVOPIN2 = finder.castView(view, R.id.NUEVOPIN2, "field 'NUEVOPIN2'");
    view = finder.findRequiredView(source, R.id.NUEVOPIN3, "field 'NUEVOPIN3'");
    target.NUEVOPIN3 = finder.castView(view, R.id.NUEVOPIN3, "field 'NUEVOPIN3'");
    view = finder.findRequiredView(source, R.id.NUEVOPIN4, "field 'NUEVOPIN4'");
    target.NUEVOPIN4 = finder.castView(view, R.id.NUEVOPIN4, "field 'NUEVOPIN4'");
    view = finder.findRequiredView(source, R.id.RENUEVOPIN1, "field 'RENUEVOPIN1'");
    target.RENUEVOPIN1 = finder.castView(view, R.id.RENUEVOPIN1, "field 'RENUEVOPIN1'");
    view = finder.findRequiredView(source, R.id.RENUEVOPIN2, "field 'RENUEVOPIN2'");
    target.RENUEVOPIN2 = finder.castView(view, R.id.RENUEVOPIN2, "field 'RENUEVOPIN2'");
    view = finder.findRequiredView(source, R.id.RENUEVOPIN3, "field 'RENUEVOPIN3'");
    target.RENUEVOPIN3 = finder.castView(view, R.id.RENUEVOPIN3, "field 'RENUEVOPIN3'");
    view = finder.findRequiredView(source, R.id.RENUEVOPIN4, "field 'RENUEVOPIN4'");
    target.RENUEVOPIN4 = finder.castView(view, R.id.RENUEVOPIN4, "field 'RENUEVOPIN4'");
    view = finder.findRequiredView(source, R.id.clRootLayout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.clRootLayout, "field 'rootView'");
    // This one view serves both the field and the click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.btnAceptarClave, "field 'btnAceptar' and method 'aceptar'");
    target.btnAceptar = finder.castView(view, R.id.btnAceptarClave, "field 'btnAceptar'");
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls aceptar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.aceptar(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views. The click listener
   * stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.NUEVOPIN1 = null;
    target.NUEVOPIN2 = null;
    target.NUEVOPIN3 = null;
    target.NUEVOPIN4 = null;
    target.RENUEVOPIN1 = null;
    target.RENUEVOPIN2 = null;
    target.RENUEVOPIN3 = null;
    target.RENUEVOPIN4 = null;
    target.rootView = null;
    target.btnAceptar = null;
    target.toolbar = null;
  }
}
