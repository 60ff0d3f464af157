/*
 * Carries the JSON body that removes a stored card, naming the merchant credentials, the buyer,
 * and the card by its token under Gson keys. It can be built empty and filled through setters, or
 * in one step with the ten-argument constructor. Either way, clave is set only by its own setter.
 * toString prints only part of the state.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class EliminaCardRequest {
    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("transaction_language")
    private String transaccionIdioma;
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("card_token_id")
    private String tarjetaToken;
    @SerializedName("transaction_merchant_code")
    private String transMerchantCode;
    /**
     * Unlike the generic fields above, the date and time keys carry this operation's name as a
     * prefix. Both are plain strings with no format enforced.
     */
    @SerializedName("elimina_token_card_date")
    private String fecha;
    @SerializedName("elimina_token_card_time")
    private String hora;
    @SerializedName("buyer_merchant_password")
    private String clave;

    /**
     * Needed by callers that fill the object field by field. Every field starts null, and Gson
     * leaves null fields out of the JSON it writes by default.
     */
    public EliminaCardRequest() {
    }

    /**
     * The parameters come in a different order from the fields. transMerchantCode is fifth, ahead
     * of usuarioToken and usuario, and tarjetaToken is eighth. Every parameter is a String, so
     * swapped arguments still compile. clave is not taken here and stays null until setClave is
     * called.
     */
    public EliminaCardRequest(String apiLogin, String apiKey, String merchantCode, String transaccionIdioma, String transMerchantCode, String usuarioToken, String usuario, String tarjetaToken, String fecha, String hora) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.transaccionIdioma = transaccionIdioma;
        this.transMerchantCode = transMerchantCode;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.tarjetaToken = tarjetaToken;
        this.fecha = fecha;
        this.hora = hora;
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

    public String getTarjetaToken() {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken) {
        this.tarjetaToken = tarjetaToken;
    }

    public String getTransMerchantCode() {
        return transMerchantCode;
    }

    public void setTransMerchantCode(String transMerchantCode) {
        this.transMerchantCode = transMerchantCode;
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

    /**
     * The label reads CardRequest rather than the class name. The output leaves out apiKey,
     * transMerchantCode, fecha, hora and clave.
     */
    @Override
    public String toString() {
        return "CardRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", transaccionIdioma='" + transaccionIdioma + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", tarjetaToken='" + tarjetaToken + '\'' +
                '}';
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }
}
