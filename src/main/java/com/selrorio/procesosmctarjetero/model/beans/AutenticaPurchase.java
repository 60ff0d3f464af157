/*
 * Maps one JSON object onto fields through Gson, with each @SerializedName naming the key a field
 * is read from and written to, so Java names may differ from wire names without changing the JSON.
 * The fields carry merchant credentials and codes, buyer identity and contact data, an
 * authentication date and time, merchant card-handling settings and amounts, timers, lists of
 * currencies, bins and card brands, a nested document list and pin, a response code and message,
 * and promotion text. There is no logic besides accessors and toString: every field starts null,
 * is filled by Gson or a setter, and is handed back by reference from its getter.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-arg one. When Gson writes
 * this bean it skips null fields by default, so anything left unset is absent from the JSON rather
 * than sent as null. Unlike AutorizaPurchase, it does not implement Serializable, so Java object
 * serialization of an instance throws NotSerializableException.
 */
public class AutenticaPurchase {

    /**
     * Credentials travel in this bean; toString leaves apiKey out, so no logging of this object
     * exposes it.
     */
    @SerializedName(value = "api_login")
    private String apiLogin;
    /**
     * Gson still writes this value into the JSON whenever it is non-null.
     */
    @SerializedName(value = "api_key")
    private String apiKey;
    @SerializedName(value = "merchant_code")
    private String merchantCode;
    /**
     * Renaming the Java field does not affect the JSON, but editing the annotation value changes
     * the key Gson expects and produces, here transaction_order_number.
     */
    @SerializedName(value = "transaction_order_number")
    private String transaccionNumero;
    /**
     * Declared as Object, so Gson fills it with its generic form: a JSON array becomes a List, an
     * object becomes a LinkedTreeMap, a number becomes a Double and a string stays a String. For
     * example, [1, 2] is read as a List holding 1.0 and 2.0, so callers must cast and check the
     * element class themselves.
     */
    @SerializedName(value = "lista_transaction_currency")
    private Object listaMonedas;
    @SerializedName(value = "transaction_merchant_code")
    private String transaccionMerchantCode;
    @SerializedName(value = "buyer_token_id")
    private String usuarioToken;
    @SerializedName(value = "buyer_merchant_id")
    private String ususario;
    @SerializedName(value = "buyer_mobile_id")
    private String usuarioMobilId;
    @SerializedName(value = "buyer_mobile_token_id")
    private String usuarioMobilToken;
    @SerializedName(value = "buyer_doc_type")
    private String tipoDocumento;
    @SerializedName(value = "buyer_doc_number")
    private String usuarioDocumento;
    @SerializedName(value = "buyer_first_name")
    private String usuarioNombre;
    @SerializedName(value = "buyer_last_name")
    private String usuarioApellido;
    @SerializedName(value = "buyer_email")
    private String usuarioEmail;
    /**
     * Date and time arrive as two separate strings and are stored as given; no format is checked
     * or parsed, so any text in the JSON is accepted.
     */
    @SerializedName(value = "transaction_autentication_date")
    private String fechaAutenticacion;
    @SerializedName(value = "transaction_autentication_time")
    private String horaAutenticacion;
    /**
     * This flag, like solicitarCVC, solicitarCuotas, mostrarLogosMarca and promocionFlag, is a
     * String rather than a boolean. Gson's string adapter turns a JSON true into the text "true"
     * and a number 1 into "1", so callers compare text, not booleans.
     */
    @SerializedName(value = "merchant_flag_cardonfile")
    private String guardarTarjeta;
    @SerializedName(value = "merchant_flag_cvc")
    private String solicitarCVC;
    /**
     * Amounts are held as text: a JSON number 10.5 is read as the string "10.5", and any
     * arithmetic or comparison needs the caller to parse it first.
     */
    @SerializedName(value = "merchant_amount_limit_cvc")
    private String montoLimiteCVC;
    @SerializedName(value = "merchant_flag_cuotas")
    private String solicitarCuotas;
    @SerializedName(value = "merchant_monto_validacion_tarjeta")
    private String montoValidacionTarjeta;
    @SerializedName(value = "merchant_moneda_validacion_tarjeta")
    private String monedaValidacionTarjeta;
    /**
     * This and timerConsultaOTP are strings with no unit attached in this class; nothing here
     * converts them to a number or a duration.
     */
    @SerializedName(value = "app_timeout")
    private String appTimeout;
    @SerializedName(value = "consulta_timer")
    private String timerConsultaOTP;
    /**
     * Also declared as Object, so an array of entries arrives as a List of LinkedTreeMap rather
     * than as instances of any bean class; the same holds for listaTarjetas and
     * listaTarjetaComercio.
     */
    @SerializedName(value = "list_bines_cuotas")
    private Object listaBines;
    @SerializedName(value = "merchant_brand_image")
    private String mostrarLogosMarca;
    @SerializedName(value = "list_brand")
    private Object listaTarjetas;
    @SerializedName(value = "list_merchant_brand")
    private Object listaTarjetaComercio;
    /**
     * Unlike the Object-typed lists, this field and pin are typed, so Gson builds ListaDocumentos
     * and Pin instances from the nested JSON objects. It throws JsonSyntaxException if the JSON
     * holds a different shape there, such as an array or a plain string.
     */
    @SerializedName(value = "payer_document")
    private ListaDocumentos listaDocumentos;
    @SerializedName(value = "response_code")
    private String codigoRespuesta;
    @SerializedName(value = "response_message")
    private String mensajeRespuesta;
    @SerializedName(value = "pin")
    private Pin pin;
    /**
     * The six promocion fields are plain text, filled only when the JSON carries their keys, and
     * none of them appears in toString output.
     */
    @SerializedName(value = "promocion_flag")
    private String promocionFlag;
    @SerializedName(value = "promocion_cabecera")
    private String promocionCabecera;
    @SerializedName(value = "promocion_descuento")
    private String promocionDescuento;
    @SerializedName(value = "promocion_texto")
    private String promocionTexto;
    @SerializedName(value = "promocion_url")
    private String promocionUrl;
    @SerializedName(value = "promocion_nombre_link")
    private String promocionNombreLink;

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

