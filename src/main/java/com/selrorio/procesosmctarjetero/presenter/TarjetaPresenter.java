/*
 * Declares five void Tarjeta calls, each taking a dedicated request DTO from model.dto. Because
 * every method returns void, a caller learns the outcome only from whatever an implementation
 * reports to, not from the call.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.dto.EditaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.EliminaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.FavoritaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.RegistraCardRequest;

/** @noinspection ALL*/
public interface TarjetaPresenter {

    void listar(ListadoCardRequest request);
    void registrar(RegistraCardRequest request);
    void editar(EditaCardRequest request);
    void eliminar(EliminaCardRequest request);
    void marcarFavorita(FavoritaCardRequest request);
}
