/*
 * Holds the JSON reply to a buyer affiliation call. Gson fills its five string fields from the
 * snake_case keys named in each SerializedName, and toString prints all five.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfiliacionUsuarioResponse implements Serializable {

    @SerializedName("merchant_code")
    private String merchantCode;
    /**
     * The field named usuario is read from the key buyer_merchant_id. Renaming the field leaves
     * the JSON format unchanged, but editing the annotation breaks the mapping.
     */
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_email")
    private String usuarioEmail;
    @SerializedName("response_code")
    private String codigoRespuesta;
    @SerializedName("response_message")
    private String mensajeRespuesta;

    /**
     * Gson can create the object through this no-argument constructor, and each field stays null
     * until the JSON or a setter supplies it.
     */
    public AfiliacionUsuarioResponse(){}

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores each value in the wrong field.
     */
    public AfiliacionUsuarioResponse(String merchantCode, String usuario, String usuarioEmail, String codigoRespuesta, String mensajeRespuesta) {
        this.merchantCode = merchantCode;
        this.usuario = usuario;
        this.usuarioEmail = usuarioEmail;
        this.codigoRespuesta = codigoRespuesta;
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getUsuarioEmail() {
        return usuarioEmail;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        this.usuarioEmail = usuarioEmail;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    @Override
    public String toString() {
        // Because the text is joined by plain concatenation, a missing field prints as 'null'
        // inside the quotes rather than being left out.
        return "AfiliacionUsuarioResponse{" +
                "merchantCode='" + merchantCode + '\'' +
                ", usuario='" + usuario + '\'' +
                ", usuarioEmail='" + usuarioEmail + '\'' +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                '}';
    }
}
