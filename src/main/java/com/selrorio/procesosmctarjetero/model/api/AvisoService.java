/*
 * Retrofit declaration of the notices listing call; the request and the reply each wrap their
 * payload in a JSON object under a map key.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.dto.AvisosRequest;
import com.selrorio.procesosmctarjetero.model.dto.AvisosResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AvisoService {

    /** Servicio para el listado avisos de informacion **/
    @POST("avisos")
    Call<Map<String, AvisosResponse>> listar(@Body Map<String, AvisosRequest> map);

}
