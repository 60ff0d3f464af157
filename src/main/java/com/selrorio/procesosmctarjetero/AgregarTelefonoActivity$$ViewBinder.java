/*
 * Connects AgregarTelefonoActivity's toolbar, input layout and text field to their layout ids and
 * sends taps on btnContinuar to continuar. The button itself is not kept in a field. unbind nulls
 * the three stored views.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AgregarTelefonoActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.AgregarTelefonoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tilCeluar, "field 'tilCelular'");
    target.tilCelular = finder.castView(view, R.id.tilCeluar, "field 'tilCelular'");
    view = finder.findRequiredView(source, R.id.etCelular, "field 'etCelular'");
    target.etCelular = finder.castView(view, R.id.etCelular, "field 'etCelular'");
    // Bound only for its click handler, so the looked-up view is not assigned to the target.
    view = finder.findRequiredView(source, R.id.btnContinuar, "method 'continuar'");
    // Debounced, so a fast double tap starts ValidarCelularActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.continuar(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tilCelular = null;
    target.etCelular = null;
  }
}
