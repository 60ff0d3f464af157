/*
 * Declares three void calls, each taking its own request DTO from model.dto; none hands a result
 * back to its caller directly.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.EliminaEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.RegistraEquipoRequest;

/** @noinspection ALL*/
public interface EquipoPresenter{
    void listar(EquipoRequest request);
    void eliminar(EliminaEquipoRequest request);
    void registrar(RegistraEquipoRequest request);
}
