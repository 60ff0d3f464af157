/*
 * Screen where the user types a four-digit code, one digit per field, and either submits it or
 * asks for it to be resent after a countdown. onCreate binds the views, then sets up the toolbar,
 * the keyboard detector and the digit-field watchers, and then starts the 30-second timer. The
 * text watchers move focus forward as each digit is typed and wipe all four fields when any one is
 * emptied. A global-layout listener keeps the shared keyboard flag up to date, and the touch
 * handlers read it. The timer unlocks the resend button, and confirming the resend snackbar locks
 * it again and restarts the countdown.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ValidarCelularActivity extends AppCompatActivity {

    /**
     * Length of the resend countdown. comenzarTimer converts it to milliseconds.
     */
    public static final int SEGUNDOS = 30;


    @Bind(R.id.btnTimer)
    Button btnTimer;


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

    @Bind(R.id.clRootLayout)
    ViewGroup rootView;

    /**
     * Written by the global-layout listener from keyboardListener and read by the digit fields'
     * touch handlers to decide whether to ask for the keyboard.
     */
    boolean keyboard = false;
    /**
     * Replaced by each call to comenzarTimer. It is non-null after onCreate, which onDestroy
     * relies on.
     */
    CountDownTimer timer;

    /**
     * Wraps the base context with Calligraphy so its font handling applies to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_celular);

        ButterKnife.bind(this);
        generarToolbar();
        keyboardListener();
        // setUp and keyboardListener must run after ButterKnife.bind, because they dereference the
        // bound fields.
        setUp();

        comenzarTimer();

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish do not touch btnTimer after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Guesses keyboard visibility from how much shorter the content root is than the window root,
     * and recomputes it on every layout pass.
     */
    void keyboardListener () {
        final Context activity = this;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a window root of 1920 px and a rootView of 1100 px give 820 px. With
                // 200 dp at density 3.0 being 600 px, 820 exceeds it, so keyboard becomes true.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > dpToPx(activity, 200)) { // if more than 200 dp, it's probably a keyboard...
                    keyboard = true;
                } else {
                    keyboard = false;
                }
            }
        });
    }


    /**
     * Focuses the view before asking for the keyboard, because showSoftInput targets the view that
     * receives input.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Converts using the device's display density, for example 200 dp at density 2.0 gives 400.0
     * px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }





    /**
     * Counts down SEGUNDOS and shows the remaining seconds on btnTimer. When it ends, the button
     * is enabled and a tap on it calls reenviarCodigo.
     */
    private void comenzarTimer() {


        // 30 * 1000 = 30000 ms in total, with a tick requested every 1000 ms.
        timer = new CountDownTimer(SEGUNDOS*1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29950 ms left shows as 29. The %02d format pads
                // single digits, so 5 becomes "05".
                int segundosFaltantes = (int)(millisUntilFinished / 1000);
                btnTimer.setText("Reenviar en " + String.format("%02d", segundosFaltantes) + " seg");
            }

            public void onFinish() {
                btnTimer.setText("Reenviar código");
                btnTimer.setEnabled(true);
                // The listener is attached only here and is removed again in reenviarCodigo, so
                // taps during the countdown do nothing.
                btnTimer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reenviarCodigo(v);
                    }
                });
            }
        }.start();
    }






    /**
     * The up arrow is shown and the title is blanked, leaving only the layout's own content in the
     * toolbar.
     */
    private void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }



    /**
     * Each digit field gets a watcher. Reaching one character advances focus to the next field,
     * and the fourth field hides the keyboard instead. Emptying any field clears all four and
     * returns focus to the first.
     */
    void setUp() {




        etPrimero.addTextChangedListener(new TextWatcher() {
            // Guard for this watcher only: deleteFields sets this field's text again, which
            // re-enters onTextChanged, and the false value stops that nested call from clearing
            // the fields a second time.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (react) {
                    // Length is checked as exactly 1. Any other length, such as 2 from a paste,
                    // neither advances nor clears.
                    if (length == 1) {
                        etPrimero.clearFocus();
                        etSegundo.requestFocus();
                        etSegundo.setCursorVisible(true);
                    } else if (length == 0) {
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
                int length = s.toString().length();
                if (react) {
                    if (length == 1) {
                        etSegundo.clearFocus();
                        etTercero.requestFocus();
                        etTercero.setCursorVisible(true);
                    } else if (length == 0) {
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
                int length = s.toString().length();
                if (react) {
                    if (length == 1) {
                        etTercero.clearFocus();
                        etCuarto.requestFocus();
                        etCuarto.setCursorVisible(true);
                    } else if (length == 0) {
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
                int length = s.toString().length();

                if (react) {
                    if (length == 1) {
                        // The last digit completes the code, so the keyboard is dismissed instead
                        // of moving focus.
                        hideKeyboard(ValidarCelularActivity.this);
                    } else if (length == 0) {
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






        // Returning true consumes the touch, so tapping a later field never places the cursor
        // there. Focus always goes to etPrimero, forcing entry to start at the first digit. The
        // keyboard is requested only when the layout check says it is not already showing.
        etSegundo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!keyboard) {
                    showSoftKeyboard(v);
                }
                etPrimero.requestFocus();
                return true;
            }
        });
        etTercero.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!keyboard) {
                    showSoftKeyboard(v);
                }
                etPrimero.requestFocus();
                return true;
            }
        });
        etCuarto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!keyboard) {
                    showSoftKeyboard(v);
                }
                etPrimero.requestFocus();
                return true;
            }
        });

    }

    /**
     * Each setText("") fires that field's watcher with length 0, which is why the watchers guard
     * re-entry with their react flag.
     */
    void deleteFields() {
        etPrimero.setText("");
        etSegundo.setText("");
        etTercero.setText("");
        etCuarto.setText("");
    }

    /**
     * hideSoftInputFromWindow needs a window token, so the focused view is used, or a throwaway
     * view when nothing has focus.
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
     * Submission requires all four fields to be non-empty. The errors are cleared first so marks
     * from earlier attempts do not remain.
     */
    @OnClick(R.id.btnEnviar)
    void enviar(View view) {

        String primero = etPrimero.getText().toString();
        String segundo = etSegundo.getText().toString();
        String tercero = etTercero.getText().toString();
        String cuarto = etCuarto.getText().toString();

        boolean cancel = false;

        etPrimero.setError(null);
        etSegundo.setError(null);
        etTercero.setError(null);
        etCuarto.setError(null);


        if (TextUtils.isEmpty(primero)) {
            cancel = true;
        }
        if (TextUtils.isEmpty(segundo)) {
            cancel = true;
        }

        if (TextUtils.isEmpty(tercero)) {
            cancel = true;
        }

        if (TextUtils.isEmpty(cuarto)) {
            cancel = true;
        }

        if (!cancel) {
            String codigo = primero + segundo + tercero + cuarto;

            Intent i = new Intent(this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity instance in the
            // task and returns to it. The extra carries agregarTelefono = true to that screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("agregarTelefono", true);
            startActivity(i);

        } else {
            // The snackbar stays until the user acts on it. The OK action has an empty handler, so
            // tapping it only dismisses the snackbar.
            Snackbar sb = Snackbar.make(view, "Debe ingresar todos los digitos", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            sb.show();
        }
    }



    /**
     * The button stays enabled until OK is tapped on this snackbar. Only then is it disabled, its
     * listener removed and a fresh countdown started.
     */
    void reenviarCodigo(View view) {
        Snackbar sb = Snackbar.make(view, "Se le ha reenviado un nuevo código", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTimer.setEnabled(false);
                // The label is shown immediately, before the restarted timer's first onTick
                // overwrites it with the computed value.
                btnTimer.setText("Reenviar en 30 seg");
                btnTimer.setOnClickListener(null);
                comenzarTimer();
            }
        });
        sb.show();
    }



}
