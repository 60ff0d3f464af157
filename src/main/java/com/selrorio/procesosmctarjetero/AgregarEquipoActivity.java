/*
 * Shows the brand, model and ID of a device received in the intent under "equipo" and collects a
 * phone number and alias for it. On create it reads the signed-in user's affiliation data, stored
 * as JSON under "datosAfiliaUsuario" in the "LoginPrefs" preferences. When the accept button is
 * pressed, validar checks both fields. It then builds an EquipoRequest from the affiliation
 * credentials, the device fields and the phone number, and hands it to agregar, which checks
 * connectivity. As an EquipoView, the activity receives registration results through
 * onRegistrarEquipo, onFallido and onErrorComunicacion. The Snackbars in those callbacks anchor on
 * rootView, which is stored only in validar, so a button press must come first.
 */
package com.selrorio.procesosmctarjetero;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraEquipoRequest;
import com.selrorio.procesosmctarjetero.presenter.APIEquipoPresenter;
import com.selrorio.procesosmctarjetero.presenter.EquipoPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.view.views.EquipoView;
import com.google.gson.Gson;

import java.util.List;

/**
 * Activity para registrar un nuevo equipo
 */

public class AgregarEquipoActivity extends AppCompatActivity implements EquipoView{
    /**
     * ButterKnife.bind fills these fields in onCreate; they stay null before that call and are
     * nulled again by the binder's unbind.
     */
    @Bind(R.id.tvMarcaEquipo) TextView tvMarca;
    @Bind(R.id.tvModeloEquipo) TextView tvModelo;
    @Bind(R.id.tvIDEquipo) TextView tvId;
    @Bind(R.id.etNombreEquipo) EditText etAlias;
    @Bind(R.id.etCelularEquipo) EditText etNumero;
    @Bind(R.id.btnAceptarEquipo) Button btnAceptar;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * Constructed with this activity for both arguments, so the activity serves as the presenter's
     * context and as its EquipoView.
     */
    private EquipoPresenter presenter;
    /**
     * Device read from the intent extra; it supplies the three displayed labels and the mobil
     * fields copied into each request.
     */
    EquipoRequest equipo;
    /**
     * The view of the pressed button, captured in validar and reused as the Snackbar anchor in the
     * result callbacks.
     */
    View rootView;
    ConnectionChecker connectionChecker;

