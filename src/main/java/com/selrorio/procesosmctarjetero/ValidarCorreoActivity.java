/*
 * Drives a screen where the user types an activation code split across five text fields, then
 * either submits it or asks for it to be resent. setUp's watchers move focus forward after each
 * character, clear every field when any one is emptied, and enable the send button once the fifth
 * field holds a character. Touches on fields two to five send focus back to the first. validar
 * joins the fields into one code, adds device data read from SharedPreferences, and passes the
 * request through aceptar to the presenter; reenViar sends a resend request instead. The
 * AfiliacionView callbacks either mark the user as logged in and open MainActivity, or show a
 * dialog.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionCodigoRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APIAfiliacionPresenter;
import com.selrorio.procesosmctarjetero.presenter.AfiliacionPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.view.views.AfiliacionView;

import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ValidarCorreoActivity extends AppCompatActivity implements AfiliacionView{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until it runs.
     */
    @Bind(R.id.codigoPrimero)EditText etPrimero;
    @Bind(R.id.codigoSegundo)EditText etSegundo;
    @Bind(R.id.codigoTercero)EditText etTercero;
    @Bind(R.id.codigoCuarto)EditText etCuarto;
    @Bind(R.id.codigoQuinto)EditText etQuinto;
    @Bind(R.id.tvValidarLabel)TextView tvValidar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btnEnviarCodigo)
    Button btnEnviar;

    /**
     * Set to "" in onCreate when the intent has no email, so validar's equals check has a value
     * even without the extra.
     */
    String usuarioEmail;
    /**
     * Written by the layout listener from keyboardListener. The touch listeners in setUp read it
     * so they only open the keyboard when it looks closed.
     */
    boolean keyboard = false;
    @Bind(R.id.clValidarCorreo)
    ViewGroup rootView;
    /**
     * The "LogonPrefs" store that validar reads for device and merchant data; it is assigned near
     * the end of onCreate.
     */
    SharedPreferences prefs;
    AfiliacionPresenter presenter;
    /**
     * Stays null when the intent has no "origen" extra, and onBackPressed then takes the default
     * path.
     */
    Origen origen;
    ConnectionChecker connectionChecker = new ConnectionChecker();

    /**
     * AFILIACION makes onBackPressed ask for confirmation; LOGIN behaves like a missing value and
     * goes back directly.
     */
    public enum Origen{AFILIACION,LOGIN}

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_correo);
        // Binding has to come before keyboardListener and setUp, because both dereference rootView
        // and the code fields.
        ButterKnife.bind(this);

        keyboardListener();
        setUp();

        // The toolbar is installed as the action bar first, so the getSupportActionBar calls below
        // act on it.
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        if (intent.hasExtra("origen")){

            // getSerializable returns the enum value stored in the extra; a value of another type
            // would fail this cast with a ClassCastException.
            origen = (Origen) intent.getExtras().getSerializable("origen");
            if (origen == Origen.AFILIACION){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

        }

        usuarioEmail = "";
        if (intent.hasExtra("email")){
            usuarioEmail = intent.getStringExtra("email");
            // The label is the resource text followed directly by the address, with no separator
            // added here.
            String label = getString(R.string.validar_correo_label)+usuarioEmail;
            tvValidar.setText(label);
        }

        this.getSupportActionBar().setTitle("");

        // This runs for every origin, so the up arrow shows whatever the check above decided.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = this.getSharedPreferences("LogonPrefs",MODE_PRIVATE);

        presenter = new APIAfiliacionPresenter(this,this);

    }

    void keyboardListener() {
        final Context activity = this;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The window's root view keeps the full height while rootView shrinks when the
                // window is resized for the keyboard, so their difference approximates the
                // keyboard height.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

                // a large height difference means the soft keyboard is showing
                if (heightDiff > dpToPx(activity, 200)){
                    // Example: at density 3.0 the threshold is 600 px, so a root of 2000 px over
                    // content of 1300 px gives a difference of 700 and sets true.
                    keyboard = true;
                }else{
                    keyboard = false;
                }
            }
        });
    }

    /**
     * Focuses the given view, then asks the input method to show the keyboard for it; the flag 0
     * requests no special behavior.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics, e.g. 200 dp at
     * density 2.0 gives 400 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @OnClick(R.id.btnEnviarCodigo)
    void validar(View view){
        AfiliacionAlta afiliacionAlta = new AfiliacionAlta();

        String primero = etPrimero.getText().toString();
        String segundo = etSegundo.getText().toString();
        String tercero = etTercero.getText().toString();
        String cuarto = etCuarto.getText().toString();
        String quinto = etQuinto.getText().toString();

        // Missing preference keys default to "", and that value goes into the request unchanged.
        String mobileID = prefs.getString("mobileId","");
        // A constant sent as the mobile OS field; unlike the values around it, it is not read from
        // preferences.
        String mobileSO = "1";
        String mobileType = prefs.getString("mobileVersion","");
        String mobileModel = prefs.getString("mobileModel","");
        String mobileMerchant = prefs.getString("logonMerchantCode","");

        boolean cancel = false;

        // Reset errors.
        etPrimero.setError(null);
        etSegundo.setError(null);
        etTercero.setError(null);
        etCuarto.setError(null);

        // Every field is checked. Any empty one cancels the request, and no per-field error is
        // set; the only feedback is the Snackbar below.
        if (TextUtils.isEmpty(primero)){
            cancel = true;
        }

        if (TextUtils.isEmpty(segundo)){
            cancel = true;
        }

        if (TextUtils.isEmpty(tercero)){
            cancel = true;
        }

        if (TextUtils.isEmpty(cuarto)){
            cancel = true;
        }

        if (TextUtils.isEmpty(quinto)){
            cancel = true;
        }

        if (!cancel){
            // Digits are joined in field order, so fields holding 1, 2, 3, 4, 5 give "12345".
            String codigo = primero+segundo+tercero+cuarto+quinto;

            // The merchant code here comes from the logon preferences, while reenViar takes it
            // from a string resource.
            afiliacionAlta.setMerchantCode(mobileMerchant);
            afiliacionAlta.setModoAcceso(getString(R.string.entry_mode_app));
            afiliacionAlta.setCodigoActivacion(codigo);
            afiliacionAlta.setIdMobil(mobileID);
            afiliacionAlta.setMobilSO(mobileSO);
            afiliacionAlta.setMobilTipo(mobileType);
            afiliacionAlta.setMobilModelo(mobileModel);

            // Date and time are taken at the moment of the tap, through FechaHora's formatters.
            afiliacionAlta.setFechaAfiliacion(FechaHora.aaaammdd());
            afiliacionAlta.setHoraAfiliacion(FechaHora.hhmmss());

            // When no email was passed to this screen, the user, phone and email fields are never
            // set on the request.
            if (!usuarioEmail.equals("")){
                afiliacionAlta.setUsuario(usuarioEmail);
                afiliacionAlta.setUsuarioCelular("");
                afiliacionAlta.setUsuarioEmail(usuarioEmail);
            }

            // The token lives in a separate "FirebasePrefs" store and is "" when none has been
            // saved.
            SharedPreferences firebasePrefs = getSharedPreferences("FirebasePrefs", Context.MODE_PRIVATE);
            String firebaseToken = firebasePrefs.getString("FirebaseToken", "");
            afiliacionAlta.setIdFirebase(firebaseToken);

            aceptar(afiliacionAlta,view);


        }else{

            // LENGTH_INDEFINITE keeps the message on screen until the user acts. The empty OK
            // handler still closes it, because a Snackbar dismisses itself when its action is
            // clicked.
            Snackbar snackbar = Snackbar.make(view,"Debe ingresar todos los digitos",Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            snackbar.show();

        }


    }

    /**
     * Builds a resend request from the email and resource values. It does not look at the code
     * fields, and with no email extra it sends an empty user and email.
     */
    @OnClick(R.id.btnReEnviarCodigo)
    void reenViar(final View view){

        AfiliacionCodigoRequest afiliacionCodigoRequest = new AfiliacionCodigoRequest();

        afiliacionCodigoRequest.setUsuario(usuarioEmail);
        afiliacionCodigoRequest.setUsuarioEmail(usuarioEmail);
        afiliacionCodigoRequest.setMerchantCode(getString(R.string.app_merchant_code));
        afiliacionCodigoRequest.setModoAcceso(getString(R.string.entry_mode_app));
        // Like the registration request, the resend request takes the current date and time.
        afiliacionCodigoRequest.setFecha(FechaHora.aaaammdd());
        afiliacionCodigoRequest.setHora(FechaHora.hhmmss());

        // Without a connection nothing is sent, and a message is shown on the tapped view.
        if (connectionChecker.checkConnection(this))
            presenter.enviarCodigo(afiliacionCodigoRequest);
        else connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));



    }


    void setUp(){

        etPrimero.addTextChangedListener(new TextWatcher() {

            // Each watcher has its own react flag, which is false only while that watcher's own
            // deleteFields call runs. Setting this field to "" inside deleteFields therefore
            // cannot re-enter the branch. Other fields' watchers may each react once, so the
            // nesting is bounded by the five flags.
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // onTextChanged sees the text after the change: typing one character gives 1,
                // deleting the only character gives 0, and any longer length does nothing.
                int longitud = charSequence.toString().length();

                if (react)
                    if (longitud == 1){

                        etSegundo.requestFocus();
                        etSegundo.setCursorVisible(true);

                    }else if(longitud == 0){
                        //se avisa para que no reaccione a la próxima acción
                        react = false;
                        // Emptying any one field wipes all five and restarts entry at the first
                        // field.
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rules as the first field, with focus moving on to the third field.
        etSegundo.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int longitud = charSequence.toString().length();

                if (react)
                    if (longitud == 1){

                        etTercero.requestFocus();
                        etTercero.setCursorVisible(true);

                    }else if(longitud == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rules, with focus moving on to the fourth field.
        etTercero.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int longitud = charSequence.toString().length();

                if (react)
                    if (longitud == 1){

                        etCuarto.requestFocus();
                        etCuarto.setCursorVisible(true);

                    }else if(longitud == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rules, with focus moving on to the fifth field.
        etCuarto.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int longitud = charSequence.toString().length();

                if (react)
                    if (longitud == 1){

                        etQuinto.requestFocus();
                        etQuinto.setCursorVisible(true);

                    }else if(longitud == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The last field has no next field to focus. A character here hides the keyboard and
        // enables btnEnviar instead; emptying it restarts entry like the others.
        etQuinto.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int longitud = charSequence.toString().length();

                if (react)
                    if (longitud == 1){

                        hideKeyboard(ValidarCorreoActivity.this);
                        btnEnviar.setEnabled(true);

                    }else if(longitud == 0){
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Touches on fields two to five open the keyboard if it is closed, then move focus to
        // etPrimero. Returning true consumes the event, so the touched field never places its own
        // cursor and entry always begins at the first field.
        etSegundo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!keyboard){
                    // showSoftKeyboard briefly focuses the touched field before etPrimero takes
                    // focus on the next line.
                    showSoftKeyboard(view);
                }

                etPrimero.requestFocus();
                return true;
            }
        });

        etTercero.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!keyboard){
                    showSoftKeyboard(view);
                }

                etPrimero.requestFocus();
                return true;
            }
        });

        etCuarto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!keyboard){
                    showSoftKeyboard(view);
                }

                etPrimero.requestFocus();
                return true;
            }
        });

        etQuinto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!keyboard){
                    showSoftKeyboard(view);
                }

                etPrimero.requestFocus();
                return true;
            }
        });
    }

    /**
     * Setting each field to "" fires that field's TextWatcher, which is why the callers lower
     * their react flag before calling this.
     */
    void deleteFields(){
        etPrimero.setText("");
        etSegundo.setText("");
        etTercero.setText("");
        etCuarto.setText("");
        etQuinto.setText("");
    }

    /**
     * Hides the keyboard using the window token of the focused view, or of a detached new view
     * when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends only when there is a connection; otherwise the no-connection message is shown on view,
     * the tapped button.
     */
    void aceptar(AfiliacionAlta afiliacionAlta,View view){
        if (connectionChecker.checkConnection(this)){
            Log.d("VALIDAR_CORREO","enviando afiliacion");
            presenter.afiliacionAlta(afiliacionAlta);
        }else connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
    }


    @Override
    public void onAfiliacion(Map<String,Object> afiliacion) {

        // The logged-in flag goes into "mainPrefs"; apply writes it asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("mainPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("logueado", true);
        editor.apply();

        // Expects an AfiliacionAlta under the "afiliacionAlta" key. If that entry is missing, the
        // getter call below throws a NullPointerException.
        AfiliacionAlta afiliacionAlta = (AfiliacionAlta) afiliacion.get("afiliacionAlta");

        String message = afiliacionAlta.getAfiliacionMensaje();

        if (message != null&&message.equals("")){
        }

        Log.d("AFILIACION_OK?","afiliacion completada");

        Intent intent = new Intent(this, MainActivity.class);
        // The message may be null and is passed on as it is.
        intent.putExtra("afiliacionMensaje",afiliacionAlta.getAfiliacionMensaje());
        // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, removing
        // this screen and everything before it; finish then ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onResponse(SimpleResponse response) {

        // The response content is not read, so every call shows the same fixed message.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setMessage("Se ha reenviado su c\u00f3digo de activaci\u00f3n").setPositiveButton("OK",null);
        alertDialog.show();

    }

    @Override
    public void onFallo(String title, String errorMessage) {
        // The title and message are shown exactly as they are received.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(title)
                .setMessage(errorMessage).setPositiveButton("OK",null);
        alertDialog.show();
    }

    @Override
    public void onErrorComunicacion() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error).setPositiveButton("OK",null);
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The up arrow calls super.onBackPressed directly, so it skips this class's
            // onBackPressed and its confirmation, even for AFILIACION.
            case android.R.id.home:
                KeyboardManager keyboardManager = new KeyboardManager();
                keyboardManager.hideKeyboard(ValidarCorreoActivity.this);
                super.onBackPressed();
                return true;
            default:return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // Only AFILIACION asks for confirmation; LOGIN or a null origen goes back at once.
        if (origen == Origen.AFILIACION){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setMessage("\u00bfEst\u00e1 seguro que desea volver, su afiliaci\u00f3n quedar\u00e1 incompleta?")
                    .setPositiveButton("Volver", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // If a LoginActivity already exists in the task, CLEAR_TOP closes the
                            // activities above it, including this one; this screen is not finished
                            // explicitly.
                            Intent intent = new Intent(ValidarCorreoActivity.this,LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("Cancelar", null);
            // The "Cancelar" button has no listener, so it only closes the dialog and the user
            // stays on this screen.
            alertDialogBuilder.show();
        }else super.onBackPressed();
    }
}
