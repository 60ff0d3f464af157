/*
 * Carries the body of a transaction-detail query, written by Gson under its @SerializedName keys.
 * setAfiliacionAlta fills credentials, buyer identity and mobile identifiers in one call. The
 * transaction id, date, time and access mode come only from their own setters. Both merchant_code
 * and transaction_merchant_code are taken from the same afiliacion value, so they match unless one
 * is changed later.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.google.gson.annotations.SerializedName;

public class DetalleTransaccionRequest
{
    @SerializedName("api_login") private String apiLogin;
    @SerializedName("api_key") private String apiKey;
    @SerializedName("merchant_code") private String merchantCode;
    /**
     * The transaction to look up, sent under transaction_id; null until setId, and then omitted by
     * a default Gson.
     */
    @SerializedName("transaction_id") private String id;
    @SerializedName("buyer_token_id") private String usuarioToken;
    @SerializedName("buyer_merchant_id") private String usuario;
    @SerializedName("entry_mode_app") private String modoAcceso;
    @SerializedName("transaction_merchant_code") private String transaccionMerchantCode;
    /**
     * Hora and fecha are free-form strings with no format check, sent as set.
     */
    @SerializedName("detalle_txn_time") private String hora;
    @SerializedName("detalle_txn_date") private String fecha;
    @SerializedName("buyer_mobile_id") private String mobilId;
    @SerializedName("buyer_mobile_token_id") private String mobilToken;

    /**
     * Writes eight fields and copies getMerchantCode into both merchant fields. Call it before
     * setTransaccionMerchantCode or setMerchantCode, since it overwrites both. Unlike the
     * AutorizaPurchaseRequest version it leaves modoAcceso untouched, so entry_mode_app stays null
     * unless setModoAcceso is called. A null afiliacion throws NullPointerException before any
     * field changes.
     */
    public void setAfiliacionAlta(AfiliacionAlta afiliacion)
    {
        apiKey = afiliacion.getApiKey();
        apiLogin = afiliacion.getApiLogin();
        merchantCode = afiliacion.getMerchantCode();
        transaccionMerchantCode = afiliacion.getMerchantCode();
        usuario = afiliacion.getUsuario();
        usuarioToken = afiliacion.getToken();
        mobilId = afiliacion.getIdMobil();
        mobilToken = afiliacion.getTokenMobil();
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

    public String getTransaccionMerchantCode()
    {
        return transaccionMerchantCode;
    }

    public void setTransaccionMerchantCode(String transaccionMerchantCode)
    {
        this.transaccionMerchantCode = transaccionMerchantCode;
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

    public String getMobilId()
    {
        return mobilId;
    }

    public void setMobilId(String mobilId)
    {
        this.mobilId = mobilId;
    }

    public String getMobilToken()
    {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken)
    {
        this.mobilToken = mobilToken;
    }

    public String getHora()
    {
        return hora;
    }

    public void setHora(String hora)
    {
        this.hora = hora;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Leaves out the API key but prints the tokens in plain text, so logging it logs them.
     */
    @Override
    public String toString()
    {
        // Only for reading; Gson builds the JSON from the fields, not from this string, so
        // changing it has no effect on what is sent.
        return "DetalleTransaccionRequest{" +
                "apiLogin='" + apiLogin + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", transaccionMerchantCode='" + transaccionMerchantCode + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", usuario='" + usuario + '\'' +
                ", mobilId='" + mobilId + '\'' +
                ", mobilToken='" + mobilToken + '\'' +
                ", hora='" + hora + '\'' +
                ", fecha='" + fecha + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
