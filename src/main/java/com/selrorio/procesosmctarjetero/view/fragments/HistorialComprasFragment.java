/*
 * Shows the user's purchase history and opens the detail of a chosen purchase. setArguments stores
 * the affiliation under afiliacionArgs. onCreateView then builds a HistorialTransaccionRequest
 * from it, with the current date and time, and passes it to an APITransaccionPresenter that gets
 * this fragment as its view. onObtenerHistorial fills the list, and onSeleccionTransaccion asks
 * the same presenter for one transaction's detail. onObtenerDetalle notifies the host through
 * FragmentCallback and opens TransaccionActivity.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.content.Context;
import android.content.Intent;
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

import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.TransaccionActivity;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.DetalleTransaccionRequest;
import com.selrorio.procesosmctarjetero.model.dto.HistorialTransaccionRequest;
import com.selrorio.procesosmctarjetero.presenter.APITransaccionPresenter;
import com.selrorio.procesosmctarjetero.presenter.TransaccionPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.view.adapters.TransaccionAdapter;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;
import com.selrorio.procesosmctarjetero.view.views.TransaccionView;

import java.util.ArrayList;
import java.util.List;

public class HistorialComprasFragment extends Fragment implements TransaccionView {

    AfiliacionAlta afiliacionAlta;
    TransaccionPresenter presenter;
    Bundle bundle;
    View rootView;
    /**
     * Container from onCreateView, kept so onObtenerHistorial can use its context for the layout
     * manager.
     */
    ViewGroup container;
    TransaccionAdapter adapter;

    List<Transaccion> listaTransacciones;
    /**
     * Found by id in onObtenerHistorial rather than bound when the view is created.
     */
    RecyclerView rvTransacciones;
    private FragmentCallback callback;
    ConnectionChecker connectionChecker;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement FragmentCallback, or this cast throws a
        // ClassCastException.
        this.callback = (FragmentCallback) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_historial, container, false);
        ButterKnife.bind(this, rootView);

        this.container = container;
        connectionChecker = new ConnectionChecker();

        // listaTransacciones is set to an empty list here; the adapter is built from the list that
        // onObtenerHistorial receives.
        listaTransacciones = new ArrayList<>();

        // With no affiliation no history is asked for and the presenter is not created.
        if (afiliacionAlta != null) {

            HistorialTransaccionRequest historial = new HistorialTransaccionRequest();

            // The whole affiliation goes into the request, with its merchant code also set
            // separately and the date and time taken now.
            historial.setAfiliacionAlta(afiliacionAlta);
            historial.setTransaccionMerchantCode(afiliacionAlta.getMerchantCode());
            historial.setFechaHistorial(FechaHora.aaaammdd());
            historial.setHoraHistorial(FechaHora.hhmmss());

            presenter = new APITransaccionPresenter(this, getActivity());
            presenter.obtenerHistorial(historial);

        }
        return rootView;
    }

    /**
     * Keeps the arguments in the base class too, so that a fragment the system recreates gets the
     * affiliation back through this same method.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        bundle = args;
        if (bundle != null) {
            // A null bundle leaves the affiliation as it was; a bundle without the key sets it to
            // null.
            afiliacionAlta = (AfiliacionAlta) bundle.get("afiliacionArgs");
        }
    }

    @Override
    public void onSeleccionTransaccion(Transaccion transaccion, int position) {

        // The detail is requested only when ConnectionChecker reports a connection; otherwise a
        // dialog says there is none and nothing is sent.
        if (connectionChecker.checkConnection(getActivity())) {
            DetalleTransaccionRequest request = new DetalleTransaccionRequest();
            // Identifies the transaction by its id, with the affiliation's credentials and the
            // current date and time.
            request.setId(transaccion.getId());
            request.setModoAcceso(getString(R.string.entry_mode_app));
            request.setAfiliacionAlta(afiliacionAlta);
            request.setFecha(FechaHora.aaaammdd());
            request.setHora(FechaHora.hhmmss());

            presenter.obtenerDetalle(request);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Sin conexión a internet")
                    .setMessage(R.string.no_connection_message)
                    .setPositiveButton("OK", null);
            builder.show();
        }

    }

    @Override
    public void onObtenerHistorial(List<Transaccion> transacciones) {
        // An empty list leaves the screen without an adapter.
        if (transacciones.size() > 0) {
            Log.d("Transacciones!", transacciones.toString());
            adapter = new TransaccionAdapter(transacciones, this);
            rvTransacciones = (RecyclerView) rootView.findViewById(R.id.rvHistorial);
            // LinearLayoutManager gives a vertical list by default.
            rvTransacciones.setLayoutManager(new LinearLayoutManager(container.getContext()));
            rvTransacciones.setHasFixedSize(true);
            rvTransacciones.setAdapter(adapter);

        }
    }

    @Override
    public void onObtenerDetalle(Transaccion transaccion) {
        // The host is told first, then the detail screen starts with the transaction as the extra
        // named transaccion.
        Log.d("TRANSACCION", transaccion.toString());
        callback.doCallback();
        Intent detalleIntent = new Intent(getActivity(), TransaccionActivity.class);
        detalleIntent.putExtra("transaccion", transaccion);
        startActivity(detalleIntent);
    }

    /**
     * Failures and communication errors are shown in a dialog, unless the screen is gone by the time
     * they arrive. The CUP responses below are ignored: this screen asks for none.
     */
    @Override
    public void onFallo(String errorMessage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void onCUPResponse(CUPRequest response) {

    }

    @Override
    public void onCancelaCUPResponse(CUPRequest response) {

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
