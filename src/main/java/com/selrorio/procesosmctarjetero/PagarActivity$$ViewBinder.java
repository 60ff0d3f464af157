/*
 * Connects PagarActivity's bound fields to the views of the inflated layout and wires the pay
 * button. bind looks up each view by id, casts it to the field's type and stores it on the target,
 * then attaches a click listener that calls validar. unbind clears the same fields, so views are
 * no longer held through the activity once it is unbound.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * The type parameter allows binding PagarActivity or a subclass of it.
 */
public class PagarActivity$$ViewBinder<T extends PagarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing any of these ids fails during binding. The text
   * argument names the field for that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spMoneda, "field 'spMoneda'");
    target.spMoneda = finder.castView(view, R.id.spMoneda, "field 'spMoneda'");
    view = finder.findRequiredView(source, R.id.spCuotas, "field 'spCuotas'");
    target.spCuotas = finder.castView(view, R.id.spCuotas, "field 'spCuotas'");
    view = finder.findRequiredView(source, R.id.swCuotas, "field 'swCuotas'");
    target.swCuotas = finder.castView(view, R.id.swCuotas, "field 'swCuotas'");
    view = finder.findRequiredView(source, R.id.swDiferidos, "field 'swDiferidos'");
    target.swDiferidos = finder.castView(view, R.id.swDiferidos, "field 'swDiferidos'");
    view = finder.findRequiredView(source, R.id.etMonto, "field 'etMonto'");
    target.etMonto = finder.castView(view, R.id.etMonto, "field 'etMonto'");
    view = finder.findRequiredView(source, R.id.PIN1, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.PIN1, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.PIN2, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.PIN2, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.PIN3, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.PIN3, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.PIN4, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.PIN4, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.tvMoneda, "field 'tvMoneda'");
    target.tvMoneda = finder.castView(view, R.id.tvMoneda, "field 'tvMoneda'");
    view = finder.findRequiredView(source, R.id.tvTarjetaAlias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tvTarjetaAlias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.rbDiferido1, "field 'rbDiferido1'");
    target.rbDiferido1 = finder.castView(view, R.id.rbDiferido1, "field 'rbDiferido1'");
    view = finder.findRequiredView(source, R.id.rbDiferido2, "field 'rbDiferido2'");
    target.rbDiferido2 = finder.castView(view, R.id.rbDiferido2, "field 'rbDiferido2'");
    view = finder.findRequiredView(source, R.id.rbDiferido3, "field 'rbDiferido3'");
    target.rbDiferido3 = finder.castView(view, R.id.rbDiferido3, "field 'rbDiferido3'");
    view = finder.findRequiredView(source, R.id.lnCuotas, "field 'lnCuotas'");
    target.lnCuotas = finder.castView(view, R.id.lnCuotas, "field 'lnCuotas'");
    view = finder.findRequiredView(source, R.id.lnDiferidos, "field 'lnDiferidos'");
    target.lnDiferidos = finder.castView(view, R.id.lnDiferidos, "field 'lnDiferidos'");
    view = finder.findRequiredView(source, R.id.clRootLayout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.clRootLayout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rgDiferidos, "field 'rgDiferidos'");
    target.rgDiferidos = finder.castView(view, R.id.rgDiferidos, "field 'rgDiferidos'");
    view = finder.findRequiredView(source, R.id.rlDatosTarjeta, "field 'rlDatos'");
    target.rlDatos = finder.castView(view, R.id.rlDatosTarjeta, "field 'rlDatos'");
    view = finder.findRequiredView(source, R.id.tvPINLabel, "field 'tvPINLabel'");
    target.tvPINLabel = finder.castView(view, R.id.tvPINLabel, "field 'tvPINLabel'");
    // The pay button gets a DebouncingOnClickListener, which drops clicks arriving too close
    // together before calling validar, so a quick double tap starts one payment attempt.
    view = finder.findRequiredView(source, R.id.btnPagar, "method 'validar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.validar(p0);
      }
    });
  }

  /**
   * Sets each field filled by bind back to null; the button's click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.spMoneda = null;
    target.spCuotas = null;
    target.swCuotas = null;
    target.swDiferidos = null;
    target.etMonto = null;
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.tvMoneda = null;
    target.tvAlias = null;
    target.ivLogo = null;
    target.rbDiferido1 = null;
    target.rbDiferido2 = null;
    target.rbDiferido3 = null;
    target.lnCuotas = null;
    target.lnDiferidos = null;
    target.rootView = null;
    target.rgDiferidos = null;
    target.rlDatos = null;
    target.tvPINLabel = null;
  }
}
