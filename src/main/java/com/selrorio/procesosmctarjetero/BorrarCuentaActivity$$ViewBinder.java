/*
 * Connects the views of BorrarCuentaActivity's layout to its fields and sends delete-button clicks
 * to borrarCuenta. bind finds each view by id with findRequiredView and then casts it with
 * castView to the field's type. The quoted field names appear only in the failure messages these
 * finder calls produce when a view is missing. unbind undoes bind by nulling the same nine fields,
 * so the activity keeps no views after unbinding.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BorrarCuentaActivity$$ViewBinder<T extends BorrarCuentaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codigoPrimero, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.codigoPrimero, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.codigoSegundo, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.codigoSegundo, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.codigoTercero, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.codigoTercero, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.codigoCuarto, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.codigoCuarto, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.etCorreo, "field 'etCorreo'");
    target.etCorreo = finder.castView(view, R.id.etCorreo, "field 'etCorreo'");
    view = finder.findRequiredView(source, R.id.tilCorreo, "field 'tilCorreo'");
    target.tilCorreo = finder.castView(view, R.id.tilCorreo, "field 'tilCorreo'");
    // This one lookup serves both the field and the click method, which is why its message names
    // both.
    view = finder.findRequiredView(source, R.id.btnBorrar, "field 'btnBorrar' and method 'borrarCuenta'");
    target.btnBorrar = finder.castView(view, R.id.btnBorrar, "field 'btnBorrar'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another one, so
    // a double tap starts borrarCuenta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.borrarCuenta(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_borrar_cuenta, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.content_borrar_cuenta, "field 'rootView'");
  }

  /**
   * Clears every field that bind set, including btnBorrar; the click listener stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.etCorreo = null;
    target.tilCorreo = null;
    target.btnBorrar = null;
    target.toolbar = null;
    target.rootView = null;
  }
}
