/*
 * Holds the body of a purchase-authorization request, which Gson turns into JSON under the
 * snake_case keys given by @SerializedName, so Java names and wire keys can differ. It can be
 * filled in two bulk steps: setAfiliacionAlta copies the credentials and buyer identity, and
 * setTarjetaUsuario copies the stored card. Transaction amount, currency, order number, date and
 * time come from the single setters. The two bulk methods write disjoint sets of fields, so their
 * order between them does not matter. A single setter called before a bulk method that covers the
 * same field is overwritten by it.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses when reading JSON, so the field
 * initializers below apply to any key the JSON leaves out.
 */
public class AutorizaPurchaseRequest
{
    @SerializedName("api_login") private String apiLogin;
    @SerializedName("api_key") private String apiKey;
    @SerializedName("entry_mode_app") private String modoAcceso;
    @SerializedName("merchant_code") private String merchantCode;
    /**
     * Starts as an empty string rather than null because a default Gson skips null fields; with ""
     * the key transaction_order_number is always written, even if no number was set.
     */
    @SerializedName("transaction_order_number") private String transaccionNumero = "";
    @SerializedName("transaction_currency") private String transaccionMoneda;
    /**
     * The amount is carried as text, and this class neither parses nor rounds it: "10.50" goes out
     * exactly as "10.50".
     */
    @SerializedName("transaction_amount") private String transaccionMonto;
    @SerializedName("transaction_merchant_code") private String transaccionMerchantCode;
    @SerializedName("transaction_language") private String transaccionIdioma;
    /**
     * Date and time are plain strings with no format check here; whatever the caller sets is sent
     * unchanged.
     */
    @SerializedName("transaction_authorization_date") private String fechaRegistro;
    @SerializedName("transaction_authorization_time") private String horaRegistro;
    @SerializedName("transaction_autogenerate") private String transaccionAutogenerado;
    @SerializedName("buyer_merchant_id") private String usuario;
    @SerializedName("buyer_mobile_id") private String usuarioMobilId;
    @SerializedName("buyer_mobile_token_id") private String usuarioMobilToken;
    @SerializedName("buyer_token_id") private String usuarioToken;
    @SerializedName("card_token_id") private String tarjetaToken;
    @SerializedName("card_mask") private String tarjetaMascara;
    /**
     * A primitive int, so it is never skipped by Gson: payer JSON always has card_validation, as 0
     * when never set.
     */
    @SerializedName("card_validation") private int tarjetaValidada;
    /**
     * The four payer_card fields default to "" so their keys are present in the JSON even for a
     * purchase with a stored card, where only the card token is set.
     */
    @SerializedName("payer_card_brand") private String tarjetaPaganteMarca = "";
    @SerializedName("payer_card_number") private String tarjetaPaganteNumero = "";
    @SerializedName("payer_card_date_exp") private String tarjetaPaganteFechaExp = "";
    @SerializedName("payer_card_cvc") private String tarjetaPaganteCVC = "";
    /**
     * The int flags here default to 0, the same value Java gives an unset int, and like every
     * primitive they are always serialized.
     */
    @SerializedName("payer_card_save") private int grabarTarjetaPagante = 0;
    @SerializedName("payer_card_favorite") private int tarjetaPaganteFavorita = 0;
    /**
     * Defaults to the two-character string "00", so payer_card_cuotas is sent with that value
     * unless setTarjetaPaganteCuotas replaces it.
     */
    @SerializedName("payer_card_cuotas") private String tarjetaPaganteCuotas = "00";
    @SerializedName("payer_card_diferido") private int tarjetaPaganteDiferido = 0;
    /**
     * Null until setPin is called, so by default pin_valor is absent from the JSON rather than
     * sent empty.
     */
    @SerializedName("pin_valor") private String pin;

