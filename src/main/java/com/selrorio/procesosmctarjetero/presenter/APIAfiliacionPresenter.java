/*
 * Sends four affiliation calls through an AfiliacionService created in the constructor: user
 * affiliation, email validation (afiliacionAlta), activation-code resend, and account removal.
 * Each asynchronous reply becomes a callback on the AfiliacionView. Each request object is wrapped
 * in a single-entry map under a fixed key, and the reply body is read back under the same key. All
 * four replies follow one pattern. A transport failure calls onErrorComunicacion. An HTTP error
 * status, a missing entry or a null code leads to onFallo with a generic message. Code "00" is
 * success, and other codes show the server's mensajeRespuesta when it is not empty. Only
 * afiliacionAlta touches storage: it saves a successful reply as JSON in the "LoginPrefs"
 * preferences before telling the view.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.AfiliacionService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionCodigoRequest;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionUsuarioResponse;
import com.selrorio.procesosmctarjetero.model.dto.DesafiliarRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.view.views.AfiliacionView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIAfiliacionPresenter implements AfiliacionPresenter {

    private AfiliacionView view;
    /**
     * Used only to open the "LoginPrefs" preferences in afiliacionAlta.
     */
    private Context mContext;
    private AfiliacionService service;
    /**
     * Assigned in afiliacionAlta just before its request is enqueued, and read in that request's
     * success callback.
     */
    private SharedPreferences prefs;

    public APIAfiliacionPresenter(AfiliacionView view, Context context) {
        this.view = view;
        this.mContext = context;
        // One service instance is created per presenter and reused by every call below.
        service = ServiceFactory.createService(AfiliacionService.class, context);
    }

    /**
     * Returns as soon as the call is enqueued. The outcome reaches the view later through
     * onAfiliacion, onFallo or onErrorComunicacion. The request travels under the key
     * "Afiliacion_Usuario", and the reply is looked up under that same key.
     */
    @Override
    public void AfiliacionUsuario(AfiliacionUsuario afiliacionUsuario) {

        Map<String, AfiliacionUsuario> afiliacionMap = new HashMap<>();
        afiliacionMap.put("Afiliacion_Usuario", afiliacionUsuario);

        this.service.afiliacionUsuario(afiliacionMap).enqueue(
                new Callback<Map<String, AfiliacionUsuarioResponse>>() {
                    @Override
                    public void onResponse(Call<Map<String, AfiliacionUsuarioResponse>> call,
                                           Response<Map<String, AfiliacionUsuarioResponse>> response) {
                        if (response.isSuccessful()) {
                            Map<String, AfiliacionUsuarioResponse> mapResponse = response.body();
                            AfiliacionUsuarioResponse afiliacionUsuarioResponse = mapResponse
                                    .get("Afiliacion_Usuario");
                            // A reply without the entry or its response code is a failure.
                            if (afiliacionUsuarioResponse == null || afiliacionUsuarioResponse.getCodigoRespuesta() == null) {
                                view.onFallo("Fallo al realizar tu afiliación", "Se ha producido un error al intentar " +
                                        "realizar tu afiliación, intentelo nuevamente.");
                                return;
                            }
                            // The null check just above is required because a switch on a null
                            // String throws NullPointerException. Codes "00" and "02" both count
                            // as success. "01" means the user is already registered, and "AD" gets
                            // the generic text. Any other code shows the server's message, for
                            // example code "05" with message "X" shows "X", while "05" with ""
                            // shows the generic text.
                            switch (afiliacionUsuarioResponse.getCodigoRespuesta()) {
                                case "00":
                                case "02":
                                    // The view receives a map rather than the bare reply, with the
                                    // reply stored under "afiliacionUsuario".
                                    Map<String, Object> afiliacionResponse = new HashMap<>();
                                    afiliacionResponse.put("afiliacionUsuario", afiliacionUsuarioResponse);

                                    view.onAfiliacion(afiliacionResponse);
                                    break;
                                case "01":
                                    view.onFallo("Fallo al realizar tu afiliación", "El usuario que intenta " +
                                            "ingresar ya se encuentra registrado");
                                    break;
                                case "AD":
                                    view.onFallo("Fallo al realizar tu afiliación", "Se ha producido un error al intentar " +
                                            "realizar tu afiliación, intentelo nuevamente.");
                                    break;

                                default:
                                    if (afiliacionUsuarioResponse.getMensajeRespuesta() != null &&
                                            !afiliacionUsuarioResponse.getMensajeRespuesta().equals("")) {
                                        view.onFallo("Fallo al realizar tu afiliación", afiliacionUsuarioResponse
                                                .getMensajeRespuesta());
                                    } else {
                                        view.onFallo("Fallo al realizar tu afiliación", "Se ha producido un error al intentar " +
                                                "realizar tu afiliación, intentelo nuevamente.");
                                    }
                                    break;
                            }
                        } else {
                            view.onFallo("Fallo al realizar tu afiliación", "Se ha producido un error al intentar " +
                                    "realizar tu afiliación, intentelo nuevamente.");
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, AfiliacionUsuarioResponse>> call, Throwable t) {

                        // Retrofit calls this only when no HTTP response is obtained or the body
                        // cannot be converted. Error statuses arrive in onResponse with
                        // isSuccessful() false.
                        view.onErrorComunicacion();
                    }
                }
        );
    }

    /**
     * Wraps the request under "Afiliacion_Alta" and reads the reply into the same AfiliacionAlta
     * type that was sent. A successful reply is persisted before the view hears of it.
     */
    @Override
    public void afiliacionAlta(AfiliacionAlta afiliacionAlta) {

        Map<String, AfiliacionAlta> afiliacionAltaMap = new HashMap<>();
        afiliacionAltaMap.put("Afiliacion_Alta", afiliacionAlta);

        // Declared final so the anonymous callback can reuse it to turn the reply into JSON.
        final Gson gson = new Gson();
        // This must be set before enqueue, because the success callback edits prefs and would
        // otherwise find it unset.
        prefs = mContext.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);

        Log.d("AFILIA_JSON_REQ", gson.toJson(afiliacionAltaMap));

        this.service.afiliacionAlta(afiliacionAltaMap).enqueue(
                new Callback<Map<String, AfiliacionAlta>>() {
                    @Override
                    public void onResponse(Call<Map<String, AfiliacionAlta>> call,
                                           Response<Map<String, AfiliacionAlta>> response) {
                        if (response.isSuccessful()) {
                            AfiliacionAlta afiliacion = response.body().get("Afiliacion_Alta");
                            if (afiliacion == null || afiliacion.getCodigoRespuesta() == null) {
                                view.onFallo("Fallo al validar tu correo", "Se ha producido un error al intentar " +
                                        "validar tu correo, intentelo nuevamente.");
                                return;
                            }
                            // An editor is opened for every coded reply, but it is only committed
                            // on "00", so any other code leaves the stored preferences unchanged.
                            final SharedPreferences.Editor prefsEditor;
                            prefsEditor = prefs.edit();
                            Log.d("Respuesta del server", afiliacion.toString());
                            switch (afiliacion.getCodigoRespuesta()) {
                                // On success, the full reply is stored as JSON under
                                // "datosAfiliaUsuario", and the view gets a map with the reply
                                // under "afiliacionAlta".
                                case "00":

                                    Map<String, Object> afiliacionMap = new HashMap<>();
                                    prefsEditor.putString("datosAfiliaUsuario", gson.toJson(afiliacion));
                                    afiliacionMap.put("afiliacionAlta", afiliacion);
                                    // commit writes synchronously and returns whether the write
                                    // held. The view is told of success only if the save
                                    // succeeded; a failed save is reported as a failure.
                                    if (prefsEditor.commit()) {
                                        view.onAfiliacion(afiliacionMap);
                                    } else {
                                        view.onFallo("Fallo al validar tu correo", "Se ha producido un error al intentar " +
                                                "validar tu correo, intentelo nuevamente.");
                                    }

                                    break;
                                // Every non-"00" code, "AD" included, shows the server's message
                                // when it is present and not empty, and the generic
                                // email-validation text otherwise.
                                default:
                                    if (afiliacion.getMensajeRespuesta() != null &&
                                            !afiliacion.getMensajeRespuesta().equals("")) {
                                        view.onFallo("Fallo al validar tu correo", afiliacion
                                                .getMensajeRespuesta());
                                    } else {
                                        view.onFallo("Fallo al validar tu correo", "Se ha producido un error al intentar " +
                                                "validar tu correo, intentelo nuevamente.");
                                    }
                                    break;
                            }
                        } else {
                            view.onFallo("Fallo al validar tu correo", "Se ha producido un error al intentar " +
                                    "validar tu correo, intentelo nuevamente.");
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, AfiliacionAlta>> call, Throwable t) {
                        // Logs the throwable with its stack trace before telling the view that
                        // communication failed.
                        Log.e("AFILIACION_ALTA", "error message", t);
                        view.onErrorComunicacion();
                    }
                }
        );

    }

    /**
     * Wraps the request under "Afiliacion_Codigo_Activacion". On "00" the bare SimpleResponse goes
     * to view.onResponse rather than onAfiliacion, so the view must handle it through that
     * separate callback.
     */
    @Override
    public void enviarCodigo(AfiliacionCodigoRequest afiliacionCodigoRequest) {

        Map<String, AfiliacionCodigoRequest> afiliacionCodigoRequestMap = new HashMap<>();
        afiliacionCodigoRequestMap.put("Afiliacion_Codigo_Activacion", afiliacionCodigoRequest);
        Log.d("AFILIACION_CODIGO", new Gson().toJson(afiliacionCodigoRequestMap));

        service.enviarCodigo(afiliacionCodigoRequestMap).enqueue(
                new Callback<Map<String, SimpleResponse>>() {
                    @Override
                    public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {

                        if (response.isSuccessful()) {
                            SimpleResponse simpleResponse = response.body().get("Afiliacion_Codigo_Activacion");
                            // A missing entry or a null code falls to the else branch, and from
                            // there to the generic resend message.
                            if (simpleResponse != null && simpleResponse.getCodigoRespuesta() != null) {
                                switch (simpleResponse.getCodigoRespuesta()) {
                                    case "00":

                                        view.onResponse(simpleResponse);
                                        break;
                                    // "AD" always gets the generic text, even if the server sent a
                                    // message with it.
                                    case "AD":

                                        view.onFallo("Fallo al reenviar tu codigo","Se ha producido un error al intentar " +
                                                "reenviar tu codigo de activación, intentelo nuevamente.");
                                        break;
                                    default:
                                        if (simpleResponse.getMensajeRespuesta() != null
                                                && !simpleResponse.getMensajeRespuesta().equals("")) {
                                            view.onFallo("Fallo al reenviar tu codigo", simpleResponse.getMensajeRespuesta());
                                        } else {
                                            view.onFallo("Fallo al reenviar tu codigo","Se ha producido un error al intentar " +
                                                    "reenviar tu codigo de activación, intentelo nuevamente.");
                                        }
                                        break;
                                }
                            } else {
                                view.onFallo("Fallo al reenviar tu codigo","Se ha producido un error al intentar " +
                                        "reenviar tu codigo de activación, intentelo nuevamente.");
                            }
                        } else {
                            view.onFallo("Fallo al reenviar tu codigo","Se ha producido un error al intentar " +
                                    "reenviar tu codigo de activación, intentelo nuevamente.");
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                        Log.e("CODIGO_AFILIACION", "error message", t);
                        view.onErrorComunicacion();
                    }
                }
        );

    }

    /**
     * Wraps the request under "Desafiliacion_Usuario". Like enviarCodigo, it reports success
     * through view.onResponse with the bare SimpleResponse.
     */
    @Override
    public void desafiliar(DesafiliarRequest desafiliarRequest) {

        Map<String, DesafiliarRequest> desafiliarRequestMap = new HashMap<>();
        desafiliarRequestMap.put("Desafiliacion_Usuario", desafiliarRequest);
        Log.d("DESAFILIAR_REQUEST", new Gson().toJson(desafiliarRequestMap));

        service.desafiliar(desafiliarRequestMap).enqueue(
                new Callback<Map<String, SimpleResponse>>() {
                    @Override
                    public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                        if (response.isSuccessful()) {
                            SimpleResponse simpleResponse = response.body().get("Desafiliacion_Usuario");
                            // A missing entry or a null code falls through to the generic
                            // failure message.
                            if (simpleResponse != null && simpleResponse.getCodigoRespuesta() != null) {

                                switch (simpleResponse.getCodigoRespuesta()) {
                                    case "00":

                                        view.onResponse(simpleResponse);
                                        break;
                                    // There is no "AD" case here, so "AD" lands in default and
                                    // shows the server's message when one is present, unlike the
                                    // other three calls.
                                    default:
                                        if (simpleResponse.getMensajeRespuesta() != null
                                                && !simpleResponse.getMensajeRespuesta().equals("")) {
                                            view.onFallo("Fallo al eliminar tu cuenta",
                                                    simpleResponse.getMensajeRespuesta());
                                        } else {
                                            view.onFallo("Fallo al eliminar tu cuenta", "Se ha producido un " +
                                                    "error al intentar eliminar tu cuenta, intentelo nuevamente");
                                        }
                                        break;
                                }
                            } else {
                                view.onFallo("Fallo al eliminar tu cuenta", "Se ha producido un " +
                                        "error al intentar eliminar tu cuenta, intentelo nuevamente");
                            }
                        } else {
                            view.onFallo("Fallo al eliminar tu cuenta", "Se ha producido un " +
                                    "error al intentar eliminar tu cuenta, intentelo nuevamente");
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                        // Reports a communication error to the view without logging the throwable.
                        view.onErrorComunicacion();
                    }
                }
        );
    }
}
