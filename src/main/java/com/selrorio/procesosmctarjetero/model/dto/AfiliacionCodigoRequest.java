/*
 * Carries no API credentials or session tokens. The buyer is named only by merchant id and email,
 * next to the merchant code and entry mode. Each field has only a setter, and with Gson's default
 * settings any field left null is dropped from the JSON.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of afiliacion_codigo_activacion, sent under "Afiliacion_Codigo_Activacion" to resend the
 * email activation code; the reply is a SimpleResponse ("00" = code resent).
 */
public class AfiliacionCodigoRequest {

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    @SerializedName("buyer_email")
    private String usuarioEmail;

    /**
     * Date and time are separate strings in whatever format the caller sets; nothing here checks
     * them.
     */
    @SerializedName("afiliacion_codigo_activacion_date")
    private String fecha;

    @SerializedName("afiliacion_codigo_activacion_time")
    private String hora;

    public AfiliacionCodigoRequest() {
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        this.usuarioEmail = usuarioEmail;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}
