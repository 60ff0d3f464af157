/*
 * Declares two void calls, obtenerPerfil and editarPerfil, each taking its own request DTO from
 * model.dto.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilRequest;

public interface PerfilPresenter {

    void obtenerPerfil(PerfilRequest request);
    void editarPerfil(EditarPerfilRequest request);
}
