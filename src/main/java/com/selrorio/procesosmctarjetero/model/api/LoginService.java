/*
 * Retrofit login call; the reply is read into AfiliacionAlta, the same type the enrollment
 * confirmation returns, wrapped under a map key.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Login;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    /** Servicio para el login **/
    @POST("autentica_usuario")
    Call<Map<String, AfiliacionAlta>> login(@Body Map<String, Login> map);
}