    /**
     * Copies eight values from the afiliacion, overwriting any that were set before;
     * transaccionMerchantCode and all transaction fields are left alone. A null argument throws
     * NullPointerException at the first getter, before any field changes.
     */
    public void setAfiliacionAlta(AfiliacionAlta afiliacion)
    {
        apiLogin = afiliacion.getApiLogin();
        apiKey = afiliacion.getApiKey();
        merchantCode = afiliacion.getMerchantCode();
        modoAcceso = afiliacion.getModoAcceso();
        usuarioToken = afiliacion.getToken();
        usuario = afiliacion.getUsuario();
        usuarioMobilId = afiliacion.getIdMobil();
        usuarioMobilToken = afiliacion.getTokenMobil();
    }

    /**
     * Copies four card values, and tarjetaMascara takes what getNumero returns.
     * tarjetaPaganteMarca loses its "" default here: if getMarca returns null, payer_card_brand
     * drops out of JSON written by a default Gson. A null tarjeta throws NullPointerException
     * before any field is written.
     */
    public void setTarjetaUsuario(TarjetaUsuario tarjeta)
    {
        tarjetaToken = tarjeta.getToken();
        tarjetaMascara = tarjeta.getNumero();
        tarjetaValidada = tarjeta.getIsValida();
        tarjetaPaganteMarca = tarjeta.getMarca();
    }

    public String getApiLogin()
    {
        return apiLogin;
    }

    public void setApiLogin(String apiLogin)
    {
        this.apiLogin = apiLogin;
    }

    public String getApiKey()
    {
        return apiKey;
    }

    public void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public String getModoAcceso()
    {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso)
    {
        this.modoAcceso = modoAcceso;
    }

    public String getMerchantCode()
    {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode)
    {
        this.merchantCode = merchantCode;
    }

    public String getTransaccionNumero()
    {
        return transaccionNumero;
    }

    public void setTransaccionNumero(String transaccionNumero)
    {
        this.transaccionNumero = transaccionNumero;
    }

    public String getTransaccionMoneda()
    {
        return transaccionMoneda;
    }

    public void setTransaccionMoneda(String transaccionMoneda)
    {
        this.transaccionMoneda = transaccionMoneda;
    }

    public String getTransaccionMonto()
    {
        return transaccionMonto;
    }

    public void setTransaccionMonto(String transaccionMonto)
    {
        this.transaccionMonto = transaccionMonto;
    }

    public String getTransaccionMerchantCode()
    {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode)
    {
        this.transaccionMerchantCode = transaccionMerchantCode;
    }

    public String getTransaccionIdioma()
    {
        return transaccionIdioma;
    }

    public void setTransaccionIdioma(String transaccionIdioma)
    {
        this.transaccionIdioma = transaccionIdioma;
    }

    public String getUsuarioToken()
    {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken)
    {
        this.usuarioToken = usuarioToken;
    }

    public String getUsuario()
    {
        return usuario;
    }

    public void setUsuario(String usuario)
    {
        this.usuario = usuario;
    }

    public String getUsuarioMobilId()
    {
        return usuarioMobilId;
    }

    public void setUsuarioMobilId(String usuarioMobilId)
    {
        this.usuarioMobilId = usuarioMobilId;
    }

    public String getUsuarioMobilToken()
    {
        return usuarioMobilToken;
    }

    public void setUsuarioMobilToken(String usuarioMobilToken)
    {
        this.usuarioMobilToken = usuarioMobilToken;
    }

    public String getTarjetaToken()
    {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken)
    {
        this.tarjetaToken = tarjetaToken;
    }

    public String getTarjetaMascara()
    {
        return tarjetaMascara;
    }

    public void setTarjetaMascara(String tarjetaMascara)
    {
        this.tarjetaMascara = tarjetaMascara;
    }

    public int getTarjetaValidada()
    {
        return tarjetaValidada;
    }

    public void setTarjetaValidada(int tarjetaValidada)
    {
        this.tarjetaValidada = tarjetaValidada;
    }

    public String getTarjetaPaganteMarca()
    {
        return tarjetaPaganteMarca;
    }

    public void setTarjetaPaganteMarca(String tarjetaPaganteMarca)
    {
        this.tarjetaPaganteMarca = tarjetaPaganteMarca;
    }

    public String getTarjetaPaganteNumero()
    {
        return tarjetaPaganteNumero;
    }

