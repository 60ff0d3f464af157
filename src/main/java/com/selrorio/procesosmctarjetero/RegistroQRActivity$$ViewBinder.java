/*
 * Connects RegistroQRActivity to its layout: the QR image, toolbar and content layout are found by
 * id, cast and stored in their fields. A debounced click on the image calls leerQR, and unbind
 * clears the fields again.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegistroQRActivity$$ViewBinder<T extends RegistroQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivQRRegistro, "field 'ivQR' and method 'leerQR'");
    target.ivQR = finder.castView(view, R.id.ivQRRegistro, "field 'ivQR'");
    // Rapid repeat taps are ignored, so one double tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leerQR();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_registro_qr, "field 'layout'");
    target.layout = finder.castView(view, R.id.content_registro_qr, "field 'layout'");
  }

  /**
   * Clearing the fields releases the views the activity was holding.
   */
  @Override public void unbind(T target) {
    target.ivQR = null;
    target.toolbar = null;
    target.layout = null;
  }
}
