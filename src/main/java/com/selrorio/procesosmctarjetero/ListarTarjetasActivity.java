/*
 * Lists the user's saved cards and starts the flow for adding a new one. onCreate restores the
 * affiliation from "LoginPrefs" and sends a ListadoCardRequest stamped with the current date and
 * time; onListar then installs a TarjetaAdapter. The add button calls sincronizar, which sends a
 * signed zero-amount AutenticaPurchaseRequest through the purchase presenter.
 * AgregarTarjetaActivity opens only when onPurchase reports success. Editing a card opens
 * EditarTarjetaActivity. Failures from either presenter end up in an OK-only dialog.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APIPurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.APITarjetaPresenter;
import com.selrorio.procesosmctarjetero.presenter.PurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.TarjetaPresenter;
import com.selrorio.procesosmctarjetero.view.adapters.TarjetaAdapter;
import com.selrorio.procesosmctarjetero.view.views.PurchaseView;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ListarTarjetasActivity extends AppCompatActivity implements TarjetaView, PurchaseView {

    @Bind(R.id.rvTarjetas)                  RecyclerView        rvTarjetas;
    @Bind(R.id.toolbar)                     Toolbar             toolbar;
    @Bind(R.id.clListaTarjetas)             CoordinatorLayout   clRoot;

    /**
     * Created when the field is declared, so it already exists when onCreate parses the
     * affiliation.
     */
    Gson                                gson                    = new Gson();
    /**
     * Starts empty and is replaced as a whole by onListar, possibly with null.
     */
    List<TarjetaUsuario>                listaTarjetaUsuarios    = new ArrayList<>();
    TarjetaAdapter                      adapter;
    AfiliacionAlta                      afiliacionAlta;
    TarjetaPresenter                    tarjetaPresenter;
    SharedPreferences                   autenticaPrefs, logonPrefs;
    PurchasePresenter                   purchasePresenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_tarjetas);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Two presenters share this activity as context and view: one for listing cards
        // (TarjetaView callbacks), one for the sync step (PurchaseView callbacks).
        tarjetaPresenter = new APITarjetaPresenter(this, this);
        purchasePresenter = new APIPurchasePresenter(this, this);
        autenticaPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        String afiliacionJSON = autenticaPrefs.getString("datosAfiliaUsuario", "");
        afiliacionAlta = gson.fromJson(afiliacionJSON, AfiliacionAlta.class);

        // Without an affiliation no listing is requested, and sincronizar sends nothing either.
        if(afiliacionAlta!=null) {
            ListadoCardRequest request = new ListadoCardRequest();
            request.setApiKey                     (afiliacionAlta.getApiKey          ());
            request.setApiLogin                   (afiliacionAlta.getApiLogin        ());
            // The affiliation's merchant code fills both merchantCode and transaccionMerchantCode.
            // EquiposActivity takes its merchant code from a string resource instead.
            request.setMerchantCode               (afiliacionAlta.getMerchantCode    ());
            request.setTokenMobil                 (afiliacionAlta.getTokenMobil      ());
            request.setIdMobil                    (afiliacionAlta.getIdMobil         ());
            request.setUsuario                    (afiliacionAlta.getUsuario         ());
            request.setUsuarioToken               (afiliacionAlta.getToken           ());
            request.setTransaccionMerchantCode    (afiliacionAlta.getMerchantCode    ());
            // The listing is stamped with the date and time from FechaHora at the moment the
            // request is built.
            request.setFechaListado               (FechaHora.aaaammdd());
            request.setHoraListado(FechaHora.hhmmss());

            tarjetaPresenter.listar(request);
        }
    }

    @OnClick(R.id.btnAgregar)
    void agregarTarjeta() {
        // The add screen is not opened here. It opens only after the sync started by sincronizar
        // succeeds.
        sincronizar();
    }

    @Override
    public void onListar(List<TarjetaUsuario> tarjetas, List<Color> colores) {
        // The list is assigned before the check, so this field can become null.
        listaTarjetaUsuarios = tarjetas;

        // On a null or empty result only a debug log is written. The RecyclerView keeps whatever
        // adapter it already had, and that adapter keeps its own list.
        if (listaTarjetaUsuarios != null && !listaTarjetaUsuarios.isEmpty()) {
            adapter = new TarjetaAdapter(listaTarjetaUsuarios, this, this);
            rvTarjetas.setLayoutManager(new LinearLayoutManager(this));
            rvTarjetas.setHasFixedSize(true);
            rvTarjetas.setAdapter(adapter);
        } else
            Log.d("LISTAR_RESPONSE", "NO hay tarjetas");
    }

    @Override
    public void onTarjetaResponse(SimpleResponse tarjetaResponse) {
    }

    @Override
    public void onFallo(String titulo, String detalle, String codigoRespuesta) {
        // codigoRespuesta is not shown. Only the title and the detail reach the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(detalle)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void OnSeleccionTarjeta(TarjetaUsuario tarjetaUsuario, int position) {}

    @Override
    public void onEditar(TarjetaUsuario tarjetaUsuario, int position) {
        Intent editarIntent =new Intent(this, EditarTarjetaActivity.class);
        // The card is passed as an extra under "tarjeta", which compiles only because
        // TarjetaUsuario is Serializable or Parcelable. "desde" is set to 1.
        editarIntent.putExtra("tarjeta", tarjetaUsuario);
        editarIntent.putExtra("desde", 1);
        startActivity(editarIntent);
    }

    @Override
    public void onFavorito(TarjetaUsuario tarjetaUsuario, int position) {

    }

    void sincronizar() {
        if (afiliacionAlta == null) return;
        // The transaction language falls back to "ES" when "LogonPrefs" has no
        // "idiomaTransaccion".
        String idioma = logonPrefs.getString("idiomaTransaccion", "ES");
        // The sync is sent as a transaction with amount "0.00" and an empty transaction number.
        String montoTransaccion = "0.00";
        String numeroTransaccion = "";
        // autogenerado is the current time in milliseconds written as decimal text. Example: 1234
        // ms gives "1234".
        String autogenerado = "" + Calendar.getInstance().getTimeInMillis();
        String fecha = FechaHora.aaaammdd();
        String hora = FechaHora.hhmmss();

        // The signature covers the merchant code, the empty number, the affiliation's currency,
        // "0.00" and the API key. The same number, amount and merchant code are passed into the
        // request.
        String signature = MainActivity.generarSignature(afiliacionAlta.getMerchantCode(), numeroTransaccion, afiliacionAlta.getMoneda(), montoTransaccion, afiliacionAlta.getApiKey());
        AutenticaPurchaseRequest request = new AutenticaPurchaseRequest(afiliacionAlta, numeroTransaccion, montoTransaccion, signature, afiliacionAlta.getMerchantCode(),
                idioma, autogenerado, fecha, hora);

        purchasePresenter.autenticaPurchase(request);
    }

    @Override
    public void onRegistrarCallback() {

    }

    @Override
    public void onRegistrarTarjeta(RegistraCard registraCard) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like Back. Returning true marks the menu event as
                // handled.
                super.onBackPressed();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }

        return status;
    }

    @Override
    public void onPurchase(Object purchaseAutenticaResponse) {
        // The response object is ignored. Any successful sync opens AgregarTarjetaActivity.
        Intent agregarTarjetaIntent = new Intent(this,AgregarTarjetaActivity.class);
        startActivity(agregarTarjetaIntent);
    }

    @Override
    public void onPurchaseFallido(String errorMessage, String errorCode) {
        // Throw error response in an AlertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Fallo al sincronizar tu información")
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        // Unlike EquiposActivity, these texts come from string resources, and the dialog can be
        // cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