    /**
     * Replaced in onCreate by the object parsed from preferences; validar takes the merchant code,
     * API login, API key, user and token from it.
     */
    AfiliacionAlta afiliacionAlta;
    Gson gson;
    SharedPreferences afiliaPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_equipo);
        ButterKnife.bind(this);

        generarToolbar();

        gson = new Gson();
        connectionChecker = new ConnectionChecker();
        afiliacionAlta = new AfiliacionAlta();

        afiliaPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        String afiliaJSON = afiliaPrefs.getString("datosAfiliaUsuario","");
        afiliacionAlta = gson.fromJson(afiliaJSON,AfiliacionAlta.class);

        presenter = new APIEquipoPresenter(this, this);

        // Obtiene el equipo a registrar
        equipo = (EquipoRequest) getIntent().getSerializableExtra("equipo");

        // Carga los datos en los campos correspondientes
        tvMarca.setText(equipo.getMobilMarca() != null ? equipo.getMobilMarca() : "");
        // Only the brand gets a null fallback to an empty string; model and ID are passed to
        // setText as they are.
        tvModelo.setText(equipo.getMobilModelo());
        tvId.setText(equipo.getMobilId());
    }

    /**
     * Crea la barra de accion (superior)
     */
    void generarToolbar() {
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar's
        // action bar and not null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Valida los datos ingresados por usuario
     * @param view layout
     */
    @OnClick(R.id.btnAceptarEquipo)
    void validar(View view) {
        // Resetea los errores de los campos
        etNumero.setError(null);
        // Errors from the previous press are cleared, so a field that is now filled no longer
        // shows its old message.
        etAlias.setError(null);

        // Guarda layout
        rootView = view;

        // Stays true only when neither field is empty.
        boolean isValid = true;

        // Obtiene datos de los campos de texto
        String numeroCelular = etNumero.getText().toString();
        String alias = etAlias.getText().toString();

        // Valida campo de numero celular
        if (TextUtils.isEmpty(numeroCelular)){
            etNumero.setError("Debe ingresar el número celular de su equipo");
            isValid = false;
            // Valida campo de alias
        } else if (TextUtils.isEmpty(alias)) {
            // Reached only when the phone is filled. Because of the else-if, at most one error
            // shows per press; if both fields are empty, only the phone field is flagged.
            etAlias.setError("Debe ingresar el alias de su equipo");
            isValid = false;
        }

        // Verifica si hubo errores de validacion de datos
        if (isValid) {
            // Carga los datos del request
            EquipoRequest equipoRequest = new EquipoRequest();
            // Depends on afiliacionAlta having been parsed in onCreate, since every credential
            // here is read from it.
            equipoRequest.setMerchantCode(afiliacionAlta.getMerchantCode());
            equipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
            equipoRequest.setApiKey(afiliacionAlta.getApiKey());

            equipoRequest.setUsuario(afiliacionAlta.getUsuario());
            equipoRequest.setUsuarioToken(afiliacionAlta.getToken());

            // The access mode comes from the entry_mode_app string resource, not from user input.
            equipoRequest.setModoAcceso(getString(R.string.entry_mode_app));

            // Device identity is taken from the equipo extra, not from the text views.
            equipoRequest.setMobilId(equipo.getMobilId());
            equipoRequest.setMobilTipo(equipo.getMobilTipo());
            equipoRequest.setMobilSO(equipo.getMobilSO());
            equipoRequest.setMobilModelo(equipo.getMobilModelo());

            // The validated phone text is stored as the user's cellphone on the request.
            equipoRequest.setUsuarioCelular(numeroCelular);

            // Verifica la conexion a internet
            agregar(view, equipoRequest);
        }
    }

    /**
     * Comprueba la conexion a internet
     * @param view Layout
     */
    void agregar(View view,EquipoRequest equipoRequest) {
        // checkConnection gets this activity as its context. On a false result,
        // no_connection_message is shown anchored to the pressed button's view.
        if (!connectionChecker.checkConnection(AgregarEquipoActivity.this))
            connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
        else
            presenter.registrar(gson.fromJson(gson.toJson(equipoRequest), RegistraEquipoRequest.class));
    }

    /**
     * This empty override, together with onEliminarEquipo and onEquipoEliminado, is required by
     * EquipoView; this screen reacts only to registration results.
     */
    @Override
    public void onListarEquipos(List<Equipo> equipos) {
    }

    @Override
    public void onEliminarEquipo(int posicion) {

    }

    /**
     * Se ejecuta luego de registrar al equipo con exito
     * @param equipoResponse Datos del dispositivo
     */
    @Override
    public void onRegistrarEquipo(EquipoResponse equipoResponse) {
        // LENGTH_INDEFINITE keeps the message on screen until the user taps Ok, so navigation
        // happens only after that tap.
        Snackbar snackbar = Snackbar.make(rootView,"Su equipo ha sido agregado",Snackbar.LENGTH_INDEFINITE)
                .setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentMainActivity = new Intent(AgregarEquipoActivity.this,MainActivity.class);
                        // CLEAR_TOP removes any activities above an existing MainActivity in the
                        // task and brings it forward; finish then also closes this screen.
                        intentMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentMainActivity);
                        finish();
                    }
                });
        snackbar.show();
    }
    @Override
    public void onEquipoEliminado(EquipoResponse equipoResponse,List<Equipo> listaEquipos) {
    }

    /**
     * Mensaje cuando hay una respuesta fallida de la api (al registrar equipo)
     * @param title
     * @param errorMessage
     */
    @Override
    public void onFallido(String title, String errorMessage) {
        // Title and message come from the caller as given; OK only closes the dialog, so the user
        // stays on this form to retry.
        AlertDialog.Builder builder = new AlertDialog.Builder(AgregarEquipoActivity.this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Ocurre cuando hay un error de conexion con el servidor (al registrar equipo)
     */
    @Override
    public void onErrorComunicacion() {
        // Indefinite so the user must acknowledge it. The OK action's listener is empty, and
        // tapping the action only dismisses the Snackbar.
        Snackbar snackbar = Snackbar.make(rootView,"Ocurrió un error de conexión con nuestros servidores, verifique su conexión a internet e intentelo nuevamente",Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        // snackbar_text is the Snackbar's message view in the design library. It is raised to five
        // lines so this long message is not cut off at the default limit.
        TextView txv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txv.setMaxLines(5);
        snackbar.show();
    }
}
