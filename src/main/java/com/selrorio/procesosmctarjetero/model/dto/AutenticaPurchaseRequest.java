/*
 * Holds the body of a purchase authentication request in 22 string fields, which Gson writes and
 * reads under the snake_case keys given by each SerializedName. The AfiliacionAlta constructor
 * copies 13 values from that object: merchant credentials, currency, and every buyer identity and
 * token field. It takes 8 per-transaction values as arguments and fixes the entry mode to "A". The
 * all-arguments constructor sets each field directly, and the no-argument one leaves every field
 * null for Gson or for setters. Nothing is validated, converted or formatted, so each value is
 * sent exactly as stored.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutenticaPurchaseRequest implements Serializable {

    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    /**
     * Only the all-arguments constructor and setModoAcceso can put anything other than "A" here,
     * because the AfiliacionAlta constructor hard-codes it.
     */
    @SerializedName("entry_mode_app")
    private String modoAcceso;
    @SerializedName("transaction_order_number")
    private String transaccionNumero;
    @SerializedName("transaction_currency")
    private String transaccionMoneda;
    /**
     * The amount is kept as text, so there is no rounding or decimal formatting here. For example,
     * "10.5" and "10.50" are sent as different strings, and the caller must match whatever layout
     * the signature was computed over.
     */
    @SerializedName("transaction_amount")
    private String transaccionMonto;
    /**
     * The signature arrives already computed, and nothing here rebuilds it. Changing the amount,
     * order number or other signed fields with setters afterwards leaves a stale signature in
     * place.
     */
    @SerializedName("transaction_signature")
    private String transaccionFirma;
    /**
     * This is distinct from merchantCode. The AfiliacionAlta constructor takes it as an argument
     * rather than from the affiliation, so the two can differ.
     */
    @SerializedName("transaction_merchant_code")
    private String transaccionMerchantCode;
    @SerializedName("transaction_language")
    private String transaccionIdioma;
    /**
     * The buyer carries two identifier and token pairs: usuarioToken with usuario, and
     * usuarioMobilToken with usuarioMobilId. Each pair is sent under its own keys.
     */
    @SerializedName("buyer_token_id")
    private String usuarioToken;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_mobile_id")
    private String usuarioMobilId;
    @SerializedName("buyer_mobile_token_id")
    private String usuarioMobilToken;
    /**
     * The document type and number are sent as separate keys and are not checked against each
     * other here.
     */
    @SerializedName("buyer_doc_type")
    private String tipoDocumento;
    @SerializedName("buyer_doc_number")
    private String usuarioDocumento;
    @SerializedName("buyer_first_name")
    private String usuarioNombre;
    @SerializedName("buyer_last_name")
    private String usuarioApellido;
    @SerializedName("buyer_email")
    private String usuarioEmail;
    /**
     * The value is passed through untouched from the constructor argument or setter, and nothing
     * in this class reads or interprets it.
     */
    @SerializedName("transaction_autogenerate")
    private String transaccionAutogenerado;
    @SerializedName("transaction_autentication_date")
    private String fechaAutenticacion;
    @SerializedName("transaction_autentication_time")
    private String horaAutenticacion;

    /**
     * Gson can use this constructor when reading a request back from JSON. Code that builds a
     * request with setters also starts from here, with all 22 fields null.
     */
    public AutenticaPurchaseRequest() {
    }

    /**
     * afiliacionAlta must not be null, or the first getter call throws NullPointerException before
     * any field is set. The object is only read here, so later changes to it do not reach this
     * request.
     */
    public AutenticaPurchaseRequest(AfiliacionAlta afiliacionAlta, String transaccionNumero, String transaccionMonto, String transaccionFirma, String transaccionMerchantCode, String transaccionIdioma, String transaccionAutogenerado, String fechaAutenticacion, String horaAutenticacion) {
        this.apiLogin = afiliacionAlta.getApiLogin();
        this.apiKey = afiliacionAlta.getApiKey();
        this.merchantCode = afiliacionAlta.getMerchantCode();
        // The entry mode is fixed to "A" whatever afiliacionAlta holds. Callers who need another
        // mode call setModoAcceso after construction.
        this.modoAcceso = "A";
        this.transaccionNumero = transaccionNumero;
        // The currency comes from the affiliation and is not a parameter, so the transaction
        // amount is always paired with the affiliation's stored currency.
        this.transaccionMoneda = afiliacionAlta.getMoneda();
        this.transaccionMonto = transaccionMonto;
        this.transaccionFirma = transaccionFirma;
        this.transaccionMerchantCode = transaccionMerchantCode;
        this.transaccionIdioma = transaccionIdioma;
        // getToken feeds buyer_token_id, while getTokenMobil on the later line feeds
        // buyer_mobile_token_id. Crossing these two getters would send each token under the wrong
        // key without any error.
        this.usuarioToken = afiliacionAlta.getToken();
        this.usuario = afiliacionAlta.getUsuario();
        this.usuarioMobilId = afiliacionAlta.getIdMobil();
        this.usuarioMobilToken = afiliacionAlta.getTokenMobil();
        this.tipoDocumento = afiliacionAlta.getTipoDocumento();
        this.usuarioDocumento = afiliacionAlta.getUsuarioDocumento();
        this.usuarioNombre = afiliacionAlta.getUsuarioNombre();
        this.usuarioApellido = afiliacionAlta.getUsuarioApellido();
        this.usuarioEmail = afiliacionAlta.getUsuarioEmail();
        this.transaccionAutogenerado = transaccionAutogenerado;
        this.fechaAutenticacion = fechaAutenticacion;
        this.horaAutenticacion = horaAutenticacion;
    }

    /**
     * Takes all 22 fields as positional Strings in field declaration order, so the compiler cannot
     * catch a swap. For instance, exchanging the transaccionMoneda and transaccionMonto arguments
     * compiles and sends the amount as the currency.
     */
    public AutenticaPurchaseRequest(String apiLogin, String apiKey, String merchantCode, String modoAcceso, String transaccionNumero, String transaccionMoneda, String transaccionMonto, String transaccionFirma, String transaccionMerchantCode, String transaccionIdioma, String usuarioToken, String usuario, String usuarioMobilId, String usuarioMobilToken, String tipoDocumento, String usuarioDocumento, String usuarioNombre, String usuarioApellido, String usuarioEmail, String transaccionAutogenerado, String fechaAutenticacion, String horaAutenticacion) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.modoAcceso = modoAcceso;
        this.transaccionNumero = transaccionNumero;
        this.transaccionMoneda = transaccionMoneda;
        this.transaccionMonto = transaccionMonto;
        this.transaccionFirma = transaccionFirma;
        this.transaccionMerchantCode = transaccionMerchantCode;
        this.transaccionIdioma = transaccionIdioma;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.usuarioMobilId = usuarioMobilId;
        this.usuarioMobilToken = usuarioMobilToken;
        this.tipoDocumento = tipoDocumento;
        this.usuarioDocumento = usuarioDocumento;
        this.usuarioNombre = usuarioNombre;
        this.usuarioApellido = usuarioApellido;
        this.usuarioEmail = usuarioEmail;
        this.transaccionAutogenerado = transaccionAutogenerado;
        this.fechaAutenticacion = fechaAutenticacion;
        this.horaAutenticacion = horaAutenticacion;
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

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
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

    public String getTransaccionFirma() {
        return transaccionFirma;
    }

    public void setTransaccionFirma(String transaccionFirma) {
        this.transaccionFirma = transaccionFirma;
    }

    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }

    public String getTransaccionIdioma() {
        return transaccionIdioma;
    }

    public void setTransaccionIdioma(String transaccionIdioma) {
        this.transaccionIdioma = transaccionIdioma;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getUsuario() {
        return usuario;
    }

    /**
     * Replaces the buyer_merchant_id value, including one copied from AfiliacionAlta by the
     * constructor.
     */
    public void setUsuario(String ususario) {
        this.usuario = ususario;
    }

    public String getUsuarioMobilId() {
        return usuarioMobilId;
    }

    public void setUsuarioMobilId(String usuarioMobilId) {
        this.usuarioMobilId = usuarioMobilId;
    }

    public String getUsuarioMobilToken() {
        return usuarioMobilToken;
    }

    public void setUsuarioMobilToken(String usuarioMobilToken) {
        this.usuarioMobilToken = usuarioMobilToken;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getUsuarioDocumento() {
        return usuarioDocumento;
    }

    public void setUsuarioDocumento(String usuarioDocumento) {
        this.usuarioDocumento = usuarioDocumento;
    }

    public String getUsuarioNombre() {
        return usuarioNombre;
    }

    public void setUsuarioNombre(String usuarioNombre) {
        this.usuarioNombre = usuarioNombre;
    }

    public String getUsuarioApellido() {
        return usuarioApellido;
    }

    public void setUsuarioApellido(String usuarioApellido) {
        this.usuarioApellido = usuarioApellido;
    }

    public String getUsuarioEmail() {
        return usuarioEmail;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        this.usuarioEmail = usuarioEmail;
    }

    public String getTransaccionAutogenerado() {
        return transaccionAutogenerado;
    }

    public void setTransaccionAutogenerado(String transaccionAutogenerado) {
        this.transaccionAutogenerado = transaccionAutogenerado;
    }

    public String getFechaAutenticacion() {
        return fechaAutenticacion;
    }

    public void setFechaAutenticacion(String fechaAutenticacion) {
        this.fechaAutenticacion = fechaAutenticacion;
    }

    public String getHoraAutenticacion() {
        return horaAutenticacion;
    }

    public void setHoraAutenticacion(String horaAutenticacion) {
        this.horaAutenticacion = horaAutenticacion;
    }

    /**
     * Joins the fields by plain concatenation in declaration order, so a null field shows as
     * 'null' inside the quotes instead of being skipped.
     */
    @Override
    public String toString() {
        // Prints every field but apiKey, including the tokens and the buyer's document and email.
        return "AutenticaPurchaseRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", transaccionNumero='" + transaccionNumero + '\'' +
                ", transaccionMoneda='" + transaccionMoneda + '\'' +
                ", transaccionMonto='" + transaccionMonto + '\'' +
                ", transaccionFirma='" + transaccionFirma + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", transaccionIdioma='" + transaccionIdioma + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", usuarioMobilId='" + usuarioMobilId + '\'' +
                ", usuarioMobilToken='" + usuarioMobilToken + '\'' +
                ", tipoDocumento='" + tipoDocumento + '\'' +
                ", usuarioDocumento='" + usuarioDocumento + '\'' +
                ", usuarioNombre='" + usuarioNombre + '\'' +
                ", usuarioApellido='" + usuarioApellido + '\'' +
                ", usuarioEmail='" + usuarioEmail + '\'' +
                ", transaccionAutogenerado='" + transaccionAutogenerado + '\'' +
                ", fechaAutenticacion='" + fechaAutenticacion + '\'' +
                ", horaAutenticacion='" + horaAutenticacion + '\'' +
                '}';
    }
}
