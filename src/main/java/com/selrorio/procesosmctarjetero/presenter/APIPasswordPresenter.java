/*
 * Sends password-recovery and password-change requests through a PasswordService and turns each
 * asynchronous reply into one PasswordView callback. Each request wraps its DTO in a one-entry map
 * under an operation key, and the reply map is read back under that same key. A reply code of "00"
 * means success. Any other code goes to onPasswordFallido with the server's message when it is
 * non-empty, or else a fixed Spanish text. A missing entry or code is reported as "AD", and a call
 * that gets no response goes to onErrorComunicacion.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.PasswordService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.dto.CambiarPassword;
import com.selrorio.procesosmctarjetero.model.dto.RestablecerPassword;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.view.views.PasswordView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps only the view and the service, so every callback from every request reports to the view
 * given at construction.
 */
public class APIPasswordPresenter implements PasswordPresenter {
    private PasswordView view;
    private PasswordService service;

    public APIPasswordPresenter(PasswordView view, Context context) {
        this.view = view;
        // The service is created once here and reused by both operations.
        this.service = ServiceFactory.createService(PasswordService.class, context);
    }

    @Override
    public void restablecerPassword(RestablecerPassword restablecerPassword) {
        Map<String, RestablecerPassword> map = new HashMap<>();
        // The body is a one-entry map keyed by "Olvido_Password", and onResponse looks up the
        // reply under the same key.
        map.put("Olvido_Password", restablecerPassword);

        // enqueue returns at once, and later exactly one of onResponse or onFailure runs, so the
        // view hears nothing before this method returns.
        service.olvidoPassword(map).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                if (response.isSuccessful()) {
                    SimpleResponse res = response.body().get("Olvido_Password");
                    // A null entry or a null code skips the switch, which would throw on a null
                    // String, and is reported with "AD" instead of a server code.
                    if (res != null && res.getCodigoRespuesta() != null) {
                        switch (res.getCodigoRespuesta()) {
                            // Only "00" counts as success; a successful recovery reports through
                            // onPasswordCambiado, the same callback a change uses.
                            case "00":
                                view.onPasswordCambiado();
                                break;
                            default:
                                // A null or empty message is replaced by the generic text, but the
                                // server's own code is still passed: for example, code "05" with
                                // message "" yields the fixed text and code "05", not "AD".
                                if (res.getMensajeRespuesta() != null && !res.getMensajeRespuesta().equals("")) {
                                    view.onPasswordFallido("Fallo al recuperar tu PIN", res.getMensajeRespuesta(), res.getCodigoRespuesta());
                                } else
                                    view.onPasswordFallido("Fallo al recuperar tu PIN", "Se ha producido un error al intentar recuperar tu password, intentelo nuevamente", res.getCodigoRespuesta());
                                break;
                        }
                    } else
                        view.onPasswordFallido("Fallo al recuperar tu PIN", "Se ha producido un error al intentar recuperar tu password, intentelo nuevamente", "AD");
                } else
                    view.onPasswordFallido("Fallo al recuperar tu PIN", "Se ha producido un error al intentar recuperar tu password, intentelo nuevamente", "AD");
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                // Runs when no HTTP response was obtained; the throwable is not passed to the view
                // or logged.
                view.onErrorComunicacion();
            }
        });
    }

    @Override
    public void cambiarPassword(CambiarPassword cambiarPassword) {
        Map<String, CambiarPassword> map = new HashMap<>();
        // Same one-entry wrapping as recovery, keyed by "Cambiar_Password", and the reply is read
        // back under that key.
        map.put("Cambiar_Password", cambiarPassword);

        service.cambiarPassword(map).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                // A non-successful HTTP status is reported with "AD", the server's code for a
                // generic error.
                if (response.isSuccessful()) {
                    SimpleResponse res = response.body().get("Cambiar_Password");
                    if (res != null && res.getCodigoRespuesta() != null) {
                        switch (res.getCodigoRespuesta()) {
                            case "00":
                                // Code "00" is the only success, and it calls onPasswordCambiado.
                                view.onPasswordCambiado();
                                break;
                            default:
                                if (res.getMensajeRespuesta() != null && !res.getMensajeRespuesta().equals("")) {
                                    view.onPasswordFallido("Fallo al cambiar tu PIN", res.getMensajeRespuesta(), res.getCodigoRespuesta());
                                } else
                                    view.onPasswordFallido("Fallo al cambiar tu PIN", "Se ha producido un error al intentar cambiar tu password, intentelo nuevamente", res.getCodigoRespuesta());
                                break;
                        }
                    } else
                        view.onPasswordFallido("Fallo al cambiar tu PIN", "Se ha producido un error al intentar cambiar tu password, intentelo nuevamente", "AD");
                }else
                    view.onPasswordFallido("Fallo al cambiar tu password", "Se ha producido un error al intentar cambiar tu password, intentelo nuevamente", "AD");
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                // A call that gets no response goes here instead, without logging.
                view.onErrorComunicacion();
            }
        });

    }


}
