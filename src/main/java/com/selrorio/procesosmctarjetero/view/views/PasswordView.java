package com.selrorio.procesosmctarjetero.view.views;

/**
 * Password change outcomes; failure adds an action string beside title and message.
 */
public interface PasswordView {
    void onPasswordCambiado();
    void onErrorComunicacion();
    void onPasswordFallido(String titulo, String mensaje, String accion);
}
