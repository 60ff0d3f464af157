/*
 * Holds one user card as mapped from JSON by Gson: token, alias, masked number, brand, e-mail, and
 * int favorite, validation and color values. isVacia, duenio and fecha have no annotation and are
 * set by code through setters. isFavorito can be reached through two getter names and two setter
 * names, all working on the same field. Two helpers build display text: insertarEspacios splits a
 * string into fixed-size groups joined by a separator, and formatearFecha puts a slash after the
 * first two characters of fecha.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TarjetaUsuario implements Serializable {
    @SerializedName("card_token_id")
    private String token;
    @SerializedName("card_alias")
    private String uso;
    /**
     * numero keeps whatever card_mask text the payload carries; nothing here masks it, unmasks it
     * or groups it.
     */
    @SerializedName("card_mask")
    private String numero;
    @SerializedName("card_brand")
    private String marca;
    @SerializedName("card_mail")
    private String email;
    @SerializedName("card_favorite")
    private int isFavorito;
    @SerializedName("card_validation")
    private int isValida;
    @SerializedName("card_color")
    private int color;
    /**
     * isVacia starts false and has no JSON key, so only setVacia changes it.
     */
    private boolean isVacia = false;
    private String duenio;
    private String fecha;

    public TarjetaUsuario() {

    }

    /**
     * Sets only the alias, number and favorite value; every other field keeps its Java default of
     * null, 0 or false.
     */
    public TarjetaUsuario(String uso, String numero, int isFavorito) {
        this.uso = uso;
        this.numero = numero;
        this.isFavorito = isFavorito;
    }

    public TarjetaUsuario(String token, String uso, String numero, String marca, String email, int isFavorito, int isValida) {
        this.token = token;
        this.uso = uso;
        this.numero = numero;
        this.marca = marca;
        this.email = email;
        this.isFavorito = isFavorito;
        this.isValida = isValida;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUso() {
        return uso;
    }

    public void setUso(String uso) {
        this.uso = uso;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Reads the same field as getIsFavorito, and setFavorito and setIsFavorito both write it, so
     * either pair gives the same value.
     */
    public int isFavorito() {
        return isFavorito;
    }

    public void setFavorito(int favorito) {
        isFavorito = favorito;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsFavorito() {
        return isFavorito;
    }

    public void setIsFavorito(int favorito) {
        isFavorito = favorito;
    }

    public int getIsValida() {
        return isValida;
    }

    public void setIsValida(int valida) {
        isValida = valida;
    }

    public boolean isVacia() {
        return isVacia;
    }

    public void setVacia(boolean vacia) {
        this.isVacia = vacia;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDuenio() {
        return duenio;
    }

    public void setDuenio(String duenio) {
        this.duenio = duenio;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Leaves out duenio and fecha, so those two never appear in the output.
     */
    @Override
    public String toString() {
        return "TarjetaUsuario{" +
                "token='" + token + '\'' +
                ", uso='" + uso + '\'' +
                ", numero='" + numero + '\'' +
                ", marca='" + marca + '\'' +
                ", email='" + email + '\'' +
                ", color=" + color +
                ", isFavorito=" + isFavorito +
                ", isValida=" + isValida +
                ", isVacia=" + isVacia +
                '}';
    }

    /**
     * Walks s in steps of period characters and appends ins before every chunk except the first.
     * For s 12345678, a space as ins and period 4, the chunks are 1234 and 5678, so the result is
     * 1234 5678; ten characters give 1234 5678 90. An empty s returns an empty string. A period of
     * 0 throws ArithmeticException in the capacity division, and a null s or ins throws
     * NullPointerException.
     */
    public String insertarEspacios(String s, String ins, int period) {
        // The capacity is the length of s, plus one separator per full group, plus one. For the
        // 8-character example this gives 8 + 2 + 1 = 11. It is only a hint, and the builder grows
        // if more is appended.
        StringBuilder builder = new StringBuilder(
                s.length() + ins.length() * (s.length() / period) + 1);

        int index = 0;
        String prefix = "";
        while (index < s.length()) {
            builder.append(prefix);
            // The prefix is swapped in only after the first append, so the separator lands between
            // groups and never at the start or end.
            prefix = ins;
            // Math.min keeps the last substring inside s when its length is not a multiple of
            // period.
            builder.append(s.substring(index,
                    Math.min(index + period, s.length())));
            index += period;
        }
        return builder.toString();
    }

    /**
     * Requires fecha to have at least four characters. For 1225 it returns 12/25, and any
     * characters after the fourth are dropped. A shorter value throws
     * StringIndexOutOfBoundsException, and a null fecha throws NullPointerException.
     */
    public String formatearFecha() {
        return fecha.substring(0, 2) + "/" + fecha.substring(2, 4);
    }
}
