/*
 * Screen where a user registers a payment card. onCreate reads the merchant's card brands,
 * currencies, permissions and the user's affiliation data as JSON from SharedPreferences, builds
 * the brand logo strip and pre-fills the name fields. Pressing accept runs validar, which checks
 * the form and the selected brand's length, BIN range, CVC length and expiry rules, then builds a
 * RegistraCardRequest with the number, expiry and CVC encrypted. aceptar and simularCobro ask the
 * user to confirm a simulated charge, inicarProgress hands the request to the presenter, and the
 * presenter reports back through onRegistrarTarjeta, onFallo or onErrorComunicacion. A
 * TimeoutManager timer is restarted on every user interaction until the activity leaves.
 */
package com.selrorio.procesosmctarjetero;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.BinTarjeta;
import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.Moneda;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.Tarjeta;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.RegistraCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.model.pojo.PermisosNegocio;
import com.selrorio.procesosmctarjetero.presenter.APITarjetaPresenter;
import com.selrorio.procesosmctarjetero.presenter.TarjetaPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.util.NameInputFIlter;
import com.selrorio.procesosmctarjetero.util.TDESEncrypter;
import com.selrorio.procesosmctarjetero.util.TimeoutManager;
import com.selrorio.procesosmctarjetero.view.adapters.LogoAdapter;
import com.selrorio.procesosmctarjetero.view.views.LogoTarjetaView;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the view for both the card presenter and the logo adapter, so it must implement every
 * callback of both interfaces; the ones this screen does not use are empty.
 */
