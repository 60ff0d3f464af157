package com.selrorio.procesosmctarjetero.model.beans;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Autoriza_Purchase")
public class Compra {
    //===============TARJETA (token)===============

    /**
     * Numero de mascara para identificar la tarjeta
     * STRING  		--> 411111****1111 o MASCARA CARD_TOKEN_ID
     * */
    @Element(name = "card_mask", required = false)
    private String tarjetaMascara;
    /**
     * Token asociado a la tarjeta de crédito. (No visible)
     * */
    @Element(name = "card_token_id",required = false)
    private String tarjetaTokenId;

    //=================
    //======APP========

    @Element(name = "api_login")
    private String apiLogin;
    /**
     * The API key travels in the same XML body as the purchase data; toString leaves it out, with
     * the buyer password, card number and CVC.
     */
    @Element(name = "api_key")
    private String apiKey;

    //====== FIN APP========
    //==========================================
    //=======Transacción========

    //Identificador  de la cuenta principal del comercio (merchant)
    @Element(name = "merchant_code")
    private String merchantCode;
    //Codigo único para cada transacción que puede contener letras y números
    @Element(name = "transaction_order_number")
    private String numeroTransaccion;
    //Tipo de moneda
    @Element(name = "transaction_currency")
    private String tipoMoneda;
    //Monto total de la transacción
    @Element(name = "transaction_amount")
    private double montoTransaccion;
    //Identificado de la tienda
    @Element(name="transaction_merchant_code")
    private String merchantCodeTransaccion;
    //El idioma de la transacción
    @Element(name = "transaction_language")
    private String lenguajeTransaccion;

    //=====FIN Transacción========
    //==========================================
    //============COMPRADOR============

    /**
     * Este es el token generado al momento del logueo
     * */
    @Element(name = "buyer_token_id")
    private String compradorTokenId;
    /**
     * Identificador del cliente en el sistema.
     * */
    @Element(name = "buyer_merchant_id")
    private String compradorId;
    /**
     * Clave del comprador utilizado en el logueo
     * */
    @Element(name = "buyer_merchant_password",required = false)
    private String compradorClave;
    /**
     * Identificado UNICO del dispositivo
     * */
    @Element(name = "buyer_mobile_id")
    private String compradorMobilId;
    /**
     * Identificador generado al momento de asociar el dispositivo
     * */
    @Element(name = "buyer_mobile_token_id")
    private String compradorMobilTokenId;
    /**
     * tipo documento del comprador
     * */
    @Element(name = "buyer_doc_type")
    private String compradorTipoDocumento;
    /**
     * numero de documento del comprador
     * */
    @Element(name = "buyer_doc_number")
    private String compradorDocumento;
    /**
     * nombre de comprador
     * */
    @Element(name = "buyer_first_name")
    private String compradorNombre;
    /**
     * apellidos de comprador
     * */
    @Element(name = "buyer_last_name")
    private String compradorApellidos;
    /**
     * email del comprador
     * */
    @Element(name = "buyer_email")
    private String  compradorEmail;

    //==========FIN COMPRADOR============
    //==========================================
    //=========TRANSACCIÓN AUTOGENERADA========

    /**
     * Código para llevar registro de un numero de transacción
     * */
    @Element(name = "transaction_autogenerate")
    private String transaccionAutogenerado;
    /**
     * Fecha de autenticación de la transacción
     * */
    @Element(name = "transaction_autentication_date")
    private long transaccionFecha;
    /**
     * Hora de autenticación de la transacción
     * */
    @Element(name = "transaction_autentication_time")
    private long transaccionHora;

    //=====FIN TRANSACCIÓN AUTOGENERADA========
    //=========================================
    //===============TARJETA===============

