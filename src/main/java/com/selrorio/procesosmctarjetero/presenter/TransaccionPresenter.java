/*
 * Declares the four transaction calls that APITransaccionPresenter implements. Each returns void
 * because that implementation enqueues an asynchronous Retrofit call and reports the outcome later
 * through TransaccionView callbacks.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.CancelaCUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.DetalleTransaccionRequest;
import com.selrorio.procesosmctarjetero.model.dto.HistorialTransaccionRequest;

/** @noinspection ALL*/
public interface TransaccionPresenter {

    void obtenerHistorial(HistorialTransaccionRequest request);
    void obtenerDetalle(DetalleTransaccionRequest request);
    void consultaCUP(CUPRequest req);
    void cancelaCUP(CancelaCUPRequest req);
}
