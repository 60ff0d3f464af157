/*
 * Wires the views of a ValidarCelularActivity to its fields and routes taps on the send button to
 * its enviar method. bind looks up each required view by id in source, casts it to the field's
 * type and assigns it. unbind clears those same seven fields.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ValidarCelularActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.ValidarCelularActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing. The quoted label names the field or
   * method in that failure message, so a missing view fails binding instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnTimer, "field 'btnTimer'");
    target.btnTimer = finder.castView(view, R.id.btnTimer, "field 'btnTimer'");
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
    view = finder.findRequiredView(source, R.id.clRootLayout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.clRootLayout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.btnEnviar, "method 'enviar'");
    // The debouncing listener drops taps that arrive too soon after one already handled, so a
    // double tap reaches enviar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.enviar(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listener set on btnEnviar during bind stays on
   * that view.
   */
  @Override public void unbind(T target) {
    target.btnTimer = null;
    target.toolbar = null;
    target.etPrimero = null;
    target.etSegundo = null;
    target.etTercero = null;
    target.etCuarto = null;
    target.rootView = null;
  }
}
