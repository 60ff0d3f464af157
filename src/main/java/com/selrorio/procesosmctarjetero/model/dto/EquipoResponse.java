/*
 * Holds the parsed reply to a device call. Gson fills the result code and message, a device list,
 * a Pin object, and the buyer and device fields. The list is declared as Object, so its runtime
 * type depends on the JSON Gson meets, and callers must inspect or convert it themselves. The
 * seven-argument constructor covers the credential, list, pin and result fields and leaves the
 * rest null.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.Pin;
import com.google.gson.annotations.SerializedName;

public class EquipoResponse {

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("merchant_code")
    private String merchantCode;

    /**
     * Gson reads the list from either listado_mobiles or buyer_list_mobile, but it always writes
     * the list under listado_mobiles. Because the field is declared as Object, a JSON array
     * arrives as an ArrayList whose elements are LinkedTreeMap instances keyed by their JSON
     * names, not EquipoDTO objects. Turning entries into EquipoDTO therefore needs a second
     * conversion step.
     */
    @SerializedName(value = "listado_mobiles", alternate = "buyer_list_mobile")
    private Object listadoEquipos;

    private Pin pin;

    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    @SerializedName("buyer_token_id")
    private String usuarioToken;

    @SerializedName("buyer_mobile_so")
    private String  mobilSO;

    @SerializedName("buyer_mobile_tipo")
    private String mobilTipo;

    @SerializedName("buyer_mobile_modelo")
    private String mobilModelo;

    /**
     * This key and the three above it are the ones EquipoDTO declares, so one device's fields can
     * also be read at the top level of this reply.
     */
    @SerializedName("buyer_mobile_token")
    private String mobilToken;

    /**
     * Gson uses this no-argument constructor when it builds the object from JSON, and every field
     * starts null.
     */
    public EquipoResponse() {
    }

    /**
     * The parameter order matches the field order for the seven fields set here. usuario,
     * usuarioToken and the four mobil* fields stay null until their setters run.
     */
    public EquipoResponse(String apiLogin, String apiKey, String merchantCode, Object listadoEquipos, Pin pin, String codigoRespuesta, String mensajeRespuesta) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.listadoEquipos = listadoEquipos;
        this.pin = pin;
        this.codigoRespuesta = codigoRespuesta;
        this.mensajeRespuesta = mensajeRespuesta;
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

    public Object getListadoEquipos() {
        return listadoEquipos;
    }

    public void setListadoEquipos(Object listadoEquipos) {
        this.listadoEquipos = listadoEquipos;
    }

    public Pin getPin() {
        return pin;
    }

    public void setPin(Pin pin) {
        this.pin = pin;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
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

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    /**
     * Only the fields set by the full constructor, apiKey aside, appear here. usuario,
     * usuarioToken and the mobil* fields are omitted.
     */
    @Override
    public String toString() {
        return "EquipoResponse{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", listadoEquipos=" + listadoEquipos +
                ", pin=" + pin +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                '}';
    }
}
