package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of cancela_cup, sent under "Cancela_CUP"; the reply is read as a CUPRequest. The flag
 * is a JSON number: 1 = cancelled by the user, 2 = cancelled after expiry.
 */
public class CancelaCUPRequest {

    @SerializedName("transaction_signature")
    private String signature;

    @SerializedName("transaction_language")
    private String idioma;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("cancela_cup_date")
    private String fechaCancela;

    @SerializedName("cancela_cup_time")
    private String horaCancela;

    @SerializedName("cancela_cup_flag")
    private int flag;

    public CancelaCUPRequest() {
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setFechaCancela(String fechaCancela) {
        this.fechaCancela = fechaCancela;
    }

    public void setHoraCancela(String horaCancela) {
        this.horaCancela = horaCancela;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
