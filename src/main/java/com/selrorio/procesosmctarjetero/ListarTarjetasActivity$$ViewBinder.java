package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Connects ListarTarjetasActivity to its layout. bind looks up rvTarjetas, toolbar and
 * clListaTarjetas by id, fails with the field's name if one is missing, and casts each into its
 * field. btnAgregar is not stored; it only gets a DebouncingOnClickListener that calls
 * agregarTarjeta.
 */
public class ListarTarjetasActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.ListarTarjetasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvTarjetas, "field 'rvTarjetas'");
    target.rvTarjetas = finder.castView(view, R.id.rvTarjetas, "field 'rvTarjetas'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clListaTarjetas, "field 'clRoot'");
    target.clRoot = finder.castView(view, R.id.clListaTarjetas, "field 'clRoot'");
    // The listener is a DebouncingOnClickListener, so a second tap that arrives before the first
    // click has been handled is dropped and sincronizar runs once.
    view = finder.findRequiredView(source, R.id.btnAgregar, "method 'agregarTarjeta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agregarTarjeta();
      }
    });
  }

  /**
   * Only the three fields are cleared. The click listener stays attached to btnAgregar.
   */
  @Override public void unbind(T target) {
    target.rvTarjetas = null;
    target.toolbar = null;
    target.clRoot = null;
  }
}
