/*
 * Authenticates a user by posting a Login bean under the "Autentica_Usuario" key and routing the
 * AfiliacionAlta reply to a LoginView. Codes "00", "02" and "03" all reach onLogin, but only "00"
 * also caches the reply as JSON in the "LoginPrefs" shared preferences. "AD" and every other code
 * end in onLoginFallido, and transport failures go to onErrorComunicacion.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.LoginService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Login;
import com.selrorio.procesosmctarjetero.view.views.LoginView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APILoginPresenter implements LoginPresenter {

    private LoginService service;

    private LoginView view;
    private SharedPreferences prefs;

    /**
     * Public so other classes can open the same preferences file and read the cached reply under
     * PREF_AFILIA_USUARIO.
     */
    public final static String PREF_NAME = "LoginPrefs";
    public final static String PREF_AFILIA_USUARIO = "datosAfiliaUsuario";

    public APILoginPresenter(LoginView view, Context context) {
        this.view = view;

        service = ServiceFactory.createService(LoginService.class, context);
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    @Override
    public void login(final Login bean) {

        final Map<String, Login> loginMap = new HashMap<>();
        final Gson gson = new Gson();

        loginMap.put("Autentica_Usuario", bean);

        service.login(loginMap).enqueue(new Callback<Map<String, AfiliacionAlta>>() {
            @Override
            public void onResponse(Call<Map<String, AfiliacionAlta>> call, Response<Map<String, AfiliacionAlta>> response) {

                if (response.isSuccessful()) {

                    // The reply is read under the request key; a missing entry or code is a
                    // failure before the switch, which would throw on a null String.
                    AfiliacionAlta login = response.body().get("Autentica_Usuario");
                    if (login == null || login.getCodigoRespuesta() == null) {
                        view.onLoginFallido("Ocurrió un error al intentar iniciar tu sesión, intentelo nuevamente");
                        return;
                    }

                    Log.d("AUTENTICA_USUARIO_RESP", gson.toJson(login));

                    switch (login.getCodigoRespuesta()) {

                        case "00":


                            // apply updates the in-memory preferences at once and writes to disk
                            // later, so the cached JSON is readable before onLogin runs.
                            SharedPreferences.Editor prefsEditor = prefs.edit();

                            prefsEditor.putString(PREF_AFILIA_USUARIO, gson.toJson(login));
                            prefsEditor.apply();

                            view.onLogin(login);
                            break;


                        // "AD" always shows the fixed text and ignores any server message, unlike
                        // the default branch.
                        case "AD":

                            String errorMsg = "Ocurrió un error al intentar iniciar tu sesión, intentelo nuevamente";
                            view.onLoginFallido(errorMsg);
                            break;


                        // "02" and "03" still call onLogin but skip the cache, so any earlier
                        // cached reply stays in place.
                        case "02":

                            view.onLogin(login);
                            break;


                        case "03":

                            view.onLogin(login);

                            break;

                        default:
                            // Any other code shows the server message when non-empty, otherwise
                            // the fixed text.
                            if (login.getMensajeRespuesta() == null || login.getMensajeRespuesta().equals("")) {

                                errorMsg = "Ocurrió un error al intentar iniciar tu sesión, intentelo nuevamente";
                                view.onLoginFallido(errorMsg);
                            } else {

                                errorMsg = login.getMensajeRespuesta();
                                view.onLoginFallido(errorMsg);
                            }
                            break;
                    }
                } else {

                    // A non-2xx reply shows its own fixed message.
                    String errorMsg = "Ha ocurrido un error al intentar completar su accesso, intentelo nuevamente";
                    view.onLoginFallido(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<Map<String, AfiliacionAlta>> call, Throwable t) {

                // The throwable is logged before the view is told of a communication error.
                Log.e("LOGIN", "mensaje de error: ", t);
                view.onErrorComunicacion();
            }
        });
    }
}