    /**
     * indica si debe validar tarjeta o no
     * INT       		--> 0-NO, 1-SI
     * */
    @Element(name = "card_validation", required = false)
    private int tarjetaValidada;
    /**
     * datos tarjeta
     * */
    @Element(name = "payer_card_brand", required = false)
    private String tarjetaMarca;
    /**
     * datos tarjeta
     * */
    @Element(name = "payer_card_number", required = false)
    private long tarjetaNumero;
    /**
     * debe ser en mes/ano
     * datos tarjeta
     * */
    @Element(name = "payer_card_date_exp", required = false)
    private String tarjetaExpiracion;
    /**
     * datos tarjeta
     * */
    @Element(name = "payer_card_cvc", required = false)
    private String tarjetaCVC;
    /**
     * datos tarjeta
     * */
    @Element(name = "payer_card_full_name", required = false)
    private String tarjetaPropietario;
    /**
     * datos pagador
     * */
    @Element(name = "payer_card_doc_type", required = false)
    private String pagadorTipoDocumento;
    /**
     * datos pagador
     * */
    @Element(name = "payer_card_doc_number", required = false)
    private String pagadorDocumento;
    /**
     * datos pagador
     * */
    @Element(name = "payer_card_email", required = false)
    private String pagadorEmail;
    /**
     * Alias que el usuario le quiere poner a la tarjeta
     * */
    @Element(name = "payer_card_alias", required = false)
    private String tarjetaAlias;
    /**
     * Grabar datos de la tarjeta para luego reutilizarlos
     * INT       		--> 0-NO, 1-SI
     * */
    @Element(name = "payer_card_save", required = false)
    private int grabarTarjeta;
    /**
     * Indica si dejar la tarjeta como favorita.
     * INT       		--> 0-NO, 1-SI
     * */
    @Element(name = "payer_card_favorite", required = false)
    private int tarjetaFavorita;
    /**
     * numero de cuotas con las que se paga con la tarjeta
     * */
    @Element(name = "payer_card_cuotas", required = false)
    private String cuotas;

    /**
     * Usado para notar si tiene el comprador tiene cuotas o no
     */
    @Element(name = "payer_card_diferido", required = false)
    private int tarjetaDiferido;
    //=====FIN TARJETA===============
    //===============================

    /**
     * Usado para determinar PIN DEL COMPRADOR
     */
    @Element(name = "pin")
    private Pin pin;

    /**
     * transaction_authorization_date is a separate field from transaction_autentication_date
     * (transaccionFecha), so setting one leaves the other unchanged. It is required, but as a long
     * it is written even when never set, as 0.
     */
    @Element(name = "transaction_authorization_date")
    private long fechaTransaccion;
    /**
     * The time counterpart of fechaTransaccion follows the same rule: it is always written, and is
     * 0 unless set through the constructor or setHoraTransaccion.
     */
    @Element(name = "transaction_authorization_time")
    private long horaTransaccion;

    /**
     * Leaves every String and the Pin null and every number at 0 or 0.0. When reading XML, Simple
     * XML fills the fields of this empty instance. Before writing, the caller must set every
     * required reference, such as apiLogin, merchantCode and pin.
     */
    public Compra(){

    }

