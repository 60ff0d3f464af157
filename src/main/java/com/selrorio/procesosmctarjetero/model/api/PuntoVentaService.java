/*
 * Retrofit call for the points-of-sale listing; unlike the other services, its reply is read
 * straight into ListaPuntosVenta without a wrapping map.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.dto.ListaPuntosVenta;
import com.selrorio.procesosmctarjetero.model.dto.PuntoVentaRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PuntoVentaService {

    /** Servicio para obtener el listado de puntos de venta **/
    @POST("ConsultaGeolocalizacion")
    Call<ListaPuntosVenta> obtenerPuntosVenta(@Body Map<String, PuntoVentaRequest> map);
}
