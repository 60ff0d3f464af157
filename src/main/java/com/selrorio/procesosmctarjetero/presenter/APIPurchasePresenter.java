/*
 * Sends purchase authentication and authorization requests through a Retrofit service and reports
 * each outcome to a PurchaseView. Each request is wrapped in a one-key map, and the matching
 * response is unwrapped with the same key. Both calls are asynchronous: a transport failure goes
 * to onErrorComunicacion, and an HTTP error, an empty result or a non-success code goes to
 * onPurchaseFallido with a message and a code. On authentication code "00", the loosely typed
 * catalog fields of the response (quota bins, merchant card brands, card types, currencies) are
 * turned into bean lists and stored as Gson JSON, together with the timers and business
 * permissions, in a private SharedPreferences file. Success is reported only after that write is
 * committed.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.PurchaseService;
import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.beans.AutenticaPurchase;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;
import com.selrorio.procesosmctarjetero.model.beans.Bin;
import com.selrorio.procesosmctarjetero.model.beans.BinTarjeta;
import com.selrorio.procesosmctarjetero.model.beans.Moneda;
import com.selrorio.procesosmctarjetero.model.beans.Tarjeta;
import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.dto.AutorizaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.pojo.PermisosNegocio;
import com.selrorio.procesosmctarjetero.view.views.PurchaseView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIPurchasePresenter implements PurchasePresenter {

    /**
     * Name of the private preferences file. Every key below is a string entry in it: the two
     * timers hold the raw response strings, the permissions are a JSON object, and the catalog
     * keys hold JSON arrays of beans.
     */
    public static final String PREF_NAME="AutenticaPurchasePrefs";
    public static final String PREF_BINES = "ListaBines";
    public static final String PREF_TIPOS_TARJETA = "TIposTarjeta";
    public static final String PREF_TIPOS_DOCUMENTO = "TiposDocumento";
    public static final String PREF_TIPOS_MONEDA = "TiposMoneda";
    public static final String PREF_TIPOS_TARJETA_COMERCIO = "TiposTarjetaComercio";
    public static final String PREF_APP_TIMEOUT = "AppTimeout";
    public static final String PREF_CONSULTAS_TIMER = "ConsultasTimer";
    public static final String PREF_PERMISOS_APP="PermisosAPP";

    /**
     * Set once in the constructor and shared by both requests: prefs is written only by the
     * authentication callback, and view receives every outcome.
     */
    private SharedPreferences prefs;
    private PurchaseView view;
    private PurchaseService service;

    /**
     * Builds the service from the factory with the given context and opens the preferences file in
     * MODE_PRIVATE, so the context must be usable at construction time.
     */
    public APIPurchasePresenter(PurchaseView view, Context context) {
        this.view = view;
        this.service = ServiceFactory.createService(PurchaseService.class, context);
        this.prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);

    }

    @Override
    public void autenticaPurchase(AutenticaPurchaseRequest autenticaPurchase) {
        Map<String, AutenticaPurchaseRequest> purchaseRequestMap = new HashMap<>();
        purchaseRequestMap.put("Autentica_Purchase", autenticaPurchase);
        // Declared final because the anonymous callback uses it to serialize the permissions and
        // every catalog list, not only for the log line.
        final Gson gson = new Gson();
        Log.d("AUTENICA_PURCHASE_REQ", gson.toJson(purchaseRequestMap));
        service.autenticaPurchase(purchaseRequestMap).enqueue(new Callback<Map<String, AutenticaPurchase>>() {
            @Override
            public void onResponse(Call<Map<String, AutenticaPurchase>> call, Response<Map<String, AutenticaPurchase>> response) {
                if (response.isSuccessful()) {
                    Map<String,AutenticaPurchase> autenticaPurchaseMap = response.body();
                    AutenticaPurchase purchase = autenticaPurchaseMap.get("Autentica_Purchase");
                    if (purchase == null || purchase.getCodigoRespuesta() == null) {
                        view.onPurchaseFallido("Ha ocurrido un error al intentar sincronizar tu información", "AD");
                        return;
                    }
                    Log.d("PURCHASE_RESPUESTA", purchase.toString());
                    switch (purchase.getCodigoRespuesta()) {
                        case "00":
                            SharedPreferences.Editor prefsEditor = prefs.edit();
                            prefsEditor.putString(PREF_CONSULTAS_TIMER, purchase.getTimerConsultaOTP());
                            prefsEditor.putString(PREF_APP_TIMEOUT, purchase.getAppTimeout());
                            // Permissions are derived from the whole response object and kept as
                            // one JSON string under PREF_PERMISOS_APP.
                            PermisosNegocio  permisos =new PermisosNegocio(purchase);
                            prefsEditor.putString(PREF_PERMISOS_APP,gson.toJson(permisos));
                            //obtencion de lista de bines de cuotas de la respuesta al servicio (objeto o lista)
                            if (purchase.getListaBines() instanceof Map) {
                                List<Bin> listaBines = new ArrayList<>();
                                Map<String, Object> binesMap = (Map<String, Object>) purchase.getListaBines();
                                // The server may send a single entry as a bare object instead of a
                                // one-element array; both forms end up as a list. For example,
                                // {"bines_cuotas": {"bin": "x", "cuotas": "3"}} yields a list with
                                // one Bin.
                                if (binesMap.get("bines_cuotas") instanceof List) {
                                    List<Object> binList = (List<Object>) binesMap.get("bines_cuotas");
                                    for (int i = 0; i < binList.size(); i++) {
                                        // Each entry is read by key, and a key the entry lacks
                                        // leaves that Bin field null.
                                        Map<String, String> binMap = (Map<String, String>) binList.get(i);
                                        Bin bin = new Bin();
                                        bin.setBin(binMap.get("bin"));
                                        bin.setDiferido(binMap.get("diferido"));
                                        bin.setCuotas(binMap.get("cuotas"));
                                        listaBines.add(bin);
                                    }
                                }else{
                                    // Non-list branch: bines_cuotas is taken as one object and
                                    // becomes a single-element list.
                                    Map<String, String> binMap = (Map<String, String>) binesMap.get("bines_cuotas");
                                    Bin bin = new Bin();
                                    bin.setBin(binMap.get("bin"));
                                    bin.setDiferido(binMap.get("diferido"));
                                    bin.setCuotas(binMap.get("cuotas"));
                                    listaBines.add(bin);
                                }

                                // Stored as a JSON array of Bin objects, even when the server sent
                                // only one entry.
                                prefsEditor.putString(PREF_BINES, gson.toJson(listaBines));
                            }
                            // Merchant card brands, each carrying its CVC rules, card-length
                            // limits, a validation amount and one or more BIN ranges.
                            if (purchase.getListaTarjetaComercio() instanceof Map) {
                                List<Tarjeta> listaTarjetas = new ArrayList<>();
                                Map<String,Object> tarjetasMap = (Map<String, Object>) purchase.getListaTarjetaComercio();
                                if(tarjetasMap.get("brand") instanceof List){
                                    List<Object> tarjetaList = (List<Object>) tarjetasMap.get("brand");
                                    for (int i = 0; i < tarjetaList.size(); i++) {
                                        Map<String, Object> tarjetaMap = (Map<String, Object>) tarjetaList.get(i);
                                        Tarjeta tarjeta = new Tarjeta();
                                        // Values are read as Object and converted with toString,
                                        // so each of these fields is stored as text whatever JSON
                                        // type it came in as.
                                        tarjeta.setSiglas(tarjetaMap.get("brand_type").toString());
                                        tarjeta.setLongitudcvc(tarjetaMap.get("brand_lon_cvc").toString());
                                        tarjeta.setCvc(tarjetaMap.get("brand_cvc").toString());
                                        tarjeta.setLongitudMax(tarjetaMap.get("brand_lon_max_card").toString());
                                        tarjeta.setLongitudMin(tarjetaMap.get("brand_lon_min_card").toString());
                                        tarjeta.setMontoValidar(tarjetaMap.get("brand_validar_tarjeta_monto").toString());
                                        // rango_bin follows the same object-or-array rule, and
                                        // each range becomes a BinTarjeta with a start and an end
                                        // BIN.
                                        List<BinTarjeta> bines = new ArrayList<BinTarjeta>();
                                        if(tarjetaMap.get("rango_bin") instanceof List){
                                            List<Object> binList = (List<Object>) tarjetaMap.get("rango_bin");
                                            for(int y =0;y<binList.size();y++){
                                                Map<String,String> binMap = (Map<String, String>) binList.get(y);
                                                BinTarjeta bin = new BinTarjeta();
                                                bin.setBinInicial(binMap.get("bin_ini"));
                                                bin.setBinFinal(binMap.get("bin_fin"));
                                                bines.add(bin);
                                            }
                                        }else{
                                            Map<String,String> binMap = (Map<String, String>) tarjetaMap.get("rango_bin");
                                            BinTarjeta bin = new BinTarjeta();
                                            bin.setBinInicial(binMap.get("bin_ini"));
                                            bin.setBinFinal(binMap.get("bin_fin"));
                                            bines.add(bin);
                                        }
                                        tarjeta.setRangoBin(bines);
                                        listaTarjetas.add(tarjeta);
                                    }
                                    }else{
                                    Map<String,Object> tarjetaMap = (Map<String, Object>) tarjetasMap.get("brand");
                                    Tarjeta tarjeta = new Tarjeta();
                                    tarjeta.setSiglas(tarjetaMap.get("brand_type").toString());
                                    tarjeta.setLongitudcvc(tarjetaMap.get("brand_lon_cvc").toString());
                                    tarjeta.setCvc(tarjetaMap.get("brand_cvc").toString());
                                    tarjeta.setLongitudMax(tarjetaMap.get("brand_lon_max_card").toString());
                                    tarjeta.setLongitudMin(tarjetaMap.get("brand_lon_min_card").toString());
                                    tarjeta.setMontoValidar(tarjetaMap.get("brand_validar_tarjeta_monto").toString());
                                    List<BinTarjeta> bines = new ArrayList<BinTarjeta>();
                                    if(tarjetaMap.get("rango_bin") instanceof List){
                                        List<Object> binList = (List<Object>) tarjetaMap.get("rango_bin");
                                        for(int y =0;y<binList.size();y++){
                                            Map<String,String> binMap = (Map<String, String>) binList.get(y);
                                            BinTarjeta bin = new BinTarjeta();
                                            bin.setBinInicial(binMap.get("bin_ini"));
                                            bin.setBinFinal(binMap.get("bin_fin"));
                                            bines.add(bin);
                                        }
                                    }else{
                                        Map<String,String> binMap = (Map<String, String>) tarjetaMap.get("rango_bin");
                                        BinTarjeta bin = new BinTarjeta();
                                        bin.setBinInicial(binMap.get("bin_ini"));
                                        bin.setBinFinal(binMap.get("bin_fin"));
                                        bines.add(bin);
                                    }
                                    tarjeta.setRangoBin(bines);
                                    listaTarjetas.add(tarjeta);
                                }

                                prefsEditor.putString(PREF_TIPOS_TARJETA_COMERCIO, gson.toJson(listaTarjetas));
                            }
                            // Card types for display: only name, position and type letters are
                            // taken from each brand here.
                            if(purchase.getListaTarjetas() instanceof Map){
                                List<Tarjeta> listaTarjetas = new ArrayList<>();
                                Map<String,Object> tarjetasMap = (Map<String, Object>) purchase.getListaTarjetas();
                                if(tarjetasMap.get("brand") instanceof List){
                                    List<Object> tarjetaList = (List<Object>) tarjetasMap.get("brand");
                                    for(int i =0;i<tarjetaList.size();i++){
                                        // Logs each raw brand entry with its index in the tag.
                                        Log.d("OBJECT EN :"+i,tarjetaList.get(i).toString());
                                        Map<String,String> tarjetaMap = (Map<String, String>) tarjetaList.get(i);
                                        Tarjeta tarjeta =new Tarjeta();
                                        tarjeta.setNombre(tarjetaMap.get("brand_name"));
                                        // An empty brand_posicion falls back to position 1;
                                        // otherwise the text is parsed, so "3" gives position 3.
                                        if(!tarjetaMap.get("brand_posicion").equals("")){
                                            tarjeta.setPosicion(Integer.parseInt(tarjetaMap.get("brand_posicion")));
                                        }else{
                                            tarjeta.setPosicion(1);
                                        }
                                        tarjeta.setSiglas(tarjetaMap.get("brand_type"));
                                        listaTarjetas.add(tarjeta);
                                    }
                                }else{
                                    // Single-brand form of the card types: the same name, position
                                    // default and type mapping, producing a one-element list.
                                    Map<String,String> tarjetaMap = (Map<String, String>) tarjetasMap.get("brand");
                                    Tarjeta tarjeta =new Tarjeta();
                                    tarjeta.setNombre(tarjetaMap.get("brand_name"));
                                    if(!tarjetaMap.get("brand_posicion").equals("")){
                                        tarjeta.setPosicion(Integer.parseInt(tarjetaMap.get("brand_posicion")));
                                    }else{
                                        tarjeta.setPosicion(1);
                                    }
                                    tarjeta.setSiglas(tarjetaMap.get("brand_type"));
                                    listaTarjetas.add(tarjeta);
                                }

                                prefsEditor.putString(PREF_TIPOS_TARJETA, gson.toJson(listaTarjetas));
                            }
                            // Currencies, each with its code, symbol, description and amount
                            // limit.
                            if(purchase.getListaMonedas() instanceof Map){
                                List<Moneda> listaMonedas = new ArrayList<>();
                                Map<String,Object> monedasMap = (Map<String, Object>) purchase.getListaMonedas();
                                if(monedasMap.get("transaction_currency") instanceof List){
                                    List<Object> monedaList = (List<Object>) monedasMap.get("transaction_currency");
                                    for(int i =0;i<monedaList.size();i++){
                                        Log.d("OBJECT EN :"+i,monedaList.get(i).toString());
                                        Map<String,String> monedaMap = (Map<String, String>) monedaList.get(i);
                                        Moneda moneda = new Moneda();
                                        moneda.setMoneda(monedaMap.get("currency"));
                                        moneda.setSimbolo(monedaMap.get("currency_symbol"));
                                        moneda.setDescripcion(monedaMap.get("currency_descripcion"));
                                        moneda.setMontoLimite(monedaMap.get("currency_amount_limit"));
                                        listaMonedas.add(moneda);
                                    }
                                }else{
                                    // Unlike the array branch, a single currency object is added
                                    // only when its currency code is present and non-empty.
                                    // Otherwise "[]" is stored, replacing any earlier currency
                                    // list.
                                    Map<String,String> monedaMap = (Map<String, String>) monedasMap.get("transaction_currency");
                                    Moneda moneda= new Moneda();
                                    if(monedaMap.containsKey("currency")&&monedaMap.get("currency")!=null&&!monedaMap.get("currency").equals("")){
                                        moneda.setMoneda(monedaMap.get("currency"));
                                        moneda.setSimbolo(monedaMap.get("currency_symbol"));
                                        moneda.setDescripcion(monedaMap.get("currency_descripcion"));
                                        moneda.setMontoLimite(monedaMap.get("currency_amount_limit"));
                                        listaMonedas.add(moneda);
                                    }

                                }
                                prefsEditor.putString(PREF_TIPOS_MONEDA, gson.toJson(listaMonedas));
                            }
                            //guardar los datos en el dispositivo de manera persistente
                            if (prefsEditor.commit()) {
                                view.onPurchase(purchase);
                            } else {
                                view.onPurchaseFallido("Ha ocurrido un error al intentar sincronizar tu información", "AD");
                            }
                            // Returning here keeps the fall-through failure handling after the
                            // switch from also firing for a "00" response.
                            return;
                        // Fixed message for "AD", passing the server's code through unchanged.
                        case "AD":
                            view.onPurchaseFallido("Ha ocurrido un error al intentar sincronizar tu información", purchase.getCodigoRespuesta());
                            return;

                    }
                    // Reached for every code other than "00" and "AD": the server's own message is
                    // shown when it is non-empty, otherwise the generic text, always with the
                    // server's code.
                    if (purchase.getMensajeRespuesta() != null && !purchase.getMensajeRespuesta().equals(""))
                        view.onPurchaseFallido(purchase.getMensajeRespuesta(), purchase.getCodigoRespuesta());
                    else
                        view.onPurchaseFallido("Ha ocurrido un error al intentar sincronizar tu información", purchase.getCodigoRespuesta());
                } else {
                    view.onPurchaseFallido("Ha ocurrido un error al intentar sincronizar tu información", "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, AutenticaPurchase>> call, Throwable t) {
                // Called when no HTTP response was obtained or the call failed before one was
                // read; the view is told of a communication error without a code.
                Log.e("AUTENTICA_PURCHASE", "error message: ", t);
                view.onErrorComunicacion();
            }
        });
    }

    @Override
    public void autorizaPurchase(AutorizaPurchaseRequest autorizaPurchaseRequest) {
        // Same wrapping scheme as authentication, under the key "Autoriza_Purchase".
        Map<String,AutorizaPurchaseRequest> requestMap = new HashMap<>();
        requestMap.put("Autoriza_Purchase", autorizaPurchaseRequest);
        // Used only for the debug log of the response below.
        final Gson gson = new Gson();
        service.autorizaPurchase(requestMap).enqueue(new Callback<Map<String, AutorizaPurchase>>() {
            @Override
            public void onResponse(Call<Map<String, AutorizaPurchase>> call, Response<Map<String, AutorizaPurchase>> response) {
                if(response.isSuccessful()){
                    // Unwraps the authorization result from the response map using the same key
                    // the request was sent under.
                    AutorizaPurchase autorizaPurchase = response.body().get("Autoriza_Purchase");
                    // Missing object or code is reported with "AD" and the payment-error message,
                    // the same as for a non-2xx status.
                    if (autorizaPurchase == null || autorizaPurchase.getCodigoRespuesta() == null) {
                        view.onPurchaseFallido("Se ha producido un error al intentar realizar tu pago, intentelo nuevamente.", "AD");
                        return;
                    }
                    Log.d("AUT PURCHASE RESPONSE",gson.toJson(autorizaPurchase));
                    // Same code handling as authentication, but written with break and default:
                    // "00" passes the result straight to the view and nothing is stored in
                    // preferences.
                    switch (autorizaPurchase.getCodigoRespuesta()){
                        case "00": view.onPurchase(autorizaPurchase);
                                break;
                        case "AD": view.onPurchaseFallido("Se ha producido un error al intentar realizar tu pago, intentelo nuevamente.", autorizaPurchase.getCodigoRespuesta());
                                break;
                        // Any other code: the server message when it is non-empty, otherwise the
                        // generic payment error, along with the server's code.
                        default:
                            if(autorizaPurchase.getMensajeRespuesta()!=null&&!autorizaPurchase.getMensajeRespuesta().equals("")){
                                view.onPurchaseFallido(autorizaPurchase.getMensajeRespuesta(), autorizaPurchase.getCodigoRespuesta());
                            }else{
                                view.onPurchaseFallido("Se ha producido un error al intentar realizar tu pago, intentelo nuevamente.", autorizaPurchase.getCodigoRespuesta());
                            }
                    }

                }else{
                    // Non-2xx HTTP status: reported with the generic payment error and code "AD".
                    view.onPurchaseFallido("Se ha producido un error al intentar realizar tu pago, intentelo nuevamente.","AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, AutorizaPurchase>> call, Throwable t) {
                // Transport failure: logged with the throwable, then reported as a communication
                // error, exactly as for authentication.
                Log.e("AUTORIZA_PURCHASE","error message",t);
                view.onErrorComunicacion();
            }
        });
    }
}
