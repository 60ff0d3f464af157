/*
 * Carries the body of a card action request: API credentials, merchant and buyer identifiers, the
 * card token, an activation code, the action, and the date and time as strings. It has no explicit
 * constructor, so the implicit no-argument one leaves every field null until a setter is called.
 * With default settings Gson leaves null fields out when it serializes. Unlike the other two
 * classes here, it does not implement Serializable.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class AltaTarjetaRequest {

    /**
     * The API login and key travel inside the JSON body next to the business data, not as separate
     * headers, and they are set like any other field.
     */
    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    /**
     * Two buyer identifiers go under different keys: usuarioToken as buyer_token_id and usuario as
     * buyer_merchant_id. Swapping the setters sends each value under the other key.
     */
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("card_token_id")
    private String tarjetaToken;
    @SerializedName("card_activation_code")
    private String codigoActivacion;
    /**
     * The action is plain text with no check against allowed values, so whatever the caller stores
     * is sent as it is.
     */
    @SerializedName("card_action")
    private String accion;
    /**
     * This code is sent under its own key, apart from merchant_code, so both must be set when both
     * are expected.
     */
    @SerializedName("transaction_merchant_code")
    private String transactionMerchantCode;
    /**
     * The date and time are separate strings with no format enforced here, so the caller must
     * produce whatever layout the receiver expects.
     */
    @SerializedName("alta_card_date")
    private String fechaAlta;
    @SerializedName("alta_card_time")
    private String horaAlta;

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

    public String getTarjetaToken() {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken) {
        this.tarjetaToken = tarjetaToken;
    }

    public String getCodigoActivacion() {
        return codigoActivacion;
    }

    public void setCodigoActivacion(String codigoActivacion) {
        this.codigoActivacion = codigoActivacion;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getTransactionMerchantCode() {
        return transactionMerchantCode;
    }

    public void setTransactionMerchantCode(String transactionMerchantCode) {
        this.transactionMerchantCode = transactionMerchantCode;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getHoraAlta() {
        return horaAlta;
    }

    public void setHoraAlta(String horaAlta) {
        this.horaAlta = horaAlta;
    }
}
