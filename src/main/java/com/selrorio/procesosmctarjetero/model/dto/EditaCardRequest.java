/*
 * Carries a card-edit request body that Gson writes under its @SerializedName keys. The
 * constructor that takes a TarjetaUsuario copies the card's alias, color, favorite flag and token.
 * Credentials, buyer identity, date, time and clave are then set one by one. The no-argument
 * constructor leaves all fields unset, for setter-based filling or for Gson. color and isFavorito
 * are ints, so card_color and card_favorite are always written, as 0 when never set.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.google.gson.annotations.SerializedName;

public class EditaCardRequest
{
    @SerializedName("api_key") private String apiKey;
    @SerializedName("api_login") private String apiLogin;
    @SerializedName("merchant_code") private String merchantCode;
    @SerializedName("entry_mode_app") private String modoAcceso;
    @SerializedName("transaction_merchant_code") private String transMerchantCode;
    @SerializedName("buyer_token_id") private String usuarioToken;
    @SerializedName("buyer_merchant_id") private String usuario;
    @SerializedName("card_token_id") private String tarjetaToken;
    @SerializedName("card_alias") private String alias;
    /**
     * Primitive int, so it is always serialized; with the no-argument constructor it goes out as 0
     * unless setColor is called.
     */
    @SerializedName("card_color") private int color;
    @SerializedName("card_favorite") private int isFavorito;
    /**
     * Date and time of the edit as plain strings, sent with no format check.
     */
    @SerializedName("editar_card_date") private String fecha;
    @SerializedName("editar_card_time") private String hora;
    /**
     * Sent under buyer_merchant_password; null until setClave, so a default Gson leaves that key
     * out.
     */
    @SerializedName("buyer_merchant_password") private String clave;

    public EditaCardRequest()
    {}

    /**
     * Copies four card values: alias takes what getUso returns, and isFavorito takes the int from
     * tarjeta.isFavorito(). Every other field stays null until its setter runs. A null tarjeta
     * throws NullPointerException.
     */
    public EditaCardRequest(TarjetaUsuario tarjeta)
    {
        alias = tarjeta.getUso();
        color = tarjeta.getColor();
        isFavorito = tarjeta.isFavorito();
        tarjetaToken = tarjeta.getToken();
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

    public String getModoAcceso()
    {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso)
    {
        this.modoAcceso = modoAcceso;
    }

    public String getTransMerchantCode()
    {
        return transMerchantCode;
    }

    public void setTransMerchantCode(String transMerchantCode)
    {
        this.transMerchantCode = transMerchantCode;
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

    public String getTarjetaToken()
    {
        return tarjetaToken;
    }

    public void setTarjetaToken(String tarjetaToken)
    {
        this.tarjetaToken = tarjetaToken;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    /**
     * Returns the same field as getIsFavorito. Gson reads fields directly, so neither getter
     * shapes the card_favorite key, and renaming a field does not change the JSON while its
     * annotation stays.
     */
    public int isFavorito()
    {
        return isFavorito;
    }

    public void setIsFavorito(int isFavorito)
    {
        this.isFavorito = isFavorito;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getHora()
    {
        return hora;
    }

    public void setHora(String hora)
    {
        this.hora = hora;
    }

    public String getClave()
    {
        return clave;
    }

    public void setClave(String clave)
    {
        this.clave = clave;
    }

    /**
     * Same value as isFavorito(); both read the one field, so a change through setIsFavorito shows
     * in both.
     */
    public int getIsFavorito()
    {
        return isFavorito;
    }

    /**
     * Omits clave and the API key but prints the tokens in plain text.
     */
    @Override
    public String toString()
    {
        // A null String field prints as 'null' inside the quotes, and color and isFavorito show 0
        // when never set.
        return "EditaCardRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", transMerchantCode='" + transMerchantCode + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", tarjetaToken='" + tarjetaToken + '\'' +
                ", alias='" + alias + '\'' +
                ", color=" + color +
                ", isFavorito=" + isFavorito +
                ", fecha='" + fecha + '\'' +
                ", hora='" + hora + '\'' +
                '}';
    }
}
