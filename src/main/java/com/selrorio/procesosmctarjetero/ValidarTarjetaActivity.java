/*
 * Screen where the user types a five-character activation code, one character per box, to confirm
 * a card whose registration data arrives in the launching intent. onCreate binds the views, starts
 * the inactivity timer, builds the presenter and installs the box listeners before reading that
 * data; with no data the screen closes at once. enviarCodigo joins the boxes and passes a request
 * to the presenter behind a non-cancelable progress dialog. The presenter reports back through
 * altaExitosa or mostrarAlertDialog, and each of them dismisses that dialog. mStopTimer, shared by
 * the lifecycle methods, decides whether user interaction may restart the timer.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.api.TarjetaService;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaRequest;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaResponse;
import com.selrorio.procesosmctarjetero.presenter.APIAltaTarjetaPresenter;
import com.selrorio.procesosmctarjetero.presenter.AltaTarjetaPresenter;
import com.selrorio.procesosmctarjetero.util.TimeoutManager;
import com.selrorio.procesosmctarjetero.view.views.AltaTarjetaView;

public class ValidarTarjetaActivity extends AppCompatActivity
        implements AltaTarjetaView{

    /**
     * Package-private so the generated ViewBinder in the same package can assign these fields.
     */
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
    @Bind(R.id.btnEnviarCodigo)
    Button btnEnviar;

    /**
     * Created on each submission and dismissed by whichever presenter callback runs.
     */
    private ProgressDialog mProgressDialog;
    private AltaTarjetaPresenter mPresenter;
    private RegistraCard mRegistraCard;
    private TimeoutManager mTimeoutManager;
    /**
     * Set by stopTimer, cleared again in onResume; while true, onUserInteraction does not restart
     * the timer.
     */
    private boolean mStopTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_tarjeta);
        // Must run before setPINListener, which dereferences the bound fields.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mTimeoutManager = new TimeoutManager(this);
        // init is called before startTimer here.
        mTimeoutManager.init();
        mTimeoutManager.startTimer();
        TarjetaService tarjetaService =
                ServiceFactory.createService(TarjetaService.class, this);
        // Passing this as the view lets the presenter call altaExitosa or mostrarAlertDialog when
        // the request ends.
        mPresenter = new APIAltaTarjetaPresenter(tarjetaService, this);
        setPINListener();
        // Key must match the one the launching screen used; every field of the request later comes
        // from this object.
        mRegistraCard = (RegistraCard) getIntent().getSerializableExtra("registraCardData");
        // The dialog shows the server's message and detail from the earlier registration step; OK
        // only closes it.
        if(mRegistraCard != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(mRegistraCard.getMensajeRespuesta())
                    .setMessage(mRegistraCard.getDetalleRespuesta())
                    .setPositiveButton("OK", null);
            builder.show();
        }else{
            // Without card data there is nothing to validate, so the timer is stopped before
            // finishing the screen.
            stopTimer();
            finish();
        }
    }

    private void stopTimer(){
        mTimeoutManager.stopTimer();
        mStopTimer = true;
    }

    @Override
    public void onUserInteraction() {
        // Null check covers a call before onCreate has created the manager; a stopped timer stays
        // stopped until onResume.
        if(mTimeoutManager != null && ! mStopTimer)
            mTimeoutManager.restartTimer();
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStopTimer = false;
        // Coming back to the screen always re-arms the timer, even after stopTimer.
        mTimeoutManager.restartTimer();
    }

    @Override
    public void onBackPressed(){
        // Stops the timer before leaving so it does not keep running for a screen that is gone.
        stopTimer();
        super.onBackPressed();
    }

    @OnClick(R.id.btnEnviarCodigo)
    void enviarCodigo(){
        // Each box holds at most one character under the PIN listeners, but length is not checked
        // here.
        String codigoPrimero = etPrimero.getText().toString();
        String codigoSegundo = etSegundo.getText().toString();
        String codigoTercero = etTercero.getText().toString();
        String codigoCuarto = etCuarto.getText().toString();
        String codigoQuinto = etQuinto.getText().toString();

        // Every box must be non-empty; one empty box shows the prompt instead of sending.
        if(! TextUtils.isEmpty(codigoPrimero) && ! TextUtils.isEmpty(codigoSegundo)
                && ! TextUtils.isEmpty(codigoTercero)
                && ! TextUtils.isEmpty(codigoCuarto) && ! TextUtils.isEmpty(codigoQuinto)){
            // Boxes are joined in order, e.g. "4", "7", "0", "2", "9" gives "47029".
            String codigoActivacion = codigoPrimero + codigoSegundo + codigoTercero
                    + codigoCuarto+ codigoQuinto;
            AltaTarjetaRequest request = new AltaTarjetaRequest();
            request.setApiKey(mRegistraCard.getApiKey());
            request.setApiLogin(mRegistraCard.getApiLogin());
            request.setMerchantCode(getString(R.string.app_merchant_code));
            request.setUsuarioToken(mRegistraCard.getUsuarioToken());
            request.setUsuario(mRegistraCard.getUsuario());
            request.setTarjetaToken(mRegistraCard.getTarjetaToken());
            request.setCodigoActivacion(codigoActivacion);
            // The action code is always "1" on this screen.
            request.setAccion("1");
            request.setTransactionMerchantCode(mRegistraCard.getTransaccionMerchantCode());
            // Date and time come from the device clock when the request is built.
            request.setFechaAlta(FechaHora.aaaammdd());
            request.setHoraAlta(FechaHora.hhmmss());

            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Procesando...");
            mProgressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot reach the boxes again until a presenter callback
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mPresenter.validarTarjeta(request);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage("Debe ingresar su código de activación")
                    .setPositiveButton("OK", null);
            builder.show();
        }
    }

    // Each field advances focus to the next one; clearing any field clears all of them
    void setPINListener() {

        etPrimero.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = s.toString().length();
                if (react) {
                    // The first character moves focus and a visible cursor to the next box.
                    if (length == 1) {
                        etSegundo.requestFocus();
                        etSegundo.setCursorVisible(true);
                    } else {
                        if (length == 0) {
                            // Clearing the boxes also sets this box to "", which would call this
                            // same watcher again; react is false for that nested call so it does
                            // nothing.
                            react = false;
                            deleteFields();
                            etPrimero.requestFocus();
                            react = true;
                        }
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        etSegundo.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = s.toString().length();
                if (react) {
                    if (length == 1) {
                        etTercero.requestFocus();
                        etTercero.setCursorVisible(true);
                    }else {
                        if (length == 0) {
                            react = false;
                            deleteFields();
                            etPrimero.requestFocus();
                            react = true;
                        }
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

                int length = s.toString().length();
                if (react) {
                    if (length == 1) {
                        etCuarto.requestFocus();
                        etCuarto.setCursorVisible(true);
                    }else {
                        if (length == 0) {
                            react = false;
                            deleteFields();
                            etPrimero.requestFocus();
                            react = true;
                        }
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

                int length = s.toString().length();
                if (react) {
                    if (length == 1) {
                        etQuinto.requestFocus();
                        etQuinto.setCursorVisible(true);
                    }else {
                        if (length == 0) {
                            react = false;
                            deleteFields();
                            etPrimero.requestFocus();
                            react = true;
                        }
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
                int length = s.toString().length();
                if (react) {
                    // The last box moves focus nowhere; it hides the keyboard and enables the send
                    // button instead.
                    if (length == 1) {
                        hideKeyboard(ValidarTarjetaActivity.this);
                        btnEnviar.setEnabled(true);
                    }else {
                        if (length == 0) {
                            react = false;
                            deleteFields();
                            etPrimero.requestFocus();
                            react = true;
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Returning true consumes the touch, so tapping boxes two to five never focuses them
        // directly; focus goes to the first box and entry always starts from the left.
        etSegundo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                etPrimero.requestFocus();
                return true;
            }
        });

        etTercero.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                etPrimero.requestFocus();
                return true;
            }
        });

        etCuarto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                etPrimero.requestFocus();
                return true;
            }
        });

        etQuinto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                etPrimero.requestFocus();
                return true;
            }
        });
    }

    /**
     * Each setText fires that box's TextWatcher, which sees length 0.
     */
    void deleteFields() {
        etPrimero.setText("");
        etSegundo.setText("");
        etTercero.setText("");
        etCuarto.setText("");
        etQuinto.setText("");
    }

    /**
     * Static so it can take any activity; it hides the soft keyboard for the window of the focused
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new view stands in so getWindowToken is called on a non-null
        // object.
        if (view == null)
            view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Success path: returns to MainActivity with the server's title and detail in a bundle and
     * sets agregarTarjeta so that screen can tell it follows an added card.
     */
    @Override
    public void altaExitosa(AltaTarjetaResponse altaTarjetaResponse) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tituloAgregarTarjeta", altaTarjetaResponse.getMensajeRespuesta());
        bundle.putString("mensajeAgregarTarjeta", altaTarjetaResponse.getDetalleRespuesta());
        intent.putExtra("bundleAgregarTarjeta", bundle);
        intent.putExtra("agregarTarjeta", true);
        // CLEAR_TOP brings an existing MainActivity in the task forward and finishes the
        // activities above it, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Dismissal is skipped once the activity is finishing.
        if(!isFinishing()) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
        // The timer is stopped before finish so it does not keep counting for the closed screen.
        stopTimer();
        finish();
    }

    /**
     * Error or informational path: takes down the progress dialog and shows the given title and
     * message, leaving the boxes as they are so the user can retry.
     */
    @Override
    public void mostrarAlertDialog(String titulo, String mensaje) {
        if(!isFinishing()) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton("OK", null);
        builder.show();
    }
}