public class AgregarTarjetaActivity extends AppCompatActivity implements TarjetaView,LogoTarjetaView {
    @Bind(R.id.btnAceptarTarjeta)
    Button btnAceptar;
    @Bind(R.id.etNumeroTarjeta)
    EditText etNumeroTarjeta;
    @Bind(R.id.etNombres)
    EditText etNombres;
    @Bind(R.id.etApellidos)
    EditText etApellidos;
    @Bind(R.id.etAlias)
    EditText etAlias;
    @Bind(R.id.etCVC)
    EditText etCVC;
    @Bind(R.id.PIN1)
    EditText PIN1;
    @Bind(R.id.PIN2)
    EditText PIN2;
    @Bind(R.id.PIN3)
    EditText PIN3;
    @Bind(R.id.PIN4)
    EditText PIN4;
    @Bind(R.id.tilNumeroTarjeta)
    TextInputLayout tilNumero;
    @Bind(R.id.tilNombres)
    TextInputLayout tilNombres;
    @Bind(R.id.tilApellidos)
    TextInputLayout tilApellidos;
    @Bind(R.id.tilAlias)
    TextInputLayout tilAlias;
    @Bind(R.id.tilCVC)
    TextInputLayout tilCVC;
    @Bind(R.id.spinMes)
    MaterialSpinner spinMes;
    @Bind(R.id.spinAnio)
    MaterialSpinner spinAnio;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swFavorito)
    SwitchCompat swFavorito;
    @Bind(R.id.tvTipoTarjeta)
    TextView tvTipoTarjeta;
    @Bind(R.id.ibScanTarjeta)
    ImageButton ibScan;
    /**
     * Request code passed to startActivityForResult for the scanner and compared in
     * onActivityResult; it is a mutable static, so changing it anywhere changes both sides.
     */
    public static int SCAN_REQUEST_CODE = 0;
    String[] months;
    ArrayList<Integer> years;
    /**
     * Brand currently selected in the logo strip; it drives the length, BIN and CVC rules in
     * validar and isTarjValid, and it stays null when no merchant brand list was stored.
     */
    Tarjeta tarjeta;
    Gson gson = new Gson();
    String email = "";
    List<Moneda> listaMonedas;
    ConnectionChecker connectionChecker = new ConnectionChecker();
    ProgressDialog progressDialog;
    TarjetaPresenter presenter;
    View rootView;
    SharedPreferences loginPrefs;
    SharedPreferences purchasePrefs;
    SharedPreferences logonPrefs;
    @Bind(R.id.rvLogoTarjetas)RecyclerView rvLogos;
    List<Tarjeta> listaTarjetasComercio;
    List<Tarjeta> listaTarjetasGeneral;
    LogoAdapter adapter;
    PermisosNegocio permisos;
    PermisosNegocio permisosNegocio;
    AfiliacionAlta afiliacionAlta;
    TimeoutManager timeoutManager;
    /**
     * Set by stopIdleTimer so that onUserInteraction stops restarting the timer once the activity
     * is leaving.
     */
    boolean isStartingActivity = false;
    KeyboardManager keyboardManager = new KeyboardManager();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the layout's custom fonts are applied to
        // every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_tarjeta);
        // Views must be bound before idleTimer, generarToolbar and the list setup below, because
        // they all touch the bound fields.
        ButterKnife.bind(this);
        idleTimer();
        generarToolbar();
        permisos = new PermisosNegocio();

        purchasePrefs = getSharedPreferences("AutenticaPurchasePrefs", MODE_PRIVATE);
        loginPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);

        //Instanciamos la lista de monedas.
        String monedasJSON = purchasePrefs.getString("TiposMoneda", "");
        // Gson needs a TypeToken to keep the generic element type; a plain List.class would give a
        // list of maps.
        Type monedaType = new TypeToken<List<Moneda>>(){}.getType();
        listaMonedas = gson.fromJson(monedasJSON,monedaType);

        // Obtener permisos de la app
        String permisosJSON = purchasePrefs.getString("PermisosAPP", "");
        // permisos must be parsed before the logo block below, which calls isMostrarLogosTarjeta
        // on it.
        permisos = gson.fromJson(permisosJSON, PermisosNegocio.class);

        //Instanciamos la listaLogos.
        //Si mostrar logos es true agrega, deshabilitadas, las marcas que el comercio no acepta.
        String listaTarjetasJSON = purchasePrefs.getString("TiposTarjetaComercio", "");
        String tarjetasJSON = purchasePrefs.getString("TIposTarjeta", "");
        Type type = new TypeToken<List<Tarjeta>>() {
        }.getType();
        listaTarjetasComercio = gson.fromJson(listaTarjetasJSON, type);
        listaTarjetasGeneral = gson.fromJson(tarjetasJSON, type);
        if (listaTarjetasComercio != null) {
            // listaTarjetas is the same list object as listaTarjetasComercio, so any disabled
            // entries added below are appended to the merchant list itself.
            List<Tarjeta> listaTarjetas = listaTarjetasComercio;
            
            // Brands are compared by their siglas. Example: general [A, B, C] and merchant [A]
            // leave B and C after removeAll, so two disabled Tarjeta objects carrying only siglas
            // are appended and shown greyed out.
            if (permisos.isMostrarLogosTarjeta()) {
                List<String> marcasGeneral = new ArrayList<>();
                List<String> marcasComercio = new ArrayList<>();
                for (Tarjeta tarjeta : listaTarjetasGeneral) {
                    marcasGeneral.add(tarjeta.getSiglas());
                }
                for (Tarjeta tarjeta: listaTarjetasComercio) {
                    marcasComercio.add(tarjeta.getSiglas());
                }
                marcasGeneral.removeAll(marcasComercio);

                for (String marca:marcasGeneral) {
                    Tarjeta tarjeta = new Tarjeta();
                    tarjeta.setSiglas(marca);
                    tarjeta.setDisabled(true);
                    listaTarjetas.add(tarjeta);
                }
            }
            // The activity is passed twice: as the context and as the LogoTarjetaView whose
            // onClick receives the tapped brand.
            adapter = new LogoAdapter(listaTarjetas, this, this);
            rvLogos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvLogos.setHasFixedSize(true);
            rvLogos.setAdapter(adapter);

            // Index 0 is still a merchant brand because disabled entries are only appended at the
            // end, so the first accepted brand is selected by default.
            this.tarjeta = listaTarjetasComercio.get(0);
            // With a single brand there is nothing to choose, so the strip and its label are
            // hidden and that brand stays selected.
            if (listaTarjetas.size()==1){
                rvLogos.setVisibility(View.GONE);
                tvTipoTarjeta.setVisibility(View.GONE);
            }
        }

        //Obtenemos Permisos y datos de usuario de la aplicación.
        permisosNegocio = gson.fromJson(purchasePrefs.getString("PermisosAPP", ""), PermisosNegocio.class);
        // afiliacionAlta is used unconditionally afterwards (names, email, merchant code, API
        // key), so the stored affiliation JSON must be present.
        afiliacionAlta = gson.fromJson(loginPrefs.getString("datosAfiliaUsuario", ""), AfiliacionAlta.class);

        //Seteamos nombres y apellidos.
        if(!afiliacionAlta.getUsuarioNombre().equals("")){
            etNombres.setText(afiliacionAlta.getUsuarioNombre());
        }
        // Name, surname and email are copied only when non-empty, so empty stored values leave the
        // fields and the email field at their defaults.
        if(!afiliacionAlta.getUsuarioApellido().equals("")){
            etApellidos.setText(afiliacionAlta.getUsuarioApellido());
        }
        if(!afiliacionAlta.getUsuarioEmail().equals("")){
            this.email = afiliacionAlta.getUsuarioEmail();
        }

        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The merchant code resource must parse as a long; only a missing package name is
            // caught here.
            Long merchCode = Long.parseLong(getResources().getString(R.string.app_merchant_code));
            tvVersion.setText("v." + version + "-" + merchCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Spinners are filled before any validation can run, since validar indexes months and
        // years with the spinner selections.
        poblarSpinners();
        etNombres.setFilters(new InputFilter[]{new NameInputFIlter()});
        etApellidos.setFilters(new InputFilter[]{new NameInputFIlter()});

        // The presenter is created last; it is only used after the user confirms the simulated
        // charge.
        setPINLIstener();
        presenter = new APITarjetaPresenter(this,this);
    }
    /**
     * Creates, initialises and starts the inactivity timer; onCreate calls it once, and onResume
     * and onUserInteraction later restart it.
     */
    void idleTimer() {
        timeoutManager = new TimeoutManager(this);
        timeoutManager.init();
        timeoutManager.startTimer();
    }

    /**
     * Stops the timer and raises isStartingActivity before the activity leaves, so later touches
     * no longer restart it.
     */
    private void stopIdleTimer() {
        this.timeoutManager.stopTimer();
        isStartingActivity = true;
    }

    /**
     * Every touch or key restarts the idle timer unless the activity is already navigating away.
     */
    @Override
    public void onUserInteraction() {
        if (timeoutManager != null && !isStartingActivity) {
            this.timeoutManager.restartTimer();
        }
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer on every return to the foreground, including after the card scanner
        // closes.
        timeoutManager.restartTimer();
    }

    /**
     * Number and CVC are wiped whenever the activity pauses, including when the scanner opens;
     * onActivityResult runs before onResume, so a scan result still fills them afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();
        etNumeroTarjeta.setText("");
        etCVC.setText("");
    }

    /**
     * Metodo encargado de poblar los spinners de mes y año
     */
    void poblarSpinners(){
        // Month entries come from a string array and are later parsed with Integer.parseInt in
        // validar, so each must be a numeric string.
        months = getResources().getStringArray(R.array.meses_array);
        int year = Calendar.getInstance().get(Calendar.YEAR);

        this.years = new ArrayList<>();
        years.add(year);
        // Adds ten more years after the current one, so the year spinner holds eleven entries: the
        // current year Y through Y+10.
        for (int i = 0; i < 10; i++) {
            years.add(++year);
        }
        spinMes.setItems(months);
        spinAnio.setItems(years);
    }

    /**
     * Metodo encargado de mostrar el toolbar
     */
    void generarToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    /**
     * The toolbar's home arrow hides the soft keyboard and then goes through onBackPressed, so the
     * idle timer is stopped the same way as with the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            case android.R.id.home:
                keyboardManager.hideKeyboard(this);
                onBackPressed();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;



    }

    /**
     * Stops the idle timer before closing so it does not keep running for a finished activity.
     */
    @Override
    public void onBackPressed() {
        stopIdleTimer();
        super.onBackPressed();
    }

    /**
     * Only the first failing check in the chain below shows an error; all input layouts are
     * cleared first so errors from an earlier press do not linger.
     */
    @OnClick(R.id.btnAceptarTarjeta)
    void validar(final View view){
        Calendar calendar = Calendar.getInstance();
        tilNumero.setError(null);
        tilCVC.setError(null);
        tilNombres.setError(null);
        tilApellidos.setError(null);
        tilAlias.setError(null);

        String numero = etNumeroTarjeta.getText().toString().trim();
        String nombres = etNombres.getText().toString().trim();
        String apellidos = etApellidos.getText().toString().trim();
        String cvc = etCVC.getText().toString().trim();
        String alias = etAlias.getText().toString().trim();
        // The spinner indexes select from months and years, which poblarSpinners filled in the
        // same order as the spinner items.
        String mes = months[spinMes.getSelectedIndex()];
        String anio = years.get(spinAnio.getSelectedIndex()).toString();
        String codigoPrimero = PIN1.getText().toString();
        String codigoSegundo = PIN2.getText().toString();
        String codigoTercero = PIN3.getText().toString();
        String codigoCuarto = PIN4.getText().toString();

        // Order of checks: number, CVC, names (non-empty and at least 3 characters), surnames
        // (same), alias (at least 2 characters), then all four PIN boxes; brand rules are only
        // checked after every field passes.
        if(TextUtils.isEmpty(numero)){ tilNumero.setError("Ingresar número de tarjeta");}
        else if(TextUtils.isEmpty(cvc)) tilCVC.setError("Ingresar cvc");
        else if (TextUtils.isEmpty(nombres)) tilNombres.setError("Ingresar nombre");
        else if (nombres.length() < 3) tilNombres.setError(getString(R.string.afiliacion_nombre_min_length));
        else if (TextUtils.isEmpty(apellidos)) tilApellidos.setError("Ingresar apellidos");
        else if (apellidos.length() < 3) tilApellidos.setError(getString(R.string.afiliacion_apellidos_min_length));
        else if (TextUtils.isEmpty(alias)) tilAlias.setError("Ingresar alias");
        else if (alias.length() < 2) tilAlias.setError("No menos de 2 caracteres");
        else if(TextUtils.isEmpty(codigoPrimero)||TextUtils.isEmpty(codigoSegundo)||TextUtils.isEmpty(codigoTercero)||TextUtils.isEmpty(codigoCuarto)) Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        else{
            // isTarjValid shows its own error or toast, so a false result simply returns without
            // further message.
            if (isTarjValid()) {
                int lonCVC = Integer.parseInt(tarjeta.getLongitudcvc());
                // The CVC must have exactly the length stored in the brand as a string; for
                // example a brand length of "3" rejects a 4-digit code.
                if (cvc.length() != lonCVC) {
                    tilCVC.setError("CVV/CVC inválido");
                    return;
                } else if (Integer.parseInt(anio) == Integer.parseInt("" + calendar.get(Calendar.YEAR)) && Integer.parseInt(mes) < calendar.get(Calendar.MONTH)+1) {
                    // Calendar.MONTH is zero-based, so one is added before comparing with the
                    // spinner's month; a card expiring in an earlier month of the current year is
                    // rejected.
                    String Calendar_Mes = ""+(calendar.get(Calendar.MONTH) + 1);
                    Log.d("Calendar_Mes", Calendar_Mes);
                    Toast.makeText(this, "Fecha de caducidad invalida", Toast.LENGTH_LONG).show();
                    return;
                }else if(Integer.parseInt(anio) < calendar.get(Calendar.YEAR)){
                    Log.d("CALENDAR_YEAR", "1");
                    Toast.makeText(this, "Fecha de caducidad invalida", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                return;
            }
            String transaccionCodigoAutogenerado = "" + System.currentTimeMillis();
            // Builds the expiry as the month string followed by the year's third and fourth
            // digits, giving an MMYY-shaped string before encryption.
            String fecha = mes + anio.substring(2, 4);
            String nombreCompleto = nombres + " " + apellidos;
            RegistraCardRequest registraCard = new RegistraCardRequest();

            // Set datos para registrar tarjeta
            registraCard.setAfiliacionAlta(afiliacionAlta);
            registraCard.setPermisosNegocio(permisosNegocio);
            registraCard.setTransaccionMerchantCode(afiliacionAlta.getMerchantCode());
            // The four PIN boxes are concatenated in order into the single clave value.
            registraCard.setClave(""+codigoPrimero+codigoSegundo+codigoTercero+codigoCuarto);
            // Falls back to "ES" when no transaction language was stored at logon.
            registraCard.setTransaccionIdioma(logonPrefs.getString("idiomaTransaccion","ES"));

            // When the brand's montoValidar is "1" the card is marked for validation and the
            // amount comes from the business permissions; any other number sets validation amount
            // flags to 0 with "0.00"; an empty value sets both flags to 0. A non-numeric non-empty
            // value makes parseInt throw.
            if(!tarjeta.getMontoValidar().equals("")){
                int validarTarjeta = Integer.parseInt(tarjeta.getMontoValidar());
                registraCard.setTarjetaValidada(validarTarjeta);
                if(validarTarjeta == 1){
                    registraCard.setValidarMontoMarca(validarTarjeta);
                    registraCard.setTransaccionMonto(permisosNegocio.getMontoValidacionTarjeta());
                }else{
                    registraCard.setValidarMontoMarca(0);
                    registraCard.setTransaccionMonto("0.00");
                }
            }else{
                registraCard.setValidarMontoMarca(0);
                registraCard.setTarjetaValidada(0);
                registraCard.setTransaccionMonto("0.00");
            }
            registraCard.setTransaccionAutogenerado(transaccionCodigoAutogenerado);
            registraCard.setFechaAutenticacion(FechaHora.aaaammdd());
            registraCard.setHoraAutenticacion(FechaHora.hhmmss());
            registraCard.setTarjetaToken("");
            registraCard.setTarjetaMascara("");
            registraCard.setTarjetaPaganteMarca(tarjeta.getSiglas());

            // Number, expiry and CVC are encrypted with Triple DES keyed by the affiliation's API
            // key; if encryption throws, the exception is printed and the fields not yet encrypted
            // stay as empty strings.
            TDESEncrypter tdesEncrypter = new TDESEncrypter(afiliacionAlta.getApiKey());
            String numeroEncriptado = "";
            String cvcEncriptado = "";
            String fechaEncriptada = "";
            try {
                numeroEncriptado = tdesEncrypter.encryptText(numero).trim();
                fechaEncriptada = tdesEncrypter.encryptText(fecha).trim();
                cvcEncriptado = tdesEncrypter.encryptText(cvc).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            registraCard.setTarjetaPaganteNumero(numeroEncriptado);
            registraCard.setTarjetaPaganteCVC(cvcEncriptado);
            registraCard.setTarjetaPaganteFechaExp(fechaEncriptada);
            registraCard.setTarjetaPaganteNombre(nombreCompleto);
            registraCard.setTarjetaPaganteDocumento("");
            registraCard.setTarjetaPaganteNumeroDocumento("");
            registraCard.setTarjetaPaganteEmail(email);
            registraCard.setTarjetaPaganteAlias(alias);
            // The favourite switch maps to 1 when checked and 0 otherwise.
            registraCard.setTarjetaPaganteFavorita(swFavorito.isChecked() ? 1 : 0);
            registraCard.setGrabarTarjetaPagante(1);

            registraCard.setTarjetaPaganteCuotas("00");
            registraCard.setTarjetaPaganteDiferido(0);
            registraCard.setFechaRegistro(FechaHora.aaaammdd());
            registraCard.setHoraRegistro(FechaHora.hhmmss());
            // rootView is stored before aceptar because the no-connection message is anchored to
            // it.
            rootView = view;
            aceptar(registraCard);
        }
    }

    /**
     * Checks the typed number against the selected brand: a null brand gives a toast, then the
     * length must lie in [longitudMin, longitudMax], then, if the brand has BIN ranges, the first
     * six digits must fall in at least one of them. A brand without ranges passes on length alone.
     */
    public boolean isTarjValid(){
        boolean isValid = true;
        String numero = etNumeroTarjeta.getText().toString().trim();
        if(tarjeta == null){
            isValid = false;
            Toast.makeText(this, "Debes seleccionar una tarjeta", Toast.LENGTH_LONG).show();
            return isValid;
        }
        // Brand lengths are stored as strings and parsed here, so they must be numeric.
        int lonMax = Integer.parseInt(tarjeta.getLongitudMax());
        int lonMin = Integer.parseInt(tarjeta.getLongitudMin());

        if(numero.length() < lonMin){
            isValid = false;
            tilNumero.setError("No menos de " + lonMin + " digitos");

        }else if(numero.length() > lonMax){
            isValid = false;
            tilNumero.setError("No más de "+ lonMax +" digitos");
        }else if(tarjeta.getRangoBin() == null || tarjeta.getRangoBin().size() <=0 ){

        }else{
            // The first six digits are read as an int and compared inclusively with each range.
            // Example: a number starting 451234 matches a range 450000–459999 and stops the loop;
            // if no range matches, isValid ends false.
            String first6 = numero.substring(0,6);
            int digitos = Integer.parseInt(first6);
            for (BinTarjeta bin : tarjeta.getRangoBin()) {
                if(digitos >= Integer.parseInt(bin.getBinInicial().trim())
                        && digitos <= Integer.parseInt(bin.getBinFinal().trim())){
                    isValid = true;
                    break;
                }else{
                    isValid = false;
                }
            }

            // An unmatched number is cleared as well as flagged, so the user must type it again.
            if(!isValid){
                tilNumero.setError("Número de tarjeta inválido");
                etNumeroTarjeta.setText("");
            }
        }

        return isValid;
    }
    //region Dialog methods
    void aceptar(final RegistraCardRequest request){
        // The progress dialog is only built here; it is shown later in inicarProgress after the
        // user confirms, and all presenter callbacks dismiss this instance.
        if(connectionChecker.checkConnection(this)){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading_message));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            simularCobro(request);
        }else{
            connectionChecker.showNoConnectionMessage(rootView,getString(R.string.no_connection_message));
        }

    }

    /**
     * Looks up the display symbol for the request's currency, comparing ignoring case; the last
     * matching Moneda wins, and with no match the raw currency value is shown instead.
     */
    void simularCobro(final RegistraCardRequest request){
        String simbolo =  request.getTransaccionMoneda();
        String monto = request.getTransaccionMonto();
        for (Moneda moneda: listaMonedas){
            if(moneda.getMoneda().equalsIgnoreCase(request.getTransaccionMoneda())){
                simbolo = moneda.getSimbolo();
            }
        }
        // The confirmation text shows the amount set in validar, which is "0.00" unless the brand
        // requires a validation charge.
        String mensaje = "Se simulará un cobro de " + simbolo+ " "+ monto + " en tu tarjeta pero NO será cargado a tu cuenta. ¿De acuerdo?";
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Agregar tarjeta")
                .setMessage(mensaje)
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        inicarProgress(request);
                    }
                }).setNegativeButton("No",null);
        builder.show();
    }

    /**
     * Called from the dialog's positive button; choosing "No" leaves the request unsent and the
     * form untouched.
     */
    void inicarProgress(final RegistraCardRequest request){
        progressDialog.show();
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so registrar runs there one second after the
        // progress dialog appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.registrar(request);
            }
        },1000);
    }

    @Override
    public void onListar(List<TarjetaUsuario> tarjetas, List<Color> colores) {

    }

    /**
     * Navigation target depends on requierActivar: null is treated as empty; "1" opens
     * ValidarTarjetaActivity with the whole response; any other value, digits or not, returns to
     * MainActivity with the response title and detail in a bundle, clearing the activities above
     * it.
     */
    @Override
    public void onRegistrarTarjeta(RegistraCard registraCard) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String requiereActivar = "";
        if(registraCard.getRequierActivar() != null){
            requiereActivar = registraCard.getRequierActivar();
        }

        if(!requiereActivar.equals("") && TextUtils.isDigitsOnly(requiereActivar)){
            if(requiereActivar.equals("1")){
                intent = new Intent(this, ValidarTarjetaActivity.class);
                intent.putExtra("registraCardData", registraCard);
            }else{
                intent = new Intent(this, MainActivity.class);
                bundle = new Bundle();
                bundle.putString("tituloAgregarTarjeta", registraCard.getMensajeRespuesta());
                bundle.putString("mensajeAgregarTarjeta", registraCard.getDetalleRespuesta());
                intent.putExtra("bundleAgregarTarjeta", bundle);
                intent.putExtra("agregarTarjeta",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }else{
            intent = new Intent(this, MainActivity.class);
            bundle = new Bundle();
            bundle.putString("tituloAgregarTarjeta", registraCard.getMensajeRespuesta());
            bundle.putString("mensajeAgregarTarjeta", registraCard.getDetalleRespuesta());
            intent.putExtra("bundleAgregarTarjeta", bundle);
            intent.putExtra("agregarTarjeta",true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The dialog is dismissed and the idle timer stopped before leaving, and finish removes
        // this screen from the back stack.
        progressDialog.dismiss();
        stopIdleTimer();
        startActivity(intent);
        finish();
    }

    @Override
    public void onTarjetaResponse(SimpleResponse response) {

    }

    /**
     * Dismisses the progress dialog first. For response code "UB" the stored logueado flag is set
     * to false and a non-cancelable dialog sends the user to PresentacionActivity on OK; any other
     * code only shows the title and message.
     */
    @Override
    public void onFallo(String title, String mensaje, String codigoRespuesta) {
        progressDialog.dismiss();
        if(codigoRespuesta.equals("UB")) {
            SharedPreferences preferences = getSharedPreferences("mainPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("logueado", false);
            // apply writes the flag asynchronously, so the session is marked closed before the
            // user even taps OK.
            editor.apply();
            final Intent cerrarSesionIntent = new Intent(this, PresentacionActivity.class);
            cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(mensaje)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(cerrarSesionIntent);
                        }
                    }).setCancelable(false);
            builder.show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(mensaje)
                    .setPositiveButton(android.R.string.ok, null);
            builder.show();
        }
    }

    /**
     * Network or parsing failures reported by the presenter end the progress dialog and keep the
     * form as it was so the user can retry.
     */
    @Override
    public void onErrorComunicacion() {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void onEditar(TarjetaUsuario tarjetaUsuario, int position) {}

    @Override
    public void onFavorito(TarjetaUsuario tarjetaUsuario, int position) {}

    @Override
    public void onRegistrarCallback() {}

    @Override
    public void OnSeleccionTarjeta(TarjetaUsuario tarjetaUsuario, int position) {}

    /**
     * Called by LogoAdapter when a brand is tapped; the adapter is refreshed to redraw the
     * selection, and the typed number is cleared because its length and BIN rules belonged to the
     * previous brand.
     */
    @Override
    public void onClick(Tarjeta tarjeta, int position) {
        this.tarjeta = tarjeta;
        adapter.notifyDataSetChanged();
        etNumeroTarjeta.setText("");
    }
    //endregion



    @OnClick(R.id.ibScanTarjeta)
    void escanearTarjeta(View v){
        // Configures the scanner to require the expiry, skip CVV and postal code, hide its logo,
        // and suppress manual entry and its confirmation screen before returning the result.
        CardIOActivity cardIO = new CardIOActivity();
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra("io.card.payment.capturedCardImage", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying the scan extra is used; a cancelled scan returns no data and is
        // ignored.
        if (requestCode == SCAN_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            // Only the number and CVV are copied from the scan; the expiry spinners are not
            // changed.
            if(scanResult.cardNumber != null){
                etNumeroTarjeta.setText(scanResult.cardNumber);
            }
            if(scanResult.cvv != null){
                etCVC.setText(scanResult.cvv);
            }
        }
    }

    //region Metodos autoadavnce entre EditTexts de PIN

    void limpiarCampos(){
        // Clearing each box fires its own TextWatcher, which is why the watchers guard themselves
        // with their react flag.
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    /**
     * Makes the four PIN boxes behave as one code entry: each box masks its input, moves focus
     * forward once it has text, and wipes all four boxes back to the first when it becomes empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setPINLIstener() {
        this.PIN1.addTextChangedListener(new TextWatcher() {
            // react is false only while this watcher's own limpiarCampos call runs, so the
            // clearing it triggers in its own box does not re-enter this branch.
            boolean react = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Masking is switched on before each change, so PIN characters are never shown as
                // typed.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = PIN1.getText().length();
                // Any text moves focus to the next box; deleting the content clears every box and
                // returns focus to PIN1, so a PIN is always re-entered from the start.
                if (react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();
                    }
                    else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.PIN2.addTextChangedListener(new TextWatcher() {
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
                        // Focus ends on PIN3; the request to PIN1 is immediately replaced by the
                        // second request.
                        PIN1.requestFocus();
                        PIN3.requestFocus();}
                    else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.PIN3.addTextChangedListener(new TextWatcher() {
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
                        // Focus ends on PIN4, the box after this one.
                        PIN2.requestFocus();
                        PIN4.requestFocus();
                    }
                    else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.PIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Integer textlength = PIN4.getText().length();

                if (react) {
                    // The last box keeps the focus once filled, since there is no later box to
                    // move to.
                    if (textlength >= 1) {
                        PIN3.requestFocus();
                        PIN4.requestFocus();
                    }
                    else if (textlength == 0) {
                        react = false;
                        limpiarCampos();
                        PIN1.requestFocus();
                        react = true;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Touches on the second to fourth boxes are consumed and redirect focus to PIN1, so the
        // user cannot start typing in the middle of the PIN.
        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PIN1.requestFocus();
                return true;
            }
        });
        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PIN1.requestFocus();
                return true;
            }
        });
        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PIN1.requestFocus();
                return true;
            }
        });
    }

    //endregion
}
