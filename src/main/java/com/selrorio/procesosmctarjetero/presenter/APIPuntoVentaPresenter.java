/*
 * Requests a list of points of sale from a PuntoVentaService and passes the list to a
 * PuntoVentaView. The reply is read as a ListaPuntosVenta object with no per-operation key or
 * response code, so any successful HTTP status is treated as success. Failed statuses go to
 * onFallo with fixed text, and a call that gets no response is logged and goes to
 * onErrorComunicacion.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.PuntoVentaService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.dto.ListaPuntosVenta;
import com.selrorio.procesosmctarjetero.model.dto.PuntoVentaRequest;
import com.selrorio.procesosmctarjetero.view.views.PuntoVentaView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIPuntoVentaPresenter implements PuntoVentaPresenter {

    private PuntoVentaService mService;
    private PuntoVentaView mView;

    public APIPuntoVentaPresenter(Context context, PuntoVentaView view) {
        // Built with createServiceGeoLocalizacion rather than the createService used by the
        // password and profile presenters.
        mService = ServiceFactory.createServiceGeoLocalizacion(PuntoVentaService.class, context);
        this.mView = view;
    }

    @Override
    public void obtenerPuntosVenta(PuntoVentaRequest puntoVentaRequest) {
        Map<String, PuntoVentaRequest> map = new HashMap<>();
        // The request is wrapped under "appmovil", but the reply is read as a ListaPuntosVenta,
        // not a keyed map.
        map.put("appmovil", puntoVentaRequest);

        mService.obtenerPuntosVenta(map).enqueue(new Callback<ListaPuntosVenta>() {
            @Override
            public void onResponse(Call<ListaPuntosVenta> call, Response<ListaPuntosVenta> response) {
                if(response.isSuccessful()) {
                    ListaPuntosVenta listaPuntosVenta = response.body();
                    // The inner list is passed on as returned, with no code check.
                    mView.onPuntosVentaObtenidos(listaPuntosVenta.getListaPuntosVenta());
                } else {
                    // A failed HTTP status gives only a title and a message; onFallo takes no
                    // code.
                    mView.onFallo("Obtener Puntos de Venta", "Ocurrió un error al intentar obtener los puntos de venta cercanos");
                }
            }

            @Override
            public void onFailure(Call<ListaPuntosVenta> call, Throwable t) {
                // The throwable is logged under "PUNTOS_VENTA" before the view is told.
                Log.e("PUNTOS_VENTA", "ERROR: ", t);
                mView.onErrorComunicacion();
            }
        });
    }

}
