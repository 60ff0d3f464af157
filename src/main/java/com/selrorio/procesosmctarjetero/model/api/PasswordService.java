/*
 * Retrofit calls for the forgotten-password and change-password flows; both wrap their request
 * under a map key and read back only a SimpleResponse status.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.dto.CambiarPassword;
import com.selrorio.procesosmctarjetero.model.dto.RestablecerPassword;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordService {
    /** Servicio para la opción de olvido de password **/
    @POST("olvido_password")
    Call<Map<String, SimpleResponse>> olvidoPassword(@Body Map<String, RestablecerPassword> map);

    /**
     * The reply holds only a status and carries no other data.
     */
    @POST("cambiar_password")
    Call<Map<String, SimpleResponse>> cambiarPassword(@Body Map<String, CambiarPassword> request);
}
