package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of registra_mobile, read under "Registra_Mobile". APIEquipoPresenter reads the nested
 * device object before the response code, so the server sends it even on failure.
 */
public class RegistrarEquipoDTO {

    @SerializedName("buyer_mobile")
    private EquipoDTO equipo;

    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    public RegistrarEquipoDTO() {
    }

    public EquipoDTO getEquipo() {
        return equipo;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }
}
