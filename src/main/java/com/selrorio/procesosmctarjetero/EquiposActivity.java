/*
 * Shows the Equipo entries registered for the stored affiliation and lets the user remove one.
 * onCreate rebuilds an AfiliacionAlta from JSON saved in "LoginPrefs" and, if one is found, asks
 * the presenter to list entries. The presenter answers through the EquipoView callbacks:
 * onListarEquipos installs the adapter, and the adapter is given this view. A delete goes from
 * onEliminarEquipo through a confirmation dialog to presenter.eliminar, and back into
 * onEquipoEliminado. The field posicion carries the chosen row between the confirmation and the
 * asynchronous result.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.model.dto.EliminaEquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.dto.EquipoResponse;
import com.selrorio.procesosmctarjetero.presenter.APIEquipoPresenter;
import com.selrorio.procesosmctarjetero.presenter.EquipoPresenter;
import com.selrorio.procesosmctarjetero.view.adapters.EquipoAdapter;
import com.selrorio.procesosmctarjetero.view.views.EquipoView;
import com.google.gson.Gson;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EquiposActivity extends AppCompatActivity implements EquipoView{

    @Bind(R.id.toolbar)                 Toolbar         toolbar;
    @Bind(R.id.rvEquipos)               RecyclerView    rvEquipos;

    EquipoAdapter               adapter;
    /**
     * Stays null until onListarEquipos receives a non-empty list; onEliminarEquipo and
     * onEquipoEliminado index straight into it.
     */
    List<Equipo>                listaEquipos;
    /**
     * Null when no affiliation JSON could be parsed, in which case no list request is sent.
     */
    AfiliacionAlta              afiliacionAlta;
    SharedPreferences           autenticaPrefs, logonPrefs;
    Gson                        gson;

    EquipoPresenter             presenter;
    /**
     * Row index of the delete that was last confirmed. Only one pending delete is tracked, so a
     * second confirmation before the first result arrives overwrites it.
     */
    int                         posicion;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy has to wrap the base context here, before the activity inflates any views,
        // for its font handling to reach them.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipos);
        ButterKnife.bind(this);
        gson = new Gson();

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        autenticaPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        String afiliacionJSON = autenticaPrefs.getString("datosAfiliaUsuario", "");
        // The same stored JSON is parsed again in ListarTarjetasActivity, so both screens work
        // from one affiliation record.
        afiliacionAlta = gson.fromJson(afiliacionJSON, AfiliacionAlta.class);

        // The presenter receives this activity twice: once as the Context and once as the
        // EquipoView that gets the callbacks.
        presenter = new APIEquipoPresenter(this, this);
        if (afiliacionAlta != null) {
            EquipoRequest equipoRequest = new EquipoRequest();
            equipoRequest.setUsuario    (afiliacionAlta.getUsuario());
            equipoRequest.setUsuarioToken(afiliacionAlta.getToken());
            equipoRequest.setApiKey    (afiliacionAlta.getApiKey());
            equipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
            // Access mode and merchant code come from string resources. Only the user, the tokens
            // and the API credentials come from the affiliation.
            equipoRequest.setModoAcceso(getString(R.string.entry_mode_app));
            equipoRequest.setMerchantCode(getString(R.string.app_merchant_code));

            presenter.listar(equipoRequest);
        }
    }

    @Override
    public void onListarEquipos(List<Equipo> equipos) {
        // A null or empty result leaves the screen blank, and adapter stays null.
        if (equipos!=null && equipos.size()>0) {
            listaEquipos = equipos;
            // The adapter receives the affiliation's tokenMobil, the same value onEliminarEquipo
            // uses to refuse a delete.
            adapter = new EquipoAdapter(listaEquipos, afiliacionAlta.getTokenMobil(), this);
            rvEquipos.setLayoutManager(new LinearLayoutManager(this));
            rvEquipos.setHasFixedSize(true);
            rvEquipos.setAdapter(adapter);
        }
    }

    @Override
    public void onRegistrarEquipo(EquipoResponse equipoResponse) {}

    @Override
    public void onEliminarEquipo(int position) {
        Equipo equipo = listaEquipos.get(position);
        // An entry whose token equals the affiliation's tokenMobil cannot be removed and only gets
        // an "OK" notice. Any other entry gets a confirmation first.
        if (!afiliacionAlta.getTokenMobil().equals(equipo.getToken())) {
            final EliminaEquipoRequest equipoRequest = new EliminaEquipoRequest();
            equipoRequest.setApiKey(afiliacionAlta.getApiKey());
            equipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
            equipoRequest.setModoAcceso(getString(R.string.entry_mode_app));
            equipoRequest.setUsuario(afiliacionAlta.getUsuario());
            equipoRequest.setUsuarioToken(afiliacionAlta.getToken());
            equipoRequest.setTransaccionIdioma("ES");
            equipoRequest.setMerchantCode(getString(R.string.app_merchant_code));
            // The target entry's own token tells the server which Equipo to remove. The user token
            // and API credentials authenticate the call.
            equipoRequest.setMobileToken(equipo.getToken());
            // A final copy, so the anonymous click listener can capture the position.
            final int position_aux = position;

            AlertDialog.Builder builder = new AlertDialog.Builder(EquiposActivity.this);
            builder.setTitle("Confirmar")
                    .setMessage("¿Está seguro que quiere eliminar este equipo?")
                    .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // posicion is set before eliminar is called, so the success callback
                            // removes the row that was confirmed. Example: confirming row 2 stores
                            // 2, and onEquipoEliminado then removes index 2.
                            posicion = position_aux;
                            presenter.eliminar(equipoRequest);
                        }
                    }).setNegativeButton("No", null);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(EquiposActivity.this)
                    .setTitle("Eliminar equipo")
                    .setMessage("No puedes eliminar este equipo")
                    .setPositiveButton("OK", null);
            builder.show();
        }
    }

    @Override
    public void onEquipoEliminado(EquipoResponse equipoResponse, List<Equipo> listaEquipos) {
        // Removes by the stored index with List.remove(int) and does not use the list passed in.
        // notifyDataSetChanged then redraws every row.
        this.listaEquipos.remove(posicion);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFallido(String title, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EquiposActivity.this)
                .setTitle(title)
                .setMessage(errorMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        // setCancelable(false) means only the OK button closes this dialog. Its listener does
        // nothing beyond that.
        AlertDialog.Builder builder = new AlertDialog.Builder(EquiposActivity.this)
                .setTitle("Error al cargar información")
                .setMessage("Ha ocurrido un error de conexión con nuestros servidores")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {}
                }).setCancelable(false);
        builder.show();
    }
}
