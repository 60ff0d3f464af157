/*
 * Runs the user affiliation screen, where the user enters an email-style username and a four-digit
 * PIN split over four one-character fields. validar checks them, writes them into the
 * AfiliacionUsuario from the launching intent, and aceptar hands it to the presenter after a
 * yes/no confirmation while a progress dialog shows. The presenter answers through the
 * AfiliacionView callbacks, which close that shared dialog and then open ValidarCorreoActivity or
 * show an error. setUpKeyboard and the layout listener keep PIN entry starting at the first field
 * and track whether the soft keyboard is visible.
 */
package com.selrorio.procesosmctarjetero;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionUsuarioResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APIAfiliacionPresenter;
import com.selrorio.procesosmctarjetero.presenter.AfiliacionPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.EmailInputFilter;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.view.views.AfiliacionView;

import java.util.Map;
import java.util.regex.Pattern;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AfiliacionUsuarioActivity extends AppCompatActivity implements AfiliacionView {

    @Bind(R.id.btnUsuarioAfiliacion)
    Button btnAceptar;

    @Bind(R.id.etCorreo)
    EditText etCorreo;

    @Bind(R.id.codigoPrimero)
    EditText PIN1;

    @Bind(R.id.codigoSegundo)
    EditText PIN2;

    @Bind(R.id.codigoTercero)
    EditText PIN3;

    @Bind(R.id.codigoCuarto)
    EditText PIN4;

    @Bind(R.id.tilCorreo)
    TextInputLayout tilCorreo;

    @Bind(R.id.tvPINMensaje)
    TextView tvPIN;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.clAfilaicionUsuario)
    ViewGroup rootView;

    /**
     * Comes from the launching intent; validar fills in the user's data before it is sent to the
     * presenter.
     */
    AfiliacionUsuario afiliacionUsuario;
    private AfiliacionPresenter presenter;
    /**
     * Created in aceptar and dismissed in onAfiliacion, onFallo and onErrorComunicacion, so it
     * must exist before any of those callbacks runs.
     */
    ProgressDialog dialog;
    SharedPreferences prefs;
    ConnectionChecker connectionChecker = new ConnectionChecker();

    /**
     * Username pattern read from preferences in onCreate; validar requires the whole trimmed
     * username to match it.
     */
    String regex;
    String passwordMensaje;

    /**
     * Kept current by the layout listener from keyboardListener; the PIN touch listeners read it
     * to decide whether to open the soft keyboard.
     */
    boolean keyboard = false;

    /**
     * Wrapping the base context with Calligraphy lets its custom fonts apply to the views of this
     * screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afiliacion_usuario);
        // Binding must come before keyboardListener, generarToolbar and setUpKeyboard, because
        // they all use the bound views.
        ButterKnife.bind(this);

        keyboardListener();

        generarToolbar();

        regex = "";

        Intent intent = getIntent();
        // The launching intent must carry a serializable AfiliacionUsuario under this key; if
        // getExtras returns null, this line throws.
        afiliacionUsuario = (AfiliacionUsuario) intent.getExtras().getSerializable("afiliacionUsuario");

        // The activity is passed twice and implements AfiliacionView, whose methods below receive
        // the presenter's results.
        presenter = new APIAfiliacionPresenter(this, this);

        prefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        // Both values come from the LogonPrefs store; when no message is saved, the PIN hint uses
        // the built-in default text.
        regex = prefs.getString("usuarioREGEX", "");
        passwordMensaje = prefs.getString("passwordMensaje", "Será numérica y tendrá 4 caracteres");
        tvPIN.setText(passwordMensaje);

        // Text typed into the username field passes through EmailInputFilter before it is
        // accepted.
        etCorreo.setFilters(new InputFilter[] {new EmailInputFilter()});
        this.setUpKeyboard();
    }

    void keyboardListener() {
        // Runs on every layout pass of the root view, so the flag follows the keyboard as it opens
        // and closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // Height hidden below the visible frame. For example, a 2000 px root with a
                // visible bottom at 1400 gives 600, which is above 300 (15%), so the keyboard
                // counts as shown.
                int keypadHeight = screenHeight - r.bottom;

                // The soft keyboard counts as shown when it covers more than 15% of the screen
                if (keypadHeight > screenHeight * 0.15) {
                    keyboard = true;
                }
                else {
                    keyboard = false;
                }
            }
        });
    }

    /**
     * Focus is requested first so that showSoftInput targets the focused view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Converts density-independent pixels to screen pixels with the display metrics; for example,
     * 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    void generarToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow it shows arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before going back so that it is not left open after the
                // screen closes.
                KeyboardManager keyboardManager = new KeyboardManager();
                keyboardManager.hideKeyboard(this);
                onBackPressed();
                handled = true;
                break;
            default:
                // Other menu items keep the default handling.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs every check in one pass, so all current problems appear together. Username errors go on
     * tilCorreo, and any empty PIN field sets the one alert message. Only when everything passes
     * and a connection exists does the request move on to aceptar.
     */
    @OnClick(R.id.btnUsuarioAfiliacion)
    void validar(View view) {
        String codigoPrimero = PIN1.getText().toString();
        String codigoSegundo = PIN2.getText().toString();
        String codigoTercero = PIN3.getText().toString();
        String codigoCuarto = PIN4.getText().toString();

        // Old errors are cleared first so that each click shows only what is wrong now.
        PIN1.setError(null);
        PIN2.setError(null);
        PIN3.setError(null);
        PIN4.setError(null);
        tilCorreo.setError(null);

        // Trimmed so that surrounding spaces neither count toward the five-character minimum nor
        // break the pattern match.
        String usuario = etCorreo.getText().toString().trim();

        boolean isValid = true;
        String error = "";

        if (TextUtils.isEmpty(usuario)){
            tilCorreo.setError(getString(R.string.error_field_required_email));
            isValid = false;
        } else if (!(usuario.length() >= 5)) {
            tilCorreo.setError(getString(R.string.afiliacion_email_min_length));
            isValid = false;
        }

        if(TextUtils.isEmpty(codigoPrimero)){
            isValid = false;
            error = "Ingresar PIN";
        }

        if(TextUtils.isEmpty(codigoSegundo)){
            isValid = false;
            error = "Ingresar PIN";
        }

        if(TextUtils.isEmpty(codigoTercero)){
            isValid = false;
            error ="Ingresar PIN";
        }

        if(TextUtils.isEmpty(codigoCuarto)){
            isValid = false;
            error = "Ingresar PIN";
        }

        // Compiled on each click from the preference value; matches() needs the whole username to
        // fit the pattern, not just part of it.
        Pattern usuarioRegex = Pattern.compile(regex);

        // This check runs even after the empty or length checks, so when it fails its message
        // replaces theirs on tilCorreo.
        if(!usuarioRegex.matcher(usuario).matches()){
            tilCorreo.setError("Correo electrónico no valido");
            isValid = false;
        }

        if (isValid) {
            String logonMerchantCode = prefs.getString("logonMerchantCode","");
            String logonKey = prefs.getString("logonKey","");

            // The digits are joined in field order, so fields holding 1, 2, 3 and 4 give the
            // password 1234.
            String password = codigoPrimero + codigoSegundo + codigoTercero +  codigoCuarto;

            afiliacionUsuario.setUsuario(usuario);
            afiliacionUsuario.setUsuarioEmail(usuario);
            afiliacionUsuario.setPassword(password);
            afiliacionUsuario.setAceptoTerminos(1);
            // The FechaHora strings are parsed as numbers, so they must hold only digits or
            // parseLong throws NumberFormatException.
            afiliacionUsuario.setHoraAfiliacion(Long.parseLong(FechaHora.hhmmss()));
            afiliacionUsuario.setFechaAfiliacion(Long.parseLong(FechaHora.aaaammdd()));
            afiliacionUsuario.setMerchantCode(getString(R.string.app_merchant_code));
            afiliacionUsuario.setModoAcceso(getString(R.string.entry_mode_app));

            // Without a connection nothing is sent, and the message is attached to the clicked
            // view.
            if(connectionChecker.checkConnection(this)) {
                aceptar(afiliacionUsuario);
            } else {
                connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
            }

        } else{
            // The alert shows error, which only the PIN checks set; username problems appear on
            // tilCorreo instead.
            new AlertDialog.Builder(this)
                    .setMessage(error)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Asks for confirmation before sending. Only Sí calls the presenter and shows the progress
     * dialog, while No leaves the form as it is. The dialog is built first and kept in the field
     * so the later callbacks can dismiss it.
     */
    void aceptar(final AfiliacionUsuario afiliacionUsuario) {
        dialog = new ProgressDialog(AfiliacionUsuarioActivity.this);
        dialog.setMessage("Enviando código de activación");
        dialog.setIndeterminate(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.confirmar_afiliacion_title)
                .setMessage(R.string.confirmar_afiliacion_message)
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.AfiliacionUsuario(afiliacionUsuario);
                        dialog.show();
                    }
                })
                .setNegativeButton("No", null);
        builder.show();
    }

    @Override
    public void onAfiliacion(Map<String, Object> afiliacionUsuario) {
        final Intent intent = new Intent(AfiliacionUsuarioActivity.this, ValidarCorreoActivity.class);

        AfiliacionUsuarioResponse afiliacionUsuarioResponse = (AfiliacionUsuarioResponse) afiliacionUsuario.get("afiliacionUsuario");
        intent.putExtra("email", afiliacionUsuarioResponse.getUsuarioEmail());
        intent.putExtra("origen", ValidarCorreoActivity.Origen.AFILIACION);
        // The progress dialog closes before any message or navigation.
        dialog.dismiss();

        // With response code "02", the server message is shown first and the user must press OK
        // before moving on. Every other code navigates straight away.
        if(afiliacionUsuarioResponse.getCodigoRespuesta().equals("02")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Afiliación Usuario")
                    .setMessage(afiliacionUsuarioResponse.getMensajeRespuesta())
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(intent);
                        }
                    });
            builder.show();
        }
        else{
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(SimpleResponse response) {

    }

    @Override
    public void onFallo(String title, String errorMessage) {
        dialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Fallo al intentar afiliar tu cuenta")
                .setMessage(errorMessage)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        dialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Gives each PIN field a watcher that masks its text, moves focus on once a digit is typed,
     * and clears all four fields and returns to PIN1 when a field becomes empty. Touches on PIN2
     * to PIN4 are consumed and focus is sent to PIN1, so entry restarts at the first field.
     */
    void setUpKeyboard() {
        PIN1.addTextChangedListener(new TextWatcher() {
            // Per-watcher flag, turned off while deleteFields runs so that clearing this same
            // field does not re-enter the clearing branch.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Masks the characters as soon as the text starts to change.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = PIN1.getText().length();
                if(react) {
                    // A typed digit moves focus to the next field.
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        PIN2.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                PIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = PIN2.getText().length();
                if(react) {
                    // A digit here ends with focus on PIN3, the last of the two requests.
                    if (textlength >= 1) {
                        PIN1.requestFocus();
                        PIN3.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        PIN3.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                PIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = PIN3.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        PIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = PIN4.getText().length();
                if(react) {
                    // PIN4 is the last field, so focus ends back on PIN4 itself.
                    if (textlength >= 1) {
                        PIN3.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the keyboard only when the layout listener reports it hidden. Returning
                // true consumes the touch, so PIN2 does not take focus by itself and PIN1 gets it
                // instead.
                if(!keyboard){
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });

        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard){
                    showSoftKeyboard(view);
                }

                PIN1.requestFocus();
                return true;
            }
        });

        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard){
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });
    }

    /**
     * Each setText fires that field's watcher again; the react flag guards only the watcher of the
     * field that started the clearing.
     */
    void deleteFields() {
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }
}
