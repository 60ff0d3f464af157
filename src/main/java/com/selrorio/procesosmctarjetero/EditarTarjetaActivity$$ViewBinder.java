/*
 * Connects EditarTarjetaActivity's view fields and click handlers to its inflated layout. bind
 * looks up each id in source through the ButterKnife Finder and casts the view to the field's
 * type. For buttons it also attaches a debouncing listener that forwards the click to the
 * activity. unbind nulls the same fields again. Every lookup is required, so bind can only succeed
 * once the layout is set; the activity calls ButterKnife.bind right after setContentView.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve EditarTarjetaActivity or a subclass. It writes the
 * activity's package-visible fields directly.
 */
public class EditarTarjetaActivity$$ViewBinder<T extends EditarTarjetaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView throws with the quoted description in its
   * message. castView does the same, naming the field, when the view has the wrong type. A layout
   * mismatch therefore fails here at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener is attached to the view just found,
    // so it must be set before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rlDatosTarjeta, "field 'rlDatosTarjeta'");
    target.rlDatosTarjeta = finder.castView(view, R.id.rlDatosTarjeta, "field 'rlDatosTarjeta'");
    view = finder.findRequiredView(source, R.id.btnEliminar, "field 'btnEliminar' and method 'confirmarEliminacion'");
    target.btnEliminar = finder.castView(view, R.id.btnEliminar, "field 'btnEliminar'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A fast
    // double tap on delete therefore reaches confirmarEliminacion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmarEliminacion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swFavorita, "field 'swFavorita'");
    target.swFavorita = finder.castView(view, R.id.swFavorita, "field 'swFavorita'");
    // All six color buttons forward to the same cambiarColor. The handler tells them apart by p0's
    // id, so each listener must pass the clicked view through unchanged.
    view = finder.findRequiredView(source, R.id.btnColor1, "field 'btnColor1' and method 'cambiarColor'");
    target.btnColor1 = finder.castView(view, R.id.btnColor1, "field 'btnColor1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnColor2, "field 'btnColor2' and method 'cambiarColor'");
    target.btnColor2 = finder.castView(view, R.id.btnColor2, "field 'btnColor2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnColor3, "field 'btnColor3' and method 'cambiarColor'");
    target.btnColor3 = finder.castView(view, R.id.btnColor3, "field 'btnColor3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnColor4, "field 'btnColor4' and method 'cambiarColor'");
    target.btnColor4 = finder.castView(view, R.id.btnColor4, "field 'btnColor4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnColor5, "field 'btnColor5' and method 'cambiarColor'");
    target.btnColor5 = finder.castView(view, R.id.btnColor5, "field 'btnColor5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnColor6, "field 'btnColor6' and method 'cambiarColor'");
    target.btnColor6 = finder.castView(view, R.id.btnColor6, "field 'btnColor6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cambiarColor(p0);
      }
    });
    // The six ring containers need no listener; cambiarColor only swaps their backgrounds.
    view = finder.findRequiredView(source, R.id.layoutColor1, "field 'layoutColor1'");
    target.layoutColor1 = finder.castView(view, R.id.layoutColor1, "field 'layoutColor1'");
    view = finder.findRequiredView(source, R.id.layoutColor2, "field 'layoutColor2'");
    target.layoutColor2 = finder.castView(view, R.id.layoutColor2, "field 'layoutColor2'");
    view = finder.findRequiredView(source, R.id.layoutColor3, "field 'layoutColor3'");
    target.layoutColor3 = finder.castView(view, R.id.layoutColor3, "field 'layoutColor3'");
    view = finder.findRequiredView(source, R.id.layoutColor4, "field 'layoutColor4'");
    target.layoutColor4 = finder.castView(view, R.id.layoutColor4, "field 'layoutColor4'");
    view = finder.findRequiredView(source, R.id.layoutColor5, "field 'layoutColor5'");
    target.layoutColor5 = finder.castView(view, R.id.layoutColor5, "field 'layoutColor5'");
    view = finder.findRequiredView(source, R.id.layoutColor6, "field 'layoutColor6'");
    target.layoutColor6 = finder.castView(view, R.id.layoutColor6, "field 'layoutColor6'");
    view = finder.findRequiredView(source, R.id.PIN1, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.PIN1, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.PIN2, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.PIN2, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.PIN3, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.PIN3, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.PIN4, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.PIN4, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.tvNegocio, "field 'tvNegocio'");
    target.tvNegocio = finder.castView(view, R.id.tvNegocio, "field 'tvNegocio'");
    // From here on, several field names differ from their layout ids: id tvTarjetaNumero fills
    // tvNumero, tvTarjetaHabiente fills tvNombre, and ivTarjetaLogo fills ivLogo. The description
    // strings use the field name.
    view = finder.findRequiredView(source, R.id.tvTarjetaNumero, "field 'tvNumero'");
    target.tvNumero = finder.castView(view, R.id.tvTarjetaNumero, "field 'tvNumero'");
    view = finder.findRequiredView(source, R.id.tvTarjetaUso, "field 'tvUso'");
    target.tvUso = finder.castView(view, R.id.tvTarjetaUso, "field 'tvUso'");
    view = finder.findRequiredView(source, R.id.tvTarjetaFecha, "field 'tvFecha'");
    target.tvFecha = finder.castView(view, R.id.tvTarjetaFecha, "field 'tvFecha'");
    view = finder.findRequiredView(source, R.id.tvTarjetaHabiente, "field 'tvNombre'");
    target.tvNombre = finder.castView(view, R.id.tvTarjetaHabiente, "field 'tvNombre'");
    view = finder.findRequiredView(source, R.id.tilAlias, "field 'tilAlias'");
    target.tilAlias = finder.castView(view, R.id.tilAlias, "field 'tilAlias'");
    view = finder.findRequiredView(source, R.id.etAlias, "field 'etAlias'");
    target.etAlias = finder.castView(view, R.id.etAlias, "field 'etAlias'");
    view = finder.findRequiredView(source, R.id.ivTarjetaLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivTarjetaLogo, "field 'ivLogo'");
    // btnEditar has no field on the activity, so only its click is wired, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btnEditar, "method 'editar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editar(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity drops its references to the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rlDatosTarjeta = null;
    target.btnEliminar = null;
    target.swFavorita = null;
    target.btnColor1 = null;
    target.btnColor2 = null;
    target.btnColor3 = null;
    target.btnColor4 = null;
    target.btnColor5 = null;
    target.btnColor6 = null;
    target.layoutColor1 = null;
    target.layoutColor2 = null;
    target.layoutColor3 = null;
    target.layoutColor4 = null;
    target.layoutColor5 = null;
    target.layoutColor6 = null;
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.tvNegocio = null;
    target.tvNumero = null;
    target.tvUso = null;
    target.tvFecha = null;
    target.tvNombre = null;
    target.tilAlias = null;
    target.etAlias = null;
    target.ivLogo = null;
  }
}