    public void setTarjetaPaganteNumero(String tarjetaPaganteNumero)
    {
        this.tarjetaPaganteNumero = tarjetaPaganteNumero;
    }

    public String getTarjetaPaganteFechaExp()
    {
        return tarjetaPaganteFechaExp;
    }

    public void setTarjetaPaganteFechaExp(String tarjetaPaganteFechaExp)
    {
        this.tarjetaPaganteFechaExp = tarjetaPaganteFechaExp;
    }

    public String getTarjetaPaganteCVC()
    {
        return tarjetaPaganteCVC;
    }

    public void setTarjetaPaganteCVC(String tarjetaPaganteCVC)
    {
        this.tarjetaPaganteCVC = tarjetaPaganteCVC;
    }

    public int getGrabarTarjetaPagante()
    {
        return grabarTarjetaPagante;
    }

    public void setGrabarTarjetaPagante(int grabarTarjetaPagante)
    {
        this.grabarTarjetaPagante = grabarTarjetaPagante;
    }

    public int getTarjetaPaganteFavorita()
    {
        return tarjetaPaganteFavorita;
    }

    public void setTarjetaPaganteFavorita(int tarjetaPaganteFavorita)
    {
        this.tarjetaPaganteFavorita = tarjetaPaganteFavorita;
    }

    public String getTarjetaPaganteCuotas()
    {
        return tarjetaPaganteCuotas;
    }

    public void setTarjetaPaganteCuotas(String tarjetaPaganteCuotas)
    {
        this.tarjetaPaganteCuotas = tarjetaPaganteCuotas;
    }

    public int getTarjetaPaganteDiferido()
    {
        return tarjetaPaganteDiferido;
    }

    public void setTarjetaPaganteDiferido(int tarjetaPaganteDiferido)
    {
        this.tarjetaPaganteDiferido = tarjetaPaganteDiferido;
    }

    public String getFechaRegistro()
    {
        return fechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro)
    {
        this.fechaRegistro = fechaRegistro;
    }

    public String getHoraRegistro()
    {
        return horaRegistro;
    }

    public void setHoraRegistro(String horaRegistro)
    {
        this.horaRegistro = horaRegistro;
    }

    public String getTransaccionAutogenerado()
    {
        return transaccionAutogenerado;
    }

    public void setTransaccionAutogenerado(String transaccionAutogenerado)
    {
        this.transaccionAutogenerado = transaccionAutogenerado;
    }

    public String getPin()
    {
        return pin;
    }

    public void setPin(String pin)
    {
        this.pin = pin;
    }

    /**
     * Leaves out the API key, card number, CVC and pin, so no log line built from this string
     * carries them. transaccionAutogenerado is left out too.
     */
    @Override
    public String toString()
    {
        // String concatenation renders a null field as null inside the quotes, so an unset
        // apiLogin shows as apiLogin='null', the same as the literal text "null".
        return "AutorizaPurchaseRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", transaccionNumero='" + transaccionNumero + '\'' +
                ", transaccionMoneda='" + transaccionMoneda + '\'' +
                ", transaccionMonto='" + transaccionMonto + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", transaccionIdioma='" + transaccionIdioma + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", usuarioMobilId='" + usuarioMobilId + '\'' +
                ", usuarioMobilToken='" + usuarioMobilToken + '\'' +
                ", tarjetaToken='" + tarjetaToken + '\'' +
                ", tarjetaMascara='" + tarjetaMascara + '\'' +
                ", tarjetaValidada=" + tarjetaValidada +
                ", tarjetaPaganteMarca='" + tarjetaPaganteMarca + '\'' +
                ", tarjetaPaganteFechaExp='" + tarjetaPaganteFechaExp + '\'' +
                ", grabarTarjetaPagante=" + grabarTarjetaPagante +
                ", tarjetaPaganteFavorita=" + tarjetaPaganteFavorita +
                ", tarjetaPaganteCuotas='" + tarjetaPaganteCuotas + '\'' +
                ", tarjetaPaganteDiferido=" + tarjetaPaganteDiferido +
                ", fechaRegistro='" + fechaRegistro + '\'' +
                ", horaRegistro='" + horaRegistro + '\'' +
                '}';
    }
}
