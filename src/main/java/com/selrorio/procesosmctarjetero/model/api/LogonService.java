/*
 * Retrofit logon call that posts a wrapped Logon and reads the reply back into Logon.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.Logon;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogonService {
    @POST("logon")
    Call<Map<String, Logon>> logon(@Body Map<String, Logon> map);
}