    /**
     * Copies each argument into the field of the same name without checks, so null, empty or
     * negative values pass straight through to the XML. tarjetaMascara and tarjetaTokenId have no
     * parameter and stay null. Many neighbouring parameters share the type String, such as
     * compradorId and compradorClave, or pagadorDocumento and pagadorEmail. Swapped arguments
     * therefore compile and only show up in the XML content.
     */
    public Compra(String apiLogin, String apiKey, String merchantCode, String numeroTransaccion, String tipoMoneda, double montoTransaccion, String merchantCodeTransaccion, String lenguajeTransaccion, String compradorTokenId, String compradorId, String compradorClave, String compradorMobilId, String compradorMobilTokenId, String compradorTipoDocumento, String compradorDocumento, String compradorNombre, String compradorApellidos, String compradorEmail, String transaccionAutogenerado, long transaccionFecha, long transaccionHora, int tarjetaValidada, String tarjetaMarca, long tarjetaNumero, String tarjetaExpiracion, String tarjetaCVC, String tarjetaPropietario, String pagadorTipoDocumento, String pagadorDocumento, String pagadorEmail, String tarjetaAlias, int grabarTarjeta, int tarjetaFavorita, String cuotas, int tarjetaDiferido, Pin pin, long fechaTransaccion, long horaTransaccion) {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        // merchantCode and merchantCodeTransaccion, set below, go to different elements,
        // merchant_code and transaction_merchant_code, and neither is derived from the other.
        this.merchantCode = merchantCode;
        this.numeroTransaccion = numeroTransaccion;
        this.tipoMoneda = tipoMoneda;
        // The amount is kept as a double and written from the double's string form, so 10.5
        // becomes 10.5 but 10000000.0 becomes 1.0E7.
        this.montoTransaccion = montoTransaccion;
        this.merchantCodeTransaccion = merchantCodeTransaccion;
        this.lenguajeTransaccion = lenguajeTransaccion;
        this.compradorTokenId = compradorTokenId;
        this.compradorId = compradorId;
        // compradorClave is optional in the XML: if it is left null, its element is omitted on
        // write instead of causing an error.
        this.compradorClave = compradorClave;
        this.compradorMobilId = compradorMobilId;
        this.compradorMobilTokenId = compradorMobilTokenId;
        this.compradorTipoDocumento = compradorTipoDocumento;
        this.compradorDocumento = compradorDocumento;
        this.compradorNombre = compradorNombre;
        this.compradorApellidos = compradorApellidos;
        this.compradorEmail = compradorEmail;
        // transaccionAutogenerado is a required element, so passing null here makes writing fail.
        this.transaccionAutogenerado = transaccionAutogenerado;
        // transaccionFecha and transaccionHora are stored as given, with no unit or format applied
        // to these longs. They are independent of fechaTransaccion and horaTransaccion, which are
        // set at the end.
        this.transaccionFecha = transaccionFecha;
        this.transaccionHora = transaccionHora;
        // The field documentation expects 0 or 1 here, but any int is stored and written
        // unchanged, so 2 is sent as 2.
        this.tarjetaValidada = tarjetaValidada;
        this.tarjetaMarca = tarjetaMarca;
        // The card number is a long, which holds at most 9223372036854775807 (19 digits). Leading
        // zeros cannot be kept, and 0 cannot be told apart from having no number.
        this.tarjetaNumero = tarjetaNumero;
        // Expected as month/year text per the field documentation; it is stored without parsing or
        // checking.
        this.tarjetaExpiracion = tarjetaExpiracion;
        this.tarjetaCVC = tarjetaCVC;
        this.tarjetaPropietario = tarjetaPropietario;
        this.pagadorTipoDocumento = pagadorTipoDocumento;
        this.pagadorDocumento = pagadorDocumento;
        this.pagadorEmail = pagadorEmail;
        this.tarjetaAlias = tarjetaAlias;
        // grabarTarjeta and tarjetaFavorita are 0/1 flags like tarjetaValidada. As primitives they
        // are always written, so leaving them unset sends 0.
        this.grabarTarjeta = grabarTarjeta;
        this.tarjetaFavorita = tarjetaFavorita;
        // cuotas is text, not a number, so the installment count is written exactly as given; null
        // omits this optional element.
        this.cuotas = cuotas;
        // tarjetaDiferido is an int flag kept separate from cuotas; nothing in the class ties the
        // two together.
        this.tarjetaDiferido = tarjetaDiferido;
        // pin is a required element written as a nested pin element, so passing null makes writing
        // fail.
        this.pin = pin;
        this.fechaTransaccion = fechaTransaccion;
        this.horaTransaccion = horaTransaccion;
    }

    //========GETTERS&SETTERS==========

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

    public String getNumeroTransaccion() {
        return numeroTransaccion;
    }

    public void setNumeroTransaccion(String numeroTransaccion) {
        this.numeroTransaccion = numeroTransaccion;
    }

    public String getTipoMoneda() {
        return tipoMoneda;
    }

    public void setTipoMoneda(String tipoMoneda) {
        this.tipoMoneda = tipoMoneda;
    }

    public double getMontoTransaccion() {
        return montoTransaccion;
    }

    public void setMontoTransaccion(double montoTransaccion) {
        this.montoTransaccion = montoTransaccion;
    }

    public String getLenguajeTransaccion() {
        return lenguajeTransaccion;
    }

    public void setLenguajeTransaccion(String lenguajeTransaccion) {
        this.lenguajeTransaccion = lenguajeTransaccion;
    }

    public String getCompradorTokenId() {
        return compradorTokenId;
    }

    public void setCompradorTokenId(String compradorTokenId) {
        this.compradorTokenId = compradorTokenId;
    }

    public String getCompradorId() {
        return compradorId;
    }

    public void setCompradorId(String compradorId) {
        this.compradorId = compradorId;
    }

    /**
     * Returns the buyer password as stored. It is left out of toString but is still written into
     * the XML when non-null.
     */
    public String getCompradorClave() {
        return compradorClave;
    }

    public void setCompradorClave(String compradorClave) {
        this.compradorClave = compradorClave;
    }

    public String getCompradorMobilId() {
        return compradorMobilId;
    }

    public void setCompradorMobilId(String compradorMobilId) {
        this.compradorMobilId = compradorMobilId;
    }

    public String getCompradorTipoDocumento() {
        return compradorTipoDocumento;
    }

