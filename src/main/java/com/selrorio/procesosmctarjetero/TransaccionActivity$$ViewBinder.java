/*
 * Connects each @Bind field of TransaccionActivity to its view. bind looks up every id in source,
 * casts the view to the field's type and stores it on the target, and unbind sets all eleven
 * fields back to null. ButterKnife.bind(this) in TransaccionActivity.onCreate runs bind, so
 * setContentView must come first or the lookups fail.
 */
package com.selrorio.procesosmctarjetero;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransaccionActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.TransaccionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // has another type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvMonto, "field 'tvMonto'");
    target.tvMonto = finder.castView(view, R.id.tvMonto, "field 'tvMonto'");
    view = finder.findRequiredView(source, R.id.tvFecha, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvFecha, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.tvHora, "field 'tvHora'");
    target.tvHora = finder.castView(view, R.id.tvHora, "field 'tvHora'");
    view = finder.findRequiredView(source, R.id.tvCodigo, "field 'tvCodigo'");
    target.tvCodigo = finder.castView(view, R.id.tvCodigo, "field 'tvCodigo'");
    view = finder.findRequiredView(source, R.id.tvCodigoAutorizacion, "field 'tvCodigoAutorizacion'");
    target.tvCodigoAutorizacion = finder.castView(view, R.id.tvCodigoAutorizacion, "field 'tvCodigoAutorizacion'");
    view = finder.findRequiredView(source, R.id.tvTarjeta, "field 'tvTarjeta'");
    target.tvTarjeta = finder.castView(view, R.id.tvTarjeta, "field 'tvTarjeta'");
    view = finder.findRequiredView(source, R.id.tvEstado, "field 'tvEstado'");
    target.tvEstado = finder.castView(view, R.id.tvEstado, "field 'tvEstado'");
    // The field tvTitulo is filled from the view with id tvTituloAviso, so the error text uses the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.tvTituloAviso, "field 'tvTitulo'");
    target.tvTitulo = finder.castView(view, R.id.tvTituloAviso, "field 'tvTitulo'");
    view = finder.findRequiredView(source, R.id.tvMensaje, "field 'tvMensaje'");
    target.tvMensaje = finder.castView(view, R.id.tvMensaje, "field 'tvMensaje'");
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivTarjetaLogo'");
    target.ivTarjetaLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivTarjetaLogo'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    // After unbind every bound field is null, so any code that touches these views afterwards has
    // to allow for that.
    target.tvMonto = null;
    target.tvFecha = null;
    target.tvHora = null;
    target.tvCodigo = null;
    target.tvCodigoAutorizacion = null;
    target.tvTarjeta = null;
    target.tvEstado = null;
    target.tvTitulo = null;
    target.tvMensaje = null;
    target.ivTarjetaLogo = null;
    target.toolbar = null;
  }
}
