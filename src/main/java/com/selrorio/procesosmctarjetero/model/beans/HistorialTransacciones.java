package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of historial_txn, read under "Historial_Txn". The list is typed Object, so Gson fills
 * it with its generic structures: APITransaccionPresenter expects a map whose "txns" entry is a
 * list of string maps (or a single string map).
 */
public class HistorialTransacciones {

    @SerializedName("listado_txns")
    private Object listaTransacciones;

    @SerializedName("response_code")
    private String codigoRespuesta;

    public HistorialTransacciones() {
    }

    public Object getListaTransacciones() {
        return listaTransacciones;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }
}
