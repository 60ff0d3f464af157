/*
 * Carries the values of a JSON object whose keys include merchant_code, logon_key, app_timeout and
 * the login regular expressions. Gson's @SerializedName maps each snake_case key onto a
 * Spanish-named field. An instance is built either by Gson through the no-argument constructor or
 * by the twelve-argument constructor. After that, plain getters and setters read or replace one
 * field at a time, with no checks, no derived values and no field depending on another. The class
 * implements Serializable, so a filled instance can go through Java object serialization.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Logon implements Serializable {
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("entry_mode_app")
    private String plataforma;
    /**
     * fechaLogeo and horaLogeo are long, so the payload must hold numbers under these keys, and a
     * missing key leaves them at 0.
     */
    @SerializedName("logeo_app_date")
    private long fechaLogeo;
    @SerializedName("logeo_app_time")
    private long horaLogeo;
    @SerializedName("texto_bienvenida")
    private String bienvenida;
    @SerializedName("funcionamiento")
    private String funcionamiento;
    @SerializedName("contacto_representante")
    private String representante;
    /**
     * usuarioRegex and passwordRegex hold the values of the regular-expression keys, not
     * credentials.
     */
    @SerializedName("usuario_regular_exp")
    private String usuarioRegex;
    @SerializedName("password_regular_exp")
    private String passwordRegex;
    @SerializedName("logon_key")
    private String logonKey;
    /**
     * timeOut is an int, so a missing app_timeout key leaves it 0, and a number beyond int range
     * makes Gson's parsing fail. No unit is applied anywhere in this class.
     */
    @SerializedName("app_timeout")
    private int timeOut;
    @SerializedName("powered_by")
    private String powered;
    /**
     * This field and the three below it are not parameters of the full constructor, so they stay
     * null unless Gson or their setters fill them.
     */
    @SerializedName("password_mensaje")
    private String mensajePassword;
    @SerializedName("url_condiciones")
    private String condiciones;
    @SerializedName("politica_private")
    private String politicas;
    @SerializedName("transaction_language")
    private String idioma;

    /**
     * Gson creates instances through this constructor, so every field starts at its Java default
     * (null or 0) before JSON keys are applied.
     */
    public Logon() {
    }

    /**
     * Stores each argument as given, with no null or range checks, in the same order the fields
     * are declared.
     */
    public Logon(String merchantCode,
                 String plataforma,
                 long fechaLogeo,
                 long horaLogeo,
                 String bienvenida,
                 String funcionamiento,
                 String representante,
                 String usuarioRegex,
                 String passwordRegex,
                 String logonKey,
                 int timeOut,
                 String powered) {
        this.merchantCode = merchantCode;
        this.plataforma = plataforma;
        this.fechaLogeo = fechaLogeo;
        this.horaLogeo = horaLogeo;
        this.bienvenida = bienvenida;
        this.funcionamiento = funcionamiento;
        this.representante = representante;
        this.usuarioRegex = usuarioRegex;
        this.passwordRegex = passwordRegex;
        this.logonKey = logonKey;
        this.timeOut = timeOut;
        this.powered = powered;
    }


    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    public String getBienvenida() {
        return bienvenida;
    }

    public void setBienvenida(String bienvenida) {
        this.bienvenida = bienvenida;
    }

    public String getFuncionamiento() {
        return funcionamiento;
    }

    public void setFuncionamiento(String funcionamiento) {
        this.funcionamiento = funcionamiento;
    }

    public String getRepresentante() {
        return representante;
    }

    public void setRepresentante(String representante) {
        this.representante = representante;
    }

    public String getUsuarioRegex() {
        return usuarioRegex;
    }

    public void setUsuarioRegex(String usuarioRegex) {
        this.usuarioRegex = usuarioRegex;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public void setPasswordRegex(String passwordRegex) {
        this.passwordRegex = passwordRegex;
    }

    public String getLogonKey() {
        return logonKey;
    }

    public void setLogonKey(String logonKey) {
        this.logonKey = logonKey;
    }

    /**
     * Returns the stored value unchanged; nothing here converts it or enforces a minimum.
     */
    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getPowered() {
        return powered;
    }

    public void setPowered(String powered) {
        this.powered = powered;
    }

    public long getFechaLogeo() {
        return fechaLogeo;
    }

    public void setFechaLogeo(long fechaLogeo) {
        this.fechaLogeo = fechaLogeo;
    }

    public long getHoraLogeo() {
        return horaLogeo;
    }

    public void setHoraLogeo(long horaLogeo) {
        this.horaLogeo = horaLogeo;
    }

    public String getMensajePassword() {
        return mensajePassword;
    }

    public void setMensajePassword(String mensajePassword) {
        this.mensajePassword = mensajePassword;
    }

    public String getCondiciones() {
        return condiciones;
    }

    public void setCondiciones(String condiciones) {
        this.condiciones = condiciones;
    }

    public String getPoliticas() {
        return politicas;
    }

    public void setPoliticas(String politicas) {
        this.politicas = politicas;
    }

    /**
     * Returns null when the transaction_language key was absent and setIdioma was never called.
     */
    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    /**
     * Prints logonKey and passwordRegex, and leaves out the last four fields.
     */
    @Override
    public String toString() {
        // The output labels usuarioRegex as usuario and passwordRegex as password, not by their
        // field names. The long and int fields print without quotes, and a null String prints as
        // the word null inside quotes.
        return "Logon{" +
                "merchantCode='" + merchantCode + '\'' +
                ", plataforma='" + plataforma + '\'' +
                ", fechaLogeo=" + fechaLogeo +
                ", horaLogeo=" + horaLogeo +
                ", bienvenida='" + bienvenida + '\'' +
                ", funcionamiento='" + funcionamiento + '\'' +
                ", representante='" + representante + '\'' +
                ", usuario='" + usuarioRegex + '\'' +
                ", password='" + passwordRegex + '\'' +
                ", logonKey='" + logonKey + '\'' +
                ", timeOut=" + timeOut +
                ", powered='" + powered + '\'' +
                '}';
    }
}
