/*
 * Serves both paths of a purchase: it is built field by field through the setters from the history
 * map, or read whole by Gson from the detail reply, and is then passed between screens by Java
 * serialization. Every field is a String, which keeps the class serializable; a field whose type
 * is not Serializable would make putting it into an Intent fail at runtime.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One purchase. In the history APITransaccionPresenter fills it from each string map of "txns"
 * (the same keys as below); the detalle_txn reply is read by Gson straight into this class under
 * "Detalle_Txn", where response_code/response_message are the call's result (codigoTransaccion,
 * "00" = ok) and codigo_respuesta/mensaje_respuesta the purchase's own state ("02"/"05" accepted).
 * TransaccionActivity receives it as the Serializable extra "transaccion".
 */
public class Transaccion implements Serializable {

    @SerializedName("transaction_id")
    private String id;
    /**
     * Date and time arrive as two separate strings and are never combined or parsed in this class.
     */
    @SerializedName("fecha_txn")
    private String fecha;
    @SerializedName("hora_txn")
    private String hora;
    @SerializedName("simbolo_moneda")
    private String moneda;
    /**
     * The amount stays as the server's text, so nothing is parsed or rounded here; code that does
     * arithmetic with it has to parse it and handle a null or malformed value.
     */
    @SerializedName("monto_txn")
    private String monto;
    @SerializedName("otp_number")
    private String otp;
    @SerializedName("nombre_comercio")
    private String negocio;
    @SerializedName("card_brand")
    private String marca;
    @SerializedName("card_alias")
    private String alias;
    @SerializedName("card_mask")
    private String tarjetaMask;
    @SerializedName("codigo_respuesta")
    private String codigoRespuesta;
    @SerializedName("mensaje_respuesta")
    private String mensajeRespuesta;
    @SerializedName("codigo_autorizacion")
    private String codigoAutorizacion;
    /**
     * estado has a getter but no setter, so an object built through the setters from the history
     * map leaves it null. It is set only when Gson fills the fields by reflection from a reply
     * that carries estado_txn.
     */
    @SerializedName("estado_txn")
    private String estado;
    /**
     * The same holds for this pair: it has no setters, so only a Gson read sets it, and a history
     * item built through the setters returns null from getCodigoTransaccion and
     * getMensajeTransaccion.
     */
    @SerializedName("response_code")
    private String codigoTransaccion;
    @SerializedName("response_message")
    private String mensajeTransaccion;

    public Transaccion() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getNegocio() {
        return negocio;
    }

    public void setNegocio(String negocio) {
        this.negocio = negocio;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTarjetaMask() {
        return tarjetaMask;
    }

    public void setTarjetaMask(String tarjetaMask) {
        this.tarjetaMask = tarjetaMask;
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

    public String getCodigoAutorizacion() {
        return codigoAutorizacion;
    }

    public void setCodigoAutorizacion(String codigoAutorizacion) {
        this.codigoAutorizacion = codigoAutorizacion;
    }

    public String getEstado() {
        return estado;
    }

    public String getCodigoTransaccion() {
        return codigoTransaccion;
    }

    public String getMensajeTransaccion() {
        return mensajeTransaccion;
    }
}
