/*
 * Sends a listing request wrapped under the "Avisos" key through a Retrofit AvisoService and
 * reports the outcome to an AvisoView. The constructor builds the service once, and each listar
 * call enqueues one asynchronous request. Its callback reads the reply back under the same key and
 * checks the response code. It converts the loosely typed "avisos" payload into Aviso beans for
 * view.onListar. A bad reply goes to view.onFallido, and a failed call goes to
 * view.onErrorComunicacion.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.AvisoService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.Aviso;
import com.selrorio.procesosmctarjetero.model.dto.AvisosRequest;
import com.selrorio.procesosmctarjetero.model.dto.AvisosResponse;
import com.selrorio.procesosmctarjetero.view.views.AvisoView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIAvisoPresenter implements AvisoPresenter {

    /**
     * Wraps the request body and is also the key the reply is read back from, so both sides must
     * use this string or the lookup yields null and the failure branch runs.
     */
    private static final String AVISOS = "Avisos";
    /**
     * Receives every outcome; the callbacks run after listar has already returned, so the view
     * must still be usable then.
     */
    private AvisoView view;
    private AvisoService service;

    public APIAvisoPresenter(AvisoView view, Context context) {
        this.view = view;
        // The service is created once per presenter and reused by every listar call.
        service = ServiceFactory.createService(AvisoService.class, context);
    }

    @Override
    public void listar(final AvisosRequest request) {


        // A one-entry map makes Gson send the body as an object whose single property "Avisos"
        // holds the request fields.
        final Map<String, AvisosRequest> requestMap = new HashMap<>();
        final Gson gson = new Gson();


        requestMap.put(AVISOS, request);

        Log.d("AVISOS_REQUEST", gson.toJson(requestMap));

        // enqueue returns at once; one of the two callback methods below runs when the call
        // completes.
        service.listar(requestMap).enqueue(new Callback<Map<String, AvisosResponse>>() {
            @Override
            public void onResponse(Call<Map<String, AvisosResponse>> call, Response<Map<String, AvisosResponse>> response) {


                // Only HTTP 2xx replies are parsed; any other status falls through to the generic
                // failure at the end.
                if (response.isSuccessful()) {


                    // A body without the "Avisos" key, or without a response code, is a failure.
                    AvisosResponse avisosResponse = response.body().get(AVISOS);
                    if (avisosResponse == null || avisosResponse.getCodigoRespuesta() == null) {
                        view.onFallo("Ocurrió un error al intentar obtener sus avisos");
                        return;
                    }

                    List<Aviso> listaAvisos;

                    switch (avisosResponse.getCodigoRespuesta()) {


                        // Only code "00" counts as success; any other code, such as "01", goes
                        // to the generic failure message.
                        case "00":

                            listaAvisos = new ArrayList<>();

                            // getListaAvisos is untyped, so only a JSON object, which Gson gives
                            // as a Map, is parsed; null or any other shape skips parsing and an
                            // empty list still reaches onListar.
                            if (avisosResponse.getListaAvisos() instanceof Map) {

                                Map<String, Object> listaAvisoMap = (Map<String, Object>) avisosResponse.getListaAvisos();

                                // "avisos" comes either as a list or as a single object
                                if (listaAvisoMap.get("avisos") instanceof List) {

                                    // Gson turns a JSON array into a List, and each element is
                                    // read as a string-keyed map.
                                    List<Object> avisosArray = (List<Object>) listaAvisoMap.get("avisos");

                                    for (int i = 0; i < avisosArray.size(); i++) {

                                        // Keys missing from an element leave the matching bean
                                        // field null, since Map.get returns null for them.
                                        Map<String, String> avisoMap = (Map<String, String>) avisosArray.get(i);
                                        Aviso bean = new Aviso();

                                        bean.setId(avisoMap.get("id_aviso"));
                                        bean.setTitulo(avisoMap.get("titulo_aviso"));
                                        bean.setDescripcion(avisoMap.get("mensaje_aviso"));

                                        listaAvisos.add(bean);
                                    }
                                } else if (listaAvisoMap.get("avisos") instanceof Map) {
                                    // A missing "avisos" key leaves the list empty.
                                    Map<String, String> avisoMap = (Map<String, String>) listaAvisoMap.get("avisos");
                                    Aviso bean = new Aviso();

                                    bean.setId(avisoMap.get("id_aviso"));
                                    bean.setTitulo(avisoMap.get("titulo_aviso"));
                                    bean.setDescripcion(avisoMap.get("mensaje_aviso"));

                                    listaAvisos.add(bean);
                                }
                            }

                            // An empty list still counts as success here, so the view must handle
                            // having nothing to show.
                            view.onListar(listaAvisos);
                            break;

                        default:
                            view.onFallo("Ocurrió un error al intentar obtener sus avisos");
                            break;
                    }


                } else {
                    // Non-2xx replies get the same fixed message as a bad response code, so the
                    // view cannot tell the two apart.
                    view.onFallo("Ocurrió un error al intentar obtener sus avisos");
                }
            }

            @Override
            public void onFailure(Call<Map<String, AvisosResponse>> call, Throwable t) {

                // Transport errors, including a body Retrofit cannot convert, are logged with
                // their stack trace and go to onErrorComunicacion rather than onFallido.
                Log.e("AVISOS_REQUEST", "error message", t);
                view.onErrorComunicacion();

            }
        });

    }
}
