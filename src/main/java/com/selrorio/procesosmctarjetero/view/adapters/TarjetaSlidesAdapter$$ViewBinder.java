/*
 * Connects an adapter's view fields to the views of an inflated card page. bind looks up thirteen
 * ids in the given source, casts each found view to its field's type and stores it. unbind sets
 * the same thirteen fields back to null. Binding must happen before the fields are read, and each
 * bind call overwrites the values left by the previous one.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;

public class TarjetaSlidesAdapter$$ViewBinder<T extends TarjetaSlidesAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any one of these ids fails the
   * whole bind instead of leaving a field null. The quoted text names the field in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTarjetaUso, "field 'tvUso'");
    target.tvUso = finder.castView(view, R.id.tvTarjetaUso, "field 'tvUso'");
    view = finder.findRequiredView(source, R.id.tvTarjetaNumero, "field 'tvNumero'");
    target.tvNumero = finder.castView(view, R.id.tvTarjetaNumero, "field 'tvNumero'");
    view = finder.findRequiredView(source, R.id.tvTarjetaFecha, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvTarjetaFecha, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.tvTarjetaHabiente, "field 'tvHabiente'");
    target.tvHabiente = finder.castView(view, R.id.tvTarjetaHabiente, "field 'tvHabiente'");
    view = finder.findRequiredView(source, R.id.tvNegocio, "field 'tvNegocio'");
    target.tvNegocio = finder.castView(view, R.id.tvNegocio, "field 'tvNegocio'");
    // castView checks the found view against the field's declared type, so a field's class in the
    // adapter and the view's class in the layout must stay compatible, or bind fails here.
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.ivFavorito, "field 'ivFavorito'");
    target.ivFavorito = finder.castView(view, R.id.ivFavorito, "field 'ivFavorito'");
    view = finder.findRequiredView(source, R.id.rlDatosTarjeta, "field 'rlDatosTarjeta'");
    target.rlDatosTarjeta = finder.castView(view, R.id.rlDatosTarjeta, "field 'rlDatosTarjeta'");
    view = finder.findRequiredView(source, R.id.lnTarjetaBackground, "field 'lnTarjetaBackground'");
    target.lnTarjetaBackground = finder.castView(view, R.id.lnTarjetaBackground, "field 'lnTarjetaBackground'");
    view = finder.findRequiredView(source, R.id.item_tarjeta_pago, "field 'lnItem'");
    target.lnItem = finder.castView(view, R.id.item_tarjeta_pago, "field 'lnItem'");
    view = finder.findRequiredView(source, R.id.ibAgregarTarjeta, "field 'ibAgregar'");
    target.ibAgregar = finder.castView(view, R.id.ibAgregarTarjeta, "field 'ibAgregar'");
    view = finder.findRequiredView(source, R.id.ibEditar, "field 'ibEditar'");
    target.ibEditar = finder.castView(view, R.id.ibEditar, "field 'ibEditar'");
    view = finder.findRequiredView(source, R.id.tvAgregarTexto, "field 'tvTexto'");
    target.tvTexto = finder.castView(view, R.id.tvAgregarTexto, "field 'tvTexto'");
  }

  /**
   * Clears the fields in the order bind set them, so the target stops referring to the last bound
   * page's views. It does not remove the click listeners the adapter attached to those views.
   */
  @Override public void unbind(T target) {
    target.tvUso = null;
    target.tvNumero = null;
    target.tvFecha = null;
    target.tvHabiente = null;
    target.tvNegocio = null;
    target.ivLogo = null;
    target.ivFavorito = null;
    target.rlDatosTarjeta = null;
    target.lnTarjetaBackground = null;
    target.lnItem = null;
    target.ibAgregar = null;
    target.ibEditar = null;
    target.tvTexto = null;
  }
}
