/*
 * Binds MainActivity's toolbar, progress layout and bottom navigation fields to their views by id,
 * and clears them on unbind. Each view is looked up with findRequiredView and then cast with
 * castView.
 */
package com.selrorio.procesosmctarjetero;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field in the error raised for a missing view. Because
   * the lookups run in order, a missing id stops the binding before the later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lnProgressLayout, "field 'lnProgressLayout'");
    target.lnProgressLayout = finder.castView(view, R.id.lnProgressLayout, "field 'lnProgressLayout'");
    view = finder.findRequiredView(source, R.id.bnvMain, "field 'bottomNavigationMain'");
    target.bottomNavigationMain = finder.castView(view, R.id.bnvMain, "field 'bottomNavigationMain'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lnProgressLayout = null;
    target.bottomNavigationMain = null;
  }
}
