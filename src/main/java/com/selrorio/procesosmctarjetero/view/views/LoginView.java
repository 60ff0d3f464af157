/*
 * Login outcomes: success yields an AfiliacionAlta record, failure a message, with a separate
 * communication-error case.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;

public interface LoginView {
    void onLogin(AfiliacionAlta afiliacionAlta);
    void onErrorComunicacion();
    void onLoginFallido(String mensaje);
}
