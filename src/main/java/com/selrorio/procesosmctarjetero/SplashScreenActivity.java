/*
 * Starts the app: wraps the context for Calligraphy fonts and initializes Crittercism. When
 * ConnectionChecker reports a connection, it sends a logon request through APILogonPresenter;
 * otherwise it shows a blocking dialog whose OK button closes the activity. The activity
 * implements LogonView and passes itself to the presenter, so the outcome arrives in
 * onObtenerLogon or onLogonFallido. On success the "logueado" flag in "mainPrefs" picks
 * MainActivity or PresentacionActivity; on failure a dialog shows the error text and closes this
 * screen on OK. Both success branches call finish(), so the splash does not stay on the back
 * stack.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.crittercism.app.Crittercism;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.Logon;
import com.selrorio.procesosmctarjetero.presenter.APILogonPresenter;
import com.selrorio.procesosmctarjetero.presenter.LogonPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.view.views.LogonView;
import com.google.android.gms.maps.MapView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreenActivity extends AppCompatActivity implements LogonView {

    /**
     * Created in onCreate with this activity as both arguments; doLogon uses it only after the
     * connection check passes.
     */
    private LogonPresenter presenter;

    View rootView;

    ConnectionChecker connectionChecker;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        connectionChecker = new ConnectionChecker();

        Log.d("DENSIDAD_PANTALLA", getResources().getDisplayMetrics().density + "");

        Crittercism.initialize(getApplicationContext(), getString(R.string.crittercism_key));

        presenter = new APILogonPresenter(this, this);
        // Crea y destruye un MapView en un hilo aparte
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from this map setup is swallowed, so a failure here never stops
                // the splash or the logon flow.
                try {
                    MapView mv = new MapView(getApplicationContext());
                    mv.onCreate(null);
                    mv.onPause();
                    mv.onDestroy();
                } catch (Exception ignored) {

                }
            }
        }).start();

        if (connectionChecker.checkConnection(this)) {
            doLogon();
        } else {
            // The dialog is not cancelable, so back or a tap outside cannot dismiss it; the only
            // way out is OK, which finishes the activity.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Sin conexión")
                    .setMessage(R.string.no_connection_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Builds the logon request from string resources plus the current date and time, then hands it
     * to the presenter.
     */
    void doLogon() {
        Logon logon = new Logon();
        logon.setMerchantCode(getString(R.string.app_merchant_code));
        logon.setPlataforma(getString(R.string.entry_mode_app));
        // The date and time strings are parsed as plain numbers, so leading zeros drop out, e.g.
        // "093005" from hhmmss becomes 93005; any non-digit character would throw
        // NumberFormatException.
        logon.setFechaLogeo(Long.parseLong(FechaHora.aaaammdd()));
        logon.setHoraLogeo(Long.parseLong(FechaHora.hhmmss()));
        presenter.logon(logon);
    }

    @Override
    public void onObtenerLogon(Logon logon) {
        Log.d("SPLASH_SCREEN", logon.toString());
        SharedPreferences mainPrefs = getSharedPreferences("mainPrefs", MODE_PRIVATE);
        // Defaults to false when the key was never written; UsuarioActivity.cerrarSesion sets it
        // back to false on logout.
        boolean loggedIn = mainPrefs.getBoolean("logueado", false);

        if (loggedIn) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, PresentacionActivity.class));
            finish();
        }
    }

    @Override
    public void onLogonFallido(String errorMessage) {
        // Uses the same non-cancelable pattern as the offline dialog, with the server's message
        // appended to the fixed Spanish text.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Ha ocurrido un error de conexión con nuestros servidores: " + errorMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).setCancelable(false);
        builder.show();
    }
}