    public void setCompradorTipoDocumento(String compradorTipoDocumento) {
        this.compradorTipoDocumento = compradorTipoDocumento;
    }

    public String getCompradorDocumento() {
        return compradorDocumento;
    }

    public void setCompradorDocumento(String compradorDocumento) {
        this.compradorDocumento = compradorDocumento;
    }

    public String getCompradorNombre() {
        return compradorNombre;
    }

    public void setCompradorNombre(String compradorNombre) {
        this.compradorNombre = compradorNombre;
    }

    public String getCompradorApellidos() {
        return compradorApellidos;
    }

    public void setCompradorApellidos(String compradorApellidos) {
        this.compradorApellidos = compradorApellidos;
    }

    public String getCompradorEmail() {
        return compradorEmail;
    }

    public void setCompradorEmail(String compradorEmail) {
        this.compradorEmail = compradorEmail;
    }

    public String getTransaccionAutogenerado() {
        return transaccionAutogenerado;
    }

    public void setTransaccionAutogenerado(String transaccionAutogenerado) {
        this.transaccionAutogenerado = transaccionAutogenerado;
    }

    public long getTransaccionFecha() {
        return transaccionFecha;
    }

    public void setTransaccionFecha(long transaccionFecha) {
        this.transaccionFecha = transaccionFecha;
    }

    public long getTransaccionHora() {
        return transaccionHora;
    }

    public void setTransaccionHora(long transaccionHora) {
        this.transaccionHora = transaccionHora;
    }

    public String getTarjetaTokenId() {
        // tarjetaTokenId is reachable only through this accessor pair, because neither constructor
        // sets it. While it is null, the optional card_token_id element is left out.
        return tarjetaTokenId;
    }

    public void setTarjetaTokenId(String tarjetaTokenId) {
        this.tarjetaTokenId = tarjetaTokenId;
    }

    public String getTarjetaMascara() {
        return tarjetaMascara;
    }

    /**
     * Like the token id, the mask has no constructor parameter, so this setter is the only way to
     * fill card_mask before writing.
     */
    public void setTarjetaMascara(String tarjetaMascara) {
        this.tarjetaMascara = tarjetaMascara;
    }

    public int getTarjetaValidada() {
        return tarjetaValidada;
    }

    public void setTarjetaValidada(int tarjetaValidada) {
        this.tarjetaValidada = tarjetaValidada;
    }

    public String getTarjetaMarca() {
        return tarjetaMarca;
    }

    public void setTarjetaMarca(String tarjetaMarca) {
        this.tarjetaMarca = tarjetaMarca;
    }

    /**
     * Returns 0 for a Compra built empty or without a card, because the primitive field has no
     * null state.
     */
    public long getTarjetaNumero() {
        return tarjetaNumero;
    }

    public void setTarjetaNumero(long tarjetaNumero) {
        this.tarjetaNumero = tarjetaNumero;
    }

    public String getTarjetaExpiracion() {
        return tarjetaExpiracion;
    }

    public void setTarjetaExpiracion(String tarjetaExpiracion) {
        this.tarjetaExpiracion = tarjetaExpiracion;
    }

    public String getTarjetaCVC() {
        return tarjetaCVC;
    }

    public void setTarjetaCVC(String tarjetaCVC) {
        this.tarjetaCVC = tarjetaCVC;
    }

    public String getTarjetaPropietario() {
        return tarjetaPropietario;
    }

    public void setTarjetaPropietario(String tarjetaPropietario) {
        this.tarjetaPropietario = tarjetaPropietario;
    }

    public String getPagadorTipoDocumento() {
        return pagadorTipoDocumento;
    }

    public void setPagadorTipoDocumento(String pagadorTipoDocumento) {
        this.pagadorTipoDocumento = pagadorTipoDocumento;
    }

    public String getPagadorDocumento() {
        return pagadorDocumento;
    }

    public void setPagadorDocumento(String pagadorDocumento) {
        this.pagadorDocumento = pagadorDocumento;
    }

    public String getPagadorEmail() {
        return pagadorEmail;
    }

    public void setPagadorEmail(String pagadorEmail) {
        this.pagadorEmail = pagadorEmail;
    }

    public String getTarjetaAlias() {
        return tarjetaAlias;
    }

    public void setTarjetaAlias(String tarjetaAlias) {
        this.tarjetaAlias = tarjetaAlias;
    }

    public int getGrabarTarjeta() {
        return grabarTarjeta;
    }

