/*
 * Carries one affiliation record as a Gson-mapped bean. Each private field holds a string bound to
 * a snake_case JSON key through @SerializedName. Gson reads and writes the fields directly by
 * reflection, so the Java names can change without touching the JSON. Values come in through the
 * 23-argument constructor, the setters, or Gson filling a no-argument instance, and go out through
 * the getters, Gson or toString. No method checks or converts anything, so any field may be null,
 * and dates and times stay plain text. Serializable also lets an instance be written with Java
 * serialization.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfiliacionAlta implements Serializable{

    /**
     * The annotation value, not the field name, is the JSON key. Editing the value changes what
     * Gson expects and emits, while renaming only the field leaves the JSON as it is.
     */
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("transaction_currency")
    private String moneda;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_token_id")
    private String token;
    @SerializedName("buyer_mobile_id")
    private String idMobil;
    @SerializedName("buyer_mobile_token_id")
    private String tokenMobil;
    @SerializedName("buyer_mobile_so")
    private String mobilSO;
    @SerializedName("buyer_mobile_tipo")
    private String mobilTipo;
    @SerializedName("buyer_mobile_modelo")
    private String mobilModelo;
    @SerializedName("buyer_first_name")
    private String usuarioNombre;
    @SerializedName("buyer_last_name")
    private String usuarioApellido;
    @SerializedName("buyer_email")
    private String usuarioEmail;
    @SerializedName("buyer_doc_type")
    private String tipoDocumento;
    @SerializedName("buyer_doc_number")
    private String usuarioDocumento;
    @SerializedName("buyer_nro_celular")
    private String usuarioCelular;
    /**
     * The response code and message sit in the same object as the request fields, so one instance
     * can carry both what is sent and the result read back under response_code and
     * response_message.
     */
    @SerializedName("response_code")
    private String codigoRespuesta;
    @SerializedName("response_message")
    private String mensajeRespuesta;
    @SerializedName("codigo_activacion")
    private String codigoActivacion;
    /**
     * Date and time are Strings here, under keys that differ from the afiliacion_date and
     * afiliacion_time used by AfiliacionUsuario. Gson stores whatever text arrives without parsing
     * or checking its format, and a JSON number in these keys is kept as its text form.
     */
    @SerializedName("afiliacion_alta_date")
    private String fechaAfiliacion;
    @SerializedName("afiliacion_alta_time")
    private String horaAfiliacion;
    @SerializedName("entry_mode_app")
    private String modoAcceso;
    /**
     * flagMobil, afiliacionMensaje, tarjetaPromocion and idFirebase are not constructor
     * parameters. They stay null after the long constructor until a setter or Gson fills them.
     */
    @SerializedName("flag_mobile")
    private String flagMobil;
    @SerializedName("afiliacion_mensaje")
    private String afiliacionMensaje;
    @SerializedName("tarjeta_promocion")
    private String tarjetaPromocion;
    @SerializedName("mobile_firebase_id")
    private String idFirebase;

    /**
     * Gson can build instances through this no-argument constructor; any key missing from the JSON
     * leaves its field null.
     */
    public AfiliacionAlta() {
    }

    /**
     * The parameter order differs from the field order, because modoAcceso comes second, right
     * after merchantCode. All 23 parameters are Strings, so a swapped argument still compiles, and
     * callers must follow exactly this order.
     */
    public AfiliacionAlta(String merchantCode, String modoAcceso, String apiLogin, String apiKey, String moneda,
                          String usuario, String token, String idMobil, String tokenMobil, String mobilSO,
                          String mobilTipo, String mobilModelo, String usuarioNombre, String usuarioApellido,
                          String usuarioEmail, String tipoDocumento, String usuarioDocumento, String usuarioCelular,
                          String codigoRespuesta, String mensajeRespuesta, String codigoActivacion, String fechaAfiliacion,
                          String horaAfiliacion) {
        this.merchantCode = merchantCode;
        this.modoAcceso = modoAcceso;
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.moneda = moneda;
        this.usuario = usuario;
        this.token = token;
        this.idMobil = idMobil;
        this.tokenMobil = tokenMobil;
        this.mobilSO = mobilSO;
        this.mobilTipo = mobilTipo;
        this.mobilModelo = mobilModelo;
        this.usuarioNombre = usuarioNombre;
        this.usuarioApellido = usuarioApellido;
        this.usuarioEmail = usuarioEmail;
        this.tipoDocumento = tipoDocumento;
        this.usuarioDocumento = usuarioDocumento;
        this.usuarioCelular = usuarioCelular;
        this.codigoRespuesta = codigoRespuesta;
        this.mensajeRespuesta = mensajeRespuesta;
        this.codigoActivacion = codigoActivacion;
        this.fechaAfiliacion = fechaAfiliacion;
        this.horaAfiliacion = horaAfiliacion;
    }

    /**
     * Each getter returns the stored reference as is, so a field that was never set comes back as
     * null.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * Setters store the value as given, with no trimming or validation. Gson writes the fields
     * directly and does not call setters, so logic added to a setter would not run when JSON is
     * read.
     */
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

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getUsuarioNombre() {
        return usuarioNombre;
    }

    public void setUsuarioNombre(String usuarioNombre) {
        this.usuarioNombre = usuarioNombre;
    }

    public String getUsuarioApellido() {
        return usuarioApellido;
    }

    public void setUsuarioApellido(String usuarioApellido) {
        this.usuarioApellido = usuarioApellido;
    }

    public String getUsuarioEmail() {
        return usuarioEmail;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        this.usuarioEmail = usuarioEmail;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getUsuarioDocumento() {
        return usuarioDocumento;
    }

    public void setUsuarioDocumento(String usuarioDocumento) {
        this.usuarioDocumento = usuarioDocumento;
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

    public String getUsuarioCelular() {
        return usuarioCelular;
    }

    public void setUsuarioCelular(String usuarioCelular) {
        this.usuarioCelular = usuarioCelular;
    }

    /**
     * Declared void with an empty body, so it returns nothing. Only the constructor,
     * setCodigoActivacion, toString and Gson touch codigoActivacion in this class.
     */
    public void getCodigoActivacion() {
    }

    public void setCodigoActivacion(String codigoActivacion) {
        this.codigoActivacion = codigoActivacion;
    }

    public String getFechaAfiliacion() {
        return fechaAfiliacion;
    }

    public void setFechaAfiliacion(String fechaAfiliacion) {
        this.fechaAfiliacion = fechaAfiliacion;
    }

    public String getHoraAfiliacion() {
        return horaAfiliacion;
    }

    public void setHoraAfiliacion(String horaAfiliacion) {
        this.horaAfiliacion = horaAfiliacion;
    }

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }

    public String getFlagMobil() {
        return flagMobil;
    }

    public void setFlagMobil(String flagMobil) {
        this.flagMobil = flagMobil;
    }

    public String getAfiliacionMensaje() {
        return afiliacionMensaje;
    }

    public void setAfiliacionMensaje(String afiliacionMensaje) {
        this.afiliacionMensaje = afiliacionMensaje;
    }

    public String getTarjetaPromocion() {
        return tarjetaPromocion;
    }

    public void setTarjetaPromocion(String tarjetaPromocion) {
        this.tarjetaPromocion = tarjetaPromocion;
    }

    public String getIdFirebase() {
        return idFirebase;
    }

    public void setIdFirebase(String idFirebase) {
        this.idFirebase = idFirebase;
    }

    /**
     * Lists all fields but apiKey, flagMobil, afiliacionMensaje, tarjetaPromocion and idFirebase.
     * fechaAfiliacion and horaAfiliacion are printed without quotes, unlike the other values. Null
     * fields print as the text null.
     */
    @Override
    public String toString() {
        // String concatenation never throws on null: a null field prints as null between quotes,
        // which cannot be told apart from the literal string null. With merchantCode "M1" and
        // every other field null, the result begins {merchantCode='M1', modoAcceso='null' and ends
        // fechaAfiliacion=null, horaAfiliacion=null}.
        return "{" +
                "merchantCode='" + merchantCode + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", apiLogin='" + apiLogin + '\'' +
                ", moneda='" + moneda + '\'' +
                ", usuario='" + usuario + '\'' +
                ", token='" + token + '\'' +
                ", idMobil='" + idMobil + '\'' +
                ", tokenMobil='" + tokenMobil + '\'' +
                ", mobilSO='" + mobilSO + '\'' +
                ", mobilTipo='" + mobilTipo + '\'' +
                ", mobilModelo='" + mobilModelo + '\'' +
                ", usuarioNombre='" + usuarioNombre + '\'' +
                ", usuarioApellido='" + usuarioApellido + '\'' +
                ", usuarioEmail='" + usuarioEmail + '\'' +
                ", tipoDocumento='" + tipoDocumento + '\'' +
                ", usuarioDocumento='" + usuarioDocumento + '\'' +
                ", usuarioCelular='" + usuarioCelular + '\'' +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                ", codigoActivacion='" + codigoActivacion + '\'' +
                ", fechaAfiliacion=" + fechaAfiliacion +
                ", horaAfiliacion=" + horaAfiliacion +
                '}';
    }
}
