/*
 * Lets the user enter a current PIN and then a new PIN twice, each typed into its own group of
 * four boxes. Text watchers mask each box, move focus forward when a box is filled, and wipe the
 * whole group when a box becomes empty. Touch listeners on boxes 2 to 4 send focus back to box 1,
 * reading a keyboard flag that a layout listener keeps current. The accept button validates the
 * three groups, joins each into a string and compares the new PIN with its repetition. It then
 * builds a CambiarPassword request, which goes to the presenter only if a connection check passes.
 * The presenter reports back through the three PasswordView callbacks at the end, which show
 * dialogs and close the screen on success.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import com.selrorio.procesosmctarjetero.model.dto.CambiarPassword;
import com.selrorio.procesosmctarjetero.presenter.APIPasswordPresenter;
import com.selrorio.procesosmctarjetero.presenter.PasswordPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.view.views.PasswordView;
import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CambiarClaveActivity extends AppCompatActivity implements PasswordView {

    /**
     * Created in onCreate. Only cambiarPassword uses it, to decide whether the request is sent at
     * all.
     */
    ConnectionChecker connectionChecker;

    /**
     * Three groups of four boxes: PIN holds the current PIN, NUEVOPIN the new one and RENUEVOPIN
     * its repetition. aceptar joins each group in box order 1 to 4.
     */
    @Bind(R.id.PIN1) EditText PIN1;
    @Bind(R.id.PIN2) EditText PIN2;
    @Bind(R.id.PIN3) EditText PIN3;
    @Bind(R.id.PIN4) EditText PIN4;
    @Bind(R.id.NUEVOPIN1) EditText NUEVOPIN1;
    @Bind(R.id.NUEVOPIN2) EditText NUEVOPIN2;
    @Bind(R.id.NUEVOPIN3) EditText NUEVOPIN3;
    @Bind(R.id.NUEVOPIN4) EditText NUEVOPIN4;
    @Bind(R.id.RENUEVOPIN1) EditText RENUEVOPIN1;
    @Bind(R.id.RENUEVOPIN2) EditText RENUEVOPIN2;
    @Bind(R.id.RENUEVOPIN3) EditText RENUEVOPIN3;
    @Bind(R.id.RENUEVOPIN4) EditText RENUEVOPIN4;

    /**
     * keyboardListener compares this layout's height with the window root's height to guess
     * whether the soft keyboard is open.
     */
    @Bind(R.id.clRootLayout) ViewGroup rootView;
    @Bind(R.id.btnAceptarClave) Button btnAceptar;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * Built with this activity for both constructor arguments. The callbacks below are how this
     * screen shows the outcome of a request.
     */
    PasswordPresenter presenter;
    /**
     * Stays null when the launching intent has no "afiliacionAlta" extra, and is then sent as null
     * inside the request.
     */
    AfiliacionAlta afiliacionAlta;
    /**
     * Written by the global layout listener and read by the touch listeners, which ask for the
     * soft keyboard only while this is false.
     */
    boolean keyboard = false;
    Gson gson;



    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context lets Calligraphy apply its fonts to every view inflated
        // through this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_clave);

        // Must run after setContentView, because the binder looks views up in the inflated layout.
        // Each setup call below dereferences the bound fields, so it must also come after this
        // line.
        ButterKnife.bind(this);

        connectionChecker = new ConnectionChecker();

        keyboardListener();
        setUpPINKeyboard();
        setUpNUEVOPINKeyboard();
        setUpRENUEVOPINKeyboard();

        // Created after the views are bound, so a callback can never reach fields that are still
        // null.
        presenter = new APIPasswordPresenter(this, this);

        Intent intent = getIntent();
        // getSerializableExtra runs only when the extra exists; otherwise afiliacionAlta keeps its
        // null default.
        if (intent.hasExtra("afiliacionAlta")) {
            afiliacionAlta = (AfiliacionAlta) intent.getSerializableExtra("afiliacionAlta");
        }

        generarToolbar();

    }

    private void generarToolbar() {
        // Only after setSupportActionBar does getSupportActionBar return a bar for this toolbar.
        // The title is blanked and the up arrow enabled.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    void keyboardListener(){
        final CambiarClaveActivity activity = this;
        // Runs after every layout pass, including when the soft keyboard resizes the window, so
        // keyboard is recomputed each time.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // At density 2.0 the 200 dp threshold is 400 px. A root height of 1920 against a
                // layout height of 1100 gives 820, setting keyboard true. A difference of 150 px
                // sets it false.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > dpToPx(activity, 200)) { // if more than 200 dp, it's probably a keyboard...
                    keyboard = true;
                } else {
                    keyboard = false;
                }
            }
        });
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Focus is requested first because the input method serves the focused view. Flag 0 asks
        // for the keyboard without the implicit or forced options.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * applyDimension with COMPLEX_UNIT_DIP multiplies by the display density: 200 dp gives 600 px
     * at density 3.0.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @OnClick(R.id.btnAceptarClave)
    void aceptar(View view){
        // Each failing check overwrites error, so the last incomplete group decides the message.
        // If all twelve boxes are empty, the dialog shows "Reingresar nuevo PIN".
        boolean isValid = true; String error="";
        // trim makes a box holding only whitespace count as empty.
        String p1 = PIN1.getText().toString().trim();
        String p2 = PIN2.getText().toString().trim();
        String p3 = PIN3.getText().toString().trim();
        String p4 = PIN4.getText().toString().trim();

        String np1 = NUEVOPIN1.getText().toString().trim();
        String np2 = NUEVOPIN2.getText().toString().trim();
        String np3 = NUEVOPIN3.getText().toString().trim();
        String np4 = NUEVOPIN4.getText().toString().trim();
        String rp1 = RENUEVOPIN1.getText().toString().trim();
        String rp2 = RENUEVOPIN2.getText().toString().trim();
        String rp3 = RENUEVOPIN3.getText().toString().trim();
        String rp4 = RENUEVOPIN4.getText().toString().trim();

        if(TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2) || TextUtils.isEmpty(p3) || TextUtils.isEmpty(p3) || TextUtils.isEmpty(p4)){
            error = "Ingresar PIN actual";isValid = false;
        }
        if(TextUtils.isEmpty(np1) || TextUtils.isEmpty(np2) || TextUtils.isEmpty(np3) || TextUtils.isEmpty(np4)){
            error = "Ingresar nuevo PIN";isValid = false;
        }
        if(TextUtils.isEmpty(rp1) || TextUtils.isEmpty(rp2) || TextUtils.isEmpty(rp3) || TextUtils.isEmpty(rp4)){
            error = "Reingresar nuevo PIN";isValid = false;
        }
        // The join and comparison happen only when every group passed. Otherwise the single error
        // dialog below is shown and no field is cleared.
        if(isValid) {

            // Boxes holding 1, 9, 0 and 5 become "1905". The equality test below compares these
            // joined strings, not the single boxes.
            String pinActual = p1+p2+p3+p4;
            String nuevoPin = np1+np2+np3+np4;
            String renuevoPin = rp1+rp2+rp3+rp4;

            // On a mismatch nothing is sent. Dismissing the dialog by any means clears the new and
            // repeated groups and puts focus on their first box, leaving the current PIN typed.
            if(!nuevoPin.equals(renuevoPin)){
                new AlertDialog.Builder(this)
                        .setMessage("Los PINES no coinciden")
                        .setPositiveButton("OK", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                deleteNUEVOPINFields();
                                deleteRENUEVOPINFields();
                                NUEVOPIN1.requestFocus();
                            }
                        })
                        .show();
            }else {
                // Both the new PIN and its repetition are sent, even though they are known to be
                // equal here. The request's access-mode value comes from the entry_mode_app string
                // resource.
                CambiarPassword cambiarPassword = new CambiarPassword();
                cambiarPassword.setAfiliacionAlta(afiliacionAlta);
                cambiarPassword.setModoAcceso(getString(R.string.entry_mode_app));
                cambiarPassword.setPassword(pinActual);
                cambiarPassword.setNuevoPassword(nuevoPin);
                cambiarPassword.setReNuevoPassword(renuevoPin);

                // Date and time come from FechaHora at the moment of the tap, not from when the
                // screen opened.
                cambiarPassword.setFechaCambio(FechaHora.aaaammdd());
                cambiarPassword.setHoraCambio(FechaHora.hhmmss());

                // The tapped view is passed on only so the no-connection message has a view to
                // show on.
                cambiarPassword(cambiarPassword, view);
            }
        }else{
            new AlertDialog.Builder(this)
                    .setMessage(error)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }



    private void cambiarPassword(CambiarPassword cambiarPassword, View view) {

        // When the check fails, only a message is shown and the typed PINs stay in place, so the
        // user can tap accept again.
        if (connectionChecker.checkConnection(this)) {
            presenter.cambiarPassword(cambiarPassword);

        } else {
            connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
        }

    }

    void setUpPINKeyboard(){
        // The four watchers in this group differ only in where focus goes. A filled box moves
        // focus to the next box, and the last box keeps focus. A box that becomes empty wipes all
        // four boxes and returns focus to PIN1.
        PIN1.addTextChangedListener(new TextWatcher() {
            // Each watcher has its own flag. It is cleared while this watcher wipes the group, so
            // the setText calls in deletePINFields do not start another wipe from this watcher.
            // Nested wipes from the other watchers end once each has switched its own flag off.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Masking is set before every edit, so typed digits are hidden even if the layout
                // does not mask the box.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Integer textlength = PIN1.getText().length();

                if (react) {
                    // Any length of one or more advances focus. When the box is cleared, the
                    // branch below wipes the group and goes back to PIN1.
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deletePINFields();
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Integer textlength = PIN2.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        // Focus passes through PIN1 and ends on PIN3, the box after this one.
                        PIN1.requestFocus();
                        PIN3.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deletePINFields();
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Integer textlength = PIN3.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deletePINFields();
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Integer textlength = PIN4.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        PIN3.requestFocus();
                        PIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deletePINFields();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Touching a later box does not select it. The keyboard is requested for the touched view
        // if it seems closed, and then focus is moved to PIN1, so entry always restarts from the
        // first box.
        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                // Returning true consumes the touch, so the box's own handling, such as cursor
                // placement, does not run.
                return true;
            }
        });
        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });
        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });
    }
    /**
     * Each setText("") fires that box's watcher, which is why the watchers guard themselves with
     * their react flags.
     */
    void deletePINFields(){
        PIN1.setText("");PIN2.setText("");PIN3.setText("");PIN4.setText("");
    }

    void setUpNUEVOPINKeyboard(){
        // Same pattern as setUpPINKeyboard: masking, moving focus forward, and wiping the group
        // when a box becomes empty. It acts only on the NUEVOPIN boxes and returns focus to
        // NUEVOPIN1.
        NUEVOPIN1.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NUEVOPIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = NUEVOPIN1.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        NUEVOPIN2.requestFocus();
                        NUEVOPIN2.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteNUEVOPINFields();
                        NUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        NUEVOPIN2.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NUEVOPIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = NUEVOPIN2.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        NUEVOPIN1.requestFocus();
                        NUEVOPIN3.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteNUEVOPINFields();
                        NUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        NUEVOPIN3.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NUEVOPIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = NUEVOPIN3.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        NUEVOPIN2.requestFocus();
                        NUEVOPIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteNUEVOPINFields();
                        NUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        NUEVOPIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NUEVOPIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = NUEVOPIN4.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        NUEVOPIN3.requestFocus();
                        NUEVOPIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteNUEVOPINFields();
                        NUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // As with the PIN group, touching box 2, 3 or 4 sends focus back to NUEVOPIN1.
        NUEVOPIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                NUEVOPIN1.requestFocus();
                return true;
            }
        });
        NUEVOPIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                NUEVOPIN1.requestFocus();
                return true;
            }
        });
        NUEVOPIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                NUEVOPIN1.requestFocus();
                return true;
            }
        });
    }
    /**
     * Called by the new-PIN watchers and by the mismatch dialog in aceptar.
     */
    void deleteNUEVOPINFields(){
        NUEVOPIN1.setText("");NUEVOPIN2.setText("");NUEVOPIN3.setText("");NUEVOPIN4.setText("");
    }

    void setUpRENUEVOPINKeyboard(){
        // Mirrors the NUEVOPIN setup for the repetition group, always returning focus to
        // RENUEVOPIN1.
        RENUEVOPIN1.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                RENUEVOPIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = RENUEVOPIN1.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        RENUEVOPIN2.requestFocus();
                        RENUEVOPIN2.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteRENUEVOPINFields();
                        RENUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        RENUEVOPIN2.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                RENUEVOPIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = RENUEVOPIN2.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        RENUEVOPIN1.requestFocus();
                        RENUEVOPIN3.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteRENUEVOPINFields();
                        RENUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        RENUEVOPIN3.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                RENUEVOPIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = RENUEVOPIN3.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        RENUEVOPIN2.requestFocus();
                        RENUEVOPIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteRENUEVOPINFields();
                        RENUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        RENUEVOPIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                RENUEVOPIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = RENUEVOPIN4.getText().length();

                if (react) {
                    if (textlength >= 1) {
                        RENUEVOPIN3.requestFocus();
                        RENUEVOPIN4.requestFocus();
                    } else if (textlength == 0) {
                        react = false;
                        deleteRENUEVOPINFields();
                        RENUEVOPIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Touching a later repetition box sends focus back to RENUEVOPIN1 and consumes the touch.
        RENUEVOPIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                RENUEVOPIN1.requestFocus();
                return true;
            }
        });
        RENUEVOPIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                RENUEVOPIN1.requestFocus();
                return true;
            }
        });
        RENUEVOPIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!keyboard) {
                    showSoftKeyboard(view);
                }
                RENUEVOPIN1.requestFocus();
                return true;
            }
        });
    }
    /**
     * Called by the repetition watchers and by the mismatch dialog, which clears this group
     * together with the new PIN group.
     */
    void deleteRENUEVOPINFields(){
        RENUEVOPIN1.setText("");RENUEVOPIN2.setText("");RENUEVOPIN3.setText("");RENUEVOPIN4.setText("");
    }

    @Override
    public void onBackPressed() {
        // Defers to AppCompatActivity, which finishes this screen.
        super.onBackPressed();
    }

    @Override
    public void onPasswordCambiado() {
        // Pressing OK calls onBackPressed, so a successful change closes the screen. Dismissing
        // the dialog another way leaves the screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("PIN actualizado")
                .setMessage("Tu PIN ha sido actualizado satisfactoriamente")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onBackPressed();
                    }
                });
        builder.show();
    }

    @Override
    public void onPasswordFallido(String title, String errorMessage, String errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if(errorCode.equals("01")){
                            deletePINFields();
                            PIN1.requestFocus();
                        }
                    }
                });
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        // Uses fixed string resources and clears no field, so the user can retry with the same
        // entries.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }
}
