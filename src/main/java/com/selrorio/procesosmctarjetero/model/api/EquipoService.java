package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.dto.EliminaEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.RegistrarEquipoDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every body and reply is wrapped in a map. Listing and deleting both reply with EquipoResponse,
 * so callers can read either reply the same way.
 */
public interface EquipoService {

    /** Servicio para el registro de un equipo **/
    @POST("registra_mobile")
    Call<Map<String, RegistrarEquipoDTO>> registrar(@Body Map<String, RegistraEquipoRequest> map);

    /** Servicio para el listado de equipos registrados  **/
    @POST("listado_mobile")
    Call<Map<String, EquipoResponse>> listar(@Body Map<String, EquipoRequest> map);

    /** Servicio para la eliminación de equipos registrados  **/
    @POST("elimina_mobile")
    Call<Map<String, EquipoResponse>> eliminar(@Body Map<String, EliminaEquipoRequest> map);
}
