/*
 * Request body for the user-profile call, built only through setters because the class declares no
 * constructor, so every field starts null. Gson maps each field to its annotated key, and under
 * default settings any unset field is omitted from the JSON. Unlike HistorialTransaccionRequest,
 * nothing here sets modoAcceso to "A"; it is sent only if a caller sets it.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class PerfilRequest {

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("api_login")
    private String apiLogin;

    /**
     * The date and time travel under perfil_usuario_date and perfil_usuario_time. The history and
     * card requests use their own keys for the same kind of values.
     */
    @SerializedName("perfil_usuario_date")
    private String fecha;

    @SerializedName("perfil_usuario_time")
    private String hora;

    @SerializedName("merchant_code")
    private String merchantCode;

    /**
     * The Java names mobilId and mobilToken match HistorialTransaccionRequest, while
     * ListadoCardRequest calls the same keys idMobil and tokenMobil.
     */
    @SerializedName("buyer_mobile_id")
    private String mobilId;

    @SerializedName("buyer_mobile_token_id")
    private String mobilToken;

    @SerializedName("entry_mode_app")
    private String modoAcceso;

    @SerializedName("buyer_merchant_id")
    private String usuario;

    /**
     * usuarioToken goes out as buyer_token_id and usuario as buyer_merchant_id, the same pairing
     * all three request classes use.
     */
    @SerializedName("buyer_token_id")
    private String usuarioToken;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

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

    public String getModoAcceso() {
        return modoAcceso;
    }

    public void setModoAcceso(String modoAcceso) {
        this.modoAcceso = modoAcceso;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getMobilId() {
        return mobilId;
    }

    public void setMobilId(String mobilId) {
        this.mobilId = mobilId;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    /**
     * The label "mechantCode" differs from the field name merchantCode; searching logs for the
     * field name will not match. The output leaves out apiKey but prints the tokens in plain text.
     */
    @Override
    public String toString() {
        return "PerfilRequest{" +
                "mechantCode='" + merchantCode + '\'' +
                ", apiLogin='" + apiLogin + '\'' +
                ", modoAcceso='" + modoAcceso + '\'' +
                ", usuario='" + usuario + '\'' +
                ", mobilId='" + mobilId + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", mobilToken='" + mobilToken + '\'' +
                ", fecha='" + fecha + '\'' +
                ", hora='" + hora + '\'' +
                '}';
    }
}
