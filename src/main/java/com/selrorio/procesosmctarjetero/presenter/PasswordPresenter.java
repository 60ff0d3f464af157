/*
 * Declares two void password calls, each taking a distinct DTO; neither returns a result to its
 * caller.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.CambiarPassword;
import com.selrorio.procesosmctarjetero.model.dto.RestablecerPassword;

/** @noinspection ALL*/
public interface PasswordPresenter {

    void restablecerPassword(RestablecerPassword request);
    void cambiarPassword(CambiarPassword request);
}
