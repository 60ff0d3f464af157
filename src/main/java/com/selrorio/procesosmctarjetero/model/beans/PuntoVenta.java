package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One point of sale of the "puntosdeventa" list (ListaPuntosVenta). Latitude and longitude are
 * JSON numbers; icon is a string "1".."4" that picks the marker. uid is not sent by the server:
 * MapsActivity numbers the points and uses it as the marker snippet.
 */
public class PuntoVenta {

    @SerializedName("latitude")
    private double latitud;
    @SerializedName("longitude")
    private double longitud;
    @SerializedName("name")
    private String nombre;
    @SerializedName("icon")
    private String icono;
    @SerializedName("category")
    private String categoria;
    @SerializedName("address")
    private String direccion;

    private int uid;

    public PuntoVenta() {
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public String getNombre() {
        return nombre;
    }

    public String getIcono() {
        return icono;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getDireccion() {
        return direccion;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
