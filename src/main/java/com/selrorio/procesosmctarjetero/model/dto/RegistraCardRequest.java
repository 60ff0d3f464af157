/*
 * Holds the JSON request body for registering a card, which Gson writes or reads by mapping each
 * field to the key in its @SerializedName annotation. Callers usually start with
 * setAfiliacionAlta, which copies the merchant credentials and buyer identity from an
 * AfiliacionAlta. They then call setPermisosNegocio to fill the transaction currency and reset the
 * order number, and use the plain setters for the card, payer and timing values. With Gson's
 * default settings, String fields left null are left out of the JSON, while int fields are always
 * written, as 0 when never set.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Pin;
import com.selrorio.procesosmctarjetero.model.pojo.PermisosNegocio;
import com.google.gson.annotations.SerializedName;

public class RegistraCardRequest {

    /**
     * The annotation text, not the Java field name, is the key on the wire, so renaming a field is
     * harmless but editing an annotation changes the JSON. These first three keys are filled
     * together by setAfiliacionAlta.
     */
    @SerializedName("api_login")
    private String apiLogin;
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("merchant_code")
    private String merchantCode;
    /**
     * The Java names differ from the keys here: usuario is sent as buyer_merchant_id and clave as
     * buyer_merchant_password.
     */
    @SerializedName("buyer_merchant_id")
    private String usuario;
    /**
     * setAfiliacionAlta does not fill this field, so it stays null, and is omitted under Gson
     * defaults, unless setClave is called.
     */
    @SerializedName("buyer_merchant_password")
    private String clave;
    @SerializedName("buyer_token_id")
    private String usuarioToken;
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
     * setPermisosNegocio sets this to an empty string, so the key is sent with an empty value
     * instead of being omitted as a null would be.
     */
    @SerializedName("transaction_order_number")
    private String transaccionNumero;
    @SerializedName("transaction_currency")
    private String transaccionMoneda;
    /**
     * The amount is kept as text and sent exactly as the caller formats it, for example "10.50"
     * stays "10.50", with no conversion here.
     */
    @SerializedName("transaction_amount")
    private String transaccionMonto;
    @SerializedName("transaction_merchant_code")
    private String transaccionMerchantCode;
    @SerializedName("transaction_language")
    private String transaccionIdioma;
    @SerializedName("transaction_autogenerate")
    private String transaccionAutogenerado;
    @SerializedName("transaction_autentication_date")
    private String fechaAutenticacion;
    @SerializedName("transaction_autentication_time")
    private String horaAutenticacion;
    /**
     * fechaRegistro and horaRegistro go out under the transaction_authorization_* keys, not under
     * any key containing registro.
     */
    @SerializedName("transaction_authorization_date")
    private String fechaRegistro;
    @SerializedName("transaction_authorization_time")
    private String horaRegistro;
    @SerializedName("card_token_id")
    private String tarjetaToken;
    /**
     * This and the other int fields (validarMontoMarca, grabarTarjetaPagante,
     * tarjetaPaganteFavorita, tarjetaPaganteDiferido) are written as JSON numbers and default to
     * 0, so they appear in the output even when no setter was called.
     */
    @SerializedName("card_validation")
    private int tarjetaValidada;
    @SerializedName("brand_validar_tarjeta_monto")
    private int validarMontoMarca;
    /**
     * The mask is a separate value supplied by the caller; nothing in this class derives it from
     * tarjetaPaganteNumero.
     */
    @SerializedName("card_mask")
    private String tarjetaMascara;
    @SerializedName("payer_card_brand")
    private String tarjetaPaganteMarca;
    @SerializedName("payer_card_number")
    private String tarjetaPaganteNumero;
    @SerializedName("payer_card_date_exp")
    private String tarjetaPaganteFechaExp;
    @SerializedName("payer_card_cvc")
    private String tarjetaPaganteCVC;
    @SerializedName("payer_card_full_name")
    private String tarjetaPaganteNombre;
    @SerializedName("payer_card_doc_type")
    private String tarjetaPaganteDocumento;
    @SerializedName("payer_card_doc_number")
    private String tarjetaPaganteNumeroDocumento;
    @SerializedName("payer_card_email")
    private String tarjetaPaganteEmail;
    @SerializedName("payer_card_alias")
    private String tarjetaPaganteAlias;
    @SerializedName("payer_card_save")
    private int grabarTarjetaPagante;
    @SerializedName("payer_card_favorite")
    private int tarjetaPaganteFavorita;
    /**
     * The installment value is a String while the neighbouring tarjetaPaganteDiferido is an int,
     * so the two are serialized as a JSON string and a JSON number respectively.
     */
    @SerializedName("payer_card_cuotas")
    private String tarjetaPaganteCuotas;
    @SerializedName("payer_card_diferido")
    private int tarjetaPaganteDiferido;
    /**
     * Gson writes the Pin as a nested JSON object under the "pin" key, with its shape set by the
     * Pin class. When the field is null it is left out under Gson defaults.
     */
    @SerializedName("pin")
    private Pin pin;

    /**
     * Copies ten values from the given AfiliacionAlta, including the token, into the credential
     * and buyer fields, overwriting any earlier values. A null argument throws
     * NullPointerException on the first getter call. Setters called afterwards, such as
     * setUsuario, replace the copied values.
     */
    public void setAfiliacionAlta(AfiliacionAlta afiliacionAlta)  {
        this.apiLogin = afiliacionAlta.getApiLogin();
        this.apiKey = afiliacionAlta.getApiKey();
        this.merchantCode = afiliacionAlta.getMerchantCode();
        this.usuarioToken = afiliacionAlta.getToken();
        this.usuario = afiliacionAlta.getUsuario();
        this.tipoDocumento = afiliacionAlta.getTipoDocumento();
        this.usuarioDocumento = afiliacionAlta.getUsuarioDocumento();
        this.usuarioNombre = afiliacionAlta.getUsuarioNombre();
        this.usuarioApellido = afiliacionAlta.getUsuarioApellido();
        this.usuarioEmail = afiliacionAlta.getUsuarioEmail();
    }

    /**
     * Always sets the order number to an empty string and copies the card-validation currency from
     * the given PermisosNegocio. A null argument throws NullPointerException. Any order number set
     * earlier is lost, so call setTransaccionNumero after this method when a real number is
     * needed.
     */
    public void setPermisosNegocio(PermisosNegocio permisoNegocio) {
        this.transaccionNumero = "";
        this.transaccionMoneda = permisoNegocio.getMonedaValidacionTarjeta();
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

    public String getTransaccionNumero() {
        return transaccionNumero;
    }

    /**
     * Call this after setPermisosNegocio, which resets the order number to an empty string.
     */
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

    public int getValidarMontoMarca() {
        return validarMontoMarca;
    }

    public void setValidarMontoMarca(int validarMontoMarca) {
        this.validarMontoMarca = validarMontoMarca;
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

    public void setUsuario(String usuario) {
        this.usuario = usuario;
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

    public String getTarjetaToken() {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken) {
        this.tarjetaToken = tarjetaToken;
    }

    public int getTarjetaValidada() {
        return tarjetaValidada;
    }

    public void setTarjetaValidada(int tarjetaValidada) {
        this.tarjetaValidada = tarjetaValidada;
    }

    public String getTarjetaMascara() {
        return tarjetaMascara;
    }

    public void setTarjetaMascara(String tarjetaMascara) {
        this.tarjetaMascara = tarjetaMascara;
    }

    public String getTarjetaPaganteMarca() {
        return tarjetaPaganteMarca;
    }

    public void setTarjetaPaganteMarca(String tarjetaPaganteMarca) {
        this.tarjetaPaganteMarca = tarjetaPaganteMarca;
    }

    public String getTarjetaPaganteNumero() {
        return tarjetaPaganteNumero;
    }

    public void setTarjetaPaganteNumero(String tarjetaPaganteNumero) {
        this.tarjetaPaganteNumero = tarjetaPaganteNumero;
    }

    public String getTarjetaPaganteFechaExp() {
        return tarjetaPaganteFechaExp;
    }

    public void setTarjetaPaganteFechaExp(String tarjetaPaganteFechaExp) {
        this.tarjetaPaganteFechaExp = tarjetaPaganteFechaExp;
    }

    public String getTarjetaPaganteCVC() {
        return tarjetaPaganteCVC;
    }

    public void setTarjetaPaganteCVC(String tarjetaPaganteCVC) {
        this.tarjetaPaganteCVC = tarjetaPaganteCVC;
    }

    public String getTarjetaPaganteNombre() {
        return tarjetaPaganteNombre;
    }

    public void setTarjetaPaganteNombre(String tarjetaPaganteNombre) {
        this.tarjetaPaganteNombre = tarjetaPaganteNombre;
    }

    public String getTarjetaPaganteDocumento() {
        return tarjetaPaganteDocumento;
    }

    public void setTarjetaPaganteDocumento(String tarjetaPaganteDocumento) {
        this.tarjetaPaganteDocumento = tarjetaPaganteDocumento;
    }

    public String getTarjetaPaganteNumeroDocumento() {
        return tarjetaPaganteNumeroDocumento;
    }

    public void setTarjetaPaganteNumeroDocumento(String tarjetaPaganteNumeroDocumento) {
        this.tarjetaPaganteNumeroDocumento = tarjetaPaganteNumeroDocumento;
    }

    public String getTarjetaPaganteEmail() {
        return tarjetaPaganteEmail;
    }

    public void setTarjetaPaganteEmail(String tarjetaPaganteEmail) {
        this.tarjetaPaganteEmail = tarjetaPaganteEmail;
    }

    public String getTarjetaPaganteAlias() {
        return tarjetaPaganteAlias;
    }

    public void setTarjetaPaganteAlias(String tarjetaPaganteAlias) {
        this.tarjetaPaganteAlias = tarjetaPaganteAlias;
    }

    public int getGrabarTarjetaPagante() {
        return grabarTarjetaPagante;
    }

    public void setGrabarTarjetaPagante(int grabarTarjetaPagante) {
        this.grabarTarjetaPagante = grabarTarjetaPagante;
    }

    public int getTarjetaPaganteFavorita() {
        return tarjetaPaganteFavorita;
    }

    public void setTarjetaPaganteFavorita(int tarjetaPaganteFavorita) {
        this.tarjetaPaganteFavorita = tarjetaPaganteFavorita;
    }

    public String getTarjetaPaganteCuotas() {
        return tarjetaPaganteCuotas;
    }

    public void setTarjetaPaganteCuotas(String tarjetaPaganteCuotas) {
        this.tarjetaPaganteCuotas = tarjetaPaganteCuotas;
    }

    public int getTarjetaPaganteDiferido() {
        return tarjetaPaganteDiferido;
    }

    public void setTarjetaPaganteDiferido(int tarjetaPaganteDiferido) {
        this.tarjetaPaganteDiferido = tarjetaPaganteDiferido;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public String getHoraRegistro() {
        return horaRegistro;
    }

    public void setHoraRegistro(String horaRegistro) {
        this.horaRegistro = horaRegistro;
    }

    public Pin getPin() {
        return pin;
    }

    /**
     * The object is stored by reference, not copied, so later changes to it show up when this
     * request is serialized.
     */
    public void setPin(Pin pin) {
        this.pin = pin;
    }

    public String getClave() {
        return clave;
    }

    /**
     * This is the only place the buyer password is set; setAfiliacionAlta leaves it untouched.
     */
    public void setClave(String clave) {
        this.clave = clave;
    }
}
