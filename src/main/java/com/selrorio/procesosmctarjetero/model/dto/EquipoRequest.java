/*
 * Carries a JSON request body with a buyer's device details: merchant credentials, the buyer's
 * identity and phone number, and the device's id, operating system, type, model and brand, each
 * under a Gson key. It is built empty and filled through setters, or built with the
 * eleven-argument constructor, which sets every field except mobilMarca.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EquipoRequest implements Serializable {

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    /**
     * Sent as buyer_nro_celular. No other class shown carries the buyer's phone number.
     */
    @SerializedName("buyer_nro_celular")
    private String usuarioCelular;

    @SerializedName("buyer_mobile_id")
    private String mobilId;

    @SerializedName("buyer_mobile_so")
    private String  mobilSO;

    @SerializedName("buyer_mobile_tipo")
    private String mobilTipo;

    @SerializedName("buyer_mobile_modelo")
    private String mobilModelo;

    /**
     * Starts as an empty string rather than null, and neither constructor changes it. Gson omits
     * only null fields by default, so buyer_mobile_marca is written unless setMobilMarca(null) is
     * called.
     */
    @SerializedName("buyer_mobile_marca")
    private String mobilMarca="";

    /**
     * Used by callers that fill fields one by one, and by Gson when it reads JSON into this type.
     * Field initializers still run, so mobilMarca begins as an empty string here too.
     */
    public EquipoRequest() {
    }

    /**
     * The parameter order follows the field order, with mobilId between usuarioCelular and
     * mobilSO. All eleven parameters are Strings, so a transposed pair compiles without warning.
     * mobilMarca is not a parameter and keeps its empty default until setMobilMarca is called.
     */
    public EquipoRequest(String apiLogin, String apiKey, String merchantCode, String modoAcceso, String usuarioToken, String usuario, String usuarioCelular, String mobilId, String mobilSO, String mobilTipo, String mobilModelo) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.modoAcceso = modoAcceso;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.usuarioCelular = usuarioCelular;
        this.mobilId = mobilId;
        this.mobilSO = mobilSO;
        this.mobilTipo = mobilTipo;
        this.mobilModelo = mobilModelo;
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

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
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

    public String getUsuarioCelular() {
        return usuarioCelular;
    }

    public void setUsuarioCelular(String usuarioCelular) {
        this.usuarioCelular = usuarioCelular;
    }

    public String getMobilSO() {
        return mobilSO;
    }

    public void setMobilSO(String mobilSO) {
        this.mobilSO = mobilSO;
    }

    public String getMobilTipo() {
        return mobilTipo;
    }

    public void setMobilTipo(String mobilTipo) {
        this.mobilTipo = mobilTipo;
    }

    public String getMobilModelo() {
        return mobilModelo;
    }

    public void setMobilModelo(String mobilModelo) {
        this.mobilModelo = mobilModelo;
    }

    public String getMobilId() {
        return mobilId;
    }

    public void setMobilId(String mobilId) {
        this.mobilId = mobilId;
    }

    public String getMobilMarca() {
        return mobilMarca;
    }

    public void setMobilMarca(String mobilMarca) {
        this.mobilMarca = mobilMarca;
    }

    /**
     * The output leaves out apiKey but includes usuarioToken verbatim.
     */
    @Override
    public String toString() {
        return "EquipoRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", usuarioCelular='" + usuarioCelular + '\'' +
                ", mobilId='" + mobilId + '\'' +
                ", mobilSO='" + mobilSO + '\'' +
                ", mobilTipo='" + mobilTipo + '\'' +
                ", mobilModelo='" + mobilModelo + '\'' +
                ", mobilMarca='" + mobilMarca + '\'' +
                '}';
    }
}
