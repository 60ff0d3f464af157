package com.selrorio.procesosmctarjetero.model.beans;

/**
 * Nested "pin" object of some requests and replies (RegistraCardRequest, CardResponse,
 * EquipoResponse, AutenticaPurchase, Compra). No caller reads or sets anything inside it, so it
 * has no fields; a "pin" sent by the server must be a JSON object (or absent), never a string.
 */
public class Pin {

    public Pin() {
    }
}
