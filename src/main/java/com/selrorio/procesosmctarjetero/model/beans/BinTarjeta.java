/*
 * Holds two strings read from the keys bin_ini and bin_fin; nothing here parses them or compares
 * one with the other.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

public class BinTarjeta {

    @SerializedName("bin_ini")
    private String binInicial;
    @SerializedName("bin_fin")
    private String binFinal;

    public String getBinInicial() {
        return binInicial;
    }

    public void setBinInicial(String binInicial) {
        this.binInicial = binInicial;
    }

    public String getBinFinal() {
        return binFinal;
    }

    public void setBinFinal(String binFinal) {
        this.binFinal = binFinal;
    }

    /**
     * Quotes both values, so a bean with nothing set prints BinTarjeta{binInicial='null',
     * binFinal='null'}.
     */
    @Override
    public String toString() {
        return "BinTarjeta{" +
                "binInicial='" + binInicial + '\'' +
                ", binFinal='" + binFinal + '\'' +
                '}';
    }

}
