/*
 * Sends a card registration request through a TarjetaService passed in by the caller, and reports
 * the outcome to an AltaTarjetaView. The request is wrapped under "Alta_Card", and the reply is
 * read back from the same key. Code "00" calls altaExitosa with the reply. Every failure, network
 * errors included, goes through mostrarAlertDialog with a title and a message.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.TarjetaService;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaRequest;
import com.selrorio.procesosmctarjetero.model.dto.AltaTarjetaResponse;
import com.selrorio.procesosmctarjetero.view.views.AltaTarjetaView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIAltaTarjetaPresenter implements AltaTarjetaPresenter {

    private AltaTarjetaView mView;
    private TarjetaService mService;

    /**
     * The service is supplied by the caller rather than built here, so any TarjetaService
     * implementation can be plugged in.
     */
    public APIAltaTarjetaPresenter(TarjetaService mService, AltaTarjetaView mView) {
        this.mService = mService;
        this.mView = mView;
    }

    @Override
    public void validarTarjeta(AltaTarjetaRequest altaTarjetaRequest) {
        Map<String, AltaTarjetaRequest> requestMap = new HashMap<>();
        requestMap.put("Alta_Card", altaTarjetaRequest);

        // The request goes through the service's validarCodigo call. The result arrives
        // asynchronously, and this method returns right after enqueueing.
        mService.validarCodigo(requestMap).enqueue(
                new Callback<Map<String, AltaTarjetaResponse>>() {
                    @Override
                    public void onResponse(Call<Map<String, AltaTarjetaResponse>> call,
                                           Response<Map<String, AltaTarjetaResponse>> response) {
                        if (response.isSuccessful()) {
                            AltaTarjetaResponse altaTarjetaResponse = response.body().get("Alta_Card");

                            if (altaTarjetaResponse != null && altaTarjetaResponse.getCodigoRespuesta() != null) {
                                // Only "00" succeeds. "AD" always shows the generic text. Other
                                // codes show the server's message when it is non-empty, for
                                // example code "51" with an empty message falls back to the
                                // generic text.
                                switch (altaTarjetaResponse.getCodigoRespuesta()) {
                                    case "00":
                                        mView.altaExitosa(altaTarjetaResponse);
                                        break;
                                    case "AD":
                                        mView.mostrarAlertDialog("Fallo al dar de Alta tu Tarjeta",
                                                "Ha ocurrido un error al intantar de alta tu tarjeta");
                                        break;
                                    default:
                                        if (altaTarjetaResponse.getMensajeRespuesta() != null &&
                                                !altaTarjetaResponse.getMensajeRespuesta().equals("")) {
                                            mView.mostrarAlertDialog("Fallo al dar de Alta tu Tarjeta",
                                                    altaTarjetaResponse.getMensajeRespuesta());
                                        } else {
                                            mView.mostrarAlertDialog("Fallo al dar de Alta tu Tarjeta",
                                                    "Ha ocurrido un error al intantar de alta tu tarjeta");
                                        }
                                        break;
                                }
                            } else {
                                // Reached when the "Alta_Card" entry or its code is missing. It
                                // logs that fact at debug level and then shows the generic
                                // failure.
                                Log.d("ALTA_TAREJTA_RESP", "ES NULA");
                                mView.mostrarAlertDialog("Fallo al dar de Alta tu Tarjeta", "Ha ocurrido un error al intantar de alta tu tarjeta");
                            }
                        } else {
                            mView.mostrarAlertDialog("Fallo al dar de Alta tu Tarjeta", "Ha ocurrido un error al intantar de alta tu tarjeta");
                        }
                    }

                    // Runs when no HTTP response is obtained. It is the only path that uses the
                    // communication-error title instead of the registration-failure title.
                    @Override
                    public void onFailure(Call<Map<String, AltaTarjetaResponse>> call, Throwable t) {
                        Log.e("ALTA_TARJETA", "ERROR: ", t);
                        mView.mostrarAlertDialog("Error de Comunicación", "Ha ocurrido un error de comunicación con nuestros servidores");
                    }
                }
        );
    }
}
