/*
 * Callbacks for affiliation outcomes: a SimpleResponse, a communication error, a String-keyed
 * variables map, or a titled failure.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.Map;

public interface AfiliacionView {
    void onResponse(SimpleResponse response);
    void onErrorComunicacion();
    void onAfiliacion(Map<String, Object> variables);
    void onFallo(String titulo, String mensaje);
}
