/*
 * Shows the signed-in user's profile from the JSON record stored under "datosAfiliaUsuario" in
 * "LoginPrefs", parsed with Gson into AfiliacionAlta. The Cerrar sesión button clears the login
 * flag and returns to LoginActivity. The change-password button opens CambiarClaveActivity with
 * the same parsed record. Views are bound in onCreate right after setContentView, before any of
 * them is used.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UsuarioActivity extends AppCompatActivity {

    @Bind(R.id.tvNombre) TextView tvNombre;
    @Bind(R.id.tvApellido) TextView tvApellidos;
    @Bind(R.id.tvEmail) TextView tvEmail;
    @Bind(R.id.tvDNI) TextView tvDocumento;
    @Bind(R.id.tvCelular) TextView tvCelular;
    @Bind(R.id.appVersion) TextView tvAppVersion;
    @Bind(R.id.btnCerrarSesion) Button btnCerrarSesion;
    @Bind(R.id.btnCambioPW) Button btnCambiarClave;
    @Bind(R.id.toolbar) Toolbar toolbar;

    SharedPreferences loginPrefs;
    Gson gson;
    AfiliacionAlta afiliacionAlta;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usuario);
        ButterKnife.bind(this);

        loginPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        gson = new Gson();

        // Requires that a record was stored under this key before the screen opens: with the ""
        // default, Gson parses to null, and the getters below are called on the result without a
        // check.
        String afiliaJSON = loginPrefs.getString("datosAfiliaUsuario", "");
        afiliacionAlta = gson.fromJson(afiliaJSON, AfiliacionAlta.class);

        tvNombre.setText(afiliacionAlta.getUsuarioNombre());
        tvApellidos.setText(afiliacionAlta.getUsuarioApellido());
        tvEmail.setText(afiliacionAlta.getUsuarioEmail());
        tvCelular.setText(afiliacionAlta.getUsuarioCelular());
        tvDocumento.setText(afiliacionAlta.getUsuarioDocumento());
        // The version shown is the string set here, not one read from the installed package.
        final String versionName = "4.45.3";

        tvAppVersion.setText(versionName);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Clears "logueado", so the next start does not reopen the main screen. CLEAR_TOP removes
     * the activities above an existing LoginActivity in the task, and finish() also closes this
     * screen.
     */
    @OnClick(R.id.btnCerrarSesion) void cerrarSesion() {
        getSharedPreferences("mainPrefs", MODE_PRIVATE).edit().putBoolean("logueado", false).apply();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnCambioPW) void cambiarClave(View v) {
        // Passes the record parsed in onCreate as the extra "afiliacionAlta"; putExtra accepts it
        // only because AfiliacionAlta is Serializable or Parcelable.
        startActivity(new Intent(this, CambiarClaveActivity.class).putExtra("afiliacionAlta", afiliacionAlta));
    }
}
