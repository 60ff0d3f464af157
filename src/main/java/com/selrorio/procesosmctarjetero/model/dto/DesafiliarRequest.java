/*
 * Carries the same identification as the other logged-in requests (API credentials, buyer and
 * token, device and token) plus the account password, with the call's date and time. All eleven
 * fields are set one by one through their own setters. There is no bulk copy from the session as
 * in CambiarPassword, so a field the caller forgets stays null and, with Gson's default settings,
 * is left out of the body.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of desafiliacion_usuario, sent under "Desafiliacion_Usuario"; the reply is a
 * SimpleResponse ("00" = account removed).
 */
public class DesafiliarRequest {

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_mobile_id")
    private String mobilId;

    @SerializedName("buyer_mobile_token_id")
    private String mobilToken;

    @SerializedName("buyer_merchant_password")
    private String password;

    /**
     * The date and time keys are specific to this call; like the other fields, they are strings in
     * whatever format the caller sets.
     */
    @SerializedName("desafiliacion_usuario_date")
    private String fecha;

    @SerializedName("desafiliacion_usuario_time")
    private String hora;

    public DesafiliarRequest() {
    }

    public void setApiLogin(String apiLogin) {
        this.apiLogin = apiLogin;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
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

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public void setMobilId(String mobilId) {
        this.mobilId = mobilId;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}
