/*
 * Gson fills the list of TarjetaUsuario from the JSON array under the key card.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaTarjetaUsuario {

    @SerializedName("card")
    private List<TarjetaUsuario> listaTarjetaUsuario;

    public ListaTarjetaUsuario() {
    }

}
