package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of ConsultaGeolocalizacion (on rest_geo_url), sent under "appmovil"; latitude and
 * longitude are JSON numbers. The reply is a bare ListaPuntosVenta.
 */
public class PuntoVentaRequest {

    @SerializedName("latitude")
    private double latitud;

    @SerializedName("longitude")
    private double longitud;

    @SerializedName("idMobil")
    private String idMobil;

    @SerializedName("merchant_code")
    private String merchantCode;

    public PuntoVentaRequest() {
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public void setIdMobil(String idMobil) {
        this.idMobil = idMobil;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