    public void setTransaccionNumero(String transaccionNumero) {
        this.transaccionNumero = transaccionNumero;
    }

    /**
     * Returns the stored reference, not a copy, so changes made to the returned List or Map are
     * visible through this bean and in any later serialization.
     */
    public Object getListaMonedas() {
        return listaMonedas;
    }

    public void setListaMonedas(Object listaMonedas) {
        this.listaMonedas = listaMonedas;
    }

    public String getTransaccionMerchantCode() {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode) {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getUsusario() {
        return ususario;
    }

    public void setUsusario(String ususario) {
        this.ususario = ususario;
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

    public String getGuardarTarjeta() {
        return guardarTarjeta;
    }

    public void setGuardarTarjeta(String guardarTarjeta) {
        this.guardarTarjeta = guardarTarjeta;
    }

    public String getSolicitarCVC() {
        return solicitarCVC;
    }

    public void setSolicitarCVC(String solicitarCVC) {
        this.solicitarCVC = solicitarCVC;
    }

    public String getMontoLimiteCVC() {
        return montoLimiteCVC;
    }

    public void setMontoLimiteCVC(String montoLimiteCVC) {
        this.montoLimiteCVC = montoLimiteCVC;
    }

    public String getSolicitarCuotas() {
        return solicitarCuotas;
    }

    public void setSolicitarCuotas(String solicitarCuotas) {
        this.solicitarCuotas = solicitarCuotas;
    }

    public String getMontoValidacionTarjeta() {
        return montoValidacionTarjeta;
    }

    public void setMontoValidacionTarjeta(String montoValidacionTarjeta) {
        this.montoValidacionTarjeta = montoValidacionTarjeta;
    }

    public String getMonedaValidacionTarjeta() {
        return monedaValidacionTarjeta;
    }

    public void setMonedaValidacionTarjeta(String monedaValidacionTarjeta) {
        this.monedaValidacionTarjeta = monedaValidacionTarjeta;
    }

    public String getAppTimeout() {
        return appTimeout;
    }

    public void setAppTimeout(String appTimeout) {
        this.appTimeout = appTimeout;
    }

    public String getTimerConsultaOTP() {
        return timerConsultaOTP;
    }

    public void setTimerConsultaOTP(String timerConsultaOTP) {
        this.timerConsultaOTP = timerConsultaOTP;
    }

    public Object getListaBines() { return listaBines; }

    public void setListaBines(Object listaBines) {
        this.listaBines = listaBines;
    }

    public String getMostrarLogosMarca() {
        return mostrarLogosMarca;
    }

    public void setMostrarLogosMarca(String mostrarLogosMarca) {
        this.mostrarLogosMarca = mostrarLogosMarca;
    }

    public Object getListaTarjetas() {
        return listaTarjetas;
    }

    public void setListaTarjetas(Object listaTarjetas) {
        this.listaTarjetas = listaTarjetas;
    }

    public Object getListaTarjetaComercio() { return listaTarjetaComercio; }

    public void setListaTarjetaComercio(Object listaTarjetaComercio) {
        this.listaTarjetaComercio = listaTarjetaComercio;
    }

    /**
     * Returns the nested bean itself; setting a field on it changes what this object later
     * serializes.
     */
    public ListaDocumentos getListaDocumentos() {
        return listaDocumentos;
    }

    public void setListaDocumentos(ListaDocumentos listaDocumentos) {
        this.listaDocumentos = listaDocumentos;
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

    public Pin getPin() {
        return pin;
    }

    public void setPin(Pin pin) {
        this.pin = pin;
    }

    public String getPromocionFlag() {
        return promocionFlag;
    }

    public void setPromocionFlag(String promocionFlag) {
        this.promocionFlag = promocionFlag;
    }

    public String getPromocionCabecera() {
        return promocionCabecera;
    }

    public void setPromocionCabecera(String promocionCabecera) {
        this.promocionCabecera = promocionCabecera;
    }

    public String getPromocionDescuento() {
        return promocionDescuento;
    }

    public void setPromocionDescuento(String promocionDescuento) {
        this.promocionDescuento = promocionDescuento;
    }

    public String getPromocionTexto() {
        return promocionTexto;
    }

    public void setPromocionTexto(String promocionTexto) {
        this.promocionTexto = promocionTexto;
    }

    public String getPromocionNombreLink() {
        return promocionNombreLink;
    }

    public void setPromocionNombreLink(String promocionNombreLink) {
        this.promocionNombreLink = promocionNombreLink;
    }

    public String getPromocionUrl() {
        return promocionUrl;
    }

    public void setPromocionUrl(String promocionUrl) {
        this.promocionUrl = promocionUrl;
    }

    /**
     * Builds a fixed-order text of 30 of the 39 fields for logs; pin, monedaValidacionTarjeta and
     * the six promocion fields are also not included.
     */
    @Override
    public String toString() {
        // Quoted fields print an unset value as 'null'. guardarTarjeta, solicitarCVC,
        // solicitarCuotas, mostrarLogosMarca and the Object and nested fields print bare, the
        // latter through their own toString, for example listaMonedas=[1.0, 2.0].
        // mostrarLogosMarca appears under the label mostrarLogrosMarca, so log searches must use
        // that spelling. Buyer names, email, document number and tokens are part of the output.
        return "AutenticaPurchase{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", transaccionNumero='" + transaccionNumero + '\'' +
                ", listaMonedas=" + listaMonedas +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", ususario='" + ususario + '\'' +
                ", usuarioMobilId='" + usuarioMobilId + '\'' +
                ", usuarioMobilToken='" + usuarioMobilToken + '\'' +
                ", tipoDocumento='" + tipoDocumento + '\'' +
                ", usuarioDocumento='" + usuarioDocumento + '\'' +
                ", usuarioNombre='" + usuarioNombre + '\'' +
                ", usuarioApellido='" + usuarioApellido + '\'' +
                ", usuarioEmail='" + usuarioEmail + '\'' +
                ", fechaAutenticacion='" + fechaAutenticacion + '\'' +
                ", horaAutenticacion='" + horaAutenticacion + '\'' +
                ", guardarTarjeta=" + guardarTarjeta +
                ", solicitarCVC=" + solicitarCVC +
                ", montoLimiteCVC='" + montoLimiteCVC + '\'' +
                ", solicitarCuotas=" + solicitarCuotas +
                ", montoValidacionTarjeta='" + montoValidacionTarjeta + '\'' +
                ", appTimeout='" + appTimeout + '\'' +
                ", timerConsultaOTP='" + timerConsultaOTP + '\'' +
                ", listaBines=" + listaBines +
                ", mostrarLogrosMarca=" + mostrarLogosMarca +
                ", listaTarjetas=" + listaTarjetas +
                ", listaTarjetaComercio=" + listaTarjetaComercio +
                ", listaDocumentos=" + listaDocumentos +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                '}';
    }

}
