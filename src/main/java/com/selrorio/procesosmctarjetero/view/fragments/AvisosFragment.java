/*
 * Loads and shows the notices for the affiliation given in the arguments. setArguments must run
 * first and store an AfiliacionAlta under afiliacionArgs, because onCreateView reads that
 * affiliation's credentials into an AvisosRequest stamped with the current date and time. It hands
 * the request to an APIAvisoPresenter that gets this fragment as its view. onListar fills the
 * RecyclerView, onFallo and onErrorComunicacion report problems in dialogs, and onSeleccionAviso
 * tells the host through FragmentCallback before opening AvisoActivity for a notice.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.AvisoActivity;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Aviso;
import com.selrorio.procesosmctarjetero.model.dto.AvisosRequest;
import com.selrorio.procesosmctarjetero.presenter.APIAvisoPresenter;
import com.selrorio.procesosmctarjetero.presenter.AvisoPresenter;
import com.selrorio.procesosmctarjetero.view.adapters.AvisoAdapter;
import com.selrorio.procesosmctarjetero.view.views.AvisoView;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;

import java.util.List;

public class AvisosFragment extends Fragment implements AvisoView {

    /**
     * Last list passed to onListar; the adapter is built from this list.
     */
    List<Aviso> listaAvisos;
    @Bind(R.id.rvAvisos)
    RecyclerView rvAvisos;
    AvisoAdapter adapter;

    private AfiliacionAlta afiliacionAlta;
    AvisoPresenter presenter;
    /**
     * Host activity, set in onAttach; the activity must implement FragmentCallback or the cast
     * there throws a ClassCastException.
     */
    private FragmentCallback callback;

    Bundle bundle;



    @Override
    public void onAttach(Context context) {
        this.callback = (FragmentCallback) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, since the fragment manager
        // adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_avisos,container,false);
        ButterKnife.bind(this, rootView);

        AvisosRequest request = new AvisosRequest();
        request.setApiKey(afiliacionAlta.getApiKey());
        request.setApiLogin(afiliacionAlta.getApiLogin());
        request.setMerchantCode(afiliacionAlta.getMerchantCode());
        request.setMobilId(afiliacionAlta.getIdMobil());
        request.setMobilToken(afiliacionAlta.getTokenMobil());
        request.setUsuarioToken(afiliacionAlta.getToken());
        request.setUsuario(afiliacionAlta.getUsuario());
        // The access mode comes from string resources, while the credentials above come from the
        // affiliation and the date and time from FechaHora at the moment of the call.
        request.setModoAcceso(getActivity().getResources().getString(R.string.entry_mode_app));
        request.setFecha(FechaHora.aaaammdd());
        request.setHora(FechaHora.hhmmss());
        // A new presenter is made each time the view is created, so recreating the view requests
        // the list again.
        presenter = new APIAvisoPresenter(this,getActivity());
        presenter.listar(request);

        return rootView;
    }

    /**
     * Keeps the arguments in the base class too, so that a fragment the system recreates gets them
     * back through this same method.
     */
    @Override
    public void setArguments(Bundle args){
        super.setArguments(args);
        bundle = args;
        if(bundle != null){
            // A null bundle leaves the affiliation as it was; a bundle without the key sets it to
            // null.
            afiliacionAlta = (AfiliacionAlta) bundle.get("afiliacionArgs");
        }
    }

    @Override
    public void onSeleccionAviso(Aviso aviso,int position) {
        // A null notice is ignored; otherwise the host is notified before the detail screen
        // starts, with the notice passed as the extra named aviso.
        if(aviso != null){
            callback.doCallback();
            Intent intent = new Intent(getActivity(), AvisoActivity.class);
            intent.putExtra("aviso",aviso);
            startActivity(intent);
        }
    }

    @Override
    public void onListar(List<Aviso> avisos) {
        listaAvisos = avisos;
        // An empty list leaves the RecyclerView without an adapter, so nothing is drawn; a
        // non-empty one gets a vertical list with dividers between rows.
        if (listaAvisos.size() > 0){
            adapter = new AvisoAdapter(listaAvisos, this);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvAvisos.getContext(), DividerItemDecoration.VERTICAL);

            rvAvisos.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvAvisos.setHasFixedSize(true);
            rvAvisos.addItemDecoration(dividerItemDecoration);
            rvAvisos.setAdapter(adapter);
        }
    }

    /**
     * Failures and communication errors are shown in a dialog, unless the screen is gone by the time
     * they arrive; the list stays as it was.
     */
    @Override
    public void onFallo(String mensaje) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(mensaje)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();
    }
}
