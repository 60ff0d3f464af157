package com.selrorio.procesosmctarjetero.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * This device as RegistroQRActivity draws it in a QR code (Gson JSON). The keys are EquipoRequest's,
 * so the scanning side reads the text back as the EquipoRequest that AgregarEquipoActivity gets
 * under "equipo".
 */
public class EquipoQR {

    @SerializedName("buyer_mobile_id")
    private String id;

    @SerializedName("buyer_mobile_modelo")
    private String modelo;

    @SerializedName("buyer_mobile_tipo")
    private String tipo;

    @SerializedName("buyer_mobile_so")
    private String so;

    @SerializedName("buyer_mobile_marca")
    private String marca;

    public EquipoQR(String id, String modelo, String tipo, String so) {
        this.id = id;
        this.modelo = modelo;
        this.tipo = tipo;
        this.so = so;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }
}
