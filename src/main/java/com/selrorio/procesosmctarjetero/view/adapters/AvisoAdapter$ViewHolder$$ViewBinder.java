/*
 * Connects each AvisoAdapter row holder to its views. bind looks up the title text and the row
 * container by id, stores them in the holder's fields and routes row clicks to the holder's
 * onItemClick. unbind releases those fields.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class AvisoAdapter$ViewHolder$$ViewBinder<T extends AvisoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_aviso, "field 'rlAviso' and method 'onItemClick'");
    target.rlAviso = finder.castView(view, R.id.item_aviso, "field 'rlAviso'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs a posted
    // re-enable step, so a quick double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTituloAviso, "field 'tvTitulo'");
    target.tvTitulo = finder.castView(view, R.id.tvTituloAviso, "field 'tvTitulo'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.rlAviso = null;
    target.tvTitulo = null;
  }
}
