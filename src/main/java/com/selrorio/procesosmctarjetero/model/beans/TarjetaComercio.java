/*
 * Maps a JSON object keyed by brand_type onto a brand code, a CVC length and CVC value, an
 * amount-validation value and a list of BinTarjeta ranges, all through Gson @SerializedName. It
 * offers only constructors and plain accessors, with no toString, and does not implement
 * Serializable.
 */
package com.selrorio.procesosmctarjetero.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TarjetaComercio {
    @SerializedName("brand_type")
    private String siglas;
    /**
     * longitudCVC and validarMonto are ints here, unlike Tarjeta's similarly named String fields,
     * so a missing key leaves them 0.
     */
    @SerializedName("brand_lon_cvc")
    private int longitudCVC;
    @SerializedName("brand_cvc")
    private String cvc;
    @SerializedName("brand_validar_tarjeta_monto")
    private int validarMonto;
    @SerializedName("rango_bin")
    private List<BinTarjeta> rangoBInes;

    public TarjetaComercio() {

    }

    /**
     * Keeps the given list reference itself, without copying it.
     */
    public TarjetaComercio(String siglas, int longitudCVC, String cvc, int validarMonto, List<BinTarjeta> rangoBInes) {
        this.siglas = siglas;
        this.longitudCVC = longitudCVC;
        this.cvc = cvc;
        this.validarMonto = validarMonto;
        this.rangoBInes = rangoBInes;
    }

    public String getSiglas() {
        return siglas;
    }

    public void setSiglas(String siglas) {
        this.siglas = siglas;
    }

    public int getLongitudCVC() {
        return longitudCVC;
    }

    public void setLongitudCVC(int longitudCVC) {
        this.longitudCVC = longitudCVC;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public int getValidarMonto() {
        return validarMonto;
    }

    public void setValidarMonto(int validarMonto) {
        this.validarMonto = validarMonto;
    }

    public List<BinTarjeta> getRangoBInes() {
        return rangoBInes;
    }

    public void setRangoBInes(List<BinTarjeta> rangoBInes) {
        this.rangoBInes = rangoBInes;
    }
}
