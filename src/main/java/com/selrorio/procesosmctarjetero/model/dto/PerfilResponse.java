/*
 * Receives the user-profile reply, with Gson filling each field from its annotated key through the
 * implicit no-argument constructor. Keys absent from the reply leave their fields null, and keys
 * with no matching field are skipped. A reply carrying only response_code and response_message
 * therefore yields an object whose buyer fields are all null. The buyer and mobile ids and tokens
 * use the same keys as PerfilRequest, so values read here can be copied into a later request.
 * Fields are declared in alphabetical order of their Java names, not in the order of the reply.
 */
package com.selrorio.procesosmctarjetero.model.dto;

import com.google.gson.annotations.SerializedName;

public class PerfilResponse {

    @SerializedName("buyer_last_name")
    private String apellidos;
    /**
     * The reply status shares this object with the buyer data. When the reply omits buyer keys
     * those fields stay null, so read codigoRespuesta first.
     */
    @SerializedName("response_code")
    private String codigoRespuesta;
    @SerializedName("buyer_doc_number")
    private String documento;
    @SerializedName("buyer_email")
    private String email;
    @SerializedName("buyer_huella_digital")
    private String huella;
    @SerializedName("response_message")
    private String mensajeRespuesta;
    @SerializedName("buyer_mobile_id")
    private String mobilId;
    @SerializedName("buyer_mobile_token_id")
    private String mobilToken;
    @SerializedName("buyer_first_name")
    private String nombres;
    /**
     * Typed as String, so Gson stores a JSON string, number or boolean as text; a reply value of
     * true becomes "true". The same holds for promocion.
     */
    @SerializedName("buyer_novedades")
    private String novedades;
    @SerializedName("buyer_promocion")
    private String promocion;
    @SerializedName("buyer_doc_type")
    private String tipoDocumento;
    @SerializedName("buyer_merchant_id")
    private String usuario;
    @SerializedName("buyer_token_id")
    private String usuarioToken;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getMobilId() {
        return mobilId;
    }

    public void setMobilId(String mobilId) {
        this.mobilId = mobilId;
    }

    public String getMobilToken() {
        return mobilToken;
    }

    public void setMobilToken(String mobilToken) {
        this.mobilToken = mobilToken;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHuella() {
        return huella;
    }

    public void setHuella(String huella) {
        this.huella = huella;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

    public String getNovedades() {
        return novedades;
    }

    public void setNovedades(String novedades) {
        this.novedades = novedades;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    /**
     * Lists all fourteen fields. ListadoCardRequest and PerfilRequest leave apiKey out of their
     * output, but here nothing is left out, so a logged instance carries both tokens, the document
     * number and the email.
     */
    @Override
    public String toString() {
        return "PerfilResponse{" +
                "usuario='" + usuario + '\'' +
                ", usuarioToken='" + usuarioToken + '\'' +
                ", mobilId='" + mobilId + '\'' +
                ", mobilToken='" + mobilToken + '\'' +
                ", tipoDocumento='" + tipoDocumento + '\'' +
                ", documento='" + documento + '\'' +
                ", nombres='" + nombres + '\'' +
                ", apellidos='" + apellidos + '\'' +
                ", email='" + email + '\'' +
                ", huella='" + huella + '\'' +
                ", promocion='" + promocion + '\'' +
                ", novedades='" + novedades + '\'' +
                ", codigoRespuesta='" + codigoRespuesta + '\'' +
                ", mensajeRespuesta='" + mensajeRespuesta + '\'' +
                '}';
    }
}
