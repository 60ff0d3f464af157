/*
 * Connects UsuarioActivity's @Bind fields and @OnClick methods to its views. bind stores each cast
 * view on the target and attaches click listeners to the two buttons, and unbind nulls the nine
 * fields. The listeners stay on the button views after unbind; only the field references are
 * cleared.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UsuarioActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.UsuarioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNombre, "field 'tvNombre'");
    target.tvNombre = finder.castView(view, R.id.tvNombre, "field 'tvNombre'");
    // Field and id names differ here and below (tvApellidos on tvApellido, tvDocumento on tvDNI,
    // tvAppVersion on appVersion, btnCambiarClave on btnCambioPW), so renaming an id means
    // changing both this binder and the @Bind annotation.
    view = finder.findRequiredView(source, R.id.tvApellido, "field 'tvApellidos'");
    target.tvApellidos = finder.castView(view, R.id.tvApellido, "field 'tvApellidos'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvDNI, "field 'tvDocumento'");
    target.tvDocumento = finder.castView(view, R.id.tvDNI, "field 'tvDocumento'");
    view = finder.findRequiredView(source, R.id.tvCelular, "field 'tvCelular'");
    target.tvCelular = finder.castView(view, R.id.tvCelular, "field 'tvCelular'");
    view = finder.findRequiredView(source, R.id.appVersion, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.appVersion, "field 'tvAppVersion'");
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = finder.findRequiredView(source, R.id.btnCerrarSesion, "field 'btnCerrarSesion' and method 'cerrarSesion'");
    target.btnCerrarSesion = finder.castView(view, R.id.btnCerrarSesion, "field 'btnCerrarSesion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cerrarSesion();
        }
      });
    view = finder.findRequiredView(source, R.id.btnCambioPW, "field 'btnCambiarClave' and method 'cambiarClave'");
    target.btnCambiarClave = finder.castView(view, R.id.btnCambioPW, "field 'btnCambiarClave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cambiarClave(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.tvNombre = null;
    target.tvApellidos = null;
    target.tvEmail = null;
    target.tvDocumento = null;
    target.tvCelular = null;
    target.tvAppVersion = null;
    target.btnCerrarSesion = null;
    target.btnCambiarClave = null;
    target.toolbar = null;
  }
}
