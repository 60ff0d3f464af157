/*
 * Request fields have setters, while response_code and response_message have only getters and stay
 * null until Gson reads a reply into the object. When a cancela_cup reply is read here, Gson
 * matches only the keys named in this class, so any cancela_cup_date or cancela_cup_time the reply
 * carries is ignored.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of consulta_cup, sent under "Consulta_CUP"; the replies of consulta_cup and cancela_cup
 * are read into this class too. The signature identifies the payment code (see
 * CodigoPagoActivity.generarSignature); response_code carries the code's state.
 */
public class CUPRequest {

    @SerializedName("transaction_signature")
    private String signature;

    @SerializedName("transaction_language")
    private String idioma;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("consulta_cup_date")
    private String fecha;

    @SerializedName("consulta_cup_time")
    private String hora;

    /**
     * This is null in a freshly built request, so with Gson's default settings it is not sent, and
     * comparing it to a code needs a null check until a reply has been read.
     */
    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    public CUPRequest() {
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }
}
