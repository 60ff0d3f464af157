/*
 * Plain carrier for the card listing request: callers fill it through the ten-argument constructor
 * or the setters, and Gson serializes it under the annotated keys. No value is defaulted or
 * validated here. Under Gson's default settings every key left null is dropped from the JSON. The
 * same buyer and mobile values appear in HistorialTransaccionRequest and PerfilRequest under
 * identical JSON keys but different Java names, such as idMobil here and mobilId there.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the card listing call. Field keys match those of the history request
 * except that entry_mode_app is absent and the date and time keys are specific to this call.
 */
public class ListadoCardRequest {

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    /**
     * Serialized as buyer_mobile_id, the key PerfilRequest fills from mobilId. Copying values
     * between these classes has to pair fields by JSON key, not by Java name.
     */
    @SerializedName("buyer_mobile_id")
    private String idMobil;

    @SerializedName("buyer_mobile_token_id")
    private String tokenMobil;

    /**
     * Unlike in HistorialTransaccionRequest, this value can be supplied through the constructor.
     */
    @SerializedName("transaction_merchant_code")
    private String transaccionMerchantCode;

    @SerializedName("listado_card_date")
    private String fechaListado;

    @SerializedName("listado_card_time")
    private String horaListado;

    /**
     * Used by Gson and for setter-based construction. All fields start null.
     */
    public ListadoCardRequest() {
    }

    /**
     * Takes date before time, the opposite order from HistorialTransaccionRequest's constructor.
     * All parameters are String, so a swap compiles and sends each value under the other key.
     */
    public ListadoCardRequest(String apiLogin, String apiKey, String merchantCode, String usuarioToken, String usuario, String idMobil, String tokenMobil, String transaccionMerchantCode, String fechaListado, String horaListado) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.idMobil = idMobil;
        this.tokenMobil = tokenMobil;
        this.transaccionMerchantCode = transaccionMerchantCode;
        this.fechaListado = fechaListado;
        this.horaListado = horaListado;
    }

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

    public String getIdMobil() {
        return idMobil;
    }

    public void setIdMobil(String idMobil) {
        this.idMobil = idMobil;
    }

    public String getTokenMobil() {
        return tokenMobil;
    }

    public void setTokenMobil(String tokenMobil) {
        this.tokenMobil = tokenMobil;
    }

    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }

    public String getFechaListado() {
        return fechaListado;
    }

    public void setFechaListado(String fechaListado) {
        this.fechaListado = fechaListado;
    }

    public String getHoraListado() {
        return horaListado;
    }

    public void setHoraListado(String horaListado) {
        this.horaListado = horaListado;
    }

    /**
     * The output leaves out apiKey but includes the buyer and mobile tokens in plain text, so
     * whatever logs this string receives those values.
     */
    @Override
    public String toString() {
        // String concatenation renders a null field as the text null inside the quotes, for
        // example fechaListado='null', which looks the same as a literal "null" value.
        return "ListadoCardRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", idMobil='" + idMobil + '\'' +
                ", tokenMobil='" + tokenMobil + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", fechaListado='" + fechaListado + '\'' +
                ", horaListado='" + horaListado + '\'' +
                '}';
    }
}
