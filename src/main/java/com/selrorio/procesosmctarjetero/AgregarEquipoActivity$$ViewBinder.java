/*
 * Connects AgregarEquipoActivity's annotated fields to its layout views by resource id when
 * ButterKnife.bind runs, and routes taps on the accept button to validar. findRequiredView fails
 * with an error naming the description string if an id is absent from the layout. unbind nulls
 * every bound field.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AgregarEquipoActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.AgregarEquipoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMarcaEquipo, "field 'tvMarca'");
    target.tvMarca = finder.castView(view, R.id.tvMarcaEquipo, "field 'tvMarca'");
    view = finder.findRequiredView(source, R.id.tvModeloEquipo, "field 'tvModelo'");
    target.tvModelo = finder.castView(view, R.id.tvModeloEquipo, "field 'tvModelo'");
    view = finder.findRequiredView(source, R.id.tvIDEquipo, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tvIDEquipo, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.etNombreEquipo, "field 'etAlias'");
    target.etAlias = finder.castView(view, R.id.etNombreEquipo, "field 'etAlias'");
    view = finder.findRequiredView(source, R.id.etCelularEquipo, "field 'etNumero'");
    target.etNumero = finder.castView(view, R.id.etCelularEquipo, "field 'etNumero'");
    // This one view backs both the btnAceptar field and the validar handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.btnAceptarEquipo, "field 'btnAceptar' and method 'validar'");
    target.btnAceptar = finder.castView(view, R.id.btnAceptarEquipo, "field 'btnAceptar'");
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    // A quick double tap therefore calls validar, and builds a request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.validar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity no longer holds its views; any field access from then on sees
    // null.
    target.tvMarca = null;
    target.tvModelo = null;
    target.tvId = null;
    target.etAlias = null;
    target.etNumero = null;
    target.btnAceptar = null;
    target.toolbar = null;
  }
}
