/*
 * Point-of-sale lookup callbacks: the obtained PuntoVenta list, a communication error, or a
 * failure with title and message.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.PuntoVenta;

import java.util.List;

public interface PuntoVentaView {
    void onPuntosVentaObtenidos(List<PuntoVenta> puntosVenta);
    void onErrorComunicacion();
    void onFallo(String titulo, String mensaje);
}
