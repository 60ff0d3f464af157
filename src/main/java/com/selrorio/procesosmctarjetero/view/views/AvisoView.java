/*
 * Notice callbacks: a listed batch, a communication error, a failure message, or one selection
 * with its list position.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Aviso;

import java.util.List;

public interface AvisoView {
    void onListar(List<Aviso> avisos);
    void onErrorComunicacion();
    void onFallo(String mensaje);
    void onSeleccionAviso(Aviso aviso, int position);
}
