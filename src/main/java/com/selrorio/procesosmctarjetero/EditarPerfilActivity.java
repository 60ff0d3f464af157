/*
 * Lets the user change one profile field, either given names or surnames, and send it with a PIN
 * split over four boxes. onCreate reads the serialized request and the field selector from the
 * launching Intent, then prepares the single text field. The four PIN boxes mask their input and
 * pass focus along as the user types. The submit click validates the input, stamps the date and
 * time, joins the PIN and hands the request to the presenter. The PerfilView callbacks then show
 * success, communication-error or failure dialogs, and one failure code ends the session.
 */
package com.selrorio.procesosmctarjetero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APIPerfilPresenter;
import com.selrorio.procesosmctarjetero.presenter.PerfilPresenter;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.util.NameInputFIlter;
import com.selrorio.procesosmctarjetero.view.views.PerfilView;

public class EditarPerfilActivity extends AppCompatActivity implements PerfilView {

    /**
     * Selects the field being edited: 1 for given names, 2 for surnames, read from the
     * "editaPerfil" extra. It stays 0 when that extra is missing or holds another value. Then
     * nothing is prefilled, the empty-field error falls back to "Ingresar nombre", no field of the
     * request is overwritten, and the dialogs use generic text.
     */
    int TIPO_EDITAR = 0;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvTituloAviso)
    TextView tvTitulo;
    @Bind(R.id.PIN1)
    EditText PIN1;
    @Bind(R.id.PIN2)
    EditText PIN2;
    @Bind(R.id.PIN3)
    EditText PIN3;
    @Bind(R.id.PIN4)
    EditText PIN4;
    @Bind(R.id.tilEditarPerfil)
    TextInputLayout tilEditar;
    @Bind(R.id.etEditarPerfil)
    EditText etEditar;

    /**
     * Built empty here, then replaced by the request passed in the Intent, so it keeps all the
     * profile data it arrived with. onEditarPerfil overwrites only the edited field, the date, the
     * time and the PIN before sending it.
     */
    EditarPerfilRequest editarPerfilRequest;
    PerfilPresenter presenter;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_perfil);
        ButterKnife.bind(this);
        editarPerfilRequest = new EditarPerfilRequest();
        generarToolbar();
        presenter = new APIPerfilPresenter(this,this);
        setPINLIstener();

        intent = getIntent();
        // Without the "usuario" extra there is no profile to edit, so the screen closes right
        // away.
        if(intent.hasExtra("usuario")){
            editarPerfilRequest = (EditarPerfilRequest) intent.getSerializableExtra("usuario");
            TIPO_EDITAR = intent.getIntExtra("editaPerfil",0);
            switch (TIPO_EDITAR){
                case 1:{
                    tvTitulo.setText("Cambia tu nombre");
                    etEditar.setHint("Ingresar nombre");
                    etEditar.setText(editarPerfilRequest.getNombres());
                    // setFilters replaces the whole filter array, so any filter declared on the
                    // field in the layout no longer applies.
                    etEditar.setFilters(new InputFilter[]{ new NameInputFIlter() });
                    break;
                }
                case 2:{
                    tvTitulo.setText("Cambia tus apellidos");
                    etEditar.setHint("Ingresar apellidos");
                    etEditar.setText(editarPerfilRequest.getApellidos());
                    etEditar.setFilters(new InputFilter[]{ new NameInputFIlter() });
                    break;
                }
            }
        }else{
            this.finish();
        }
    }



    /**
     * The title is blanked because tvTitulo carries the heading; the up arrow it enables is
     * handled in onOptionsItemSelected.
     */
    private void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                KeyboardManager keyboardManager = new KeyboardManager();
                keyboardManager.hideKeyboard(this);
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick(R.id.btnEditarPerfil)
    void onEditarPerfil() {
        // Validation covers the text and all four PIN boxes, and both checks run. A field error
        // and a PIN toast can therefore both appear from one tap, and nothing is sent unless every
        // check passes.
        String edit = etEditar.getText().toString().trim();
        String codigoPrimero = PIN1.getText().toString();
        String codigoSegundo = PIN2.getText().toString();
        String codigoTercero = PIN3.getText().toString();
        String codigoCuarto = PIN4.getText().toString();

        boolean isValid = true;
        String tilError;
        // Clears the error left by an earlier attempt so only current problems are shown.
        tilEditar.setError(null);
        switch (TIPO_EDITAR) {
            case 1: {
                tilError = "Ingresar nombre";
                break;
            }
            case 2: {
                tilError = "Ingresar apellidos";
                break;
            }
            default: {
                tilError = "Ingresar nombre";
            }
        }
        if (TextUtils.isEmpty(edit)) {
            tilEditar.setError(tilError);
            isValid = false;

        } else if (edit.length() < 3) {
            tilEditar.setError(getString(R.string.afiliacion_nombre_min_length));
            isValid = false;
        }

        // The else-if chain stops at the first empty box, so at most one "Ingresar PIN" toast
        // appears even when several boxes are empty.
        if(TextUtils.isEmpty(codigoPrimero)){
            isValid = false;
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(codigoSegundo)){
            isValid = false;
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(codigoTercero)){
            isValid = false;
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(codigoCuarto)){
            isValid = false;
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        }

        if (isValid) {
            switch (TIPO_EDITAR) {
                case 1: {
                    editarPerfilRequest.setNombres(edit);
                    break;
                }
                case 2: {
                    editarPerfilRequest.setApellidos(edit);
                    break;
                }
            }
            // Date and time are taken at the moment of sending, not when the screen opened, so a
            // retry gets fresh values.
            editarPerfilRequest.setFecha(FechaHora.aaaammdd());
            editarPerfilRequest.setHora(FechaHora.hhmmss());
            // The boxes are joined in order with no separator; digits 1, 2, 3 and 4 give "1234".
            editarPerfilRequest.setClave(codigoPrimero+codigoSegundo+codigoTercero+codigoCuarto);
            presenter.editarPerfil(editarPerfilRequest);
        }
    }

    /**
     * Empties the four PIN boxes. Each setText fires that box's TextWatcher, which is why the
     * watchers guard themselves with their react flag.
     */
    void limpiarCampos(){
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    @SuppressLint("ClickableViewAccessibility")
    void setPINLIstener(){
        // Every box follows the same pattern. It masks its content as soon as it starts changing
        // and moves focus on when it holds a character. When it becomes empty, it clears all four
        // boxes and puts focus back on PIN1, so deleting any digit restarts the whole PIN.
        PIN1.addTextChangedListener(new TextWatcher() {
            // Per-watcher flag, switched off while this watcher calls limpiarCampos. Without it,
            // the setText("") that limpiarCampos applies to this same box would re-enter this
            // branch.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = PIN1.getText().length();
                if(react) {
                    // Typing one digit gives length 1 and sends focus to PIN2. Since length cannot
                    // be negative, the remaining case is length 0 after a deletion.
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        PIN2.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = PIN2.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN1.requestFocus();
                        PIN3.requestFocus();

                    } else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        PIN3.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = PIN3.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        PIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = PIN4.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN3.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touches on PIN2 to PIN4 are consumed by returning true and send focus to PIN1. The user
        // cannot start typing in a later box, so entry always begins at the first.
        PIN2.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });
        PIN3.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });
        PIN4.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });

    }

    @Override
    public void onPerfilObtenido(PerfilResponse response) {

    }

    /**
     * Shows a success dialog whose text follows TIPO_EDITAR, with a generic fallback for any other
     * value.
     */
    @Override
    public void onPerfilEditado(SimpleResponse simpleResponse) {
        String titulo;
        String mensaje;
        switch (TIPO_EDITAR) {
            case 1: {
                titulo = "Cambiar nombre";
                mensaje = "Tu nombre ha sido cambiado satisfactoriamente.";
                break;
            }
            case 2:{
                titulo = "Cambiar apellidos";
                mensaje = "Tus apellidos han sido cambiados satisfactoriamente.";
                break;
            }
            default:{
                titulo = "Cambiar datos";
                mensaje = "Tus datos han sido cambiados satisfactoriamente.";
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent mainIntent = new Intent(EditarPerfilActivity.this, MainActivity.class);
                        // If MainActivity is already in the task, CLEAR_TOP removes the activities
                        // above it, this screen included. The edit screen therefore does not stay
                        // on the back stack after success.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.putExtra("numeroTab",4);
                        startActivity(mainIntent);
                    }
                });
        builder.show();
    }

    @Override
    public void onErrorComunicación() {
        // A communication failure only informs the user. OK just closes the dialog, and the typed
        // name and PIN remain for a retry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onPerfilFallido(String titulo, String detalle, String codigoRespuesta) {
        // Response code "UB" ends the session. The logueado flag in mainPrefs is turned off before
        // the dialog appears, so the session is closed even if OK is never tapped.
        if (codigoRespuesta.equals("UB")) {
            SharedPreferences prefs = getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("logueado", false);
            editor.apply();

            final Intent cerrarSesionIntent = new Intent(this, PresentacionActivity.class);
            cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The dialog cannot be cancelled, so back and outside taps do not dismiss it. OK is
            // the only way out, and it opens PresentacionActivity with CLEAR_TOP.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(titulo)
                    .setMessage(detalle)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(cerrarSesionIntent);
                        }
                    })
                    .setCancelable(false);
            builder.show();
        } else {
            // Any other code ignores the titulo and detalle passed in and shows field-specific
            // text chosen by TIPO_EDITAR instead.
            String titulocampo;
            String mensaje;
            switch (TIPO_EDITAR){
                case 1: {
                    titulocampo = "Fallo al intentar cambiar tu nombre";
                    mensaje = "Se ha producido un error al intentar cambiar tu nombre, intentelo nuevamente.";
                    break;
                }
                case 2:{
                    titulocampo = "Fallo al intentar cambiar tus apellidos";
                    mensaje = "Se ha producido un error al intentar cambiar tus apellidos, intentelo nuevamente.";
                    break;
                }
                default:{
                    titulocampo = "Fallo al intentar cambiar tus datos";
                    mensaje = "Se ha producido un error al intentar cambiar tus datos, intentelo nuevamente.";
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(titulocampo)
                    .setMessage(mensaje)
                    .setPositiveButton("OK", null);
            builder.show();
        }
    }

}
