/*
 * Fetches and edits the user profile through PerfilService and reports each asynchronous outcome
 * to a PerfilView. Both operations wrap their DTO in a one-entry map under an operation key held
 * in a constant, then read the reply map back under that key. Code "00" delivers the result: the
 * whole PerfilResponse after a fetch, or the SimpleResponse after an edit. Other codes go to
 * onPerfilFallido with the server message or a fixed text, missing data gives code "AD", and a
 * call that gets no response goes to onErrorComunicación. Both operations share the one view and
 * service set in the constructor.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.PerfilService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.view.views.PerfilView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIPerfilPresenter implements PerfilPresenter {
    /**
     * Each key names the operation in both the request map and the reply map; if the reply lacks
     * the key, get returns null and the request fails with "AD".
     */
    public final String PERFIL_USUARIO = "Perfil_Usuario";
    public final String EDITAR_PERFIL_USUARIO = "Editar_Perfil_Usuario";

    private PerfilView view;
    private PerfilService service;

    public APIPerfilPresenter(PerfilView view, Context context) {
        this.view = view;
        // The service is built once and used by both the fetch and the edit.
        this.service = ServiceFactory.createService(PerfilService.class, context);
    }

    @Override
    public void obtenerPerfil(PerfilRequest perfilRequest) {
        Map<String, PerfilRequest> map = new HashMap<>();
        // The request body is a single entry keyed by "Perfil_Usuario", wrapping the DTO.
        map.put(PERFIL_USUARIO, perfilRequest);

        service.obtenerPerfil(map).enqueue(new Callback<Map<String, PerfilResponse>>() {
            @Override
            public void onResponse(Call<Map<String, PerfilResponse>> call, Response<Map<String, PerfilResponse>> response) {
                if (response.isSuccessful()) {
                    PerfilResponse perfilResponse = response.body().get(PERFIL_USUARIO);
                    // An early-return guard instead of the nested if used in editarPerfil: a
                    // missing entry or code is reported with "AD", so the switch never gets a null
                    // String, which would throw NullPointerException.
                    if (perfilResponse == null || perfilResponse.getCodigoRespuesta() == null) {
                        view.onPerfilFallido("Fallo al intentar obtener tus datos", "Se ha producido un error al intentar obtener tus datos, intentelo nuevamente", "AD");
                        return;
                    }
                    switch (perfilResponse.getCodigoRespuesta()) {
                        case "00":
                            // On success the whole response object goes to the view, including its
                            // code and message fields.
                            view.onPerfilObtenido(perfilResponse);
                            break;
                        default:
                            // A non-empty server message is shown as is; for example, code "10"
                            // with message "X" gives onPerfilFallido(title, "X", "10"), while an
                            // empty message gives the fixed text with code "10".
                            if (perfilResponse.getMensajeRespuesta() != null && !perfilResponse.getMensajeRespuesta().equals("")) {
                                view.onPerfilFallido("Fallo al intentar obtener tus datos", perfilResponse.getMensajeRespuesta(), perfilResponse.getCodigoRespuesta());
                            } else
                                view.onPerfilFallido("Fallo al intentar obtener tus datos", "Se ha producido un error al intentar obtener tus datos, intentelo nuevamente", perfilResponse.getCodigoRespuesta());

                            break;
                    }
                } else
                    view.onPerfilFallido("Fallo al intentar obtener tus datos", "Se ha producido un error al intentar obtener tus datos, intentelo nuevamente", "AD");
            }

            @Override
            public void onFailure(Call<Map<String, PerfilResponse>> call, Throwable t) {
                // Only the fetch path logs the throwable, under tag "PERFIL_USUARIO", before
                // telling the view; editarPerfil's onFailure does not log.
                Log.e("PERFIL_USUARIO", "MENSAJE DE ERROR", t);
                view.onErrorComunicación();
            }
        });
    }

    @Override
    public void editarPerfil(EditarPerfilRequest editarPerfilRequest) {
        Map<String, EditarPerfilRequest> map = new HashMap<>();
        // The edit is wrapped under "Editar_Perfil_Usuario", and its reply is a SimpleResponse
        // under that same key.
        map.put(EDITAR_PERFIL_USUARIO, editarPerfilRequest);

        service.editarPerfil(map).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                if (response.isSuccessful()) {
                    SimpleResponse res = response.body().get(EDITAR_PERFIL_USUARIO);
                    // A null entry or a null code falls to the outer else and is reported with
                    // "AD".
                    if (res != null && res.getCodigoRespuesta() != null) {
                        switch (res.getCodigoRespuesta()) {
                            case "00":
                                // The SimpleResponse itself goes to the view on success, so its
                                // message can be shown.
                                view.onPerfilEditado(res);
                                break;
                            default:
                                if (res.getMensajeRespuesta() != null && !res.getMensajeRespuesta().equals("")) {
                                    view.onPerfilFallido("Fallo al intentar guardar tus cambios", res.getMensajeRespuesta(), res.getCodigoRespuesta());
                                } else
                                    view.onPerfilFallido("Fallo al intentar guardar tus cambios", "Se ha producido un error al intentar guardar tus cambios, intentelo nuevamente", res.getCodigoRespuesta());
                                break;
                        }
                    } else
                        view.onPerfilFallido("Fallo al intentar guardar tus cambios", "Se ha producido un error al intentar guardar tus cambios, intentelo nuevamente", "AD");
                } else
                    view.onPerfilFallido("Fallo al intentar guardar tus cambios", "Se ha producido un error al intentar guardar tus cambios, intentelo nuevamente", "AD");
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                view.onErrorComunicación();
            }
        });
    }

}