    public void setGrabarTarjeta(int grabarTarjeta) {
        this.grabarTarjeta = grabarTarjeta;
    }

    public int getTarjetaFavorita() {
        return tarjetaFavorita;
    }

    public void setTarjetaFavorita(int tarjetaFavorita) {
        this.tarjetaFavorita = tarjetaFavorita;
    }

    public String getCuotas() {
        return cuotas;
    }

    public void setCuotas(String cuotas) {
        this.cuotas = cuotas;
    }

    public int getTarjetaDiferido() {
        return tarjetaDiferido;
    }

    public void setTarjetaDiferido(int tarjetaDiferido) {
        this.tarjetaDiferido = tarjetaDiferido;
    }

    public Pin getPin() {
        return pin;
    }

    public void setPin(Pin pin) {
        this.pin = pin;
    }

    /**
     * Returns the authorization date, not the authentication date returned by getTransaccionFecha;
     * the two getters read different fields.
     */
    public long getFechaTransaccion() {
        return fechaTransaccion;
    }

    public void setFechaTransaccion(long fechaTransaccion) {
        this.fechaTransaccion = fechaTransaccion;
    }

    public long getHoraTransaccion() {
        return horaTransaccion;
    }

    public void setHoraTransaccion(long horaTransaccion) {
        this.horaTransaccion = horaTransaccion;
    }

    public String getMerchantCodeTransaccion() {
        return merchantCodeTransaccion;
    }

    public void setMerchantCodeTransaccion(String merchantCodeTransaccion) {
        this.merchantCodeTransaccion = merchantCodeTransaccion;
    }

    public String getCompradorMobilTokenId() {
        return compradorMobilTokenId;
    }

    public void setCompradorMobilTokenId(String compradorMobilTokenId) {
        this.compradorMobilTokenId = compradorMobilTokenId;
    }

    /**
     * Includes every field but the secrets (apiKey, compradorClave, tarjetaCVC, tarjetaNumero).
     */
    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, so a null field prints as
        // apiLogin='null'. Numbers print bare, and pin prints through its own toString or as null.
        // The output still contains the names, document numbers and e-mails of the buyer and
        // payer.
        return "Compra{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", numeroTransaccion='" + numeroTransaccion + '\'' +
                ", tipoMoneda='" + tipoMoneda + '\'' +
                ", montoTransaccion=" + montoTransaccion +
                ", merchantCodeTransaccion='" + merchantCodeTransaccion + '\'' +
                ", lenguajeTransaccion='" + lenguajeTransaccion + '\'' +
                ", compradorTokenId='" + compradorTokenId + '\'' +
                ", compradorId='" + compradorId + '\'' +
                ", compradorMobilId='" + compradorMobilId + '\'' +
                ", compradorMobilTokenId='" + compradorMobilTokenId + '\'' +
                ", compradorTipoDocumento='" + compradorTipoDocumento + '\'' +
                ", compradorDocumento='" + compradorDocumento + '\'' +
                ", compradorNombre='" + compradorNombre + '\'' +
                ", compradorApellidos='" + compradorApellidos + '\'' +
                ", compradorEmail='" + compradorEmail + '\'' +
                ", transaccionAutogenerado='" + transaccionAutogenerado + '\'' +
                ", transaccionFecha=" + transaccionFecha +
                ", transaccionHora=" + transaccionHora +
                ", tarjetaTokenId='" + tarjetaTokenId + '\'' +
                ", tarjetaMascara='" + tarjetaMascara + '\'' +
                ", tarjetaValidada=" + tarjetaValidada +
                ", tarjetaMarca='" + tarjetaMarca + '\'' +
                ", tarjetaExpiracion='" + tarjetaExpiracion + '\'' +
                ", tarjetaPropietario='" + tarjetaPropietario + '\'' +
                ", pagadorTipoDocumento='" + pagadorTipoDocumento + '\'' +
                ", pagadorDocumento='" + pagadorDocumento + '\'' +
                ", pagadorEmail='" + pagadorEmail + '\'' +
                ", tarjetaAlias='" + tarjetaAlias + '\'' +
                ", grabarTarjeta=" + grabarTarjeta +
                ", tarjetaFavorita=" + tarjetaFavorita +
                ", cuotas='" + cuotas + '\'' +
                ", tarjetaDiferido=" + tarjetaDiferido +
                ", pin=" + pin +
                ", fechaTransaccion=" + fechaTransaccion +
                ", horaTransaccion=" + horaTransaccion +
                '}';
    }
}
