/*
 * Profile callbacks: fetching yields a PerfilResponse, editing a SimpleResponse, and failures
 * carry a type string beside title and message.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.dto.PerfilResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

public interface PerfilView {
    void onErrorComunicación();
    void onPerfilFallido(String titulo, String mensaje, String tipo);
    void onPerfilObtenido(PerfilResponse perfil);
    void onPerfilEditado(SimpleResponse response);
}
