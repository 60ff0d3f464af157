package com.selrorio.procesosmctarjetero.model.beans;

/**
 * Type of AutenticaPurchase's "payer_document" entry. No caller reads anything inside it, so it has
 * no fields; a "payer_document" sent by the server must be a JSON object (or absent).
 */
public class ListaDocumentos {

    public ListaDocumentos() {
    }
}
