/*
 * Collects a payment for the card passed in the launching Intent. The user enters an amount, a
 * currency, optional installments (cuotas) and deferrals (diferidos), and a PIN typed across four
 * boxes. onCreate reads business permissions, the BIN list, affiliation data and currencies as
 * JSON from SharedPreferences through Gson. validarCuotasDiferidos then decides which installment
 * and deferral controls appear. Tapping btnPagar runs validar, which builds an
 * AutorizaPurchaseRequest and passes it to generarPago; the presenter answers through onPurchase,
 * onPurchaseFallido or onErrorComunicacion, each of which dismisses the progress dialog that
 * generarPago opened. An idle timer runs while the screen is open and is stopped just before
 * leaving it.
 */
package com.selrorio.procesosmctarjetero;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;
import com.selrorio.procesosmctarjetero.model.beans.Bin;
import com.selrorio.procesosmctarjetero.model.beans.Moneda;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AutorizaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.pojo.PermisosNegocio;
import com.selrorio.procesosmctarjetero.presenter.APIPurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.PurchasePresenter;
import com.selrorio.procesosmctarjetero.util.ColorTarjeta;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.util.TimeoutManager;
import com.selrorio.procesosmctarjetero.view.views.PurchaseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PagarActivity extends AppCompatActivity implements PurchaseView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.spMoneda)
    MaterialSpinner spMoneda;

    @Bind(R.id.spCuotas)
    MaterialSpinner spCuotas;
    @Bind(R.id.swCuotas)
    SwitchCompat swCuotas;
    @Bind(R.id.swDiferidos)
    SwitchCompat swDiferidos;

    @Bind(R.id.etMonto)
    EditText etMonto;

    @Bind(R.id.PIN1)
    EditText PIN1;
    @Bind(R.id.PIN2)
    EditText PIN2;
    @Bind(R.id.PIN3)
    EditText PIN3;
    @Bind(R.id.PIN4)
    EditText PIN4;

    @Bind(R.id.tvTarjetaAlias)
    TextView tvAlias;
    @Bind(R.id.tvMoneda)
    TextView tvMoneda;
    @Bind(R.id.tvPINLabel)
    TextView tvPINLabel;

    @Bind(R.id.ivTarjetaLogo)
    ImageView ivLogo;

    @Bind(R.id.rbDiferido1)
    RadioButton rbDiferido1;
    @Bind(R.id.rbDiferido2)
    RadioButton rbDiferido2;
    @Bind(R.id.rbDiferido3)
    RadioButton rbDiferido3;

    @Bind(R.id.lnCuotas)
    LinearLayout lnCuotas;
    @Bind(R.id.lnDiferidos)
    LinearLayout lnDiferidos;
    @Bind(R.id.clRootLayout)
    ViewGroup rootView;
    @Bind(R.id.rgDiferidos)
    RadioGroup rgDiferidos;
    @Bind(R.id.rlDatosTarjeta)
    RelativeLayout rlDatos;

    /**
     * Card being paid with, read from the "tarjeta" extra; it stays null when that extra is
     * absent.
     */
    TarjetaUsuario tarjeta;
    AfiliacionAlta afiliacionAlta;
    PermisosNegocio permisosNegocio;

    ProgressDialog progressDialog;
    ProgressDialog progress;
    List<Moneda> monedas;
    LogosTarjeta logosTarjeta;
    Moneda moneda;
    /**
     * Three preference files share the work: purchasePrefs supplies permissions, BINs and
     * currencies, autenticaPrefs supplies affiliation data, and logonPrefs supplies the
     * transaction language.
     */
    SharedPreferences autenticaPrefs;
    SharedPreferences logonPrefs;
    SharedPreferences purchasePrefs;

    String[] cuotasArray;
    PurchasePresenter presenter;
    TimeoutManager timeoutManager;
    Intent receiverIntent;

    /**
     * Set by stopIdleTimer once the screen is being left, so that later touches no longer restart
     * the idle timer.
     */
    boolean isStartingActivity = false;
    /**
     * True when more than one currency is available, in which case validar takes the request
     * currency from the spinner selection.
     */
    boolean isBIM = false;
    /**
     * Kept up to date by the global layout listener in keyboardListener; the PIN touch listeners
     * read it to avoid re-opening an on-screen keyboard that is already visible.
     */
    boolean keyboard = false;

    Gson gson = new Gson();

    /**
     * Start equal to the business permission and are then narrowed by the BIN limits and the
     * switches; validar requires a choice only while the matching flag is true and its choice is
     * showing.
     */
    boolean hayCuotas = false;
    boolean hayDiferidos = false;

    /**
     * Limits copied from the first BIN that prefixes the card number; zero hides the related
     * controls.
     */
    int maxCuotas = 0;
    int maxDiferidos = 0;

    /**
     * An amount holds at most 9 integer digits plus 2 decimals, so at most 11 digits in total once
     * separators are stripped.
     */
    private static final int LIMITE_ENTEROS = 9;
    private static final int LIMITE_DECIMALES = 2;

    /**
     * Last accepted amount text; the amount watcher compares against it and restores it when input
     * grows too long.
     */
    String current = "";

    int QRcodeWidth = 120;

    ConnectionChecker connectionChecker = new ConnectionChecker();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagar);
        ButterKnife.bind(this);

        // The idle timer and layout listener are set up before the card and preference data are
        // read, so they are active even if onCreate later shows the error dialog.
        idleTimer();
        keyboardListener();
        generarToolbar();

        logosTarjeta = new LogosTarjeta();
        this.moneda = new Moneda();

        receiverIntent = getIntent();

        if (receiverIntent != null) {
            if (receiverIntent.hasExtra("tarjeta")) {
                ColorTarjeta color = new ColorTarjeta();
                tarjeta = (TarjetaUsuario) receiverIntent.getSerializableExtra("tarjeta");
                tvAlias.setText(tarjeta.getUso());
                ivLogo.setImageResource(logosTarjeta.obtenerLogo(tarjeta.getMarca()));
                // The card's stored colour is an integer code that ColorTarjeta maps to a
                // drawable resource for the card panel background.
                rlDatos.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
            }
        } else {
            finish();
        }

        // Preferences must be assigned before validarCuotasDiferidos, because that method reads
        // the BIN list from purchasePrefs.
        purchasePrefs = getSharedPreferences("AutenticaPurchasePrefs", MODE_PRIVATE);
        autenticaPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);

        //PermisosNegocio recuperado de las SharedPreferences
        String permisosJSON = purchasePrefs.getString("PermisosAPP", "");
        // Permissions are stored as JSON and rebuilt here; the installment and deferral setup
        // below depends on the permitirCuotas flag they carry, false when none are stored.
        permisosNegocio = gson.fromJson(permisosJSON, PermisosNegocio.class);

        validarCuotasDiferidos(tarjeta, permisosNegocio != null && permisosNegocio.isPermitirCuotas());

        String afiliaJSON = autenticaPrefs.getString("datosAfiliaUsuario", "");
        afiliacionAlta = gson.fromJson(afiliaJSON, AfiliacionAlta.class);
        monedas = new ArrayList<>();

        // A TypeToken keeps the generic element type so that Gson builds Moneda objects rather
        // than plain maps.
        Type type = new TypeToken<List<Moneda>>() {
        }.getType();
        String listaMonedasJSON = purchasePrefs.getString("TiposMoneda", "");
        monedas = gson.fromJson(listaMonedasJSON, type);

        // Several currencies fill the spinner with trimmed symbols and turn on isBIM. One currency
        // hides the spinner and shows a fixed label. A null or empty list shows a non-cancelable
        // dialog that closes the screen.
        if (monedas != null && monedas.size() > 0) {
            if (monedas.size() > 1) {
                isBIM = true;
                List<String> simbolos = new ArrayList<>();
                for (Moneda moneda : monedas) {
                    simbolos.add(moneda.getSimbolo().trim());
                }
                spMoneda.setItems(simbolos);
            } else if (monedas.size() == 1) {
                spMoneda.setVisibility(View.GONE);
                this.moneda = monedas.get(0);
                tvMoneda.setText(monedas.get(0).getSimbolo().trim());
                tvMoneda.setVisibility(View.VISIBLE);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage("Ocurrió un error obteniendo la información necesaria para generar tu código de pago")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setCancelable(false);
            builder.show();
        }

        // The field and current start from the same "0.00", so the first keystroke the amount
        // watcher sees is appended to that value.
        String zero = "0.00";
        etMonto.setText(zero);
        etMonto.setSelection(zero.length());
        current = zero;

        // The touch is forwarded to the field, then the cursor is forced to the end and the event
        // is consumed, so digits are always typed at the end as the shifting format expects.
        etMonto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etMonto.onTouchEvent(motionEvent);
                etMonto.setSelection(etMonto.getText().length());
                return true;
            }
        });

        setUpMontoKeyboard();
        setUpKeyboard();
        presenter = new APIPurchasePresenter(this, this);
    }

    /**
     * Decides from the business permission and the card's BIN which installment and deferral
     * controls are shown, and sets hayCuotas, hayDiferidos, maxCuotas and maxDiferidos. It also
     * registers the switch and radio listeners when the permission is on.
     */
    void validarCuotasDiferidos(TarjetaUsuario tarjeta, boolean permitirCuotas) {
        Log.d("PERMITIMOS_CUOTAS", permitirCuotas + "");

        // Both flags start from the business permission; the BIN limits below can only turn them
        // off.
        hayCuotas = hayDiferidos = permitirCuotas;
        boolean tarjetaValida = true; //En caso que no haya BINES se usara 'true' por defecto
        Type type = new TypeToken<List<Bin>>() {
        }.getType();
        String listaBinesJSON = purchasePrefs.getString("ListaBines", "");
        List<Bin> listaBines = gson.fromJson(listaBinesJSON, type);
        if (listaBines == null) listaBines = new ArrayList<>(); //Sin lista guardada no hay BINES

        //Recorrer lista de BINS de la afiliacion
        for (Bin bin : listaBines) {
            //Comparar BIN guardado con el numero de tarjeta seleccionada
            if (tarjeta.getNumero().startsWith(bin.getBin())) {
                // The first BIN that prefixes the card number decides the limits and ends the
                // loop. For example, card "4557…" with BIN "4557" takes that BIN's cuotas and
                // diferido strings as integers.
                tarjetaValida = true;
                maxCuotas = Integer.parseInt(bin.getCuotas());
                maxDiferidos = Integer.parseInt(bin.getDiferido());
                break;
            } else {
                // Each non-matching BIN clears the flag, so a non-empty list with no matching
                // prefix leaves the card invalid and hides both sections.
                tarjetaValida = false;
            }
        }

        //Si Cuotas está permitido por el Negocio y la Tarjeta supera la validación BIN
        if (permitirCuotas && tarjetaValida) {
            ArrayList<String> cuotas = new ArrayList<>();
            // Every entry of the resource array is parsed as an integer further down, so it must
            // contain only numeric strings.
            cuotasArray = getResources().getStringArray(R.array.cuotas_array);

            // All three deferral buttons are reset to black and only the checked one is drawn
            // white, so exactly one label stands out at a time.
            rgDiferidos.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton checkedRadioButton =
                            (RadioButton) radioGroup.findViewById(i);
                    boolean isChecked = checkedRadioButton.isChecked();

                    rbDiferido1.setTextColor(getResources().getColor(R.color.black));
                    rbDiferido2.setTextColor(getResources().getColor(R.color.black));
                    rbDiferido3.setTextColor(getResources().getColor(R.color.black));

                    if (isChecked) {
                        checkedRadioButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });

            // The switch drives both the visibility of the installment spinner and hayCuotas,
            // which validar checks.
            swCuotas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    hayCuotas = b;
                    if (b) {
                        spCuotas.setVisibility(View.VISIBLE);
                    } else {
                        spCuotas.setVisibility(View.GONE);
                    }
                }
            });

            // The switch drives both the deferral radio group's visibility and hayDiferidos, which
            // validar checks.
            swDiferidos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    hayDiferidos = b;
                    if (b) {
                        rgDiferidos.setVisibility(View.VISIBLE);
                    } else {
                        rgDiferidos.setVisibility(View.GONE);
                    }
                }
            });

            // With a positive limit, only array entries whose value is at most maxCuotas are
            // offered. For example, maxCuotas 6 keeps every entry of 6 or less.
            if (maxCuotas <= 0) {
                lnCuotas.setVisibility(View.GONE); //Linear Layout de Swich de cuotas con adentro
                hayCuotas = false; //Negamos en caso no haya cuotas
            } else {
                for (String cuota : cuotasArray) {
                    if (Integer.parseInt(cuota) <= maxCuotas) {
                        cuotas.add(cuota);
                    }
                }
            }

            // A limit of 2 hides the third option, 1 hides the second and third, and 3 or more
            // leaves all three visible.
            if (maxDiferidos <= 0) {
                lnDiferidos.setVisibility(View.GONE); //Linear Layout de Swich de diferidos con adentro
                hayDiferidos = false; //Negamos en caso no haya diferidos
            } else if (maxDiferidos == 2) {
                rbDiferido3.setVisibility(View.GONE); //Si disponemos de 2 diferidos
            } else if (maxDiferidos == 1) {
                rbDiferido3.setVisibility(View.GONE);
                rbDiferido2.setVisibility(View.GONE);
            }
            spCuotas.setItems(cuotas);
        } else {
            // Without the permission, or with a card that fails the BIN check, both sections are
            // hidden; the flags keep their permission value in that case.
            lnCuotas.setVisibility(View.GONE); //Linear Layout de Swich de cuotas con adentro
            lnDiferidos.setVisibility(View.GONE); //Linear Layout de Swich de diferidos con adentro
        }
    }

    /**
     * Compares the full window height with the root layout height after each layout pass; a gap
     * over 200 dp is treated as the soft keyboard being open.
     */
    void keyboardListener() {
        final PagarActivity activity = this;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = rootView.getRootView()
                                .getHeight() - rootView.getHeight();
                        if (heightDiff > dpToPx(activity, 200)) {
                            keyboard = true;
                        } else {
                            keyboard = false;
                        }
                    }
                });
    }

    /**
     * Focus is requested before showSoftInput because the input method shows for the focused view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Converts density-independent pixels to pixels for this display; for example, 200 dp at
     * density 2.0 gives 400 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    private void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    /**
     * Creates, initialises and starts the TimeoutManager in that order; onUserInteraction and
     * onResume later restart it.
     */
    void idleTimer() {
        timeoutManager = new TimeoutManager(this);
        timeoutManager.init();
        timeoutManager.startTimer();
    }

    /**
     * Stops the timer and marks the screen as leaving, so onUserInteraction stops restarting it.
     */
    private void stopIdleTimer() {
        timeoutManager.stopTimer();
        isStartingActivity = true;
    }

    @Override
    public void onUserInteraction() {
        // Each touch or key press restarts the idle countdown unless stopIdleTimer has already
        // run.
        if (timeoutManager != null && !isStartingActivity) timeoutManager.restartTimer();
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeoutManager.restartTimer();
    }

    /**
     * Runs the checks in order: installments, the four PIN boxes, deferrals, then amount. Each
     * failure overwrites error, so only the last failing check's message is shown. For example, a
     * missing PIN together with a zero amount reports the amount message.
     */
    @OnClick(R.id.btnPagar)
    void validar(View view) {
        // Earlier inline errors are cleared so that only the dialog reports this attempt's
        // problems.
        etMonto.setError(null);
        PIN1.setError(null);
        PIN2.setError(null);
        PIN3.setError(null);
        PIN4.setError(null);
        boolean isValid = true;
        String error = "";

        if (spCuotas.getVisibility() == View.VISIBLE) {
            String cuota = cuotasArray[spCuotas.getSelectedIndex()];
            if (hayCuotas && "".equals(cuota)) {
                isValid = false;
                error = "Seleccionar número de cuotas";
            }
        }
        String monto = etMonto.getText().toString();
        String codigoPrimero = PIN1.getText().toString();
        String codigoSegundo = PIN2.getText().toString();
        String codigoTercero = PIN3.getText().toString();
        String codigoCuarto = PIN4.getText().toString();

        if (TextUtils.isEmpty(codigoPrimero)) {
            isValid = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoSegundo)) {
            isValid = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoTercero)) {
            isValid = false;
            error = "Ingresar PIN";
        }
        if (TextUtils.isEmpty(codigoCuarto)) {
            isValid = false;
            error = "Ingresar PIN";
        }

        if (hayDiferidos && rgDiferidos.getVisibility() == View.VISIBLE
                && !rbDiferido1.isChecked() && !rbDiferido2.isChecked() && !rbDiferido3.isChecked()) {
            isValid = false;
            error = "Seleccionar el número de diferidos";
        }

        if (TextUtils.isEmpty(monto) || monto.equals(".")) {
            isValid = false;
            error = "Ingresar monto";
        } else if (monedas != null && monedas.size() > 0) {
            // The currency comes from the spinner's selected index even when the spinner is
            // hidden; with a single currency that index matches element 0.
            moneda = monedas.get(spMoneda.getSelectedIndex());

            // The amount is parsed as a double and compared with the currency's limit string. For
            // example, an entry of "600.00" against a limit of "500.00" fails with the excess
            // message.
            Double montoCompra = Double.parseDouble(monto);
            Double montoLiminte = Double.parseDouble(moneda.getMontoLimite());
            if (montoCompra <= 0) {
                isValid = false;
                error = "El monto debe ser mayor a " + moneda.getSimbolo() + "0.00";
            }
            if (montoCompra > montoLiminte) {
                isValid = false;
                error = "Monto ingresado excede el máximo permitido (" + moneda.getSimbolo() + moneda.getMontoLimite() + ")";
            }
        } else {
            isValid = false;
            error = "Ocurrió un error obteniendo la información necesaria para generar tu código de pago";
        }

        if (isValid) {
            // The current epoch time in milliseconds is used as the request's self-generated
            // transaction code.
            String transaccionCodigoAutogenerado = System.currentTimeMillis() + "";
            AutorizaPurchaseRequest autorizaPurchaseRequest = new AutorizaPurchaseRequest();
            autorizaPurchaseRequest.setTarjetaUsuario(tarjeta);
            autorizaPurchaseRequest.setAfiliacionAlta(afiliacionAlta);
            autorizaPurchaseRequest.setModoAcceso(getResources().getString(R.string.entry_mode_app));
            if (isBIM) {
                autorizaPurchaseRequest.setTransaccionMoneda(monedas.get(spMoneda.getSelectedIndex()).getMoneda());
            } else {
                autorizaPurchaseRequest.setTransaccionMoneda(moneda.getMoneda());
            }
            autorizaPurchaseRequest.setTransaccionIdioma(logonPrefs.getString("idiomaTransaccion", "ES"));
            autorizaPurchaseRequest.setTransaccionAutogenerado(transaccionCodigoAutogenerado);
            autorizaPurchaseRequest.setTransaccionMonto(monto);
            autorizaPurchaseRequest.setTransaccionMerchantCode(getString(R.string.app_merchant_code));
            // The installments and deferral chosen go with the request; with none chosen, "00"
            // and 0 stay.
            if (hayCuotas && spCuotas.getVisibility() == View.VISIBLE) {
                autorizaPurchaseRequest.setTarjetaPaganteCuotas(String.format(Locale.US, "%02d",
                        Integer.parseInt(cuotasArray[spCuotas.getSelectedIndex()])));
            }
            if (hayDiferidos && rgDiferidos.getVisibility() == View.VISIBLE) {
                autorizaPurchaseRequest.setTarjetaPaganteDiferido(rbDiferido1.isChecked() ? 1 : rbDiferido2.isChecked() ? 2 : 3);
            }
            // The four boxes are joined in order into a single PIN string.
            autorizaPurchaseRequest.setPin(codigoPrimero + codigoSegundo + codigoTercero + codigoCuarto);
            autorizaPurchaseRequest.setFechaRegistro(FechaHora.aaaammdd());
            autorizaPurchaseRequest.setHoraRegistro(FechaHora.hhmmss());
            // PIN boxes are cleared before the request is sent, so the PIN stays only in the
            // request object.
            limpiarCampos();
            generarPago(autorizaPurchaseRequest, view);
        } else {
            if (!"".equals(error)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("Fallo al realizar tu pago")
                        .setMessage(error)
                        .setPositiveButton("OK", null);
                builder.show();
            }
        }
    }

    /**
     * Empties only the four PIN boxes; amount and selections stay as they were.
     */
    void limpiarCampos() {
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    void generarPago(AutorizaPurchaseRequest request, View view) {
        // The progress dialog is created only when a connection is available; every presenter
        // callback dismisses it, so they rely on this path having run.
        if (connectionChecker.checkConnection(this)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading_message));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            presenter.autorizaPurchase(request);
        } else {
            connectionChecker.showNoConnectionMessage(view, getString(R.string.no_connection_message));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The PIN is wiped whenever the screen goes to the background.
        limpiarCampos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before going back, and onBackPressed also stops the idle
                // timer.
                KeyboardManager keyboardManager = new KeyboardManager();
                keyboardManager.hideKeyboard(this);
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        stopIdleTimer();
        super.onBackPressed();
    }

    @Override
    public void onPurchase(Object purchase) {
        AutorizaPurchase autorizaPurchase = (AutorizaPurchase) purchase;
        progressDialog.dismiss();
        Intent pagarIntent = new Intent(this, CodigoPagoActivity.class);
        pagarIntent.putExtra("pagarOTP", autorizaPurchase);
        if (autorizaPurchase.getNumeroOTP() != null) {
            stopIdleTimer();
            startActivity(pagarIntent);
            finish();
        }
    }

    @Override
    public void onPurchaseFallido(String errorMessage, String errorCode) {
        progressDialog.dismiss();
        limpiarCampos();
        AlertDialog.Builder builder;
        // For error code "UB", the logged-in flag in mainPrefs is set to false, and confirming the
        // non-cancelable dialog opens PresentacionActivity with CLEAR_TOP. Any other code only
        // shows the message.
        if (errorCode.equals("UB")) {
            SharedPreferences mainPrefs = getSharedPreferences("mainPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putBoolean("logueado", false);
            editor.apply();
            final Intent cerrarSesionIntent = new Intent(this, PresentacionActivity.class);
            cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.pagar_fallo_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(cerrarSesionIntent);
                        }
                    }).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.pagar_fallo_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * Treats the amount as a string of cents that shifts left as digits are added. For example,
     * "0.00" then 1 gives "0.001", stripped to "0001", parsed as 1, and shown as "0.01"; a further
     * 5 gives "0.15".
     */
    void setUpMontoKeyboard() {
        etMonto.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text equal to current, or a lone separator, is skipped; this stops the watcher
                // from reacting to its own setText calls and leaves "." to the check at the end.
                if (!editable.toString().equals(current)
                        && !editable.toString().equals(".")
                        && !editable.toString().equals(",")) {

                    // The watcher detaches itself while rewriting the field and re-attaches
                    // afterwards, so setText here does not call it recursively.
                    etMonto.removeTextChangedListener(this);
                    String cleanString = editable.toString().replaceAll("[,.]", "");

                    // Over 11 digits the previous value is restored. For example, "123456789.00"
                    // plus one more digit has 12 digits and reverts.
                    if (cleanString.length() > LIMITE_ENTEROS + LIMITE_DECIMALES) {
                        etMonto.setText(current);
                        etMonto.setSelection(current.length());
                    } else {
                        if (!cleanString.equals("")) {
                            double parsed = Double.parseDouble(cleanString);
                            // Locale.US forces a dot as the decimal separator, which validar's
                            // Double.parseDouble requires.
                            String formattedData = String.format(Locale.US, "%.02f", parsed / 100);
                            current = formattedData;
                            etMonto.setText(formattedData);
                            etMonto.setSelection(formattedData.length());
                        } else {
                            // Deleting every digit resets the field to "0.00"; current is left as
                            // it was.
                            etMonto.setText("0.00");
                        }
                    }
                    etMonto.addTextChangedListener(this);
                }

                // A lone "." is replaced by "0.00"; this runs with the watcher still attached.
                if (editable.toString().equals(".")) {
                    etMonto.setText("0.00");
                }
            }
        });
    }

    /**
     * Each PIN box masks its input, moves focus forward once a character is entered, and clears
     * all four boxes back to the first when emptied. Touches on boxes 2 to 4 are consumed and send
     * focus to box 1, so entry always starts from the start.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setUpKeyboard() {

        PIN1.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Masking is applied before each change, so typed characters are shown as password
                // dots.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final Integer textlength = PIN1.getText().length();
                if (react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    } else if (textlength == 0) {
                        // react is cleared while limpiarCampos empties the boxes, so this watcher
                        // ignores the change it causes itself.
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
                final Integer textlength = PIN2.getText().length();
                if (react) {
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
                final Integer textlength = PIN3.getText().length();
                if (react) {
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
                final Integer textlength = PIN4.getText().length();
                if (react) {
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

        // Returning true consumes the touch, so the box cannot take focus directly; the keyboard
        // is shown only when the layout listener reports it closed.
        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });

        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });

        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!keyboard) {
                    showSoftKeyboard(view);
                }
                PIN1.requestFocus();
                return true;
            }
        });
    }
}
