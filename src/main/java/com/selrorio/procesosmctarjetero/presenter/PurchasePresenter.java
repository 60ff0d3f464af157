/*
 * Declares two void Purchase calls, each taking its own DTO; no result is returned to the caller
 * directly.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.dto.AutorizaPurchaseRequest;

/** @noinspection ALL*/
public interface PurchasePresenter {

    void autorizaPurchase(AutorizaPurchaseRequest request);
    void autenticaPurchase(AutenticaPurchaseRequest request);
}
