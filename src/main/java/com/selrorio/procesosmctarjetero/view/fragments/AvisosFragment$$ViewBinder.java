/*
 * Ties the fragment's rvAvisos field to its layout: bind finds the required view with that id in
 * the source and casts it into the field, and unbind sets the field back to null.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;

public class AvisosFragment$$ViewBinder<T extends AvisosFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvAvisos, "field 'rvAvisos'");
    target.rvAvisos = finder.castView(view, R.id.rvAvisos, "field 'rvAvisos'");
  }

  @Override public void unbind(T target) {
    target.rvAvisos = null;
  }
}
