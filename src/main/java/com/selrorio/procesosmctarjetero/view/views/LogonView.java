/*
 * Logon callbacks: a Logon object on success, a message on failure.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Logon;

public interface LogonView {
    void onObtenerLogon(Logon logon);
    void onLogonFallido(String mensaje);
}
