/*
 * Binds PagarFragment's layout views to its fields and click handlers through ButterKnife's
 * Finder. bind looks up each view in the source, casts it into the matching target field, and
 * attaches debouncing click listeners that call scanear and pagar. unbind nulls the six view
 * fields that bind assigned.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrorio.procesosmctarjetero.R;

public class PagarFragment$$ViewBinder<T extends PagarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one lookup fills the btnMasterPassQR field and also receives the scanear listener, so
    // the description string names both uses.
    view = finder.findRequiredView(source, R.id.btnMasterPassQR, "field 'btnMasterPassQR' and method 'scanear'");
    target.btnMasterPassQR = finder.castView(view, R.id.btnMasterPassQR, "field 'btnMasterPassQR'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two QR
    // launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.scanear();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPromocion, "field 'tvPromocion'");
    target.tvPromocion = finder.castView(view, R.id.tvPromocion, "field 'tvPromocion'");
    view = finder.findRequiredView(source, R.id.tvPowered, "field 'tvPowered'");
    target.tvPowered = finder.castView(view, R.id.tvPowered, "field 'tvPowered'");
    view = finder.findRequiredView(source, R.id.vpSlider, "field 'vpSlider'");
    target.vpSlider = finder.castView(view, R.id.vpSlider, "field 'vpSlider'");
    view = finder.findRequiredView(source, R.id.tlSlider, "field 'tlSlider'");
    target.tlSlider = finder.castView(view, R.id.tlSlider, "field 'tlSlider'");
    view = finder.findRequiredView(source, R.id.lnPromocion, "field 'lnPromocion'");
    target.lnPromocion = finder.castView(view, R.id.lnPromocion, "field 'lnPromocion'");
    // btnPagar is looked up only for its click handler and no field is set, so unbind has nothing
    // of it to clear.
    view = finder.findRequiredView(source, R.id.btnPagar, "method 'pagar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pagar(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnMasterPassQR = null;
    target.tvPromocion = null;
    target.tvPowered = null;
    target.vpSlider = null;
    target.tlSlider = null;
    target.lnPromocion = null;
  }
}
