/*
 * Runs the login screen. The user types an email and a PIN split across four boxes, and a tap on
 * the login button validates both before building a Login request for the presenter. Settings come
 * from SharedPreferences: LogonPrefs supplies the email regex, merchant code and mobile id,
 * FirebasePrefs supplies the push token, and mainPrefs receives the logged-in flag. The LoginView
 * callbacks route a reply by response code to email validation, device registration or the main
 * screen, or show an error dialog. TextWatchers on the PIN boxes move focus forward as digits
 * arrive and wipe all four boxes when one is emptied.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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
import com.selrorio.procesosmctarjetero.model.beans.Login;
import com.selrorio.procesosmctarjetero.presenter.APILoginPresenter;
import com.selrorio.procesosmctarjetero.presenter.LoginPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.util.TDESEncrypter;
import com.selrorio.procesosmctarjetero.view.views.LoginView;

import java.util.regex.Pattern;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity implements LoginView{

    SharedPreferences logonPrefs;
    TDESEncrypter tdesEncrypter;
    /**
     * Push token read from FirebasePrefs in onCreate and copied into every Login request. It is
     * empty when none was stored.
     */
    String idFirebase;
    LoginPresenter presenter;
    ConnectionChecker connectionChecker = new ConnectionChecker();
    /**
     * Email of the latest attempt that passed validation. onLogin puts it into the intents for the
     * follow-up screens, so it has to be set before a reply arrives.
     */
    String EMAIL_GLOBAL ;

    // UI references.
    @Bind(R.id.tvEmailLogin) EditText etEmailLogin;
    @Bind(R.id.login_progress) View mProgressView;
    @Bind(R.id.login_form) View mLoginFormView;
    @Bind(R.id.llLogin) ViewGroup rootView;
    @Bind(R.id.codigoPrimero) EditText etPrimero;
    @Bind(R.id.codigoSegundo) EditText etSegundo;
    @Bind(R.id.codigoTercero) EditText etTercero;
    @Bind(R.id.codigoCuarto) EditText etCuarto;
    @Bind(R.id.tilEmailLogin) TextInputLayout tilCorreo;
    @Bind(R.id.tvLoginHeader) TextView tvLoginHeader;


    @Bind(R.id.btnIniciarSesion) Button btnLogin;
    @Bind(R.id.btnOlvidaPW) Button btnOlvidaPW;
    @Bind(R.id.tvVersion) TextView tvVersion;

    public static final String EQUIPO_AFILIADO = "estadoEquipo";

    /**
     * Set by the global layout listener in keyboardListener. The touch handlers in setUpKeyboard
     * read it to decide whether to open the soft keyboard.
     */
    boolean keyboard =false;

    /**
     * Raw text of the four PIN boxes. It is captured on each login tap and joined in box order to
     * form the password.
     */
    String codigoPrimero,codigoSegundo,codigoTercero,codigoCuarto;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context with Calligraphy lets its font settings apply to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, whose lookups need every bound id in
        // the inflated layout. keyboardListener and setUpKeyboard then use the bound fields, so
        // they run after binding.
        setContentView(R.layout.activity_login);

        //Bindear las vistas con ButterKnife
        ButterKnife.bind(this);


        EMAIL_GLOBAL = "";


        //Inicializar datos

        idFirebase = "";


        keyboardListener();


        //Mostrar versión en UI
        try {
            String version = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
            // The merchant code resource is parsed as a long, so it must be a decimal integer. For
            // example, version 1.2 with code 123 displays "v.1.2-123".
            Long merchCode = Long.parseLong(getResources().getString(R.string.app_merchant_code));
            tvVersion.setText("v." + version + "-" + merchCode);

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry only leaves the version label unset.
            e.printStackTrace();
        }


        setUpKeyboard();





        // The values logged here and read later in validarLogin and login come from this file.
        // Each missing key falls back to an empty string.
        logonPrefs = getSharedPreferences("LogonPrefs",MODE_PRIVATE);
        Log.d("MOBIL_ID",logonPrefs.getString("mobileId",""));
        Log.d("MOBIL_MODELO",logonPrefs.getString("mobileModel",""));
        Log.d("MOBIL_VERSION",logonPrefs.getString("mobileVersion",""));

        SharedPreferences firebasePrefs = getSharedPreferences("FirebasePrefs",MODE_PRIVATE);
        idFirebase = firebasePrefs.getString("FirebaseToken","");


        // Created at the end of onCreate, once logonPrefs and idFirebase are loaded. login() hands
        // each request to it.
        presenter = new APILoginPresenter(this,this);

    }

    /**
     * Re-evaluates the keyboard flag on every layout pass of rootView, so the value follows the
     * keyboard opening and closing.
     */
    void keyboardListener(){
        final LoginActivity activity = this;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // getRootView() returns the window's top view, and its height exceeds rootView's
                // by more when the content area shrinks. On a density 3.0 screen, 200 dp is 600
                // px, so a 900 px difference sets keyboard to true.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

                if (heightDiff > dpToPx(activity, 200)) { // if more than 200 dp, its probably a keyboard...
                    keyboard = true;
                }
                else
                {
                    keyboard = false;
                }

            }
        });
    }

    /**
     * Focus is requested first because showSoftInput acts on the view that has focus. Flag 0
     * requests no special input behaviour.
     */
    public void showSoftKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        view.requestFocus();
        imm.showSoftInput(view, 0);

    }

    /**
     * applyDimension multiplies by the display density; for example, 200 dp at density 2.0 gives
     * 400 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @OnClick(R.id.btnIniciarSesion)
    void validarLogin(View view){
        KeyboardManager keyboardManager = new KeyboardManager();
        keyboardManager.hideKeyboard(this);

        //Regex
        String emailPattern = logonPrefs.getString("usuarioREGEX","");
        // The pattern comes from the LogonPrefs key usuarioREGEX and is compiled on every tap.
        // matches() below requires it to cover the whole trimmed email. A malformed stored pattern
        // makes compile throw PatternSyntaxException.
        Pattern emailRegex = Pattern.compile(emailPattern);

        codigoPrimero = etPrimero.getText().toString();
        codigoSegundo = etSegundo.getText().toString();
        codigoTercero = etTercero.getText().toString();
        codigoCuarto = etCuarto.getText().toString();

        // Reset errores
        tilCorreo.setError(null);
        // Clearing earlier errors first means only this attempt's failures are shown.
        etPrimero.setError(null);
        etSegundo.setError(null);
        etTercero.setError(null);
        etCuarto.setError(null);



        // Guardar los valores del login
        String email = etEmailLogin.getText().toString().trim();

        String password ="";

        boolean cancel = false;

        String mensaje = "";


        //Los cuatro dígitos del PIN son obligatorios
        if (TextUtils.isEmpty(codigoPrimero))
        {
            // Every empty box sets the same text, so one PIN message results however many boxes
            // are blank.
            cancel = true;
            mensaje = "Debe ingresar su PIN";
        }

        if(TextUtils.isEmpty(codigoSegundo))
        {
            cancel = true;
            mensaje = "Debe ingresar su PIN";
        }

        if (TextUtils.isEmpty(codigoTercero))
        {
            cancel = true;
            mensaje = "Debe ingresar su PIN";
        }

        if (TextUtils.isEmpty(codigoCuarto))
        {
            cancel = true;
            mensaje = "Debe ingresar su PIN";
        }




        //Email
        //si el campo esta vacío
        if (TextUtils.isEmpty(email)) {

            // If the regex also rejects the value, the setError below replaces this text with the
            // invalid-address message.
            tilCorreo.setError(getString(R.string.error_field_required_email));
            cancel = true;

        }

        if(!emailRegex.matcher(email).matches()){

            tilCorreo.setError("Correo electrónico invalido");

            cancel = true;
        }




        // Email errors show only on tilCorreo. The Snackbar appears only when a PIN box was empty,
        // and it stays until the user taps OK, which just dismisses it.
        if (cancel) {
            // Hubo un error, no intentar loguear.

            if (!"".equals(mensaje))
            {
                Snackbar snackbar = Snackbar
                        .make(view, mensaje, Snackbar.LENGTH_INDEFINITE)
                        .setAction("OK", null);

                snackbar.show();
            }
        }

        else {

            // Boxes holding "1", "2", "3" and "4" give the password "1234". The join uses whatever
            // text each box holds.
            password = codigoPrimero + codigoSegundo + codigoTercero + codigoCuarto;
            EMAIL_GLOBAL = email;

            login(email, password, view);
        }




    }

    @OnClick(R.id.btnOlvidaPW)
    void olvidarPassword(){

        Intent intentRecuperarPW = new Intent(LoginActivity.this,RecuperarPasswordActivity.class);
        startActivity(intentRecuperarPW);
    }


    /**
     * Without a connection nothing is sent, and a message is shown on the given view. Otherwise a
     * Login bean is filled from LogonPrefs, idFirebase, the entry-mode string resource and the
     * current date and time.
     */
    private void login(String email, String password, View view){

        if(connectionChecker.checkConnection(this)) {
            //Cargar la preferencias
            String merchantCode = logonPrefs.getString("logonMerchantCode", "");
            String mobileId = logonPrefs.getString("mobileId", "");
            String logonKey = logonPrefs.getString("logonKey", "");

            Login login = new Login();
            login.setMerchantCode(merchantCode);
            login.setModoAcesso(getString(R.string.entry_mode_app));
            login.setUsuario(email);
            login.setPassword(password);
            login.setIdMobil(mobileId);
            login.setIdFirebase(idFirebase);

            // The FechaHora strings are parsed with Long.parseLong, so they must contain digits
            // only.
            login.setFechaLogeo(Long.parseLong(FechaHora.aaaammdd()));
            login.setHoraLogeo(Long.parseLong(FechaHora.hhmmss()));

            EMAIL_GLOBAL = email;

            presenter.login(login);
        }
        else {
            connectionChecker.showNoConnectionMessage(view,getString(R.string.no_connection_message));
        }


    }

    @Override
    public void onBackPressed() {

        // Calls finish() directly, so Back always closes this screen.
        finish();
    }



    @Override
    public void onLogin(final AfiliacionAlta afiliacionAlta) {


        if (afiliacionAlta.getCodigoRespuesta().equals("02")){

            //Pide al usuario validar el correo
            final Intent afiliacionIntent = new Intent(this,ValidarCorreoActivity.class);
            // The address comes from EMAIL_GLOBAL rather than from the response, so it is the one
            // the user typed in the latest validated attempt.
            afiliacionIntent.putExtra("email",EMAIL_GLOBAL);

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Iniciar Sesión")
                    .setMessage(afiliacionAlta.getMensajeRespuesta())
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(afiliacionIntent);
                        }
                    });
            builder.show();

        }

        else if (afiliacionAlta.getCodigoRespuesta().equals("03"))
        {
            //Pide al usuario afiliar Mobil

            final String apiKey = afiliacionAlta.getApiKey();
            // These values are captured in final locals so the dialog's click listener can pass
            // them, along with the whole response, to RegistrarMobileActivity.
            final String apiLogin = afiliacionAlta.getApiLogin();
            final String merchantId = afiliacionAlta.getUsuario();
            final String token = afiliacionAlta.getToken();

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Iniciar Sesión")
                    .setMessage(afiliacionAlta.getMensajeRespuesta())
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent registrarMobileIntent = new Intent(LoginActivity.this,RegistrarMobileActivity.class);
                            registrarMobileIntent.putExtra("email",EMAIL_GLOBAL);
                            registrarMobileIntent.putExtra("apiKey",apiKey);
                            registrarMobileIntent.putExtra("apiLogin",apiLogin);
                            registrarMobileIntent.putExtra("buyerMerchantId",merchantId);
                            registrarMobileIntent.putExtra("buyerTokenId",token);
                            // putExtra with the AfiliacionAlta object requires that type to be
                            // Serializable or Parcelable.
                            registrarMobileIntent.putExtra("afiliacionAlta",afiliacionAlta);

                            startActivity(registrarMobileIntent);
                        }
                    });
            builder.show();
        }



        else{
            //Llegó todo ok, procede para iniciar sesión
            SharedPreferences mainPrefs = getSharedPreferences("mainPrefs",MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            // apply() writes the logueado flag asynchronously and does not wait before the main
            // screen starts.
            editor.putBoolean("logueado",true);
            editor.apply();

            Intent siguienteActivity = new Intent(LoginActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so this login screen is
            // removed and Back from MainActivity does not return here.
            siguienteActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(siguienteActivity);


        }
    }

    @Override
    public void onLoginFallido(String errorMessage) {


        // This dialog can be cancelled, and its OK button only closes it, so the entered values
        // remain for another try.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Iniciar Sesión")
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

    /**
     * Each of the four watchers masks its box as a password before a change. After the change, it
     * moves focus forward when the box has text, or clears all boxes and refocuses the first one
     * when it becomes empty. Each watcher turns its react flag off while deleteFields runs, so it
     * ignores the changes made during that reset. The touch handlers on boxes two to four send
     * focus to the first box and open the keyboard if the flag says it is closed.
     */
    void setUpKeyboard()
    {
        etPrimero.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etPrimero.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = etPrimero.getText().length();

                if(react) {
                    // Any text in the first box moves focus to the second.
                    if (textlength >= 1) {
                        etSegundo.requestFocus();
                        etSegundo.requestFocus();
                    } else if (textlength == 0) {
                        // Emptying a box, as with backspace, clears all four boxes so the PIN is
                        // entered again from the start.
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSegundo.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etSegundo.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = etSegundo.getText().length();
                if (react) {
                    if (textlength >= 1) {
                        etPrimero.requestFocus();
                        // The last requestFocus wins, so a digit in the second box leaves focus on
                        // the third.
                        etTercero.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etTercero.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etTercero.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = etTercero.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        etSegundo.requestFocus();
                        etCuarto.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCuarto.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etCuarto.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength = etCuarto.getText().length();
                if (react) {
                    if (textlength >= 1) {
                        etTercero.requestFocus();
                        // Focus ends on etCuarto, so a digit typed here keeps the cursor in the
                        // last box.
                        etCuarto.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteFields();
                        etPrimero.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSegundo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching a later box puts focus on etPrimero instead, so PIN entry restarts from
                // the first box.
                if(!keyboard) {
                    showSoftKeyboard(view);
                }
                etPrimero.requestFocus();
                // Returning true consumes the touch, so the box's own handling, such as cursor
                // placement, does not run.
                return true;
            }
        });

        etTercero.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                etPrimero.requestFocus();
                return true;
            }
        });

        etCuarto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                etPrimero.requestFocus();
                return true;
            }
        });

    }

    /**
     * setText on each box fires that box's watcher, which is why the watchers clear their react
     * flag around this call.
     */
    void deleteFields() {
        etPrimero.setText("");
        etSegundo.setText("");
        etTercero.setText("");
        etCuarto.setText("");
    }

}
