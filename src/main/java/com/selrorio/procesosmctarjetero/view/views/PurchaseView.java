/*
 * Purchase callbacks: success passes an untyped Object, failure a message and code.
 */
package com.selrorio.procesosmctarjetero.view.views;

public interface PurchaseView {
    void onErrorComunicacion();
    void onPurchaseFallido(String mensaje, String codigo);
    void onPurchase(Object response);
}
