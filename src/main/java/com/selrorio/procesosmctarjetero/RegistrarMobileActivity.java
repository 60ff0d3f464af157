/*
 * Final step of device enrolment: the user types a five-digit code into five one-character boxes
 * plus a mobile number. The activity sends these to the equipment presenter, together with the
 * affiliation received in the starting Intent and device data read from shared preferences. The
 * presenter answers through the EquipoView callbacks. On success, onRegistrarEquipo merges
 * affiliation and device data, saves it as JSON, marks the session as logged in and restarts at
 * MainActivity; on failure, onFallido shows a dialog. setUp wires the boxes so focus moves forward
 * after each digit and any deletion clears the whole code.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraEquipoRequest;
import com.selrorio.procesosmctarjetero.presenter.APIEquipoPresenter;
import com.selrorio.procesosmctarjetero.presenter.EquipoPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.view.views.EquipoView;
import com.google.gson.Gson;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the EquipoView for APIEquipoPresenter; on this screen only the registration and
 * failure callbacks act on their results.
 */
public class RegistrarMobileActivity extends AppCompatActivity implements EquipoView{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.codigoPrimero)
    EditText etPrimero;
    @Bind(R.id.codigoSegundo)
    EditText etSegundo;
    @Bind(R.id.codigoTercero)
    EditText etTercero;
    @Bind(R.id.codigoCuarto)
    EditText etCuarto;
    @Bind(R.id.codigoQuinto)
    EditText etQuinto;

    @Bind(R.id.tvValidarLabel)
    TextView tvValidar;
    @Bind(R.id.tilCeluar)
    TextInputLayout tilCeular;
    @Bind(R.id.etCelular)
    TextInputEditText etCelular;
    @Bind(R.id.btnEnviarCodigo)
    Button btnEnviar;

    /**
     * Set in onCreate only when the Intent carries the "afiliacionAlta" extra; validar and
     * onRegistrarEquipo both read its credentials and user details.
     */
    AfiliacionAlta afiliacionAlta;
    EquipoPresenter equipoPresenter;
    ConnectionChecker connectionChecker;
    Gson gson;
    /**
     * These are re-read from LogonPrefs on every validar call, and onRegistrarEquipo reuses
     * mobileId, so a registration response relies on validar having run first in this instance.
     */
    String mobileId, mobileVersion, mobileModel, mobileSO;

    /**
     * The checker exists before onCreate, so validar can test connectivity without further setup.
     */
    public RegistrarMobileActivity(){
        connectionChecker = new ConnectionChecker();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates; it has to happen here, before setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_mobile);
        // Binding must come before generarToolbar and setUp, which both use the bound views.
        ButterKnife.bind(this);
        gson = new Gson();
        generarToolbar();
        setUp();
        Intent solicitorMobile = getIntent();
        // Without the extra, afiliacionAlta stays null and the label keeps the text from the
        // layout.
        if (solicitorMobile.hasExtra("afiliacionAlta")){
            afiliacionAlta = (AfiliacionAlta) solicitorMobile.getSerializableExtra("afiliacionAlta");
            // The label is the string resource followed directly by the user's email, with no
            // separator added here.
            String texto = getString(R.string.validar_correo_label) + afiliacionAlta.getUsuarioEmail();
            tvValidar.setText(texto);
        }
        // The presenter is given this activity, which receives its results through the EquipoView
        // methods below.
        equipoPresenter = new APIEquipoPresenter(this, this);
    }

    void generarToolbar(){
        setSupportActionBar(toolbar);
        // An empty title hides the screen name while the up arrow stays enabled.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ejecutar = false;
        switch (item.getItemId()){
            // The up arrow behaves like Back, closing the soft keyboard first so it does not stay
            // open over the previous screen; returning true marks the item as handled.
            case android.R.id.home:
                KeyboardManager keyboardManager = new KeyboardManager();
                keyboardManager.hideKeyboard(RegistrarMobileActivity.this);
                super.onBackPressed();
                ejecutar = true;
                break;
            default:
                ejecutar = super.onOptionsItemSelected(item);
        }
        return ejecutar;
    }

    @OnClick(R.id.btnEnviarCodigo)
    void validar(View view){
        String mensaje = "";
        boolean cancel = false;

        String usuarioCelular = etCelular.getText().toString();
        String digitoPrimero = etPrimero.getText().toString();
        String digitoSegundo = etSegundo.getText().toString();
        String digitoTercero = etTercero.getText().toString();
        String digitoCuarto = etCuarto.getText().toString();
        String digitoQuinto = etQuinto.getText().toString();

        // Missing keys read as empty strings rather than null.
        SharedPreferences prefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        mobileId = prefs.getString("mobileId", "");
        mobileSO = "1";
        mobileVersion = prefs.getString("mobileVersion", "");
        mobileModel = prefs.getString("mobileModel", "");
        String merchantCode = prefs.getString("logonMerchantCode", "");

        // Errors left on the first four digit boxes and the cellphone from an earlier attempt are
        // cleared before checking again.
        etPrimero.setError(null);
        etSegundo.setError(null);
        etTercero.setError(null);
        etCuarto.setError(null);
        tilCeular.setError(null);

        if (TextUtils.isEmpty(digitoPrimero)){
            mensaje = "Debe ingresar el código completo";
            cancel = true;
        }

        if (TextUtils.isEmpty(digitoSegundo)){
            mensaje = "Debe ingresar el código completo";
            cancel = true;
        }

        if (TextUtils.isEmpty(digitoTercero)){
            mensaje = "Debe ingresar el código completo";
            cancel = true;
        }

        if (TextUtils.isEmpty(digitoCuarto)){
            mensaje = "Debe ingresar el código completo";
            cancel = true;
        }

        if (TextUtils.isEmpty(digitoQuinto)){
            mensaje = "Debe ingresar el código completo";
            cancel = true;
        }

        if (TextUtils.isEmpty(usuarioCelular)){
            tilCeular.setError("Ingresar el número celular");
            cancel = true;
        }

        if (!cancel){
            // The code is the five boxes joined in order; for example 1, 2, 3, 4 and 5 give
            // "12345".
            String codigoActivacion =  digitoPrimero + digitoSegundo + digitoTercero + digitoCuarto + digitoQuinto;
            // Credentials come from the affiliation passed to this screen and device fields from
            // LogonPrefs; note that mobileVersion is sent as the mobile type.
            RegistraEquipoRequest registraEquipoRequest = new RegistraEquipoRequest();
            registraEquipoRequest.setMerchantCode(merchantCode);
            registraEquipoRequest.setModoAcceso(getString(R.string.entry_mode_app));
            registraEquipoRequest.setApiKey(afiliacionAlta.getApiKey());
            registraEquipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
            registraEquipoRequest.setUsuario(afiliacionAlta.getUsuario());
            registraEquipoRequest.setUsuarioToken(afiliacionAlta.getToken());
            registraEquipoRequest.setMobileId(mobileId);
            registraEquipoRequest.setMobileSO(mobileSO);
            registraEquipoRequest.setMobileTipo(mobileVersion);
            registraEquipoRequest.setMobileModelo(mobileModel);
            registraEquipoRequest.setUsuarioCelular(usuarioCelular);
            registraEquipoRequest.setCodigoActivacion(codigoActivacion);

            // The push token is read from a separate preferences file and is empty if none has
            // been stored.
            SharedPreferences prefs2 = getSharedPreferences("FirebasePrefs", MODE_PRIVATE);
            String firebaseToken = prefs2.getString("FirebaseToken", "");
            registraEquipoRequest.setIdFirebase(firebaseToken);

            // Without a connection the request is not sent, and a message is shown on the clicked
            // view instead.
            if (connectionChecker.checkConnection(this)){
                equipoPresenter.registrar(registraEquipoRequest);
            } else {
                connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
            }

        } else if (!TextUtils.isEmpty(mensaje)) {
            // The bar stays until dismissed; tapping OK closes it, so the action listener needs no
            // body.
            Snackbar snackbar = Snackbar.make(view, mensaje, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            snackbar.show();
        }

    }

    /**
     * Each watcher acts in onTextChanged. A length of 1 moves focus and cursor to the next box,
     * and in the last box enables the send button instead. A length of 0 in any box clears all
     * five through deleteFields and returns focus to the first box, so one backspace in, say, the
     * third box erases the whole code.
     */
    void setUp(){
        etPrimero.addTextChangedListener(new TextWatcher() {
            // react stays false while this watcher's own deleteFields call runs, so the clearing
            // of this same box is not handled as a new deletion.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = text.length();
                if (react){
                    if (length == 1){
                        etSegundo.requestFocus();
                        etSegundo.setCursorVisible(true);
                    } else if (length == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSegundo.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = text.length();
                if (react){
                    if (length == 1){
                        etTercero.requestFocus();
                        etTercero.setCursorVisible(true);
                    } else if (length == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etTercero.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = text.length();
                if (react){
                    if (length == 1){
                        etCuarto.requestFocus();
                        etCuarto.setCursorVisible(true);
                    } else if (length == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCuarto.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = text.length();
                if (react){
                    if (length == 1){
                        etQuinto.requestFocus();
                        etQuinto.setCursorVisible(true);
                    } else if (length == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etQuinto.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = text.length();
                if (react){
                    if (length == 1){
                        // Filling the last box is the only place that enables sending;
                        // deleteFields disables it again.
                        btnEnviar.setEnabled(true);
                    } else if (length == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Empties all five code boxes and disables the send button; each setText fires that box's
     * watcher with empty text.
     */
    void deleteFields(){
        etPrimero.setText("");
        etSegundo.setText("");
        etTercero.setText("");
        etCuarto.setText("");
        etQuinto.setText("");
        btnEnviar.setEnabled(false);
    }

    @Override
    public void onListarEquipos(List<Equipo> listaEquipo) {
    }

    @Override
    public void onEliminarEquipo(int index) {
    }

    @Override
    public void onRegistrarEquipo(EquipoResponse equipoResponse) {
        Gson gson = new Gson();

        AfiliacionAlta afiliacionAltaRequest = new AfiliacionAlta();
        afiliacionAltaRequest.setMerchantCode(getString(R.string.app_merchant_code));
        afiliacionAltaRequest.setModoAcceso(getString(R.string.entry_mode_app));
        afiliacionAltaRequest.setApiKey(afiliacionAlta.getApiKey());
        afiliacionAltaRequest.setApiLogin(afiliacionAlta.getApiLogin());
        afiliacionAltaRequest.setUsuario(afiliacionAlta.getUsuario());
        afiliacionAltaRequest.setToken(afiliacionAlta.getToken());
        afiliacionAltaRequest.setUsuarioEmail(afiliacionAlta.getUsuarioEmail());
        afiliacionAltaRequest.setUsuarioNombre(afiliacionAlta.getUsuarioNombre());
        afiliacionAltaRequest.setUsuarioApellido(afiliacionAlta.getUsuarioApellido());
        afiliacionAltaRequest.setTipoDocumento(afiliacionAlta.getTipoDocumento());
        afiliacionAltaRequest.setUsuarioDocumento(afiliacionAlta.getUsuarioDocumento());
        afiliacionAltaRequest.setMoneda(afiliacionAlta.getMoneda());

        afiliacionAltaRequest.setIdMobil(mobileId);
        afiliacionAltaRequest.setMobilTipo(equipoResponse.getMobilTipo());
        afiliacionAltaRequest.setMobilSO(equipoResponse.getMobilSO());
        afiliacionAltaRequest.setMobilModelo(equipoResponse.getMobilModelo());
        afiliacionAltaRequest.setTokenMobil(equipoResponse.getMobilToken());

        afiliacionAltaRequest.setAfiliacionMensaje(afiliacionAlta.getAfiliacionMensaje());
        afiliacionAltaRequest.setTarjetaPromocion(afiliacionAlta.getTarjetaPromocion());

        // The login data is staged here but only committed after the logged-in flag below has been
        // applied.
        SharedPreferences prefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("datosAfiliaUsuario", gson.toJson(afiliacionAltaRequest));

        SharedPreferences prefs2 = getSharedPreferences("mainPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs2.edit();
        editor2.putBoolean("logueado", true);
        editor2.apply();

        // commit writes synchronously and reports success; only then is MainActivity started in a
        // fresh task that clears this and earlier screens from the back stack, and this activity
        // finished.
        boolean commit = editor.commit();
        if (commit){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onEquipoEliminado(EquipoResponse equipoResponse, List<Equipo> listaEquipo) {

    }

    @Override
    public void onFallido(String title, String errorMessage) {
        // Shows the presenter's title and message in a dialog closed by OK; the entered code and
        // number stay in place for another try.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {

    }
}
