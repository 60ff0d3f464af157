package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaRequest;

/** @noinspection ALL*/
public interface AltaTarjetaPresenter {

    /**
     * Sends the activation code that completes a card's registration.
     */
    void validarTarjeta(AltaTarjetaRequest request);
}
