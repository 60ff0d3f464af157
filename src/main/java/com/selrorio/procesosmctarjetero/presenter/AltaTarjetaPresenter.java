package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaRequest;

/** @noinspection ALL*/
public interface AltaTarjetaPresenter {

    /**
     * Checks the card data before it is added.
     */
    void validarTarjeta(AltaTarjetaRequest request);
}
