/*
 * Holds the JSON request body for registering a buyer's mobile device, with Gson mapping each
 * field to the key in its @SerializedName annotation. It carries the merchant credentials, the
 * buyer's id and token, phone number, device details, an activation code and an entry mode. There
 * is no bulk-fill method, so each value must be set through its own setter. Every field is a
 * String, so with Gson's default settings any field left null is omitted from the JSON rather than
 * sent as null or empty.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class RegistraEquipoRequest {

    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    /**
     * As in the card request, usuario is sent under buyer_merchant_id, so a change to one body's
     * key may need the same change in the other.
     */
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("buyer_nro_celular")
    private String usuarioCelular;
    @SerializedName("buyer_mobile_id")
    private String mobileId;
    /**
     * This key has no buyer_ prefix, unlike the other mobile fields around it. The annotation text
     * must match exactly what the receiver reads.
     */
    @SerializedName("mobile_firebase_id")
    private String idFirebase;
    @SerializedName("buyer_mobile_so")
    private String mobileSO;
    @SerializedName("buyer_mobile_modelo")
    private String mobileModelo;
    @SerializedName("buyer_mobile_tipo")
    private String mobileTipo;
    /**
     * The activation code and entry mode are passed through as the caller sets them; nothing here
     * checks their format or content.
     */
    @SerializedName("codigo_activacion_mobile")
    private String codigoActivacion;
    @SerializedName("entry_mode_app")
    private String modoAcceso;

    public String getIdFirebase() {
        return idFirebase;
    }

    public void setIdFirebase(String idFirebase) {
        this.idFirebase = idFirebase;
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

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getMobileSO() {
        return mobileSO;
    }

    public void setMobileSO(String mobileSO) {
        this.mobileSO = mobileSO;
    }

    public String getMobileTipo() {
        return mobileTipo;
    }

    public void setMobileTipo(String mobileTipo) {
        this.mobileTipo = mobileTipo;
    }

    public String getMobileModelo() {
        return mobileModelo;
    }

    public void setMobileModelo(String mobileModelo) {
        this.mobileModelo = mobileModelo;
    }

    public String getUsuarioCelular() {
        return usuarioCelular;
    }

    public void setUsuarioCelular(String usuarioCelular) {
        this.usuarioCelular = usuarioCelular;
    }

    public String getCodigoActivacion() {
        return codigoActivacion;
    }

    public void setCodigoActivacion(String codigoActivacion) {
        this.codigoActivacion = codigoActivacion;
    }

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }
}
