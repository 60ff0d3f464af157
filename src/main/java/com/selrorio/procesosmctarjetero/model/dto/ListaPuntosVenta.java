/*
 * Wrapper that Gson uses to read the point-of-sale list found under the "puntosdeventa" key.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.PuntoVenta;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaPuntosVenta {

    /**
     * Stays null when the key is missing from the JSON, so check it before iterating.
     */
    @SerializedName("puntosdeventa")
    private List<PuntoVenta> listaPuntosVenta;

    public List<PuntoVenta> getListaPuntosVenta() {
        return listaPuntosVenta;
    }

    public void setListaPuntosVenta(List<PuntoVenta> listaPuntosVenta) {
        this.listaPuntosVenta = listaPuntosVenta;
    }
}
