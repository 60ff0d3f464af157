/*
 * Lets a signed-in user delete their account. It takes the account data from the "usuario" intent
 * extra and collects an email and a PIN typed into four one-character boxes. After a confirmation
 * dialog it sends a DesafiliarRequest through the presenter. onCreate must bind the views before
 * keyboardListener, generarToolbar and setUpKeyboard use them. eliminarCuenta shows progressDialog
 * before the call, and onResponse, onFallo and onErrorComunicacion dismiss it. The keyboard flag,
 * kept current by a layout listener, decides whether touching a later PIN box opens the soft
 * keyboard.
 */
package com.selrorio.procesosmctarjetero;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.dto.DesafiliarRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APIAfiliacionPresenter;
import com.selrorio.procesosmctarjetero.presenter.AfiliacionPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.view.views.AfiliacionView;

import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BorrarCuentaActivity extends AppCompatActivity implements AfiliacionView {
    @Bind(R.id.codigoPrimero)
    EditText PIN1;
    @Bind(R.id.codigoSegundo)
    EditText PIN2;
    @Bind(R.id.codigoTercero)
    EditText PIN3;
    @Bind(R.id.codigoCuarto)
    EditText PIN4;
    @Bind(R.id.etCorreo)
    EditText etCorreo;
    @Bind(R.id.tilCorreo)
    TextInputLayout tilCorreo;
    @Bind(R.id.btnBorrar)
    Button btnBorrar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.content_borrar_cuenta)
    ViewGroup rootView;

    /**
     * Assigned only in eliminarCuenta. The three result callbacks dismiss it, so they depend on a
     * request having gone through eliminarCuenta first.
     */
    ProgressDialog progressDialog;
    ConnectionChecker connectionChecker;
    /**
     * Set only when the intent carries "usuario". borrarCuenta reads its fields once the input is
     * valid, so this screen expects to be started with that extra.
     */
    AfiliacionAlta afiliacionAlta;
    AfiliacionPresenter presenter;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before the activity uses it, so views inflated
        // here go through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrar_cuenta);
        // Must come right after setContentView, because every step below reads the bound fields.
        ButterKnife.bind(this);

        connectionChecker = new ConnectionChecker();

        Intent intent = getIntent();
        if( intent.hasExtra("usuario")) {
            afiliacionAlta = (AfiliacionAlta) intent.getSerializableExtra("usuario");
            etCorreo.setText(afiliacionAlta.getUsuarioEmail());
        }
        keyboardListener();
        generarToolbar();
        setUpKeyboard();
        // Created last. It is used only after the user confirms, in the delayed runnable posted by
        // eliminarCuenta.
        presenter = new APIAfiliacionPresenter(this, this);
    }


    /**
     * Written by the layout listener in keyboardListener and read by the touch listeners on PIN2
     * to PIN4.
     */
    boolean keyboard = false;
    void keyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // The 15 percent threshold separates a keyboard from system bars. With a 2000 px
                // root, r.bottom 1200 gives 800 > 300, so the keyboard counts as open. r.bottom
                // 1950 gives 50, so it counts as closed.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    keyboard = true;
                }
                else {
                    // keyboard is closed
                    keyboard = false;
                }
            }
        });

    }
    /**
     * Focus is requested first because the input method shows input for the view that holds focus.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);

    }

    private void generarToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is set by the previous call. The empty title leaves only the up
        // arrow in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    /**
     * Clears old errors, then checks every input before returning. Email problems appear only on
     * tilCorreo. Any empty PIN box sets "Ingresar PIN", which is shown in a Snackbar. If only the
     * email fails, no Snackbar appears. A valid form builds the request and asks for confirmation.
     */
    @OnClick(R.id.btnBorrar)
    void borrarCuenta(final View view) {
        String codigoPrimero = PIN1.getText().toString();
        String codigoSegundo = PIN2.getText().toString();
        String codigoTercero = PIN3.getText().toString();
        String codigoCuarto = PIN4.getText().toString();
        boolean valido = true;
        String error = "";

        PIN1.setError(null);
        PIN2.setError(null);
        PIN3.setError(null);
        PIN4.setError(null);
        tilCorreo.setError(null);

        // Trimmed, so an email of only spaces counts as empty.
        String usuario = etCorreo.getText().toString().trim();

        if (TextUtils.isEmpty(usuario)) {
            tilCorreo.setError(getString(R.string.error_field_required_email));
            valido = false;
        }
        else if (usuario.length() < 5) {
            tilCorreo.setError(getString(R.string.afiliacion_email_min_length));
            valido = false;
        }

        if (TextUtils.isEmpty(codigoPrimero)){
            valido = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoSegundo)){
            valido = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoTercero)){
            valido = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoCuarto)){
            valido = false;
            error = "Ingresar PIN";
        }

        if (valido){
            // Every account field comes from afiliacionAlta. The typed email only has to pass the
            // checks above and is not put into the request.
            final DesafiliarRequest request = new DesafiliarRequest();
            request.setApiKey(afiliacionAlta.getApiKey());
            request.setApiLogin(afiliacionAlta.getApiLogin());
            request.setMerchantCode(afiliacionAlta.getMerchantCode());
            request.setModoAcceso(getString(R.string.entry_mode_app));
            request.setUsuario(afiliacionAlta.getUsuario());
            request.setUsuarioToken(afiliacionAlta.getToken());
            request.setMobilId(afiliacionAlta.getIdMobil());
            request.setMobilToken(afiliacionAlta.getTokenMobil());
            // The PIN is the four boxes joined in order; "1", "2", "3", "4" gives "1234".
            request.setPassword(codigoPrimero + codigoSegundo + codigoTercero + codigoCuarto);
            // The date and time are taken when the form is validated, before the user answers the
            // dialog.
            request.setFecha(FechaHora.aaaammdd());
            request.setHora(FechaHora.hhmmss());

            AlertDialog.Builder builder = new AlertDialog.Builder(BorrarCuentaActivity.this)
                    .setTitle("Confirmar")
                    .setMessage("¿Está seguro de eliminar su cuenta?")
                    .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // request is final so this listener can capture it. "No" has no
                            // listener and only closes the dialog.
                            eliminarCuenta(request);
                        }
                    }).setNegativeButton("No", null);
            builder.show();
        }
        else if(!error.equals("")){
            // LENGTH_INDEFINITE keeps the message until the user taps OK. The empty listener is
            // there so the OK action is shown, and tapping it dismisses the Snackbar.
            Snackbar snackbar = Snackbar.make(view, error, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            snackbar.show();
        }
    }
    void eliminarCuenta(final DesafiliarRequest request) {
        // Without a connection, only an alert is shown: no progress dialog and no request.
        if(connectionChecker.checkConnection(BorrarCuentaActivity.this)){
            progressDialog = new ProgressDialog(BorrarCuentaActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading_message));
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it while the request is pending; only the
            // callbacks close it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The Handler is created on the main thread, so desafiliar runs there after a 1000 ms
            // delay, while the progress dialog is already showing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.desafiliar(request);
                }
            }, 1000);

        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(BorrarCuentaActivity.this)
                    .setTitle("Sin conexión a internet")
                    .setMessage(R.string.no_connection_message)
                    .setPositiveButton("OK", null);
            builder.show();
        }
    }

    // Each PIN box masks its digit and moves focus on; emptying any box clears all of them.
    void setUpKeyboard() {
        PIN1.addTextChangedListener(new TextWatcher() {
            // Set to false only while this watcher's own deleteFields runs. The setText("") that
            // deleteFields does on this box then does not start another clear from here. Each
            // box's watcher has its own flag.
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before every change, so each digit is masked as soon as it is typed.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = PIN1.getText().length();

                if (react) {
                    // Typing a digit into PIN1 gives length 1 and moves focus to PIN2.
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    } else {
                        // Deleting the digit leaves length 0. This empties all four boxes and
                        // returns focus to PIN1, so the PIN is always typed again from the start.
                        if (textlength == 0) {
                            react = false;
                            deleteFields();
                            PIN1.requestFocus();
                            react = true;
                        }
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
                if (react) {
                    if (textlength >= 1) {
                        PIN1.requestFocus();
                        // The last requestFocus wins, so focus ends on PIN3, the box after this
                        // one.
                        PIN3.requestFocus();
                    } else {
                        if (textlength == 0) {
                            react = false;
                            deleteFields();
                            PIN1.requestFocus();
                            react = true;
                        }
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
                if (react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        // Focus ends on PIN4, the box after this one.
                        PIN4.requestFocus();
                    } else {
                        if (textlength == 0) {
                            react = false;
                            deleteFields();
                            PIN1.requestFocus();
                            react = true;
                        }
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
                if (react) {
                    if (textlength >= 1) {
                        PIN3.requestFocus();
                        // PIN4 is the last box, so after the digit focus stays on it.
                        PIN4.requestFocus();
                    } else {
                        if (textlength == 0) {
                            react = false;
                            deleteFields();
                            PIN1.requestFocus();
                            react = true;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Touching a later box opens the keyboard if it is closed, but focus is always sent back
        // to PIN1. Returning true consumes the touch, so the PIN is entered only in order,
        // starting from the first box.
        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard)
                    showSoftKeyboard(view);
                PIN1.requestFocus();

                return true;
            }
        });
        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard)
                    showSoftKeyboard(view);
                PIN1.requestFocus();

                return true;
            }
        });
        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard)
                    showSoftKeyboard(view);
                PIN1.requestFocus();

                return true;
            }
        });
    }

    /**
     * Each setText fires that box's watcher with length 0. The react flags keep these nested calls
     * from clearing again without end.
     */
    void deleteFields() {
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    @Override
    public void onAfiliacion(Map<String, Object> afiliacion) {

    }

    /**
     * A successful removal clears "logueado", so the next start does not reopen the main screen,
     * and goes back to PresentacionActivity; CLEAR_TOP removes the activities above it. This
     * screen finishes, so back does not return here.
     */
    @Override
    public void onResponse(SimpleResponse response) {
        progressDialog.dismiss();
        getSharedPreferences("mainPrefs", MODE_PRIVATE).edit().putBoolean("logueado", false).apply();
        Intent borrarCuentaIntent = new Intent(BorrarCuentaActivity.this, PresentacionActivity.class);
        borrarCuentaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(borrarCuentaIntent);
        finish();
    }

    @Override
    public void onFallo(String title, String errorMessage) {
        // Shows the title and message passed in. The boxes keep their contents, so the user can
        // retry at once.
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(BorrarCuentaActivity.this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        // Uses fixed string resources, unlike onFallo, which shows text that is passed in.
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(BorrarCuentaActivity.this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }
}
