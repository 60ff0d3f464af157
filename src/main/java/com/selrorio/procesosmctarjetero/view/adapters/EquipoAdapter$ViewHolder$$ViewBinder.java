/*
 * Connects each EquipoAdapter row holder to its alias, model and date text views and its delete
 * button by id, storing them in the holder's fields. No click is wired here, and unbind sets the
 * four fields back to null.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;

public class EquipoAdapter$ViewHolder$$ViewBinder<T extends EquipoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field when an id is missing, so
    // item_equipo must contain all four ids.
    view = finder.findRequiredView(source, R.id.tvAliasEquipo, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tvAliasEquipo, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.tvModeloEquipo, "field 'tvModelo'");
    target.tvModelo = finder.castView(view, R.id.tvModeloEquipo, "field 'tvModelo'");
    view = finder.findRequiredView(source, R.id.tvFechaEquipo, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvFechaEquipo, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.btnEliminarEquipo, "field 'btnEliminar'");
    target.btnEliminar = finder.castView(view, R.id.btnEliminarEquipo, "field 'btnEliminar'");
  }

  /**
   * Clearing these references lets the holder drop its views; bind must run again before the
   * fields are used.
   */
  @Override public void unbind(T target) {
    target.tvAlias = null;
    target.tvModelo = null;
    target.tvFecha = null;
    target.btnEliminar = null;
  }
}
