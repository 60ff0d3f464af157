package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.AutenticaPurchase;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;
import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.dto.AutorizaPurchaseRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * These are two steps. autentica_purchase fetches the merchant's payment settings, and
 * autoriza_purchase then authorizes a payment with the user's PIN and replies with its OTP. Both
 * wrap their payloads in maps.
 */
public interface PurchaseService {
    /** Servicio para autenticar un purchase **/
    @POST("autentica_purchase")
    Call<Map<String, AutenticaPurchase>> autenticaPurchase(@Body Map<String, AutenticaPurchaseRequest> map);

    /**
     * Servicio para autorizar un purchase, enviando el PIN ingresado por el usuario
     */
    @POST("autoriza_purchase")
    Call<Map<String, AutorizaPurchase>> autorizaPurchase(@Body Map<String, AutorizaPurchaseRequest> map);
}
