/*
 * Transaction callbacks: history lists, single details, CUP and CUP-cancel replies, list
 * selections with position, and plain failure messages.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;

import java.util.List;

public interface TransaccionView {
    void onObtenerHistorial(List<Transaccion> transacciones);
    void onObtenerDetalle(Transaccion transaccion);
    /**
     * Both CUP callbacks hand back a CUPRequest, not a separate response type.
     */
    void onCUPResponse(CUPRequest request);
    void onCancelaCUPResponse(CUPRequest request);
    void onErrorComunicacion();
    void onSeleccionTransaccion(Transaccion transaccion, int position);
    void onFallo(String mensaje);
}
