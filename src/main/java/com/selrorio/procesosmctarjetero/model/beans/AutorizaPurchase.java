/*
 * Maps one JSON object onto String fields through Gson's @SerializedName keys: card brand and
 * value, currency and amount, country, installment counts, transaction result, ids, authorization
 * date and time, response code and message, OTP number and expiry, credentials and buyer ids.
 * Because every field is a String, Gson stores JSON numbers and booleans as their text, and
 * nothing is parsed. Fields start null and are filled by Gson or setters. The only logic is
 * obtenerMontoFormato, which prefixes the amount according to the currency code, and toString for
 * logs.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses one computed from the class shape;
 * adding, removing or retyping a field makes copies serialized before the change fail to load with
 * InvalidClassException. Every field is a String, so the whole object graph is serializable.
 */
public class AutorizaPurchase implements Serializable {

    @SerializedName(value = "transaction_card_brand")
    private String marcaTarjeta;
    @SerializedName(value = "transaction_result")
    private String transaccionResultado;
    @SerializedName(value = "merchant_code")
    private String merchantCode;
    @SerializedName(value = "buyer_token_id")
    private String usuarioToken;
    @SerializedName(value = "transaction_order_number")
    private String numeroTransaccion;
    @SerializedName(value = "transaction_currency")
    private String moneda;
    /**
     * Kept as the received text and never parsed, so obtenerMontoFormato shows exactly these
     * digits: "150" stays "150", not "150.00".
     */
    @SerializedName(value = "transaction_amount")
    private String monto;
    /**
     * Holds whatever card value the sender provides; toString prints it in full, together with
     * the OTP (apiKey is left out).
     */
    @SerializedName(value = "transaction_card")
    private String numeroTarjeta;
    @SerializedName(value = "transaction_country")
    private String pais;
    @SerializedName(value = "transaction_diferido_number")
    private String numeroDiferidos;
    /**
     * Installment counts arrive as strings; a JSON number 3 is stored as the text "3", and callers
     * must parse it before doing arithmetic.
     */
    @SerializedName(value = "transaction_cuotas_number")
    private String numeroCuotas;
    @SerializedName(value = "transaction_id")
    private String transaccionId;
    @SerializedName(value = "transaction_merchant_code")
    private String transaccionMerchantCode;
    @SerializedName(value = "transaction_authorization_date")
    private String fechaAutorizacion;
    @SerializedName(value = "transaction_authorization_time")
    private String horaAutorizacion;
    @SerializedName(value = "response_code")
    private String codigoRespuesta;
    @SerializedName(value = "response_message")
    private String mensajeRespuesta;
    /**
     * Together with minutosExpiracionOTP, this is plain text; nothing in the class checks expiry
     * or compares OTP values.
     */
    @SerializedName(value = "otp_number")
    private String numeroOTP;
    @SerializedName(value = "otp_expiration_minutes")
    private String minutosExpiracionOTP;
    @SerializedName(value = "api_login")
    private String apiLogin;
    @SerializedName(value = "api_key")
    private String apiKey;
    /**
     * Bound to buyer_merchant_id, the same key AutenticaPurchase binds to its ususario field, so
     * both beans read that value under different Java names.
     */
    @SerializedName(value = "buyer_merchant_id")
    private String usuario;

    public String getMarcaTarjeta() {
        return marcaTarjeta;
    }

    public void setMarcaTarjeta(String marcaTarjeta) {
        this.marcaTarjeta = marcaTarjeta;
    }

    public String getTransaccionResultado() {
        return transaccionResultado;
    }

    public void setTransaccionResultado(String transaccionResultado) {
        this.transaccionResultado = transaccionResultado;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getNumeroTransaccion() {
        return numeroTransaccion;
    }

    public void setNumeroTransaccion(String numeroTransaccion) {
        this.numeroTransaccion = numeroTransaccion;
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

    public String getNumeroTarjeta() {
        return numeroTarjeta;
    }

    public void setNumeroTarjeta(String numeroTarjeta) {
        this.numeroTarjeta = numeroTarjeta;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getNumeroDiferidos() {
        return numeroDiferidos;
    }

    public void setNumeroDiferidos(String numeroDiferidos) {
        this.numeroDiferidos = numeroDiferidos;
    }

    public String getNumeroCuotas() {
        return numeroCuotas;
    }

    public void setNumeroCuotas(String numeroCuotas) {
        this.numeroCuotas = numeroCuotas;
    }

    public String getTransaccionId() {
        return transaccionId;
    }

    public void setTransaccionId(String transaccionId) {
        this.transaccionId = transaccionId;
    }

    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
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

    public String getNumeroOTP() {
        return numeroOTP;
    }

    public void setNumeroOTP(String numeroOTP) {
        this.numeroOTP = numeroOTP;
    }

    public String getMinutosExpiracionOTP() {
        return minutosExpiracionOTP;
    }

    public void setMinutosExpiracionOTP(String minutosExpiracionOTP) {
        this.minutosExpiracionOTP = minutosExpiracionOTP;
    }

    public String getApiLogin() {
        return apiLogin;
    }

    public void setApiLogin(String apiLogin) {
        this.apiLogin = apiLogin;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Chooses a prefix from the currency code by exact, case-sensitive String match and prepends
     * it to monto unchanged. For example, moneda "PEN" with monto "150.00" gives "S/. 150.00",
     * "USD" gives "$ 150.00", and any other code, including lower-case "pen", returns monto alone.
     * The result is text for display; the amount is not rounded or reformatted.
     */
    public String obtenerMontoFormato(){
        String montoFormato;

        // A switch on a null String throws NullPointerException, so moneda must be set before this
        // is called; a null monto does not throw but yields "S/. null" or "$ null".
        switch (getMoneda()) {
            case "PEN": montoFormato = "S/. " + monto;
                break;
            case "USD": montoFormato = "$ " + monto;
                break;
            // The default branch returns monto itself, so the result is null when monto was never
            // set.
            default: montoFormato = monto;
                break;
        }
        return montoFormato;
    }

    /**
     * Prints fields in declaration order with every value quoted, so an unset field appears as
     * name='null', and usuario is the last entry.
     */
    @Override
    public String toString() {
        // monto is printed raw, without the currency prefix that obtenerMontoFormato adds.
        return "AutorizaPurchase{" +
                "marcaTarjeta='" + marcaTarjeta + '\'' +
                ", transaccionResultado='" + transaccionResultado + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", numeroTransaccion='" + numeroTransaccion + '\'' +
                ", moneda='" + moneda + '\'' +
                ", monto='" + monto + '\'' +
                ", numeroTarjeta='" + numeroTarjeta + '\'' +
                ", pais='" + pais + '\'' +
                ", numeroDiferidos='" + numeroDiferidos + '\'' +
                ", numeroCuotas='" + numeroCuotas + '\'' +
                ", transaccionId='" + transaccionId + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", fechaAutorizacion='" + fechaAutorizacion + '\'' +
                ", horaAutorizacion='" + horaAutorizacion + '\'' +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                ", numeroOTP='" + numeroOTP + '\'' +
                ", minutosExpiracionOTP='" + minutosExpiracionOTP + '\'' +
                ", apiLogin='" + apiLogin + '\'' +
                ", usuario='" + usuario + '\'' +
                '}';
    }

}
