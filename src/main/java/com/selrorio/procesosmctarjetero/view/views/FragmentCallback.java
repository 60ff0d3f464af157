/*
 * Parameterless hook: doCallback passes no data, only the signal itself.
 */
package com.selrorio.procesosmctarjetero.view.views;

public interface FragmentCallback {
    void doCallback();
}
