package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notice of the "avisos" list. APIAvisoPresenter fills it from the reply's string map, and
 * AvisosFragment hands it to AvisoActivity as a Serializable extra.
 */
public class Aviso implements Serializable {

    @SerializedName("id_aviso")
    private String id;
    @SerializedName("titulo_aviso")
    private String titulo;
    @SerializedName("mensaje_aviso")
    private String descripcion;

    public Aviso() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
