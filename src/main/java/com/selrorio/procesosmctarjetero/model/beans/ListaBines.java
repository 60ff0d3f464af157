/*
 * Wraps the JSON array under the key bines_cuotas so Gson can read it into a list of Bin; the list
 * stays null when the key is absent.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaBines {

    @SerializedName("bines_cuotas")
    private List<Bin> listaBines;

    public ListaBines() {
    }

    public ListaBines(List<Bin> listaBines) {
        this.listaBines = listaBines;
    }

    public List<Bin> getListaBines() {
        return listaBines;
    }

    public void setListaBines(List<Bin> listaBines) {
        this.listaBines = listaBines;
    }
}
