/*
 * Carries the JSON body that removes a registered device, identified by the buyer's credentials
 * and the device token under Gson keys. There is no constructor beyond the implicit one, so every
 * field starts null and is filled through setters. Null fields are left out of the serialized JSON
 * under Gson's default settings.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class EliminaEquipoRequest {
    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("transaction_language")
    private String transaccionIdioma;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    /**
     * The Java name here is mobileToken. Its JSON key, buyer_mobile_token_id, is the same key
     * EditarPerfilRequest writes from its mobilToken field, so both requests send the token under
     * one key.
     */
    @SerializedName("buyer_mobile_token_id")
    private String mobileToken;

    public String getApiLogin() {
        return apiLogin;
    }

    public void setApiLogin(String apiLogin) {
        this.apiLogin = apiLogin;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }

    public String getTransaccionIdioma() {
        return transaccionIdioma;
    }

    public void setTransaccionIdioma(String transaccionIdioma) {
        this.transaccionIdioma = transaccionIdioma;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }
}
