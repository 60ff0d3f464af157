/*
 * Hosts the main screen: it reads the stored affiliation data, signs a zero-amount authentication
 * request and hands it to the purchase presenter, while a progress layout hides the bottom
 * navigation. The presenter answers through onPurchase, onPurchaseFallido or onErrorComunicacion.
 * onPurchase shows the navigation, opens the tab the launching intent chose, and may show welcome
 * and promotion dialogs. The other two clear the logged-in flag and return to
 * PresentacionActivity. Each tab is a new fragment carrying the affiliation data, swapped into
 * mainContainer by pushFragment, which holds back a commit refused after state saving until
 * onResumeFragments. An idle timer restarts on user interaction and stops before another screen
 * takes over.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AutenticaPurchase;
import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.presenter.APIPurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.PurchasePresenter;
import com.selrorio.procesosmctarjetero.util.BottomNavigationViewHelper;
import com.selrorio.procesosmctarjetero.util.Signature;
import com.selrorio.procesosmctarjetero.util.TimeoutManager;
import com.selrorio.procesosmctarjetero.view.fragments.AvisosFragment;
import com.selrorio.procesosmctarjetero.view.fragments.HistorialComprasFragment;
import com.selrorio.procesosmctarjetero.view.fragments.MenuFragment;
import com.selrorio.procesosmctarjetero.view.fragments.PagarFragment;
import com.selrorio.procesosmctarjetero.view.fragments.PuntosVentaFragment;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;
import com.selrorio.procesosmctarjetero.view.views.PurchaseView;
import com.google.gson.Gson;

import java.security.SignatureException;
import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements PurchaseView,
        BottomNavigationView.OnNavigationItemSelectedListener, FragmentCallback {

    /**
     * True from onCreate, and again from onResumeFragments, until onSaveInstanceState.
     * pushFragment reads it through allowFragmentCommit to decide between committing and
     * deferring.
     */
    private boolean mAllowCommit;
    /** The tab's fragment refused while state was saved, committed when the activity resumes. */
    private Fragment fragmentoPendiente;

    /**
     * In-memory copy of ALREADY_WELCOMED from mainPrefs, re-read in onCreate, onRestart and
     * onResume. onPurchase shows the welcome dialog only while it is false.
     */
    boolean alreadyWelcomed = false;
    /**
     * Set by doCallback and cleared in onResume. While it is true, onUserInteraction leaves the
     * stopped idle timer alone.
     */
    private boolean isStartingActivity = false;

    /**
     * Index into the bottom navigation menu of the tab opened first. It stays 0 unless the
     * launching intent carries numeroTab.
     */
    public int CURRENT_TAB = 0;

    /**
     * Launching intent, stored by evaluarIntents. onPurchase reads its afiliacionMensaje extra, so
     * evaluarIntents must run before any presenter answer.
     */
    Intent intent;

    /**
     * PREF_NAME names the preferences file behind mainPrefs, and LOGGED_IN and ALREADY_WELCOMED
     * are boolean keys inside it. AFILIACION_ARGS is the argument key under which every tab
     * fragment receives afiliacionAlta.
     */
    public static final String PREF_NAME = "mainPrefs";
    public static final String LOGGED_IN = "logueado";
    public static final String ALREADY_WELCOMED = "alreadyWelcomed";
    public static final String AFILIACION_ARGS = "afiliacionArgs";

    SharedPreferences logonPrefs;
    SharedPreferences.Editor editor;
    SharedPreferences mainPrefs;

    /**
     * Deserialized from LoginPrefs in onCreate, then used to sign the request and passed to every
     * tab fragment.
     */
    AfiliacionAlta afiliacionAlta;
    SharedPreferences prefs;
    /**
     * Assigned only in onPurchase from the presenter's result; its promotion fields fill the
     * promotion dialog.
     */
    AutenticaPurchase purchase;
    PurchasePresenter presenter;
    TimeoutManager timeoutManager;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.lnProgressLayout) LinearLayout lnProgressLayout;
    @Bind(R.id.bnvMain) BottomNavigationView bottomNavigationMain;

    CoordinatorLayout.LayoutParams layout;
    /**
     * Wraps the base context with Calligraphy so its font injection applies to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run right after setContentView, because the toolbar, progress and navigation fields
        // stay null until bound and the following lines use them.
        ButterKnife.bind(this);

        // Creates and starts the idle timer; onResume and onUserInteraction later restart this
        // same instance.
        idleTimer();


        mAllowCommit = true;



        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);

        // Progress stays visible and the tabs stay hidden until a presenter callback calls
        // showLayout.
        lnProgressLayout.setVisibility(View.VISIBLE);
        bottomNavigationMain.setVisibility(View.GONE);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationMain);
        // Runs before the request is sent so that CURRENT_TAB and the intent field are ready when
        // onPurchase calls setupNavigationView.
        evaluarIntents();

        Gson gson = new Gson();

        presenter = new APIPurchasePresenter(this, this);

        // Login data comes from "LoginPrefs", while the welcome and logged-in flags live in
        // PREF_NAME. The logon settings, such as the transaction language, live in "LogonPrefs".
        prefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        mainPrefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);

        alreadyWelcomed = mainPrefs.getBoolean(ALREADY_WELCOMED, false);

        String afiliacionJSON = prefs.getString("datosAfiliaUsuario", "");

        // A missing key yields an empty string, for which Gson returns null, which leads to the
        // error dialog below.
        afiliacionAlta = gson.fromJson(afiliacionJSON, AfiliacionAlta.class);

        // With no affiliation data the screen stays on the progress layout; the non-cancelable
        // dialog closes only by finishing the activity.
        if(afiliacionAlta == null) {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Cargar información")
                    .setMessage("Ocurrió un error al intentar obtener su información de usuario")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
            // sin datos de afiliación no se puede autenticar la compra
            return;
        }

        // Falls back to "ES" when the logon settings hold no language.
        String idioma = logonPrefs.getString("idiomaTransaccion", "ES");
        // The authentication carries no purchase: amount "0.00" and an empty transaction number,
        // and both are also part of the signed text.
        String montoTransaccion = "0.00";
        String numeroTransaccion = "";
        String autogenerado = "" + Calendar.getInstance().getTimeInMillis();
        String fecha = FechaHora.aaaammdd();
        String hora = FechaHora.hhmmss();

        String signature =
                generarSignature(
                        afiliacionAlta.getMerchantCode(),
                        numeroTransaccion,
                        afiliacionAlta.getMoneda(),
                        montoTransaccion,
                        afiliacionAlta.getApiKey());


        AutenticaPurchaseRequest request = new AutenticaPurchaseRequest(
                afiliacionAlta,
                numeroTransaccion,
                montoTransaccion,
                signature,
                afiliacionAlta.getMerchantCode(),
                idioma,
                autogenerado,
                fecha,
                hora);

        // The presenter reports back through one of the PurchaseView callbacks below, and each of
        // them calls showLayout.
        presenter.autenticaPurchase(request);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment commits are refused after state is saved, so pushFragment cannot hit an
        // illegal-state commit. onResumeFragments re-enables them and commits the refused one.
        mAllowCommit = false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        mAllowCommit = true;
        // Takes and clears the pending fragment before pushing it, so it is committed only once.
        // When nothing is pending, pushFragment returns at its null check.
        Fragment pendiente = fragmentoPendiente;
        fragmentoPendiente = null;
        pushFragment(pendiente);
    }

    /**
     * @return false if after
     * {@link Activity#onSaveInstanceState(Bundle)} is already called
     */
    public boolean allowFragmentCommit() {
        return mAllowCommit;
    }

    /**
     * Each extra that is present shows its own dialog, so several can appear together. Only
     * numeroTab changes state.
     */
    void evaluarIntents(){
        intent = getIntent();
        if (intent != null) {
            // intent de volver exitoso de validar el celular
            if(intent.hasExtra("agregarTelefono")) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Tu celular ha sido validado")
                        .setMessage("Ahora tu cuenta Masterpass es más segura")
                        .setPositiveButton("Listo", null);
                builder.show();
            }
            if(intent.hasExtra("agregarTarjeta")) {
                Bundle bundle = intent.getBundleExtra("bundleAgregarTarjeta");

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(bundle.getString("tituloAgregarTarjeta"))
                        .setMessage(bundle.getString("mensajeAgregarTarjeta"))
                        .setPositiveButton("Listo", null);
                builder.show();
            }
            // intent de volver exitoso del registro
            if(intent.hasExtra("registro")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("¡Tu cuenta ha sido creada!")
                        .setMessage("Ahora agrega uan tarjeta de crédito, débito o prépago")
                        .setPositiveButton("Agregar tarjeta",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(MainActivity.this, AgregarTarjetaActivity.class));
                            }
                        });
                builder.show();
            }
            // pestaña inicial a mostrar
            if(intent.hasExtra("numeroTab")) {
                CURRENT_TAB = intent.getIntExtra("numeroTab", 0);
            }
        }
    }

    /**
     * Called from onPurchase once the layout is visible. CURRENT_TAB must be a valid index into
     * the menu.
     */
    void setupNavigationView() {
        if (bottomNavigationMain != null) {
            // recuperar items
            Menu menu = bottomNavigationMain.getMenu();

            bottomNavigationMain.getMenu().getItem(CURRENT_TAB).setChecked(true);
            // setear fragmento inicial
            selectFragment(menu.getItem(CURRENT_TAB));
            // setear acción
            bottomNavigationMain.setOnNavigationItemSelectedListener(
                    this
            );
        }
    }

    /**
     * Every presenter callback, on success or failure, calls this to swap the progress layout for
     * the navigation.
     */
    public void showLayout() {
        lnProgressLayout.setVisibility(View.GONE);
        bottomNavigationMain.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the manager in timeoutManager for the restart and stop calls made elsewhere.
     */
    void idleTimer() {
        timeoutManager = new TimeoutManager(this);
        timeoutManager.init();
        timeoutManager.startTimer();
    }

    @Override
    public void onUserInteraction() {
        // Skipped while doCallback has marked another activity as starting, so taps in that window
        // do not restart the stopped timer. The null check covers interactions before idleTimer
        // has run.
        if(timeoutManager != null && !isStartingActivity)
            timeoutManager.restartTimer();

        super.onUserInteraction();
    }

    @Override
    public void onPurchase(Object purchase) {
        // The navigation must be visible and purchase must be set before setupNavigationView opens
        // the first tab.
        showLayout();
        this.purchase = (AutenticaPurchase) purchase;
        setupNavigationView();

        // Shown only when the launching intent brought a welcome message and the flag is still
        // false. The flag becomes true only when the button is pressed, so dismissing the dialog
        // another way lets it appear again on a later onPurchase.
        if(intent.hasExtra("afiliacionMensaje") && !alreadyWelcomed) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(MainActivity.this)
                    .setTitle("¡Tu cuenta ha sido creada!")
                    .setMessage(intent.getExtras().getString("afiliacionMensaje"))
                    .setPositiveButton("Agregar tarjeta",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Written before AgregarTarjetaActivity starts; onRestart and
                                    // onResume reload it when this screen comes back.
                                    editor = mainPrefs.edit();
                                    editor.putBoolean(ALREADY_WELCOMED, true);
                                    editor.commit();
                                    startActivity(new Intent(MainActivity.this, AgregarTarjetaActivity.class));
                                }
                            });
            builder.show();
        }


        // The promotion dialog appears only for flag "1"; any other value skips it.
        if(this.purchase.getPromocionFlag().equals("1")) {
            final String url = this.purchase.getPromocionUrl();
            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_promocion, null, false);
            AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
            adb.setView(v);

            // Created from the builder instead of shown by it, so the close button can dismiss
            // this exact dialog.
            final Dialog d = adb.create();

            TextView tvCabecera = (TextView) v.findViewById(R.id.tvCabecera);
            TextView tvTexto = (TextView) v.findViewById(R.id.tvTexto);
            TextView tvDescuento = (TextView) v.findViewById(R.id.tvDescuento);
            TextView tvLink = (TextView) v.findViewById(R.id.tvLink);
            ImageButton ibCerrarDialog = (ImageButton) v.findViewById(R.id.ibCerrarDialog);

            tvCabecera.setText(this.purchase.getPromocionCabecera());
            tvTexto.setText(this.purchase.getPromocionTexto());
            tvDescuento.setText(this.purchase.getPromocionDescuento());
            tvLink.setText(this.purchase.getPromocionNombreLink());
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the promotion URL to whichever app handles ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });

            ibCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });

            d.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Picks up the welcome flag written by the dialog before another activity started.
        alreadyWelcomed = mainPrefs.getBoolean(ALREADY_WELCOMED, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back ends the window opened by doCallback and restarts the timer it stopped.
        isStartingActivity = false;
        timeoutManager.restartTimer();
        alreadyWelcomed = mainPrefs.getBoolean(ALREADY_WELCOMED, false);
    }

    @Override
    public void onPurchaseFallido(String errorMessage, String errorCode) {
        showLayout();
        AlertDialog.Builder builder =
                new AlertDialog.Builder(MainActivity.this)
                .setTitle("Error al cargar información")
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // este put boolean permitirá evaluar si ingresó sesión exitosamente
                        editor = mainPrefs.edit();
                        editor.putBoolean(LOGGED_IN, false);
                        editor.commit();
                        Intent goBack = new Intent(MainActivity.this, PresentacionActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes this task before
                        // PresentacionActivity starts, so back cannot return here.
                        goBack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goBack);
                        // A closed main screen must not log out the session that follows.
                        timeoutManager.stopTimer();
                        finish();
                    }
                });
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        showLayout();
        AlertDialog.Builder builder =
                new AlertDialog.Builder(MainActivity.this)
                .setTitle("Error al cargar información")
                .setMessage("Ha ocurrido un error de conexión con nuestros servidores")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // este put boolean permitirá evaluar si ingresó sesión exitosamente
                        editor = mainPrefs.edit();
                        editor.putBoolean(LOGGED_IN, false);
                        editor.commit();
                        Intent goBack = new Intent(MainActivity.this, PresentacionActivity.class);
                        goBack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goBack);
                        // A closed main screen must not log out the session that follows.
                        timeoutManager.stopTimer();
                        finish();
                    }
                }).setCancelable(false);
        builder.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        selectFragment(item);

        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    private void selectFragment(MenuItem item) {
        // Every tab gets a new fragment with afiliacionAlta under AFILIACION_ARGS, and an id with
        // no case does nothing. Tapping the current tab again builds and swaps in another
        // instance.
        switch (item.getItemId()) {
            case R.id.action_pagar:
                PagarFragment pagarFragment = new PagarFragment();
                Bundle pagarArgs = new Bundle();
                pagarArgs.putSerializable(AFILIACION_ARGS, afiliacionAlta);
                pagarFragment.setArguments(pagarArgs);
                pushFragment(pagarFragment);
                break;
            case R.id.action_historial:
                HistorialComprasFragment historialFragment = new HistorialComprasFragment();
                Bundle historialArgs = new Bundle();
                historialArgs.putSerializable(AFILIACION_ARGS, afiliacionAlta);
                historialFragment.setArguments(historialArgs);
                pushFragment(historialFragment);
                break;
            case R.id.action_avisos:
                AvisosFragment avisosFragment = new AvisosFragment();
                Bundle avisosArgs = new Bundle();
                avisosArgs.putSerializable(AFILIACION_ARGS, afiliacionAlta);
                avisosFragment.setArguments(avisosArgs);
                pushFragment(avisosFragment);
                break;
            case R.id.action_locales:
                PuntosVentaFragment puntosVentaFragment = new PuntosVentaFragment();
                Bundle puntosVentaArgs = new Bundle();
                puntosVentaArgs.putSerializable(AFILIACION_ARGS, afiliacionAlta);
                puntosVentaFragment.setArguments(puntosVentaArgs);
                pushFragment(puntosVentaFragment);
                break;
            case R.id.action_menu:
                MenuFragment menuFragment = new MenuFragment();
                Bundle menuFragmentArgs = new Bundle();
                menuFragmentArgs.putSerializable(AFILIACION_ARGS, afiliacionAlta);
                menuFragment.setArguments(menuFragmentArgs);
                pushFragment(menuFragment);
                break;
        }
    }

    /**
     * Replaces the content of mainContainer without adding to the back stack. It does nothing when
     * the fragment is null; while commits are disallowed it keeps the fragment for
     * onResumeFragments.
     */
    protected void pushFragment(final Fragment fragment) {
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // If we are displaying the fragment as a main fragment,
            //  we don't want to commit the transaction if the activity is in background
            if (!allowFragmentCommit()) {
                // Only the latest refused fragment is kept; a second refusal overwrites the first,
                // so only the last tab is committed on resume.
                fragmentoPendiente = fragment;
                return;
            }


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (ft != null) {
                // Replace removes whatever fragment mainContainer held. With no back stack, back
                // leaves the activity rather than returning to the previous tab.
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                ft.replace(R.id.mainContainer, fragment);

                // allowFragmentCommit above ensures commit is never called after state was saved.
                ft.commit();
            }
        }
    }

    /**
     * Concatenates the five values with no separator; for example "123" + "" + "604" + "0.00" +
     * "k" gives "1236040.00k". It passes that text to Signature.calculateRFC2104HMAC with apikey
     * as the key, so the key also ends the signed text. On SignatureException it prints the trace
     * and returns an empty string.
     */
    public static String generarSignature(String merchantCode, String numeroTransaccion, String moneda, String monto, String apikey) {
        String signatureInput = merchantCode + numeroTransaccion + moneda + monto + apikey;

        String signature = "";

        try {
            signature = Signature.calculateRFC2104HMAC(signatureInput, apikey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }

        return signature;
    }

    @Override
    public void doCallback() {
        isStartingActivity = true;
        timeoutManager.stopTimer();
    }
}
