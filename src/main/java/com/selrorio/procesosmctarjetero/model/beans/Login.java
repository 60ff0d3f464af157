/*
 * Carries one set of login data that Gson maps to and from JSON, with each field under the key
 * given in its SerializedName annotation. For example, usuario travels as buyer_merchant_id and
 * password as buyer_merchant_password. Gson can build empty instances through the no-argument
 * constructor, while callers can use the seven-argument constructor and then the accessors.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("mobile_firebase_id")
    private String idFirebase;
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("entry_mode_app")
    private String modoAcesso;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_merchant_password")
    private String password;
    @SerializedName("buyer_mobile_id")
    private String idMobil;
    @SerializedName("autenticacion_usuario_date")
    private long fechaLogeo;
    @SerializedName("autenticacion_usuario_time")
    private long horaLogeo;

    public Login(){

    }

    /**
     * idFirebase is not a parameter, so it stays null until setIdFirebase is called. Under Gson's
     * default settings null fields are skipped, so mobile_firebase_id is then missing from the
     * JSON.
     */
    public Login(String merchantCode, String modoAcesso, String usuario, String password, String idMobil, long fechaLogeo, long horaLogeo) {
        this.merchantCode = merchantCode;
        this.modoAcesso = modoAcesso;
        this.usuario = usuario;
        this.password = password;
        this.idMobil = idMobil;
        // fechaLogeo and horaLogeo are longs with no unit or format applied here. Left unset they
        // are sent as 0, never omitted.
        this.fechaLogeo = fechaLogeo;
        this.horaLogeo = horaLogeo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getModoAcesso() {
        return modoAcesso;
    }

    public void setModoAcesso(String modoAcesso) {
        this.modoAcesso = modoAcesso;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdMobil() {
        return idMobil;
    }

    public void setIdMobil(String idMobil) {
        this.idMobil = idMobil;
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

    public String getIdFirebase() {
        return idFirebase;
    }

    public void setIdFirebase(String idFirebase) {
        this.idFirebase = idFirebase;
    }
}
