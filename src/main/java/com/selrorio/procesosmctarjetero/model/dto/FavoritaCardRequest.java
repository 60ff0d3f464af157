/*
 * Carries a JSON request body that names the merchant credentials, the buyer and a card by its
 * token under Gson keys, plus an int accion. There is only the implicit constructor and plain
 * accessors, so every String field starts null until it is set. Gson drops null fields by default,
 * which means unset strings do not appear in the body.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class FavoritaCardRequest {
    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("transaction_language")
    private String transaccionIdioma;
    @SerializedName("transaction_merchant_code")
    private String transMerchantCode;
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("card_token_id")
    private String tarjetaToken;
    private int accion;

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

    public String getTransaccionIdioma() {
        return transaccionIdioma;
    }

    public void setTransaccionIdioma(String transaccionIdioma) {
        this.transaccionIdioma = transaccionIdioma;
    }

    public String getTransMerchantCode() {
        return transMerchantCode;
    }

    public void setTransMerchantCode(String transMerchantCode) {
        this.transMerchantCode = transMerchantCode;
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

    public String getTarjetaToken() {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken) {
        this.tarjetaToken = tarjetaToken;
    }

    public int getAccion() {
        return accion;
    }

    public void setAccion(int accion) {
        this.accion = accion;
    }
}
