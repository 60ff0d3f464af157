package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;

import java.util.List;

/**
 * Callback set for device listing, registration and deletion outcomes.
 */
public interface EquipoView {
    void onListarEquipos(List<Equipo> equipos);
    void onErrorComunicacion();
    void onFallido(String titulo, String text);
    void onRegistrarEquipo(EquipoResponse response);
    /**
     * Takes only the list position of the device to delete; the confirmed result arrives through
     * onEquipoEliminado.
     */
    void onEliminarEquipo(int position);
    /**
     * Delivers the server response together with the device list to show after removal.
     */
    void onEquipoEliminado(EquipoResponse response, List<Equipo> equipos);
}
