/*
 * Gson reads the JSON array under list_merchant_brand into a list of TarjetaComercio through this
 * wrapper. An absent key leaves the list null, and the getter returns the stored list itself, so
 * changes made through it show here.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaTarjetaComercio {

    @SerializedName("list_merchant_brand")
    private List<TarjetaComercio> listaTarjetaComercio;

    public ListaTarjetaComercio() {
    }

    public ListaTarjetaComercio(List<TarjetaComercio> listaTarjetaComercio) {
        this.listaTarjetaComercio = listaTarjetaComercio;
    }

    public List<TarjetaComercio> getListaTarjetaComercio() {
        return listaTarjetaComercio;
    }

    public void setListaTarjetaComercio(List<TarjetaComercio> listaTarjetaComercio) {
        this.listaTarjetaComercio = listaTarjetaComercio;
    }
}
