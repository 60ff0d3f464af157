/*
 * Receives the card listing reply from Gson: two lists kept untyped, plus a response code and
 * message.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class ListadoCardResponse {

    /**
     * Declared as Object, so Gson fills it with its generic form: a JSON array becomes an
     * ArrayList, an object becomes a LinkedTreeMap and a number becomes a Double. Callers must
     * check the type and cast.
     */
    @SerializedName("buyer_list_card")
    private Object listaTarjetas;

    @SerializedName("color_list_card")
    private Object listaColores;

    /**
     * Held as text, so compare it as a string rather than a number.
     */
    @SerializedName("response_code")
    private String codigoRespuesta;

    @SerializedName("response_message")
    private String mensajeRespuesta;

    public ListadoCardResponse() {
    }

    public ListadoCardResponse(Object listaTarjetas, Object listaColores, String codigoRespuesta, String mensajeRespuesta) {
        this.listaTarjetas = listaTarjetas;
        this.listaColores = listaColores;
        this.codigoRespuesta = codigoRespuesta;
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public Object getListaTarjetas() {
        return listaTarjetas;
    }

    public void setListaTarjetas(Object listaTarjetas) {
        this.listaTarjetas = listaTarjetas;
    }

    public Object getListaColores() {
        return listaColores;
    }

    public void setListaColores(Object listaColores) {
        this.listaColores = listaColores;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }
}
