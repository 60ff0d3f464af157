package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One card colour of the "color_list_card" list. APITarjetaPresenter fills it from the reply's
 * string map.
 */
public class Color {

    @SerializedName("card_color_id")
    private String id;

    @SerializedName("card_color_brand")
    private String marca;

    public Color() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }
}
