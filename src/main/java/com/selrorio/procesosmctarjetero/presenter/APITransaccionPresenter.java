/*
 * Sends transaction history, detail, CUP query and CUP cancel requests through a Retrofit
 * TransaccionService and reports each outcome to a TransaccionView. Every method wraps its request
 * in a one-entry map under a fixed key, logs that map as JSON, enqueues the call, and later reads
 * the reply object from the same key of the response map. Outcomes come back only through the
 * view. A recognized success code goes to a success callback, other codes and non-2xx responses go
 * to onFallo with a Spanish message, and transport failures go to onErrorComunicacion. The view
 * and service fields, set once in the constructor, are the only state the methods share.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.api.TransaccionService;
import com.selrorio.procesosmctarjetero.model.beans.HistorialTransacciones;
import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.CancelaCUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.DetalleTransaccionRequest;
import com.selrorio.procesosmctarjetero.model.dto.HistorialTransaccionRequest;
import com.selrorio.procesosmctarjetero.view.views.TransaccionView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection ALL*/
public class APITransaccionPresenter implements TransaccionPresenter{

    /**
     * Receives every outcome of every call; the presenter keeps no other record of results.
     */
    private TransaccionView view;
    /**
     * Built once per presenter and reused for all four requests.
     */
    private TransaccionService service;

    /**
     * The Context is passed only to ServiceFactory and is not stored by this class.
     */
    public APITransaccionPresenter(TransaccionView view, Context context){
        this.view = view;
        this.service = ServiceFactory.createService(TransaccionService.class, context);
    }

    /**
     * Requests the history and gives the view a list of Transaccion. The list is built by hand
     * from loosely typed maps, because the reply's transaction list is checked and cast here as a
     * generic Map.
     */
    @Override
    public void obtenerHistorial(HistorialTransaccionRequest request){
        // The body goes out as {"Historial_Txn": request}, and the reply is read back from that
        // same key, so both must match what the server uses.
        Map<String, HistorialTransaccionRequest> requestMap = new HashMap<>();
        Gson gson = new Gson();
        requestMap.put("Historial_Txn", request);
        // Serializes the same wrapped map with a default Gson so the debug log shows the request
        // as JSON.
        Log.d("TXNS_REQUEST_GSON", gson.toJson(requestMap));
        this.service.obtenerHistorial(requestMap).enqueue(new Callback<Map<String, HistorialTransacciones>>() {
            @Override
            public void onResponse(Call<Map<String, HistorialTransacciones>> call, Response<Map<String, HistorialTransacciones>> response) {
                // A non-2xx status reaches the else branch and shows onFallo. onErrorComunicacion
                // is kept for calls that got no usable response.
                if (response.isSuccessful()){
                    HistorialTransacciones historial = response.body().get("Historial_Txn");
                    // Checked first because a switch on a null String throws NullPointerException.
                    if (historial == null || historial.getCodigoRespuesta() == null) {
                        view.onFallo("Se ha producido un error al intentar obtener tu historial de compras, intentelo nuevamente.");
                        return;
                    }
                    // Only code "00" gives the list; any other code is a failure.
                    switch (historial.getCodigoRespuesta()){
                        case "00":
                            List<Transaccion> transacciones = new ArrayList<>();
                            // instanceof is false for null, so a missing or non-object list skips
                            // parsing and the view still gets an empty list as a success.
                            if (historial.getListaTransacciones() instanceof Map){
                                Map<String, Object> transaccionesMap = (Map<String, Object>) historial.getListaTransacciones();
                                // "txns" may come as a list or as a single object
                                if (transaccionesMap.get("txns") instanceof List){
                                    List<Object> transaccionList = (List<Object> ) transaccionesMap.get("txns");
                                    Transaccion transaccion;
                                    // Each element is cast to a map of strings and copied field by
                                    // field into a new Transaccion.
                                    for (int i=0; i<transaccionList.size(); i++){
                                        Map<String, String> transaccionMap = (Map<String, String>) transaccionList.get(i);
                                        transaccion = new Transaccion();
                                        // Entries with no otp_number, or an empty one, are dropped
                                        // without notice. For example, three entries where one has
                                        // otp_number "" give a list of two.
                                        if (transaccionMap.containsKey("otp_number") && transaccionMap.get("otp_number") != null && !transaccionMap.get("otp_number").equals("")){
                                            transaccion.setId(transaccionMap.get("transaction_id"));
                                            transaccion.setFecha(transaccionMap.get("fecha_txn"));
                                            transaccion.setHora(transaccionMap.get("hora_txn"));
                                            transaccion.setMoneda(transaccionMap.get("simbolo_moneda"));
                                            transaccion.setMonto(transaccionMap.get("monto_txn"));
                                            transaccion.setOtp(transaccionMap.get("otp_number"));
                                            transaccion.setNegocio(transaccionMap.get("nombre_comercio"));
                                            transaccion.setMarca(transaccionMap.get("card_brand"));
                                            transaccion.setId(transaccionMap.get("transaction_id"));
                                            transaccion.setAlias(transaccionMap.get("card_alias"));
                                            transaccion.setTarjetaMask(transaccionMap.get("card_mask"));
                                            transaccion.setCodigoRespuesta(transaccionMap.get("codigo_respuesta"));
                                            transaccion.setMensajeRespuesta(transaccionMap.get("mensaje_respuesta"));
                                            transaccion.setCodigoAutorizacion(transaccionMap.get("codigo_autorizacion"));
                                            transacciones.add(transaccion);
                                        }
                                    }
                                }else if (transaccionesMap.get("txns") instanceof Map){
                                    // A single object under "txns" is mapped like one list
                                    // element; a missing "txns" leaves the list empty.
                                    Map<String, String> transaccionMap = (Map<String, String>) transaccionesMap.get("txns");
                                    Transaccion transaccion = new Transaccion();
                                    // Same otp_number rule as the list case, so a single object
                                    // yields a list of zero or one entries.
                                    if (transaccionMap.containsKey("otp_number") && transaccionMap.get("otp_number") != null && !transaccionMap.get("otp_number").equals("")){
                                        transaccion.setFecha(transaccionMap.get("fecha_txn"));
                                        transaccion.setHora(transaccionMap.get("hora_txn"));
                                        transaccion.setMoneda(transaccionMap.get("simbolo_moneda"));
                                        transaccion.setMonto(transaccionMap.get("monto_txn"));
                                        transaccion.setOtp(transaccionMap.get("otp_number"));
                                        transaccion.setNegocio(transaccionMap.get("nombre_comercio"));
                                        transaccion.setMarca(transaccionMap.get("card_brand"));
                                        transaccion.setId(transaccionMap.get("transaction_id"));
                                        transaccion.setAlias(transaccionMap.get("card_alias"));
                                        transaccion.setTarjetaMask(transaccionMap.get("card_mask"));
                                        transaccion.setCodigoRespuesta(transaccionMap.get("codigo_respuesta"));
                                        transaccion.setMensajeRespuesta(transaccionMap.get("mensaje_respuesta"));
                                        transaccion.setCodigoAutorizacion(transaccionMap.get("codigo_autorizacion"));
                                        transacciones.add(transaccion);
                                    }
                                }
                            }
                            // Reached for every "00" reply, so an empty list is reported as a
                            // success, not as a failure.
                            view.onObtenerHistorial(transacciones);
                            break;
                        // Unlike obtenerDetalle, the server's own message is not used; the view
                        // always gets the fixed history text.
                        default:
                            view.onFallo("Se ha producido un error al intentar obtener tu historial de compras, intentelo nuevamente.");
                            break;
                    }
                }else{
                    view.onFallo("Se ha producido un error al intentar obtener tu historial de compras, intentelo nuevamente.");
                }
            }

            // Retrofit calls this when no HTTP response could be used, such as on a network error,
            // so the view gets its communication-error callback instead of onFallo.
            @Override
            public void onFailure(Call<Map<String, HistorialTransacciones>> call, Throwable t) {
                Log.e("HISTORIAL_TXN", "error message: ", t);
                view.onErrorComunicacion();
            }
        });
    }

