/*
 * Runs the app's startup call. It posts a Logon bean under the "Logon" key and stores the returned
 * settings in the "LogonPrefs" shared preferences. It also stores this device's id, model and OS
 * version there, then hands the reply to a LogonView. The device values are read once in the
 * constructor and reused by every logon call. Every failure, including a transport error, goes to
 * onLogonFallido, as there is no separate communication-error callback here.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.LogonService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.Logon;
import com.selrorio.procesosmctarjetero.view.views.LogonView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APILogonPresenter implements LogonPresenter {

    /**
     * Public keys let other classes read back what this presenter caches; all of them live in this
     * one preferences file.
     */
    public final static String PREF_NAME = "LogonPrefs";
    public final static String PREF_LOGON_TEXT = "dataLogon";
    public final static String PREF_POLITICAS_URL = "urlPoliticas";
    public static final String PREF_CONDICIONES_URL = "urlCondiciones";
    public static final String PREF_LOGON_KEY = "logonKey";
    public static final String PREF_POWERED_BY = "poweredBY";
    public static final String PREF_APP_TIMEOUT = "appTimeout";
    public static final String PREF_TRANSACTION_LANGUAGE = "idiomaTransaccion";
    public static final String PREF_PASSWORD_MENSAJE = "passwordMensaje";
    public static final String PREF_USUARIO_REGEX = "usuarioREGEX";
    public static final String PREF_LOGON_MERCHANT_CODE = "logonMerchantCode";
    public static final String PREF_MOBILE_ID = "mobileId";
    public static final String PREF_MOBILE_MODEL = "mobileModel";
    public static final String PREF_MOBILE_VERSION = "mobileVersion";

    private LogonView view;
    private LogonService service;
    private SharedPreferences prefs;

    /**
     * The three device fields are filled in by the constructor and only read afterwards.
     */
    private String mobileId = "";
    private String mobileModel = "";
    private String mobileVersion = "";

    public APILogonPresenter(LogonView view, Context context) {
        this.view = view;

        service = ServiceFactory.createService(LogonService.class, context);
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // ANDROID_ID is read through the content resolver as this device's identifier string.
        mobileId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        mobileModel = Build.MODEL;
        mobileVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void logon(Logon logon) {

        final Map<String, Logon> logonMap = new HashMap<>();
        final Gson gson = new Gson();

        logonMap.put("Logon", logon);

        // Logs the whole serialized request at debug level.
        Log.d("LOGON_REQUEST", gson.toJson(logonMap));

        service.logon(logonMap).enqueue(new Callback<Map<String, Logon>>() {
            @Override
            public void onResponse(Call<Map<String, Logon>> call, Response<Map<String, Logon>> response) {

                if (response.isSuccessful()) {
                    // The reply is read under the same "Logon" key the request was sent under.
                    Logon updatedLogon = response.body().get("Logon");
                    // A reply without the "Logon" key is a failure; the cached values stay.
                    if (updatedLogon == null) {
                        view.onLogonFallido("Ocurrió un error al iniciar el app");
                        return;
                    }

                    Log.d("LOGON_RESPONSE", gson.toJson(updatedLogon));
                    Log.d("MOBILE_ID", mobileId);
                    Log.d("MOBILE_VERSION", mobileVersion);
                    Log.d("MOBILE_MODEL", mobileModel);

                    // All values go into one editor and are applied together in a single batch.
                    SharedPreferences.Editor prefsEditor = prefs.edit();

                    // A null getter result is passed to putString, which SharedPreferences treats
                    // as removing that key.
                    prefsEditor.putString(PREF_LOGON_KEY, updatedLogon.getLogonKey());
                    prefsEditor.putString(PREF_CONDICIONES_URL, updatedLogon.getCondiciones());
                    prefsEditor.putString(PREF_POLITICAS_URL, updatedLogon.getPoliticas());
                    prefsEditor.putString(PREF_POWERED_BY, updatedLogon.getPowered());
                    // getTimeOut is an int, so the time-out is stored with putInt.
                    prefsEditor.putInt(PREF_APP_TIMEOUT, updatedLogon.getTimeOut());
                    prefsEditor.putString(PREF_TRANSACTION_LANGUAGE, updatedLogon.getIdioma());
                    prefsEditor.putString(PREF_PASSWORD_MENSAJE, updatedLogon.getMensajePassword());
                    // The regex used to validate user names is stored from getUsuarioRegex.
                    prefsEditor.putString(PREF_USUARIO_REGEX, updatedLogon.getUsuarioRegex());
                    prefsEditor.putString(PREF_LOGON_MERCHANT_CODE, updatedLogon.getMerchantCode());

                    // The device values are stored again on every successful reply, next to the
                    // server settings.
                    prefsEditor.putString(PREF_MOBILE_ID, mobileId);
                    prefsEditor.putString(PREF_MOBILE_MODEL, mobileModel);
                    prefsEditor.putString(PREF_MOBILE_VERSION, mobileVersion);

                    Log.d("mobileid", mobileId);
                    Log.d("mobiledModel", mobileModel);
                    Log.d("mobileVersion", mobileVersion);

                    prefsEditor.apply();

                    // The view gets the reply itself, after the cache has been updated.
                    view.onObtenerLogon(updatedLogon);
                } else {
                    // Non-2xx replies get the same fixed message as a reply without the "Logon"
                    // entry.
                    view.onLogonFallido("Ocurrió un error al iniciar el app");
                }
            }

            @Override
            public void onFailure(Call<Map<String, Logon>> call, Throwable t) {
                Log.e("LOGON: ", "Mensaje de error ", t);
                // The throwable's message, which may be null, is passed on as the failure text
                // instead of a fixed message.
                view.onLogonFallido(t.getMessage());
            }
        });
    }
}
