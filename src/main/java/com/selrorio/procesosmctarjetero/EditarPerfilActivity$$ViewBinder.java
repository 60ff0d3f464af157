/*
 * Connects the views of an EditarPerfilActivity to its fields and wires the submit button to
 * onEditarPerfil. bind looks up each id in source through the finder and casts the view to the
 * field's type. findRequiredView fails when an id is absent, and the description string names the
 * field or method in that error. unbind nulls the fields again so they no longer hold the views.
 */
package com.selrorio.procesosmctarjetero;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditarPerfilActivity$$ViewBinder<T extends EditarPerfilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTituloAviso, "field 'tvTitulo'");
    target.tvTitulo = finder.castView(view, R.id.tvTituloAviso, "field 'tvTitulo'");
    view = finder.findRequiredView(source, R.id.PIN1, "field 'PIN1'");
    target.PIN1 = finder.castView(view, R.id.PIN1, "field 'PIN1'");
    view = finder.findRequiredView(source, R.id.PIN2, "field 'PIN2'");
    target.PIN2 = finder.castView(view, R.id.PIN2, "field 'PIN2'");
    view = finder.findRequiredView(source, R.id.PIN3, "field 'PIN3'");
    target.PIN3 = finder.castView(view, R.id.PIN3, "field 'PIN3'");
    view = finder.findRequiredView(source, R.id.PIN4, "field 'PIN4'");
    target.PIN4 = finder.castView(view, R.id.PIN4, "field 'PIN4'");
    view = finder.findRequiredView(source, R.id.tilEditarPerfil, "field 'tilEditar'");
    target.tilEditar = finder.castView(view, R.id.tilEditarPerfil, "field 'tilEditar'");
    view = finder.findRequiredView(source, R.id.etEditarPerfil, "field 'etEditar'");
    target.etEditar = finder.castView(view, R.id.etEditarPerfil, "field 'etEditar'");
    view = finder.findRequiredView(source, R.id.btnEditarPerfil, "method 'onEditarPerfil'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, limiting duplicate submissions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditarPerfil();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitulo = null;
    target.PIN1 = null;
    target.PIN2 = null;
    target.PIN3 = null;
    target.PIN4 = null;
    target.tilEditar = null;
    target.etEditar = null;
  }
}