    /**
     * Requests one transaction's detail and, on code "00", passes the reply's Transaccion object
     * to the view unchanged.
     */
    @Override
    public void obtenerDetalle(DetalleTransaccionRequest request){
        Map<String, DetalleTransaccionRequest> requestMap = new HashMap<>();
        Gson gson = new Gson();
        // Wrapped under "Detalle_Txn", the same key later read from the reply.
        requestMap.put("Detalle_Txn", request);
        Log.d("DETALLE_TXN REQ", gson.toJson(requestMap));
        this.service.obtenerDetalle(requestMap).enqueue(new Callback<Map<String, Transaccion>>() {
            @Override
            public void onResponse(Call<Map<String, Transaccion>> call, Response<Map<String, Transaccion>> response) {
                if (response.isSuccessful()){
                    Transaccion transaccion = response.body().get("Detalle_Txn");
                    // This reply is judged by getCodigoTransaccion, not by getCodigoRespuesta as
                    // in obtenerHistorial. A null code takes the fixed failure path.
                    if (transaccion == null || transaccion.getCodigoTransaccion() == null) {
                        view.onFallo("Se ha producido un error al intentar obtener el detalle de tu transacción, intentelo nuevamente.");
                        return;
                    }
                    switch (transaccion.getCodigoTransaccion()){
                        case "00": view.onObtenerDetalle(transaccion); break;
                        // "AD" always shows the fixed text, even if the reply carries its own
                        // message.
                        case "AD": view.onFallo("Se ha producido un error al intentar obtener el detalle de tu transacción, intentelo nuevamente.");break;
                        default:
                            // Other codes prefer the server's message. A code "05" with a
                            // non-empty message shows that message, while a null or "" message
                            // falls back to the fixed text.
                            if (transaccion.getMensajeTransaccion() == null || transaccion.getMensajeTransaccion().isEmpty()) {
                                view.onFallo("Se ha producido un error al intentar obtener el detalle de tu transacción, intentelo nuevamente.");
                            }else{
                                view.onFallo(transaccion.getMensajeTransaccion());
                            }
                            break;
                    }
                }else{
                    view.onFallo("Se ha producido un error al intentar obtener el detalle de tu transacción, intentelo nuevamente.");
                }
            }

            @Override
            public void onFailure(Call<Map<String, Transaccion>> call, Throwable t) {
                Log.e("DETALLE_TRANSACCION", "MENSAJE ERROR", t);
                view.onErrorComunicacion();
            }
        });
    }

