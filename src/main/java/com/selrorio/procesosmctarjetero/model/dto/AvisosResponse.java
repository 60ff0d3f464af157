package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of avisos, read under "Avisos". The list is typed Object, so Gson fills it with its
 * generic structures: APIAvisoPresenter expects a map whose "avisos" entry is a list of string maps
 * (or a single string map).
 */
public class AvisosResponse {

    @SerializedName("listado_avisos")
    private Object listaAvisos;

    @SerializedName("response_code")
    private String codigoRespuesta;

    public AvisosResponse() {
    }

    public Object getListaAvisos() {
        return listaAvisos;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }
}
