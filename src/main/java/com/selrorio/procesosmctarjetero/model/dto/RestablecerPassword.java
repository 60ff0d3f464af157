/*
 * Needs no session: it carries no API credentials, buyer id or tokens, only the merchant code,
 * entry mode, email, date and time. Every field has only a setter, so the object is just built and
 * serialized.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of olvido_password, sent under "Olvido_Password"; the reply is a SimpleResponse.
 */
public class RestablecerPassword {

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_email")
    private String usuarioEmail;

    /**
     * Date and time are strings whose format the caller decides.
     */
    @SerializedName("olvido_password_date")
    private String fecha;

    @SerializedName("olvido_password_time")
    private String hora;

    public RestablecerPassword() {
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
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
