/*
 * Retrofit calls for the card lifecycle: register a card, confirm it with its activation code,
 * list, edit, mark as favorite and delete. Every request is wrapped under a map key. Registration,
 * activation and listing return typed replies, while the last three return only a SimpleResponse
 * status.
 */
package com.selrorio.procesosmctarjetero.model.api;

import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaRequest;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaResponse;
import com.selrorio.procesosmctarjetero.model.dto.EditaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.EliminaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.FavoritaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TarjetaService {
    /** Servicio para el registro de una tarjeta **/
    @POST("registra_card")
    Call<Map<String, RegistraCard>> registrar(@Body Map<String, RegistraCardRequest> map);

    /** Servicio para la validacion del codigo de activación de la tarjeta **/
    @POST("alta_card")
    Call<Map<String, AltaTarjetaResponse>> validarCodigo(@Body Map<String, AltaTarjetaRequest> map);

    /** Servicio para el listado de las tarjetas registradas  **/
    @POST("listado_card")
    Call<Map<String, ListadoCardResponse>> listar(@Body Map<String, ListadoCardRequest> map);

    /**
     * Saves edits to a registered card; the reply is a SimpleResponse status, not the updated
     * card.
     */
    @POST("editar_card")
    Call<Map<String, SimpleResponse>> editar(@Body Map<String, EditaCardRequest> map);

    /**
     * Marks a card as favorite; only a status comes back, so a listing call is needed to see the
     * new state.
     */
    @POST("favorita_card")
    Call<Map<String, SimpleResponse>> marcarFavorita(@Body Map<String, FavoritaCardRequest> map);

    /**
     * Deletes a card through elimina_token_card; like edit and favorite, it returns only a status.
     */
    @POST("elimina_token_card")
    Call<Map<String, SimpleResponse>> eliminar(@Body Map<String, EliminaCardRequest> request);
}
