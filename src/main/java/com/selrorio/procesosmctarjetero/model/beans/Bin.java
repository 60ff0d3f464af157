/*
 * Holds three Gson-mapped strings under the keys bin, diferido and Cuotas; Gson builds it through
 * the no-arg constructor, while code can fill all three at once through the three-argument one.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

public class Bin {

    @SerializedName("bin")
    private String bin;
    @SerializedName("diferido")
    private String diferido;
    /**
     * Gson matches keys case-sensitively, so only a capitalised "Cuotas" key fills this field;
     * "cuotas" is ignored and leaves it null.
     */
    @SerializedName("Cuotas")
    private String cuotas;

    public Bin() {
    }

    public Bin(String bin, String diferido, String cuotas) {
        this.bin = bin;
        this.diferido = diferido;
        this.cuotas = cuotas;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getDiferido() {
        return diferido;
    }

    public void setDiferido(String diferido) {
        this.diferido = diferido;
    }

    public String getCuotas() {
        return cuotas;
    }

    public void setCuotas(String cuotas) {
        this.cuotas = cuotas;
    }

}
