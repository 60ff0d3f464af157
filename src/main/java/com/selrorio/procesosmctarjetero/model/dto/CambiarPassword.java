package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of cambiar_password, sent under "Cambiar_Password"; the reply is a SimpleResponse
 * ("00" = changed). The PINs travel as plain text, like the other requests' buyer_merchant_password.
 */
public class CambiarPassword {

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

    @SerializedName("buyer_merchant_new_password")
    private String nuevoPassword;

    @SerializedName("buyer_merchant_renew_password")
    private String reNuevoPassword;

    @SerializedName("cambiar_password_date")
    private String fechaCambio;

    @SerializedName("cambiar_password_time")
    private String horaCambio;

    public CambiarPassword() {
    }

    /**
     * Copies the credentials, the buyer and the device from the session. modoAcceso, the PINs and
     * the date and time keep their own setters.
     */
    public void setAfiliacionAlta(AfiliacionAlta afiliacionAlta) {
        apiLogin = afiliacionAlta.getApiLogin();
        apiKey = afiliacionAlta.getApiKey();
        merchantCode = afiliacionAlta.getMerchantCode();
        usuario = afiliacionAlta.getUsuario();
        usuarioToken = afiliacionAlta.getToken();
        mobilId = afiliacionAlta.getIdMobil();
        mobilToken = afiliacionAlta.getTokenMobil();
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNuevoPassword(String nuevoPassword) {
        this.nuevoPassword = nuevoPassword;
    }

    public void setReNuevoPassword(String reNuevoPassword) {
        this.reNuevoPassword = reNuevoPassword;
    }

    public void setFechaCambio(String fechaCambio) {
        this.fechaCambio = fechaCambio;
    }

    public void setHoraCambio(String horaCambio) {
        this.horaCambio = horaCambio;
    }
}
