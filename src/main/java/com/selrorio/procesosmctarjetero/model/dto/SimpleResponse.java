package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply holding only the response code and message; several calls read it under their own
 * key (Afiliacion_Codigo_Activacion, Desafiliacion_Usuario, Olvido_Password, Cambiar_Password,
 * Editar_Perfil_Usuario, Editar_Card, Favorita_Card, Elimina_Token_Card).
 */
public class SimpleResponse {

    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    public SimpleResponse() {
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }
}
