/*
 * Callbacks for user cards: listing, registration, editing, selection and favouriting, where each
 * per-item event also carries the list position.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.List;

public interface TarjetaView {
    /**
     * Delivers the user's cards together with the Color list in one call.
     */
    void onListar(List<TarjetaUsuario> tarjetasUsuario, List<Color> colores);
    void onRegistrarTarjeta(RegistraCard registra);
    void onTarjetaResponse(SimpleResponse response);
    void onEditar(TarjetaUsuario tarjeta, int position);
    void onErrorComunicacion();
    void onRegistrarCallback();
    /**
     * Capitalised OnSeleccionTarjeta must be matched exactly by implementations.
     */
    void OnSeleccionTarjeta(TarjetaUsuario tarjeta, int position);
    void onFallo(String titulo, String mensaje, String tipo);
    void onFavorito(TarjetaUsuario tarjeta, int position);
}
