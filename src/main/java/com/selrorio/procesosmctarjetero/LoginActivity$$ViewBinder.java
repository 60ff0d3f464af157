/*
 * Wires LoginActivity's annotated view fields to the views of its inflated layout and hooks two
 * buttons to its handler methods. bind looks up each view by resource id through the Finder, casts
 * it to the field's declared type and stores it on the target. unbind nulls the same thirteen
 * fields. bind has to run after the activity's layout is set, because every lookup here is
 * required.
 */
package com.selrorio.procesosmctarjetero;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so a
   * layout missing any of these ids stops binding at that lookup. The description strings only
   * feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The etEmailLogin field is filled from the view with id tvEmailLogin. Renaming either side
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.tvEmailLogin, "field 'etEmailLogin'");
    target.etEmailLogin = finder.castView(view, R.id.tvEmailLogin, "field 'etEmailLogin'");
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mLoginFormView = view;
    view = finder.findRequiredView(source, R.id.llLogin, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.llLogin, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.codigoPrimero, "field 'etPrimero'");
    target.etPrimero = finder.castView(view, R.id.codigoPrimero, "field 'etPrimero'");
    view = finder.findRequiredView(source, R.id.codigoSegundo, "field 'etSegundo'");
    target.etSegundo = finder.castView(view, R.id.codigoSegundo, "field 'etSegundo'");
    view = finder.findRequiredView(source, R.id.codigoTercero, "field 'etTercero'");
    target.etTercero = finder.castView(view, R.id.codigoTercero, "field 'etTercero'");
    view = finder.findRequiredView(source, R.id.codigoCuarto, "field 'etCuarto'");
    target.etCuarto = finder.castView(view, R.id.codigoCuarto, "field 'etCuarto'");
    view = finder.findRequiredView(source, R.id.tilEmailLogin, "field 'tilCorreo'");
    target.tilCorreo = finder.castView(view, R.id.tilEmailLogin, "field 'tilCorreo'");
    view = finder.findRequiredView(source, R.id.tvLoginHeader, "field 'tvLoginHeader'");
    target.tvLoginHeader = finder.castView(view, R.id.tvLoginHeader, "field 'tvLoginHeader'");
    // The same view is stored in btnLogin and given the click listener, so both refer to one
    // button.
    view = finder.findRequiredView(source, R.id.btnIniciarSesion, "field 'btnLogin' and method 'validarLogin'");
    target.btnLogin = finder.castView(view, R.id.btnIniciarSesion, "field 'btnLogin'");
    // The debouncing listener ignores a click that follows another within the same UI frame, so a
    // fast double tap reaches validarLogin once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.validarLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOlvidaPW, "field 'btnOlvidaPW' and method 'olvidarPassword'");
    target.btnOlvidaPW = finder.castView(view, R.id.btnOlvidaPW, "field 'btnOlvidaPW'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is dropped here because olvidarPassword takes no parameter.
        target.olvidarPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  /**
   * Clears every field that bind set, so the target stops referencing those views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.etEmailLogin = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.rootView = null;
    target.etPrimero = null;
    target.etSegundo = null;
    target.etTercero = null;
    target.etCuarto = null;
    target.tilCorreo = null;
    target.tvLoginHeader = null;
    target.btnLogin = null;
    target.btnOlvidaPW = null;
    target.tvVersion = null;
  }
}
