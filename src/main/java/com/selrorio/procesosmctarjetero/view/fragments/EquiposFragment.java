/*
 * Lists the devices registered for the affiliated user and lets the user remove any of them except
 * the current one. newInstance puts the affiliation into the arguments, and onCreate reads it
 * back. onCreateView sends an EquipoRequest through an APIEquipoPresenter that gets this fragment
 * as its view. onListarEquipos fills the list, and onEliminarEquipo confirms and sends a removal
 * request, remembering the row in posicion so that onEquipoEliminado can drop it afterwards.
 * onFallido and onErrorComunicacion show dialogs.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;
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

import java.util.ArrayList;
import java.util.List;

public class EquiposFragment extends Fragment implements EquipoView {

    View rootView;
    @Bind(R.id.rvEquipos)
    RecyclerView rvEquipos;
    EquipoPresenter equipoPresenter;
    AfiliacionAlta afiliacionAlta;
    EquipoAdapter adapter;
    SharedPreferences prefs;
    List<Equipo> listaEquipos;
    /**
     * Row index of the last removal the user confirmed; only one is kept, so a second confirmation
     * before the first reply replaces it.
     */
    int posicion;


    /**
     * Bundle key shared by newInstance and onCreate for the serialized affiliation.
     */
    private static final String AFILIACION_ARGS = "afiliacionAltaARGSF";

    /**
     * Arguments go through the standard bundle, so they survive recreation.
     */
    public static EquiposFragment newInstance(AfiliacionAlta afiliacionAlta) {
        EquiposFragment fragment = new EquiposFragment();
        Bundle args = new Bundle();
        args.putSerializable(AFILIACION_ARGS, afiliacionAlta);
        fragment.setArguments(args);
        return fragment;
    }

    public EquiposFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments afiliacionAlta stays null, and onCreateView needs it, so the fragment
        // should be made through newInstance.
        if (getArguments() != null) {
            afiliacionAlta = (AfiliacionAlta) getArguments().getSerializable(AFILIACION_ARGS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_equipos, container, false);

        ButterKnife.bind(this, rootView);

        // Starts empty and is replaced only by a non-empty list from onListarEquipos.
        listaEquipos = new ArrayList<>();
        EquipoRequest equipoRequest = new EquipoRequest();
        equipoRequest.setUsuario(afiliacionAlta.getUsuario());
        equipoRequest.setUsuarioToken(afiliacionAlta.getToken());
        equipoRequest.setApiKey(afiliacionAlta.getApiKey());
        equipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
        equipoRequest.setModoAcceso(getString(R.string.entry_mode_app));
        // Here the merchant code comes from app resources rather than from the affiliation.
        equipoRequest.setMerchantCode(getString(R.string.app_merchant_code));

        equipoPresenter = new APIEquipoPresenter(this, getActivity());
        equipoPresenter.listar(equipoRequest);

        return rootView;
    }



    @Override
    public void onListarEquipos(List<Equipo> equipos) {
        // A null or empty reply leaves the list without an adapter and keeps the empty
        // listaEquipos.
        if (equipos != null) {
            if (equipos.size() > 0) {
                // Logs the full list as JSON under the tag EQUIPOS_GSON.
                Log.d("EQUIPOS_GSON", new Gson().toJson(equipos));
                listaEquipos = equipos;

                rvEquipos.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvEquipos.setHasFixedSize(true);
                // The adapter also gets this device's mobile token and this fragment.
                adapter = new EquipoAdapter(listaEquipos,afiliacionAlta.getTokenMobil(), this);
                rvEquipos.setAdapter(adapter);
            }
        }


    }

    @Override
    public void onEliminarEquipo(final int position) {
        // The position indexes listaEquipos, the list last handed to the adapter.
        final Equipo equipo = listaEquipos.get(position);

        // El equipo actual no se puede eliminar
        if (!afiliacionAlta.getTokenMobil().equals(equipo.getToken())) {
            // The request is built before the dialog and captured by the listener, so a
            // confirmation sends the token of the device chosen here; the language is always ES.
            final EliminaEquipoRequest equipoRequest = new EliminaEquipoRequest();
            equipoRequest.setApiKey(afiliacionAlta.getApiKey());
            equipoRequest.setApiLogin(afiliacionAlta.getApiLogin());
            equipoRequest.setModoAcceso(getActivity().getString(R.string.entry_mode_app));
            equipoRequest.setUsuario(afiliacionAlta.getUsuario());
            equipoRequest.setUsuarioToken(afiliacionAlta.getToken());
            equipoRequest.setTransaccionIdioma("ES");
            equipoRequest.setMerchantCode(getActivity().getString(R.string.app_merchant_code));
            equipoRequest.setMobileToken(equipo.getToken());

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Confirmar")
                    .setMessage("¿Está seguro que quiere eliminar este equipo?")
                    .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // posicion is written only when the user confirms, so choosing No
                            // leaves the earlier value in place.
                            posicion = position;
                            equipoPresenter.eliminar(equipoRequest);
                        }
                    })
                    .setNegativeButton("No", null);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Eliminar equipo")
                    .setMessage("No puedes eliminar este equipo")
                    .setPositiveButton("OK", null);
            builder.show();
        }

    }

    /**
     * A registration reply needs nothing on this screen.
     */
    @Override
    public void onRegistrarEquipo(EquipoResponse equipoResponse) {

    }

    @Override
    public void onEquipoEliminado(EquipoResponse equipoResponse, List<Equipo> equipos) {
        // Drops the row saved at confirmation from listaEquipos and redraws the adapter; the
        // equipos list in the reply is not read.
        listaEquipos.remove(posicion);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFallido(String titulo, String mensajeValidacion) {
        // Shows the given title and message; the OK button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(titulo)
                .setMessage(mensajeValidacion)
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
        // The reply can come after the user has left the screen; there is no activity for the
        // dialog then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Not cancelable, so back or a tap outside does not close it; only the OK button does, and
        // its listener does nothing more.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Error al cargar información")
                .setMessage("Ha ocurrido un error de conexión con nuestros servidores")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false);
        builder.show();
    }

}
