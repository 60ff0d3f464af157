/*
 * Card registration callbacks: success carries an AltaTarjetaResponse, and alerts carry a title
 * and message.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaResponse;

public interface AltaTarjetaView {
    void altaExitosa(AltaTarjetaResponse response);
    void mostrarAlertDialog(String titulo, String mensaje);
}
