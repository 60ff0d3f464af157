/*
 * Connects AvisoActivity's toolbar, title and detail views to their layout ids when
 * ButterKnife.bind runs. No click handlers are set, and unbind nulls all three fields.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;

public class AvisoActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.AvisoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTituloAviso, "field 'tvTitulo'");
    target.tvTitulo = finder.castView(view, R.id.tvTituloAviso, "field 'tvTitulo'");
    view = finder.findRequiredView(source, R.id.tvDetalleAviso, "field 'tvDetalle'");
    target.tvDetalle = finder.castView(view, R.id.tvDetalleAviso, "field 'tvDetalle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTitulo = null;
    target.tvDetalle = null;
  }
}
