/*
 * Holds a user's affiliation data as a Gson-mapped bean, with each field bound to a JSON key
 * through @SerializedName. Most keys match those in AfiliacionAlta, but this class adds a password
 * under buyer_merchant_password. It also keeps the date, time and terms acceptance as numbers
 * rather than text. Data comes in through the 13-argument constructor, the setters or Gson, and
 * goes out through the getters, Gson or toString, with no validation on either path.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfiliacionUsuario implements Serializable{

    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("entry_mode_app")
    private String modoAcceso;
    @SerializedName("buyer_first_name")
    private String usuarioNombre;
    @SerializedName("buyer_last_name")
    private String usuarioApellido;
    @SerializedName("buyer_doc_type")
    private String tipoDocumento;
    @SerializedName("buyer_doc_number")
    private String usuarioDocumento;
    @SerializedName("buyer_nro_celular")
    private String usuarioCelular;
    @SerializedName("buyer_email")
    private String usuarioEmail;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_merchant_password")
    private String password;
    /**
     * As a primitive long, this field cannot be null, so a key missing from the JSON leaves it at
     * 0. Gson throws on a value that is not a number or does not fit in a long, whereas the String
     * date in AfiliacionAlta accepts any text.
     */
    @SerializedName("afiliacion_date")
    private long fechaAfiliacion;
    @SerializedName("afiliacion_time")
    private long horaAfiliacion;
    /**
     * aceptoTerminos is an int with no range check. 0 is both the default for a missing key and a
     * value a caller can store on purpose, and the shown code gives no particular number a
     * meaning.
     */
    @SerializedName("aceptar_condicion")
    private int aceptoTerminos;

    /**
     * Gson can build instances through this constructor. Afterwards, String fields whose keys are
     * missing from the JSON stay null and numeric ones stay 0.
     */
    public AfiliacionUsuario() {
    }

    /**
     * Unlike AfiliacionAlta, the parameters follow the field declaration order and set all 13
     * fields. The two longs sit next to each other, so swapping fechaAfiliacion and horaAfiliacion
     * still compiles.
     */
    public AfiliacionUsuario(String merchantCode, String modoAcceso, String usuarioNombre,
                             String usuarioApellido, String tipoDocumento, String usuarioDocumento,
                             String usuarioCelular, String usuarioEmail, String usuario,
                             String password, long fechaAfiliacion, long horaAfiliacion,
                             int aceptoTerminos) {

        this.merchantCode = merchantCode;
        this.modoAcceso = modoAcceso;
        this.usuarioNombre = usuarioNombre;
        this.usuarioApellido = usuarioApellido;
        this.tipoDocumento = tipoDocumento;
        this.usuarioDocumento = usuarioDocumento;
        this.usuarioCelular = usuarioCelular;
        this.usuarioEmail = usuarioEmail;
        this.usuario = usuario;
        this.password = password;
        this.fechaAfiliacion = fechaAfiliacion;
        this.horaAfiliacion = horaAfiliacion;
        this.aceptoTerminos = aceptoTerminos;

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

    public String getUsuarioCelular() {
        return usuarioCelular;
    }

    public void setUsuarioCelular(String usuarioCelular) {
        this.usuarioCelular = usuarioCelular;
    }

    public String getUsuarioEmail() {
        return usuarioEmail;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        this.usuarioEmail = usuarioEmail;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is stored as given and returned as is by getPassword and through Gson, but
     * toString leaves it out.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public long getFechaAfiliacion() {
        return fechaAfiliacion;
    }

    public void setFechaAfiliacion(long fechaAfiliacion) {
        this.fechaAfiliacion = fechaAfiliacion;
    }

    public long getHoraAfiliacion() {
        return horaAfiliacion;
    }

    public void setHoraAfiliacion(long horaAfiliacion) {
        this.horaAfiliacion = horaAfiliacion;
    }

    public int getAceptoTerminos() {
        return aceptoTerminos;
    }

    public void setAceptoTerminos(int aceptoTerminos) {
        this.aceptoTerminos = aceptoTerminos;
    }

    /**
     * Includes every field but password. Numeric fields are printed without quotes.
     */
    @Override
    public String toString() {
        // With usuario "u1", fechaAfiliacion 20, the other Strings null and the other numbers 0,
        // the text contains usuario='u1', fechaAfiliacion=20, horaAfiliacion=0, aceptoTerminos=0.
        return "AfiliacionUsuario{" +
                "merchantCode='" + merchantCode + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", usuarioNombre='" + usuarioNombre + '\'' +
                ", usuarioApellido='" + usuarioApellido + '\'' +
                ", tipoDocumento='" + tipoDocumento + '\'' +
                ", usuarioDocumento='" + usuarioDocumento + '\'' +
                ", usuarioCelular='" + usuarioCelular + '\'' +
                ", usuarioEmail='" + usuarioEmail + '\'' +
                ", usuario='" + usuario + '\'' +
                ", fechaAfiliacion=" + fechaAfiliacion +
                ", horaAfiliacion=" + horaAfiliacion +
                ", aceptoTerminos=" + aceptoTerminos +
                '}';
    }
}
