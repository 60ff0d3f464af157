/*
 * Holds the JSON body for a profile-edit call, which Gson writes under the snake_case keys given
 * by each @SerializedName. The object is filled in two steps that touch separate fields.
 * setPerfilRequest copies the merchant credentials and the buyer and device identifiers from a
 * PerfilRequest. setPerfilResponse copies the buyer's profile data from a PerfilResponse, so the
 * two calls may come in either order. Neither step sets fecha, hora or clave, so those need their
 * own setters before the object is sent.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditarPerfilRequest implements Serializable {

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("api_login")
    private String apiLogin;

    @SerializedName("api_key")
    private String apiKey;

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

    /**
     * fecha and hora are separate plain strings under keys named for this operation. No format is
     * checked here, so whatever the caller sets is sent unchanged.
     */
    @SerializedName("editar_perfil_usuario_date")
    private String fecha;

    @SerializedName("editar_perfil_usuario_time")
    private String hora;

    @SerializedName("buyer_merchant_password")
    private String clave;

    @SerializedName("buyer_first_name")
    private String nombres;

    @SerializedName("buyer_last_name")
    private String apellidos;

    @SerializedName("buyer_email")
    private String email;

    @SerializedName("buyer_huella_digital")
    private String huella;

    @SerializedName("buyer_promocion")
    private String promocion;

    @SerializedName("buyer_novedades")
    private String novedades;

    /**
     * Copies eight fields through the request's getters and overwrites each one even when its
     * getter returns null. Gson leaves null fields out of the JSON by default, so a null copied
     * here makes that key disappear from the body. A null request throws NullPointerException on
     * the first getter, before any field changes. fecha, hora, clave and the profile fields are
     * left untouched.
     */
    public void setPerfilRequest(PerfilRequest request){
        this.apiKey=request.getApiKey();
        this.apiLogin=request.getApiLogin();
        this.merchantCode=request.getMerchantCode();
        this.modoAcceso=request.getModoAcceso();
        this.usuario=request.getUsuario();
        this.usuarioToken=request.getUsuarioToken();
        this.mobilId=request.getMobilId();
        this.mobilToken=request.getMobilToken();
    }

    /**
     * Copies the six profile fields, so values read from a profile reply can be sent back as the
     * edit. Any change to one of these fields must be made through its setter after this call,
     * because a later call overwrites all six. A null response throws NullPointerException before
     * any field is written.
     */
    public void setPerfilResponse(PerfilResponse response){
        this.nombres=response.getNombres();
        this.apellidos=response.getApellidos();
        this.promocion=response.getPromocion();
        this.novedades=response.getNovedades();
        this.huella=response.getHuella();
        this.email=response.getEmail();
    }


    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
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

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHuella() {
        return huella;
    }

    public void setHuella(String huella) {
        this.huella = huella;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

    public String getNovedades() {
        return novedades;
    }

    public void setNovedades(String novedades) {
        this.novedades = novedades;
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

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }
}
