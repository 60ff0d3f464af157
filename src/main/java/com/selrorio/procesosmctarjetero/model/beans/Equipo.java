/*
 * Holds one device as plain strings, one per server key. The Java names differ from the JSON keys,
 * so @SerializedName is what ties them: changing an annotation changes the key Gson reads or
 * writes, while renaming a field does not.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One registered device of the "mobiles" (listing) or "mobile" (after a deletion) list.
 * APIEquipoPresenter fills it from the reply's string map; buyer_mobile_tipo goes to version.
 */
public class Equipo {

    @SerializedName("buyer_mobile_alias")
    private String alias;
    @SerializedName("buyer_mobile_so")
    private String os;
    @SerializedName("buyer_nro_celular")
    private String numero;
    /**
     * When Gson reads this class, a key absent from the JSON leaves its field null, so getToken
     * returns null rather than an empty string.
     */
    @SerializedName("buyer_mobile_token")
    private String token;
    @SerializedName("buyer_mobile_tipo")
    private String version;
    @SerializedName("buyer_mobile_modelo")
    private String modelo;
    @SerializedName("buyer_mobile_fecha")
    private String fecha;

    public Equipo() {
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
