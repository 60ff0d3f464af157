/*
 * Carries transaction and card-registration data from a JSON payload, mapping each snake_case key
 * to a String field through Gson @SerializedName. No constructor is declared, so Java supplies the
 * no-argument one and every field starts null until Gson or a setter fills it. All twenty fields
 * are Strings, so amounts, dates, times and flags arrive as text, and any parsing or comparison is
 * left to callers. Each getter and setter reads or replaces one field only. toString prints
 * eighteen fields and leaves out apiKey and apiLogin.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistraCard implements Serializable {
    /**
     * The payload must use these exact key names. Gson leaves a field null when its key is absent,
     * and skips keys that match no field.
     */
    @SerializedName("transaction_card_brand")
    private String tarjetaMarca;
    @SerializedName("transaction_result")
    private String transaccionResultado;
    /**
     * usuarioToken (buyer_token_id) and tarjetaToken (card_token_id) come from different keys and
     * are never derived from one another.
     */
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("transaction_order_number")
    private String transaccionNumero;
    @SerializedName("transaction_currency")
    private String transaccionMoneda;
    /**
     * transaccionMonto is text, so a value such as 10.50 keeps exactly the formatting the payload
     * sent, and no rounding happens in this class.
     */
    @SerializedName("transaction_amount")
    private String transaccionMonto;
    @SerializedName("transaction_reference_number")
    private String transaccionNumeroReferencia;
    @SerializedName("transaction_id")
    private String idTransaccion;
    @SerializedName("transaction_merchant_code")
    private String transaccionMerchantCode;
    /**
     * The authorization date and time are separate Strings with no format enforced here; combining
     * or parsing them is up to the code that reads them.
     */
    @SerializedName("transaction_authorization_date")
    private String fechaAutorizacion;
    @SerializedName("transaction_authorization_time")
    private String horaAutorizacion;
    /**
     * requierActivar maps flag_activacion as a String, not a boolean, so callers must compare its
     * text. toString prints it without quotes.
     */
    @SerializedName("flag_activacion")
    private String requierActivar;
    /**
     * codigoMensaje holds response_code, while mensajeRespuesta and detalleRespuesta hold the
     * accompanying texts; none of them is checked or derived here.
     */
    @SerializedName("response_code")
    private String codigoMensaje;
    @SerializedName("response_message")
    private String mensajeRespuesta;
    @SerializedName("response_detalle")
    private String detalleRespuesta;
    @SerializedName("card_token_id")
    private String tarjetaToken;
    /**
     * validarTarjeta maps card_validation as a String, whereas TarjetaUsuario maps the same key as
     * an int.
     */
    @SerializedName("card_validation")
    private String validarTarjeta;
    /**
     * usuario is read from buyer_merchant_id; it is separate from usuarioToken.
     */
    @SerializedName("buyer_merchant_id")
    private String usuario;
    /**
     * apiKey and apiLogin are read and written by Gson like the other fields, but toString does
     * not print them.
     */
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("api_login")
    private String apiLogin;

    /**
     * The accessors from here on each touch one field only; none validates input or updates
     * another field.
     */
    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }

    public String getRequierActivar() {
        return requierActivar;
    }

    public void setRequierActivar(String requierActivar) {
        this.requierActivar = requierActivar;
    }

    public String getDetalleRespuesta() {
        return detalleRespuesta;
    }

    public void setDetalleRespuesta(String detalleRespuesta) {
        this.detalleRespuesta = detalleRespuesta;
    }

    public String getTarjetaToken() {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken) {
        this.tarjetaToken = tarjetaToken;
    }

    public String getValidarTarjeta() {
        return validarTarjeta;
    }

    public void setValidarTarjeta(String validarTarjeta) {
        this.validarTarjeta = validarTarjeta;
    }

    public String getTarjetaMarca() {
        return tarjetaMarca;
    }

    public void setTarjetaMarca(String tarjetaMarca) {
        this.tarjetaMarca = tarjetaMarca;
    }

    public String getTransaccionResultado() {
        return transaccionResultado;
    }

    public void setTransaccionResultado(String transaccionResultado) {
        this.transaccionResultado = transaccionResultado;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getTransaccionNumero() {
        return transaccionNumero;
    }

    public void setTransaccionNumero(String transaccionNumero) {
        this.transaccionNumero = transaccionNumero;
    }

    public String getTransaccionMoneda() {
        return transaccionMoneda;
    }

    public void setTransaccionMoneda(String transaccionMoneda) {
        this.transaccionMoneda = transaccionMoneda;
    }

    public String getTransaccionMonto() {
        return transaccionMonto;
    }

    public void setTransaccionMonto(String transaccionMonto) {
        this.transaccionMonto = transaccionMonto;
    }

    public String getTransaccionNumeroReferencia() {
        return transaccionNumeroReferencia;
    }

    public void setTransaccionNumeroReferencia(String transaccionNumeroReferencia) {
        this.transaccionNumeroReferencia = transaccionNumeroReferencia;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getFechaAutorizacion() {
        return fechaAutorizacion;
    }

    public void setFechaAutorizacion(String fechaAutorizacion) {
        this.fechaAutorizacion = fechaAutorizacion;
    }

    public String getHoraAutorizacion() {
        return horaAutorizacion;
    }

    public void setHoraAutorizacion(String horaAutorizacion) {
        this.horaAutorizacion = horaAutorizacion;
    }

    public String getCodigoMensaje() {
        return codigoMensaje;
    }

    public void setCodigoMensaje(String codigoMensaje) {
        this.codigoMensaje = codigoMensaje;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiLogin() {
        return apiLogin;
    }

    public void setApiLogin(String apiLogin) {
        this.apiLogin = apiLogin;
    }

    /**
     * Builds the text by concatenation, so a null field appears as the word null, inside quotes
     * for most fields and bare for requierActivar and validarTarjeta.
     */
    @Override
    public String toString() {
        return "RegistraCard{" +
                "tarjetaMarca='" + tarjetaMarca + '\'' +
                ", transaccionResultado='" + transaccionResultado + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", transaccionNumero='" + transaccionNumero + '\'' +
                ", transaccionMoneda='" + transaccionMoneda + '\'' +
                ", transaccionMonto='" + transaccionMonto + '\'' +
                ", transaccionNumeroReferencia='" + transaccionNumeroReferencia + '\'' +
                ", idTransaccion='" + idTransaccion + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", fechaAutorizacion='" + fechaAutorizacion + '\'' +
                ", horaAutorizacion='" + horaAutorizacion + '\'' +
                ", requierActivar=" + requierActivar +
                ", codigoMensaje='" + codigoMensaje + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                ", detalleRespuesta='" + detalleRespuesta + '\'' +
                ", tarjetaToken='" + tarjetaToken + '\'' +
                ", validarTarjeta=" + validarTarjeta +
                ", usuario='" + usuario + '\'' +
                '}';
    }
}
