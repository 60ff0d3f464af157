/*
 * Connects EquiposActivity to its layout. bind looks up rvEquipos and toolbar by id, fails if
 * either is absent, and casts each view into its field. unbind sets both fields back to null.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;

public class EquiposActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.EquiposActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvEquipos, "field 'rvEquipos'");
    target.rvEquipos = finder.castView(view, R.id.rvEquipos, "field 'rvEquipos'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.rvEquipos = null;
    target.toolbar = null;
  }
}
