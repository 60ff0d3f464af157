package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of alta_card, read under "Alta_Card". On "00" ValidarTarjetaActivity shows the message
 * as the title and the detail as the text.
 */
public class AltaTarjetaResponse {

    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    @SerializedName("response_detalle")
    private String detalleRespuesta;

    public AltaTarjetaResponse() {
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public String getDetalleRespuesta() {
        return detalleRespuesta;
    }
}
