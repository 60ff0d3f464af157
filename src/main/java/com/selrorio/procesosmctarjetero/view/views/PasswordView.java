package com.selrorio.procesosmctarjetero.view.views;

/**
 * Password change outcomes; failure adds the response code beside title and message.
 */
public interface PasswordView {
    void onPasswordCambiado();
    void onErrorComunicacion();
    void onPasswordFallido(String titulo, String mensaje, String codigo);
}
