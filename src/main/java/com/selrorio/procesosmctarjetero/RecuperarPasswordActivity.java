/*
 * Lets a user ask for a password reset by e-mail. The button handler validates the address and
 * builds a RestablecerPassword request with values from the LogonPrefs preferences. It hands the
 * request to the presenter only when a connection exists. The presenter answers through the
 * PasswordView callbacks, which show a dialog and, on success, close the screen once the user
 * confirms.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.dto.RestablecerPassword;
import com.selrorio.procesosmctarjetero.presenter.APIPasswordPresenter;
import com.selrorio.procesosmctarjetero.presenter.PasswordPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.EmailInputFilter;
import com.selrorio.procesosmctarjetero.view.views.PasswordView;

import java.util.regex.Pattern;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecuperarPasswordActivity extends AppCompatActivity implements PasswordView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tilRecuperarPWCorreo)
    TextInputLayout tilCorreo;
    @Bind(R.id.etCorreoRecuperarPW)
    EditText etCorreo;
    @Bind(R.id.btnAceptarRecuperarPW)
    Button btnAceptar;

    PasswordPresenter presenter;
    SharedPreferences logonPrefs;
    ConnectionChecker connectionChecker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_password);
        // Fills the @Bind fields and the click binding for aceptar. It must follow setContentView
        // so that the views already exist.
        ButterKnife.bind(this);
        connectionChecker = new ConnectionChecker();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        logonPrefs = getSharedPreferences("LogonPrefs", Context.MODE_PRIVATE);
        presenter = new APIPasswordPresenter(this, this);
        // Every character typed into the field passes through EmailInputFilter.
        etCorreo.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    /**
     * Runs the checks in order and sends the request only when isValid survives all of them.
     * tilCorreo shows one error at a time, because it is cleared first and each failing check
     * overwrites it.
     */
    @OnClick(R.id.btnAceptarRecuperarPW)
    void aceptar(View view){

        boolean isValid = true;

        String correo = etCorreo.getText().toString();

        String regex = logonPrefs.getString("usuarioREGEX","");
        Pattern usuarioRegex = Pattern.compile(regex);

        tilCorreo.setError(null);

        // Catches empty input and input under 5 characters; a 4-character entry, for example, gets
        // the minimum-length message.
        if(TextUtils.isEmpty(correo)){
            tilCorreo.setError("Ingresar correo");
            isValid = false;
        }
        else if(correo.length() < 5){
            tilCorreo.setError(getString(R.string.afiliacion_email_min_length));
            isValid = false;
        }

        // Runs even after a failure above, so when it also fails its message replaces the earlier
        // one.
        if(!usuarioRegex.matcher(correo).matches()){
            tilCorreo.setError("Correo electrónico no valido");
            isValid = false;
        }

        if(isValid){
            RestablecerPassword request = new RestablecerPassword();
            request.setUsuarioEmail(correo);
            request.setMerchantCode(logonPrefs.getString("logonMerchantCode", ""));
            request.setModoAcceso(getString(R.string.entry_mode_app));
            request.setFecha(FechaHora.aaaammdd());
            request.setHora(FechaHora.hhmmss());

            // Without a connection, only an alert is shown and no request is sent.
            if(connectionChecker.checkConnection(this)){
                presenter.restablecerPassword(request);
            }
            else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("Sin conexión a internet")
                        .setMessage(getString(R.string.no_connection_message))
                        .setPositiveButton("OK", null);
                builder.show();
            }
        }
    }

    /* -------------------------------------------------------------------------------------*/
    /* --------------------------------- Métodos PasswordView ---------------------------------*/
    /* ---------------------------- Métodos Asociados al Presenter --------------------------*/
    @Override
    public void onPasswordCambiado() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("En breve recibirá un correo electrónico")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The screen closes only when the user dismisses the success dialog.
                        RecuperarPasswordActivity.this.finish();
                    }
                });
        builder.show();
    }

    @Override
    public void onPasswordFallido(String title, String errorMessage, String errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }

}