    /**
     * Sends the CUP query. Unlike the other methods, the reply is decoded into the same CUPRequest
     * type that was sent.
     */
    @Override
    public void consultaCUP(CUPRequest request) {
        Map<String, CUPRequest> requestMap = new HashMap<>();
        Gson gson = new Gson();
        requestMap.put("Consulta_CUP", request);
        Log.d("Consulta_CUP_GSON", gson.toJson(requestMap));
        this.service.consultaCUP(requestMap).enqueue(new Callback<Map<String, CUPRequest>>() {
            @Override
            public void onResponse(Call<Map<String, CUPRequest>> call, Response<Map<String, CUPRequest>> response) {
                if (response.isSuccessful()) {
                    CUPRequest cup = response.body().get("Consulta_CUP");
                    // A missing "Consulta_CUP" entry or code is reported as a failure rather than
                    // passed on as null.
                    if (cup != null && cup.getCodigoRespuesta() != null) {
                        switch (cup.getCodigoRespuesta()) {
                            case "00": view.onCUPResponse(cup);break;
                            // "04" falls through to the "AD" case, so both show the same payment
                            // failure text.
                            case "04":
                            case "AD": view.onFallo("Se ha producido un error al intentar procesar tu pago, intentelo nuevamente.");break;
                            // Any code not listed goes to onCUPResponse just like "00", so the
                            // view must read the code itself. For example, "01" reaches
                            // onCUPResponse while "04" reaches onFallo.
                            default: view.onCUPResponse(cup);break;
                        }
                    }else{
                        // This method's missing-data and non-2xx paths use a shorter fixed message
                        // than its coded failures.
                        view.onFallo("Ocurrió un error al procesar su transacción");
                    }
                }else{
                    view.onFallo("Ocurrió un error al procesar su transacción");
                }
            }

            @Override
            public void onFailure(Call<Map<String, CUPRequest>> call, Throwable t) {
                Log.e("CONSULTA_CUP", "errorMessage", t);
                view.onErrorComunicacion();
            }
        });
    }

    /**
     * Cancels a CUP operation. The request is a CancelaCUPRequest under "Cancela_CUP", but the
     * reply is decoded as a CUPRequest under the same key.
     */
    @Override
    public void cancelaCUP(CancelaCUPRequest request) {
        Map<String, CancelaCUPRequest> requestMap = new HashMap<>();
        Gson gson = new Gson();
        requestMap.put("Cancela_CUP", request);
        Log.d("Cancela_CUP_GSON", gson.toJson(requestMap));
        this.service.cancelaCUP(requestMap).enqueue(new Callback<Map<String, CUPRequest>>() {
            @Override
            public void onResponse(Call<Map<String, CUPRequest>> call, Response<Map<String, CUPRequest>> response) {
                if (response.isSuccessful()) {
                    CUPRequest cup = response.body().get("Cancela_CUP");
                    if (cup!=null && cup.getCodigoRespuesta()!=null){
                        switch (cup.getCodigoRespuesta()){
                            // Success here is code "03", not "00"; a reply with "00" takes the
                            // default branch and is reported as a failure.
                            case "03":view.onCancelaCUPResponse(cup);break;
                            case "AD":view.onFallo("Se ha producido un error al intentar cancelar su transacción");break;
                            default:
                                // Other codes show the server's mensajeRespuesta when it is
                                // non-empty. For example, "00" with an empty message shows the
                                // fixed cancel text.
                                if (cup.getMensajeRespuesta()!=null && !cup.getMensajeRespuesta().equals("")){
                                    view.onFallo(cup.getMensajeRespuesta());
                                }else{
                                    view.onFallo("Se ha producido un error al intentar cancelar su transacción");
                                }
                                break;
                        }
                    }else{
                        view.onFallo("Se ha producido un error al intentar cancelar su transacción");
                    }
                }else{
                    view.onFallo("Se ha producido un error al intentar cancelar su transacción");
                }
            }

            // As in the other methods, an unusable call reports onErrorComunicacion rather than a
            // cancel failure message.
            @Override
            public void onFailure(Call<Map<String, CUPRequest>> call, Throwable t) {
                Log.e("Cancela_CUP", "errorMessage", t);
                view.onErrorComunicacion();
            }
        });
    }
}
