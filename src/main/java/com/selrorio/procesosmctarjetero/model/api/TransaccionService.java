package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.HistorialTransacciones;
import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.CancelaCUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.DetalleTransaccionRequest;
import com.selrorio.procesosmctarjetero.model.dto.HistorialTransaccionRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every body is wrapped in a map. consulta_cup sends and receives the same CUPRequest type.
 * cancela_cup takes CancelaCUPRequest as input but also replies with CUPRequest.
 */
public interface TransaccionService {

    /** Servicio para el historial de transacciones  **/
    @POST("historial_txn")
    Call<Map<String, HistorialTransacciones>> obtenerHistorial(@Body Map<String, HistorialTransaccionRequest> map);

    /** Servicio para el detalle de una transacion específica  **/
    @POST("detalle_txn")
    Call<Map<String, Transaccion>> obtenerDetalle(@Body Map<String, DetalleTransaccionRequest> map);

    /** Servicio para consultar el estado de un CUP  **/
    @POST("consulta_cup")
    Call<Map<String, CUPRequest>> consultaCUP(@Body Map<String, CUPRequest> map);

    /** Servicio para cancelar un purchase **/
    @POST("cancela_cup")
    Call<Map<String, CUPRequest>> cancelaCUP(@Body Map<String, CancelaCUPRequest> map);
}
