/*
 * Holds the fields of a transaction-history request, which Gson turns into JSON under the
 * @SerializedName keys rather than the Java names. A caller can fill it in three ways: the full
 * constructor, setAfiliacionAlta followed by the date and time setters, or the individual setters.
 * Both the constructor and setAfiliacionAlta fix modoAcceso at "A". Neither of them touches
 * transaccionMerchantCode, so that value only arrives through setTransaccionMerchantCode. Under
 * Gson's default settings any field still null is left out of the JSON.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.google.gson.annotations.SerializedName;

public class HistorialTransaccionRequest {

    /**
     * Filled only by its setter. While it is null, the transaction_merchant_code key does not
     * appear in the serialized body.
     */
    @SerializedName("transaction_merchant_code")
    private String transaccionMerchantCode;

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    /**
     * Sent as entry_mode_app. It holds "A" after either the full constructor or setAfiliacionAlta
     * runs.
     */
    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    @SerializedName("buyer_mobile_id")
    private String mobilId;

    @SerializedName("buyer_mobile_token_id")
    private String mobilToken;

    @SerializedName("historial_txn_time")
    private String horaHistorial;

    @SerializedName("historial_txn_date")
    private String fechaHistorial;

    /**
     * Leaves every field null. Gson uses this constructor when it creates instances itself.
     */
    public HistorialTransaccionRequest() {
    }

    /**
     * Time comes before date in this argument list, the reverse of ListadoCardRequest's
     * constructor. Every argument is a String, so a swapped pair compiles and each value is sent
     * under the other key.
     */
    public HistorialTransaccionRequest(String apiLogin, String apiKey, String modoAcceso, String merchantCode, String usuarioToken, String usuario, String mobilId, String mobilToken, String horaHistorial, String fechaHistorial) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.modoAcceso = "A";
        this.merchantCode = merchantCode;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.mobilId = mobilId;
        this.mobilToken = mobilToken;
        this.horaHistorial = horaHistorial;
        this.fechaHistorial = fechaHistorial;
    }

    /**
     * Copies the credentials, merchant code, buyer id and token, and mobile id and token from the
     * affiliation, overwriting whatever those fields held. Date, time and transaccionMerchantCode
     * keep their earlier values, so set them separately, before or after this call. A null
     * argument throws NullPointerException at the first getter.
     */
    public void setAfiliacionAlta(AfiliacionAlta afiliacionAlta) {
        apiLogin = afiliacionAlta.getApiLogin();
        apiKey = afiliacionAlta.getApiKey();
        modoAcceso="A";
        merchantCode = afiliacionAlta.getMerchantCode();
        usuarioToken = afiliacionAlta.getToken();
        usuario = afiliacionAlta.getUsuario();
        mobilId =afiliacionAlta.getIdMobil();
        mobilToken = afiliacionAlta.getTokenMobil();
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

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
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

    public String getMobilId() {
        return mobilId;
    }

    public void setMobilId(String mobilId) {
        this.mobilId = mobilId;
    }

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    public String getHoraHistorial() {
        return horaHistorial;
    }

    public void setHoraHistorial(String horaHistorial) {
        this.horaHistorial = horaHistorial;
    }

    public String getFechaHistorial() {
        return fechaHistorial;
    }

    public void setFechaHistorial(String fechaHistorial) {
        this.fechaHistorial = fechaHistorial;
    }

    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }
}
