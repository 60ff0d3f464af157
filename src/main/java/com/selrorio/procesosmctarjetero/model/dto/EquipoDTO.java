/*
 * Holds one device's token, operating system, type and model under Gson keys, with plain
 * accessors. The four keys are the same ones EquipoResponse declares. buyer_mobile_token has no
 * _id suffix, unlike the device-token key in the request classes.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class EquipoDTO {

    @SerializedName("buyer_mobile_token")
    private String mobilToken;

    @SerializedName("buyer_mobile_so")
    private String  mobilSO;

    @SerializedName("buyer_mobile_tipo")
    private String mobilTipo;

    @SerializedName("buyer_mobile_modelo")
    private String mobilModelo;

    public String getMobilSO() {
        return mobilSO;
    }

    public void setMobilSO(String mobilSO) {
        this.mobilSO = mobilSO;
    }

    public String getMobilTipo() {
        return mobilTipo;
    }

    public void setMobilTipo(String mobilTipo) {
        this.mobilTipo = mobilTipo;
    }

    public String getMobilModelo() {
        return mobilModelo;
    }

    public void setMobilModelo(String mobilModelo) {
        this.mobilModelo = mobilModelo;
    }

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }
}
