/*
 * Holds brand data for one card type. siglas, nombre and posicion are read from JSON keys through
 * @SerializedName. The CVC, length, BIN-range, amount and disabled fields carry no annotation and
 * are filled through setters, or by Gson under its default naming, which matches keys spelled
 * exactly like the field names. All accessors are plain and keep no cross-field rules.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Tarjeta implements Serializable {
    @SerializedName("brand_type")
    private String siglas;
    @SerializedName("brand_name")
    private String nombre;
    /**
     * posicion is an int, so a missing brand_posicion key leaves it 0.
     */
    @SerializedName("brand_posicion")
    private int posicion;
    private String cvc;
    /**
     * The lengths and the amount are Strings here, so callers must parse them before comparing
     * against a card number or amount.
     */
    private String longitudcvc;
    private String longitudMax;
    private String longitudMin;
    /**
     * rangoBin is stored by reference: setRangoBin and getRangoBin hand over the same list object,
     * so changes made through either are seen by the other.
     */
    private List<BinTarjeta> rangoBin;
    private String montoValidar;
    /**
     * isDisabled starts false. Because Gson builds the object through the no-argument constructor,
     * that default stays when no matching key is present.
     */
    private boolean isDisabled = false;

    public Tarjeta() {

    }

    public Tarjeta(String siglas, String nombre, int posicion) {
        this.siglas = siglas;
        this.nombre = nombre;
        this.posicion = posicion;
    }

    public String getSiglas() {
        return siglas;
    }

    public void setSiglas(String siglas) {
        this.siglas = siglas;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public String getLongitudcvc() {
        return longitudcvc;
    }

    public void setLongitudcvc(String longitudcvc) {
        this.longitudcvc = longitudcvc;
    }

    public List<BinTarjeta> getRangoBin() {
        return rangoBin;
    }

    public void setRangoBin(List<BinTarjeta> rangoBin) {
        this.rangoBin = rangoBin;
    }

    public String getMontoValidar() {
        return montoValidar;
    }

    public void setMontoValidar(String montoValidar) {
        this.montoValidar = montoValidar;
    }

    /**
     * The isDisabled/setDisabled pair follows the boolean bean convention, which names the
     * property disabled.
     */
    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public String getLongitudMax() {
        return longitudMax;
    }

    public void setLongitudMax(String longitudMax) {
        this.longitudMax = longitudMax;
    }

    public String getLongitudMin() {
        return longitudMin;
    }

    public void setLongitudMin(String longitudMin) {
        this.longitudMin = longitudMin;
    }

    @Override
    public String toString() {
        // rangoBin prints through the list's own toString, so each element appears as BinTarjeta
        // renders itself.
        return "Tarjeta{" +
                "siglas='" + siglas + '\'' +
                ", nombre='" + nombre + '\'' +
                ", posicion=" + posicion +
                ", cvc='" + cvc + '\'' +
                ", longitudcvc='" + longitudcvc + '\'' +
                ", longitudMax='" + longitudMax + '\'' +
                ", longitudMin='" + longitudMin + '\'' +
                ", rangoBin=" + rangoBin +
                ", montoValidar='" + montoValidar + '\'' +
                ", isDisabled=" + isDisabled +
                '}';
    }
}
