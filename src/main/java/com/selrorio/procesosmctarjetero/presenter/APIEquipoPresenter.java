/*
 * Wraps three Retrofit calls on EquipoService for listing, registering and removing devices, and
 * reports each result to an EquipoView. Each method puts its request into a one-entry map under
 * its operation key and enqueues it. Its callback reads the reply under a key and switches on the
 * response code. For "00" it builds Equipo beans or a partial EquipoResponse for the view, and for
 * any other code it calls onFallido with a title and a message. For codes other than "00" the
 * server's own message is shown when it is non-empty, otherwise a fixed text, and transport
 * failures of all three calls end in onErrorComunicacion.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.EquipoService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.model.dto.EliminaEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.RegistrarEquipoDTO;
import com.selrorio.procesosmctarjetero.view.views.EquipoView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIEquipoPresenter implements EquipoPresenter {

    /**
     * Operation keys wrap each request body; listing and registering also read their reply under
     * the same key.
     */
    private final String LISTA_EQUIPOS = "Listado_Mobile";
    private final String REGISTRAR_EQUIPOS = "Registra_Mobile";
    /**
     * Removal sends under this key but reads its reply under "Elimina_Token_Mobile".
     */
    private final String ELIMINAR_EQUIPOS = "Elimina_Mobile";
    private EquipoView view;
    private EquipoService service;

    public APIEquipoPresenter(EquipoView view, Context context) {

        this.view = view;
        // Built once here and shared by all three calls.
        service = ServiceFactory.createService(EquipoService.class, context);

    }

    @Override
    public void listar(EquipoRequest request) {

        final Map<String, EquipoRequest> requestMap = new HashMap<>();

        requestMap.put(LISTA_EQUIPOS, request);

        service.listar(requestMap).enqueue(new Callback<Map<String, EquipoResponse>>() {
            @Override
            public void onResponse(Call<Map<String, EquipoResponse>> call, Response<Map<String, EquipoResponse>> response) {

                final List<Equipo> listaEquipos;

                if (response.isSuccessful()) {

                    // A missing entry or code stops before the switch, because switching on a null
                    // String would throw NullPointerException.
                    EquipoResponse equipoResponse = response.body().get(LISTA_EQUIPOS);
                    if (equipoResponse == null || equipoResponse.getCodigoRespuesta() == null) {
                        view.onFallido("Listar moviles",
                                "Ocurrió un error al intentar obtener datos de sus moviles");
                        return;
                    }

                    switch (equipoResponse.getCodigoRespuesta()) {

                        case "00":

                            listaEquipos = new ArrayList<>();

                            // getListadoEquipos is untyped; only a JSON object, which Gson gives
                            // as a Map, is parsed, and anything else yields an empty list.
                            if (equipoResponse.getListadoEquipos() instanceof Map) {


                                final Map<String, Object> equiposMap = (Map<String, Object>) equipoResponse.getListadoEquipos();


                                // "mobiles" comes either as a list or as a single object
                                if (equiposMap.get("mobiles") instanceof List) {

                                    // Gson gives a JSON array as a List whose elements are read as
                                    // string-keyed maps.
                                    List<Object> equiposArray = (List<Object>) equiposMap.get("mobiles");

                                    for (int i = 0; i < equiposArray.size(); i++) {


                                        // Each element's keys map onto the Equipo setters; absent
                                        // keys leave those fields null.
                                        final Map<String, String> equipoMap = (Map<String, String>) equiposArray.get(i);
                                        final Equipo equipo = new Equipo();

                                        equipo.setAlias(equipoMap.get("buyer_mobile_alias"));
                                        equipo.setOs(equipoMap.get("buyer_mobile_so"));
                                        equipo.setNumero(equipoMap.get("buyer_nro_celular"));
                                        equipo.setToken(equipoMap.get("buyer_mobile_token"));
                                        // The "buyer_mobile_tipo" value is stored through
                                        // setVersion.
                                        equipo.setVersion(equipoMap.get("buyer_mobile_tipo"));
                                        equipo.setModelo(equipoMap.get("buyer_mobile_modelo"));
                                        // Only the listing copies the date; the removal parsing
                                        // below does not set it.
                                        equipo.setFecha(equipoMap.get("buyer_mobile_fecha"));

                                        listaEquipos.add(equipo);
                                    }
                                } else if (equiposMap.get("mobiles") instanceof Map) {

                                    // A lone device arrives as an object rather than a one-element
                                    // array; it is added to the list so the view always receives a
                                    // List.
                                    final Map<String, String> equipoMap = (Map<String, String>) equiposMap.get("mobiles");
                                    final Equipo equipo = new Equipo();

                                    equipo.setAlias(equipoMap.get("buyer_mobile_alias"));
                                    equipo.setOs(equipoMap.get("buyer_mobile_so"));
                                    equipo.setNumero(equipoMap.get("buyer_nro_celular"));
                                    equipo.setToken(equipoMap.get("buyer_mobile_token"));
                                    equipo.setVersion(equipoMap.get("buyer_mobile_tipo"));
                                    equipo.setModelo(equipoMap.get("buyer_mobile_modelo"));
                                    equipo.setFecha(equipoMap.get("buyer_mobile_fecha"));

                                    listaEquipos.add(equipo);
                                }
                            }

                            // Reached with an empty list when the listing is absent, is not an
                            // object, or has no "mobiles" entry.
                            view.onListarEquipos(listaEquipos);
                            break;

                        default:

                            // For any code other than "00", an empty or null server message falls
                            // back to the fixed text; a non-empty one is shown as sent.
                            if (equipoResponse.getMensajeRespuesta() == null || equipoResponse.getMensajeRespuesta().equals("")) {

                                view.onFallido("Listar moviles",
                                        "Ocurrió un error al intentar obtener datos de sus moviles");
                            } else {

                                view.onFallido("Listar moviles",
                                        equipoResponse.getMensajeRespuesta());
                            }

                            break;
                    }
                } else {
                    // Non-2xx replies always show the fixed listing message.
                    view.onFallido("Listar moviles",
                            "Ocurrió un error al intentar obtener datos de sus moviles");
                }
            }

            @Override
            public void onFailure(Call<Map<String, EquipoResponse>> call, Throwable t) {

                // The throwable is logged before the view is told of a communication error.
                Log.e("LISTAR_TARJETAS", "error message: ", t);
                view.onErrorComunicacion();
            }
        });
    }

    /**
     * Registers a device and, on success, passes the view an EquipoResponse built from the reply's
     * device block.
     */
    @Override
    public void registrar(final RegistraEquipoRequest request) {

        final Map<String, RegistraEquipoRequest> requestMap = new HashMap<>();

        requestMap.put(REGISTRAR_EQUIPOS, request);

        Gson gson = new Gson();

        // Logs the whole serialized request at debug level.
        Log.d("REGISTRAR_EQUIPO_REQ", gson.toJson(requestMap));

        service.registrar(requestMap).enqueue(new Callback<Map<String, RegistrarEquipoDTO>>() {
            @Override
            public void onResponse(Call<Map<String, RegistrarEquipoDTO>> call, Response<Map<String, RegistrarEquipoDTO>> response) {

                if (response.isSuccessful()) {

                    // The reply is read under the same key as the request; a missing entry or code
                    // gives the generic registration failure before the switch.
                    RegistrarEquipoDTO registrarEquipoDTO = response.body().get(REGISTRAR_EQUIPOS);
                    if (registrarEquipoDTO == null || registrarEquipoDTO.getCodigoRespuesta() == null) {
                        view.onFallido("Registrar móvil",
                                "Ocurrió un error al intentar registrar su móvil");
                        return;
                    }
                    // Copies only token, model, OS and type into a fresh EquipoResponse; other
                    // device fields are not carried to the view. A reply without the device block
                    // leaves them empty.
                    EquipoResponse equipo = new EquipoResponse();

                    if (registrarEquipoDTO.getEquipo() != null) {
                        equipo.setMobilToken(registrarEquipoDTO.getEquipo().getMobilToken());
                        equipo.setMobilModelo(registrarEquipoDTO.getEquipo().getMobilModelo());
                        equipo.setMobilSO(registrarEquipoDTO.getEquipo().getMobilSO());
                        equipo.setMobilTipo(registrarEquipoDTO.getEquipo().getMobilTipo());
                    }

                    // Logged before the code check, so the copied fields are logged for failed
                    // codes too.
                    Log.d("REGISTRAR_EQUIPO_RESP", new Gson().toJson(equipo));

                    switch (registrarEquipoDTO.getCodigoRespuesta()) {


                        case "00":

                            // The view gets the EquipoResponse built above, not the DTO, and only
                            // its four copied fields are set; the reply's code and message are not
                            // in it.
                            view.onRegistrarEquipo(equipo);

                            break;
                        default:
                            // Same fallback as listing: a blank or null server message shows the
                            // fixed registration text.
                            if (registrarEquipoDTO.getMensajeRespuesta() == null || registrarEquipoDTO.getMensajeRespuesta().equals("")) {


                                view.onFallido("Registrar móvil",
                                        "Ocurrió un error al intentar registrar su móvil");

                            } else {

                                view.onFallido("Registrar móvil",
                                        registrarEquipoDTO.getMensajeRespuesta());
                            }
                            break;
                    }
                } else {
                    // Non-2xx replies always show the fixed registration message.
                    view.onFallido("Registrar móvil",
                            "Ocurrió un error al intentar registrar su móvil");
                }
            }

            @Override
            public void onFailure(Call<Map<String, RegistrarEquipoDTO>> call, Throwable t) {

                // The throwable is logged before the view is told of a communication error.
                Log.e("REGISTRAR_TARJETAS", "error message: ", t);
                view.onErrorComunicacion();

            }
        });

    }

    /**
     * Removes a device and passes the view both the reply and the device list that comes back with
     * it.
     */
    @Override
    public void eliminar(EliminaEquipoRequest request) {

        final Map<String, EliminaEquipoRequest> requestMap = new HashMap<>();

        requestMap.put(ELIMINAR_EQUIPOS, request);

        service.eliminar(requestMap).enqueue(new Callback<Map<String, EquipoResponse>>() {
            @Override
            public void onResponse(Call<Map<String, EquipoResponse>> call, Response<Map<String, EquipoResponse>> response) {

                List<Equipo> listaEquipos;

                if (response.isSuccessful()) {

                    // A reply filed under the request key "Elimina_Mobile" would read as null here
                    // and give the generic removal failure.
                    EquipoResponse equipoResponse = response.body().get("Elimina_Token_Mobile");
                    if (equipoResponse == null || equipoResponse.getCodigoRespuesta() == null) {
                        view.onFallido("Eliminar móvil",
                                "Ocurrió un error al intentar eliminar su móvil");
                        return;
                    }

                    switch (equipoResponse.getCodigoRespuesta()) {

                        case "00":

                            listaEquipos = new ArrayList<>();

                            // The listing may be missing, e.g. after removing the last device.
                            Log.d("RESPONSE_ELIMINAR", String.valueOf(equipoResponse.getListadoEquipos()));

                            // Parsed like the listing, but the entry is "mobile" rather than
                            // "mobiles", and no date is copied.
                            if (equipoResponse.getListadoEquipos() instanceof Map) {

                                Map<String, Object> equiposMap = (Map<String, Object>) equipoResponse.getListadoEquipos();

                                if (equiposMap.get("mobile") instanceof List) {

                                    // A JSON array becomes a List; each element is read as a
                                    // string-keyed map.
                                    List<Object> equiposArray = (List<Object>) equiposMap.get("mobile");

                                    for (int i = 0; i < equiposArray.size(); i++) {

                                        Map<String, String> equipoMap = (Map<String, String>) equiposArray.get(i);
                                        Equipo equipo = new Equipo();

                                        equipo.setAlias(equipoMap.get("buyer_mobile_alias"));
                                        equipo.setOs(equipoMap.get("buyer_mobile_so"));
                                        equipo.setNumero(equipoMap.get("buyer_nro_celular"));
                                        equipo.setToken(equipoMap.get("buyer_mobile_token"));
                                        equipo.setVersion(equipoMap.get("buyer_mobile_tipo"));
                                        equipo.setModelo(equipoMap.get("buyer_mobile_modelo"));

                                        listaEquipos.add(equipo);
                                    }
                                } else if (equiposMap.get("mobile") instanceof Map) {

                                    // A single remaining device arrives as an object and is still
                                    // passed on as a one-item list.
                                    Map<String, String> equipoMap = (Map<String, String>) equiposMap.get("mobile");
                                    Equipo equipo = new Equipo();

                                    equipo.setAlias(equipoMap.get("buyer_mobile_alias"));
                                    equipo.setOs(equipoMap.get("buyer_mobile_so"));
                                    equipo.setNumero(equipoMap.get("buyer_nro_celular"));
                                    equipo.setToken(equipoMap.get("buyer_mobile_token"));
                                    equipo.setVersion(equipoMap.get("buyer_mobile_tipo"));
                                    equipo.setModelo(equipoMap.get("buyer_mobile_modelo"));

                                    listaEquipos.add(equipo);
                                }
                            }

                            // The view receives the whole reply as well as the parsed list, which
                            // may be empty.
                            view.onEquipoEliminado(equipoResponse, listaEquipos);

                            break;

                        default:
                            // A blank or null server message falls back to the fixed removal text.
                            if (equipoResponse.getMensajeRespuesta() == null || equipoResponse.getMensajeRespuesta().equals("")) {

                                view.onFallido("Eliminar móvil",
                                        "Ocurrió un error al intentar eliminar su móvil");

                            } else {

                                view.onFallido("Eliminar móvil",
                                        equipoResponse.getMensajeRespuesta());
                            }

                            break;
                    }
                } else {
                    // Non-2xx replies always show the fixed removal message.
                    view.onFallido("Eliminar móvil",
                            "Ocurrió un error al intentar eliminar su móvil");
                }
            }

            @Override
            public void onFailure(Call<Map<String, EquipoResponse>> call, Throwable t) {

                // Unlike the other two calls, the throwable is not logged before the view is told.
                view.onErrorComunicacion();

            }
        });
    }
}
