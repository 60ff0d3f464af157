/*
 * Declares one void call, listar, that takes an AvisosRequest.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.AvisosRequest;

/** @noinspection ALL*/
public interface AvisoPresenter {

    void listar(AvisosRequest request);
}
