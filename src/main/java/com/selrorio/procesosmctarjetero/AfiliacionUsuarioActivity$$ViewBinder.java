/*
 * Connects AfiliacionUsuarioActivity's fields to the views of its layout through ButterKnife. bind
 * looks up each required view by id in the source, casts it into the matching field of the target
 * and sends clicks on the accept button to validar; unbind clears the same fields. bind has to run
 * before the activity uses any of these fields.
 */
package com.selrorio.procesosmctarjetero;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AfiliacionUsuarioActivity$$ViewBinder<T extends AfiliacionUsuarioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is missing, so every
    // view listed here must exist in the layout; one lookup feeds both the field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.btnUsuarioAfiliacion, "field 'btnAceptar' and method 'validar'");
    target.btnAceptar = finder.castView(view, R.id.btnUsuarioAfiliacion, "field 'btnAceptar'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // validar once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.validar(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etCorreo, "field 'etCorreo'");
    target.etCorreo = finder.castView(view, R.id.etCorreo, "field 'etCorreo'");
    view = finder.findRequiredView(source, R.id.codigoPrimero, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.codigoPrimero, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.codigoSegundo, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.codigoSegundo, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.codigoTercero, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.codigoTercero, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.codigoCuarto, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.codigoCuarto, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.tilCorreo, "field 'tilCorreo'");
    target.tilCorreo = finder.castView(view, R.id.tilCorreo, "field 'tilCorreo'");
    view = finder.findRequiredView(source, R.id.tvPINMensaje, "field 'tvPIN'");
    target.tvPIN = finder.castView(view, R.id.tvPINMensaje, "field 'tvPIN'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clAfilaicionUsuario, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.clAfilaicionUsuario, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity keeps no view references after unbinding.
    target.btnAceptar = null;
    target.etCorreo = null;
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.tilCorreo = null;
    target.tvPIN = null;
    target.toolbar = null;
    target.rootView = null;
  }
}
