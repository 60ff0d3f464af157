/*
 * Declares the Retrofit POST calls for enrollment: resend the activation code, register the user,
 * confirm the enrollment and cancel it. Each request and reply body is a JSON object keyed by a
 * wrapper name, which Gson builds from and reads into the Map.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionCodigoRequest;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionUsuarioResponse;
import com.selrorio.procesosmctarjetero.model.dto.DesafiliarRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AfiliacionService {
    /**
     * Asks for the activation code again; the reply carries only a simple status under its map key.
     */
    @POST("afiliacion_codigo_activacion")
    Call<Map<String, SimpleResponse>> enviarCodigo(@Body Map<String, AfiliacionCodigoRequest> map);

    @POST("afiliacion_usuario")
    Call<Map<String, AfiliacionUsuarioResponse>> afiliacionUsuario(@Body Map<String, AfiliacionUsuario> map);

    /**
     * Posts and reads back the same AfiliacionAlta type, so the reply is parsed into the request's
     * class.
     */
    @POST("afiliacion_alta")
    Call<Map<String, AfiliacionAlta>> afiliacionAlta(@Body Map<String, AfiliacionAlta> map);

    @POST("desafiliacion_usuario")
    Call<Map<String, SimpleResponse>> desafiliar(@Body Map<String, DesafiliarRequest> request);
}
