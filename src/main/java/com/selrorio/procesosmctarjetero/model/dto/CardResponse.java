/*
 * Holds a card-service reply that Gson maps to and from JSON through @SerializedName keys. It
 * carries credentials, buyer identity, a card list, a nested Pin and a response code with its
 * message. The card list is typed as Object, so its Java shape depends on the JSON Gson reads. The
 * all-arguments constructor builds a full instance in one call, and the empty one serves Gson and
 * setter-based filling.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.Pin;
import com.google.gson.annotations.SerializedName;

public class CardResponse
{
    @SerializedName("api_login") private String apiLogin;
    @SerializedName("api_key") private String apiKey;
    @SerializedName("merchant_code") private String merchantCode;
    @SerializedName("transaction_language") private String transaccionIdioma;
    @SerializedName("buyer_token_id") private String usuarioToken;
    @SerializedName("buyer_merchant_id") private String usuario;
    /**
     * Typed as Object, so on reading Gson builds generic values: a JSON array becomes a List, an
     * object a Map, a number a Double, and callers must cast to match. On writing, the runtime
     * class of the stored value decides the JSON produced.
     */
    @SerializedName("buyer_list_card") private Object listaTarjetasUsuario;
    /**
     * Unlike AutorizaPurchaseRequest's pin_valor, the pin here is a nested Pin object.
     */
    @SerializedName("pin") private Pin pin;
    /**
     * Code and message are stored as received; nothing here interprets them.
     */
    @SerializedName("response_code") private String codigoRespuesta;
    @SerializedName("response_message") private String mensajeRespuesta;

    /**
     * Gson uses this constructor to create instances when reading; every field stays null until
     * the JSON or a setter fills it.
     */
    public CardResponse()
    {}

    /**
     * Parameters are positional and seven of them are String, so swapping two, for example
     * codigoRespuesta and mensajeRespuesta, still compiles and silently stores each value in the
     * other field.
     */
    public CardResponse(String apiLogin, String apiKey, String merchantCode, String transaccionIdioma, String usuarioToken, String usuario, Object listaTarjetasUsuario, Pin pin, String codigoRespuesta, String mensajeRespuesta)
    {
        this.apiLogin = apiLogin;
        this.apiKey = apiKey;
        this.merchantCode = merchantCode;
        this.transaccionIdioma = transaccionIdioma;
        this.usuarioToken = usuarioToken;
        this.usuario = usuario;
        this.listaTarjetasUsuario = listaTarjetasUsuario;
        this.pin = pin;
        this.codigoRespuesta = codigoRespuesta;
        this.mensajeRespuesta = mensajeRespuesta;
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

    public String getMerchantCode()
    {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode)
    {
        this.merchantCode = merchantCode;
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

    public Object getListaTarjetasUsuario()
    {
        return listaTarjetasUsuario;
    }

    public void setListaTarjetasUsuario(Object listaTarjetasUsuario)
    {
        this.listaTarjetasUsuario = listaTarjetasUsuario;
    }

    public Pin getPin()
    {
        return pin;
    }

    public void setPin(Pin pin)
    {
        this.pin = pin;
    }

    public String getCodigoRespuesta()
    {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta)
    {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeRespuesta()
    {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta)
    {
        this.mensajeRespuesta = mensajeRespuesta;
    }
}
