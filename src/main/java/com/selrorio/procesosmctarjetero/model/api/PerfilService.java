/*
 * Retrofit calls to read the logged-in user's profile data and to save edits to it, each posting
 * its request wrapped under a map key.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PerfilService {

    /** Servicio para obtener mas datos scerca del usuario logeado **/
    @POST("perfil_usuario")
    Call<Map<String, PerfilResponse>> obtenerPerfil(@Body Map<String, PerfilRequest> map);

    /**
     * Editing returns only a SimpleResponse status, so the updated profile is not sent back.
     */
    @POST("editar_perfil_usuario")
    Call<Map<String, SimpleResponse>> editarPerfil(@Body Map<String, EditarPerfilRequest> map);

}
