/*
 * Connects each TarjetaAdapter row holder to its text views, logo, favorite and edit buttons and
 * its data container by id. It wires two clicks: the edit button to onEditar and the whole
 * item_tarjeta view to onItemAction. unbind clears the nine fields that bind set. item_tarjeta has
 * no field; only its listener was attached.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class TarjetaAdapter$ViewHolder$$ViewBinder<T extends TarjetaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNegocio, "field 'tvNegocio'");
    target.tvNegocio = finder.castView(view, R.id.tvNegocio, "field 'tvNegocio'");
    view = finder.findRequiredView(source, R.id.tvTarjetaUso, "field 'tvUso'");
    target.tvUso = finder.castView(view, R.id.tvTarjetaUso, "field 'tvUso'");
    view = finder.findRequiredView(source, R.id.tvTarjetaNumero, "field 'tvNumero'");
    target.tvNumero = finder.castView(view, R.id.tvTarjetaNumero, "field 'tvNumero'");
    view = finder.findRequiredView(source, R.id.tvDuenio, "field 'tvDuenio'");
    target.tvDuenio = finder.castView(view, R.id.tvDuenio, "field 'tvDuenio'");
    view = finder.findRequiredView(source, R.id.tvFecha, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvFecha, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivLogo'");
    // ibFavorito is stored but gets no listener here.
    view = finder.findRequiredView(source, R.id.ibFavorito, "field 'ibFavorito'");
    target.ibFavorito = finder.castView(view, R.id.ibFavorito, "field 'ibFavorito'");
    // One lookup of ibEditar serves both the field and the onEditar click method.
    view = finder.findRequiredView(source, R.id.ibEditar, "field 'ibEditar' and method 'onEditar'");
    target.ibEditar = finder.castView(view, R.id.ibEditar, "field 'ibEditar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDatosTarjeta, "field 'rlDatos'");
    target.rlDatos = finder.castView(view, R.id.rlDatosTarjeta, "field 'rlDatos'");
    // item_tarjeta is looked up only to receive the click listener; the holder keeps no reference
    // to it.
    view = finder.findRequiredView(source, R.id.item_tarjeta, "method 'onItemAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemAction(p0);
      }
    });
  }

  /**
   * Listeners attached in bind stay on their views after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvNegocio = null;
    target.tvUso = null;
    target.tvNumero = null;
    target.tvDuenio = null;
    target.tvFecha = null;
    target.ivLogo = null;
    target.ibFavorito = null;
    target.ibEditar = null;
    target.rlDatos = null;
  }
}
