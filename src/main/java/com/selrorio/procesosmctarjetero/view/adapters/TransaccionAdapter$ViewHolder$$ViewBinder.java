/*
 * Connects a transaction row holder to its row view. bind looks up eight views, casts them into
 * the holder's fields and attaches a click handler to the row that calls the holder's onItemClick.
 * unbind clears the eight fields and leaves the click handler on the view.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class TransaccionAdapter$ViewHolder$$ViewBinder<T extends TransaccionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a row layout missing any of these ids makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.tvMontoTransaccion, "field 'tvMonto'");
    target.tvMonto = finder.castView(view, R.id.tvMontoTransaccion, "field 'tvMonto'");
    view = finder.findRequiredView(source, R.id.tvFechaTransaccion, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvFechaTransaccion, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.tvOTP, "field 'tvOTP'");
    target.tvOTP = finder.castView(view, R.id.tvOTP, "field 'tvOTP'");
    view = finder.findRequiredView(source, R.id.tvNegocio, "field 'tvNegocio'");
    target.tvNegocio = finder.castView(view, R.id.tvNegocio, "field 'tvNegocio'");
    view = finder.findRequiredView(source, R.id.tvEstatus, "field 'tvEstatus'");
    target.tvEstatus = finder.castView(view, R.id.tvEstatus, "field 'tvEstatus'");
    view = finder.findRequiredView(source, R.id.tvAlias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tvAlias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.ivFlecha, "field 'ivFlecha'");
    target.ivFlecha = finder.castView(view, R.id.ivFlecha, "field 'ivFlecha'");
    // The row id is looked up only to attach the click handler and is not stored in any field.
    view = finder.findRequiredView(source, R.id.item_transaccion, "method 'onItemClick'");
    // DebouncingOnClickListener drops further taps until the main thread re-enables it, so a quick
    // double tap yields one onItemClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvMonto = null;
    target.tvFecha = null;
    target.tvOTP = null;
    target.tvNegocio = null;
    target.tvEstatus = null;
    target.tvAlias = null;
    target.ivLogo = null;
    target.ivFlecha = null;
  }
}
