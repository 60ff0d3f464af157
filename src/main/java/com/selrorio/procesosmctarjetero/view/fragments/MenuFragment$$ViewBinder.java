/*
 * Connects MenuFragment to its inflated layout. bind looks up each view by id in source, stores
 * eight of them in the fragment's fields, and attaches click listeners that forward to the
 * fragment's handler methods; unbind clears those fields again. MenuFragment.onCreateView starts
 * this through ButterKnife.bind(this, rootView), so source is the fragment's root view and every
 * id must exist in that layout. Several ids share one handler, so an icon and its surrounding row
 * start the same action.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class MenuFragment$$ViewBinder<T extends com.selrorio.procesosmctarjetero.view.fragments.MenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the description string, for example "field 'tvVersion'", when the
   * id is absent from source. castView converts the view to the field's declared type and names
   * the field in the error if that type does not match. The single local view is reused for every
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvNombre, "field 'tvNombre'");
    target.tvNombre = finder.castView(view, R.id.tvNombre, "field 'tvNombre'");
    view = finder.findRequiredView(source, R.id.tvApellido, "field 'tvApellido'");
    target.tvApellido = finder.castView(view, R.id.tvApellido, "field 'tvApellido'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvDNI, "field 'tvDNI'");
    target.tvDNI = finder.castView(view, R.id.tvDNI, "field 'tvDNI'");
    view = finder.findRequiredView(source, R.id.swPromociones, "field 'swPromociones'");
    target.swPromociones = finder.castView(view, R.id.swPromociones, "field 'swPromociones'");
    view = finder.findRequiredView(source, R.id.swNovedades, "field 'swNovedades'");
    target.swNovedades = finder.castView(view, R.id.swNovedades, "field 'swNovedades'");
    view = finder.findRequiredView(source, R.id.ibEditarCorreo, "field 'ibEditarCorreo'");
    target.ibEditarCorreo = finder.castView(view, R.id.ibEditarCorreo, "field 'ibEditarCorreo'");
    // Each listener is a DebouncingOnClickListener, which drops a repeat click that arrives before
    // its reset runs on the main thread, so a quick double tap runs the handler once. Both
    // ibEditarNombre and lnEditNombre call onEditarNombre.
    view = finder.findRequiredView(source, R.id.ibEditarNombre, "method 'onEditarNombre'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditarNombre();
        }
      });
    view = finder.findRequiredView(source, R.id.lnEditNombre, "method 'onEditarNombre'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditarNombre();
        }
      });
    view = finder.findRequiredView(source, R.id.ibEditarApellido, "method 'onEditarApellidos'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditarApellidos();
        }
      });
    view = finder.findRequiredView(source, R.id.lnEditApellidos, "method 'onEditarApellidos'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditarApellidos();
        }
      });
    // onAgregarTarjeta and the other handlers that take a View receive p0, the view that was
    // clicked; handlers without a parameter, such as onEditarNombre, do not get it.
    view = finder.findRequiredView(source, R.id.ibAgregarTarjeta, "method 'onAgregarTarjeta'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAgregarTarjeta(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lnAgregarTarjeta, "method 'onAgregarTarjeta'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAgregarTarjeta(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lnCerrarSesion, "method 'onCerrarSesion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCerrarSesion(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lnBorrarCuenta, "method 'onBorrarCuenta'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBorrarCuenta(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ibListaTarjetas, "method 'onListasTarjetas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onListasTarjetas(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lnListarTarjetas, "method 'onListasTarjetas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onListasTarjetas(p0);
        }
      });
    // tvAgregarCelular is wired for clicks only; no field receives it, so it is looked up but
    // never stored on the fragment.
    view = finder.findRequiredView(source, R.id.tvAgregarCelular, "method 'onAgregarTelefono'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAgregarTelefono();
        }
      });
    view = finder.findRequiredView(source, R.id.ibTelefono, "method 'onAgregarTelefono'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAgregarTelefono();
        }
      });
    view = finder.findRequiredView(source, R.id.ibListaEquipos, "method 'onListarEquipos'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onListarEquipos();
        }
      });
    // The PIN-change icon and row both call cambiarPIN. Every id in this method is required, so a
    // layout missing any of them stops binding at that lookup and the later views are left
    // unwired.
    view = finder.findRequiredView(source, R.id.ibCambioPIN, "method 'cambiarPIN'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cambiarPIN();
        }
      });
    view = finder.findRequiredView(source, R.id.lnCambioPIN, "method 'cambiarPIN'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cambiarPIN();
        }
      });
  }

  /**
   * Only the eight fields set in bind are cleared; after this the fragment must not touch
   * tvVersion, the switches or the other bound views until bind runs again. The click listeners
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.tvNombre = null;
    target.tvApellido = null;
    target.tvEmail = null;
    target.tvDNI = null;
    target.swPromociones = null;
    target.swNovedades = null;
    target.ibEditarCorreo = null;
  }
}
