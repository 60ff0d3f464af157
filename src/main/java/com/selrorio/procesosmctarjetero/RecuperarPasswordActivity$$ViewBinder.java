/*
 * Connects RecuperarPasswordActivity's annotated fields to the views of the given source and wires
 * the accept button to aceptar. unbind later clears those field references.
 */
package com.selrorio.procesosmctarjetero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecuperarPasswordActivity$$ViewBinder<T extends com.selrorio.procesosmctarjetero.RecuperarPasswordActivity>  implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent, so every
        // binding here requires its view to be in the layout.
        view = finder.findRequiredView(source, R.id.tilRecuperarPWCorreo, "field 'tilCorreo'");
        target.tilCorreo = finder.castView(view, R.id.tilRecuperarPWCorreo, "field 'tilCorreo'");
        view = finder.findRequiredView(source, R.id.etCorreoRecuperarPW, "field 'etCorreo'");
        target.etCorreo = finder.castView(view, R.id.etCorreoRecuperarPW, "field 'etCorreo'");
        view = finder.findRequiredView(source, R.id.btnAceptarRecuperarPW, "field 'btnAceptar' and method 'aceptar'");
        target.btnAceptar = finder.castView(view, R.id.btnAceptarRecuperarPW, "field 'btnAceptar'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls aceptar only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.aceptar(p0);
                    }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Only nulls the field references; the click listener stays set on the button view.
     */
    @Override public void unbind(T target) {
        target.tilCorreo = null;
        target.etCorreo = null;
        target.btnAceptar = null;
        target.toolbar = null;
    }
}
