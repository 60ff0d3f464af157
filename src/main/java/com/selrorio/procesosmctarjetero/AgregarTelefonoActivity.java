/*
 * Asks for a phone number and, when it is non-empty and at least 9 characters long, opens
 * ValidarCelularActivity. An idle timer from TimeoutManager runs the whole time. It is created and
 * started in onCreate, restarted on every user touch and on each resume, and stopped when the user
 * leaves through back or up. After it is stopped, the isStartingActivity flag keeps touches from
 * restarting it. The base context is wrapped with Calligraphy for font handling.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.util.TimeoutManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AgregarTelefonoActivity extends AppCompatActivity {
    @Bind(R.id.tilCeluar) TextInputLayout tilCelular;
    @Bind(R.id.etCelular) EditText etCelular;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * Created in idleTimer during onCreate; onResume and onUserInteraction both rely on it
     * existing.
     */
    TimeoutManager timeoutManager;
    /**
     * Set to true only by stopIdleTimer and never reset here, so once the user backs out, touches
     * no longer restart the timer.
     */
    boolean isStartingActivity = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping has to happen in attachBaseContext, which runs before setContentView
        // inflates the layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_telefono);
        ButterKnife.bind(this);

        // Must run in onCreate because onResume, which always follows, calls restartTimer on the
        // field created here.
        idleTimer();
        generarToolbar();
    }
    void idleTimer() {
        timeoutManager = new TimeoutManager(this);
        // init is called before startTimer; the same instance is later restarted and stopped
        // without being recreated.
        timeoutManager.init();
        timeoutManager.startTimer();
    }
    private void stopIdleTimer() {
        timeoutManager.stopTimer();
        isStartingActivity = true;
    }
    @Override
    public void onUserInteraction() {
        // el toque del usuario reinicia el timer
        // solo cuando la actividad actual está visible
        // nunca cuando la siguiente actividad está en progreso
        if (timeoutManager != null && !isStartingActivity) {
            Log.d("IDLE_TIMER","Timer reiniciado");
            timeoutManager.restartTimer();
        }
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume right after onCreate started the timer, and again when the user
        // returns from ValidarCelularActivity.
        timeoutManager.restartTimer();
    }

    private void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }
    /**
     * Comprueba datos de campo celular y continua a la siguiente activity
     * @param view
     */
    @OnClick(R.id.btnContinuar)
    void continuar(View view) {
        String celular = etCelular.getText().toString();
        // Cleared first so that a corrected entry loses its old message.
        tilCelular.setError(null);
        // Valida por defecto (campos vacios)
        if(TextUtils.isEmpty(celular)) {
            tilCelular.setError("Ingresar número celular");
            // Valida el tamanio del campo celular
        } else if (celular.length() < 9) {
            // length() counts every character of the text, so "12345678" is rejected and
            // "123456789" passes.
            tilCelular.setError("No menos de 9 dígitos");
        } else {
            // This activity is not finished, so back from the next screen returns here, and
            // onResume restarts the timer.
            Intent celularIntent = new Intent(AgregarTelefonoActivity.this,ValidarCelularActivity.class);
            startActivity(celularIntent);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed so the timer is stopped just as with the
                // hardware back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The timer is stopped before super finishes the activity, so the timer does not outlive
        // this screen.
        stopIdleTimer();
        super.onBackPressed();
    }
}
