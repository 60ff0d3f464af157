/*
 * Maps a JSON object with currency, symbol, description and amount-limit keys onto four String
 * fields through Gson @SerializedName. It has a no-argument constructor for Gson, a full
 * constructor for code, plain accessors, and a toString that prints all four fields.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Moneda implements Serializable {
    @SerializedName("currency")
    private String moneda;
    @SerializedName("currency_symbol")
    private String simbolo;
    @SerializedName("currency_descripcion")
    private String descripcion;
    /**
     * montoLimite is kept as a String, so any numeric comparison needs the caller to parse it. A
     * non-numeric or null value passes through this class unchanged.
     */
    @SerializedName("currency_amount_limit")
    private String montoLimite;


    public Moneda() {

    }

    /**
     * Stores the arguments in field order, with no validation.
     */
    public Moneda(String moneda, String simbolo, String descripcion, String montoLimite) {
        this.moneda = moneda;
        this.simbolo = simbolo;
        this.descripcion = descripcion;
        this.montoLimite = montoLimite;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getSimbolo() {
        return simbolo;
    }

    public void setSimbolo(String simbolo) {
        this.simbolo = simbolo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getMontoLimite() {
        return montoLimite;
    }

    public void setMontoLimite(String montoLimite) {
        this.montoLimite = montoLimite;
    }

    @Override
    public String toString() {
        return "Moneda{" +
                "moneda='" + moneda + '\'' +
                ", simbolo='" + simbolo + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", montoLimite='" + montoLimite + '\'' +
                '}';
    }
}
