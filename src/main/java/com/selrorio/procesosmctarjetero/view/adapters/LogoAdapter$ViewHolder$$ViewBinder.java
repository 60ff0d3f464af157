/*
 * Connects each LogoAdapter row holder to its logo image and its container by id, and sends
 * container clicks to the holder's onItemClick. unbind nulls both fields but leaves the click
 * listener on the view.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class LogoAdapter$ViewHolder$$ViewBinder<T extends LogoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.rlLogoTarjeta, "field 'rlLogo' and method 'onItemClick'");
    // The container is cast to the field's declared type, so the layout's rlLogoTarjeta must be a
    // LinearLayout or binding fails with an error naming rlLogo.
    target.rlLogo = finder.castView(view, R.id.rlLogoTarjeta, "field 'rlLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.rlLogo = null;
  }
}
