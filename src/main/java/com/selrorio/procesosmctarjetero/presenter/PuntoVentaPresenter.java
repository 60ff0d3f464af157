/*
 * Declares one void call that takes a PuntoVentaRequest.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.PuntoVentaRequest;

public interface PuntoVentaPresenter {
    void obtenerPuntosVenta(PuntoVentaRequest req);
}
