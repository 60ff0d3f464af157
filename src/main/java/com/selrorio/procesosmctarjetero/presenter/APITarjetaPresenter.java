/*
 * Runs the card operations (register, list, delete, mark favourite, edit) as asynchronous Retrofit
 * calls through a TarjetaService and reports each outcome to a TarjetaView. Each public method
 * wraps its request in a one-entry map under a fixed key, enqueues the call and returns at once.
 * The callback reads the reply back under the same key and picks a view method from the response
 * code. "00" means success; other codes go to onFallo with server text or fixed Spanish defaults,
 * and transport errors go to onErrorComunicacion. The view and service are set once in the
 * constructor and shared by every call.
 */
package com.selrorio.procesosmctarjetero.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrorio.procesosmctarjetero.model.api.ServiceFactory;
import com.selrorio.procesosmctarjetero.model.api.TarjetaService;
import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.EditaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.EliminaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.FavoritaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardResponse;
import com.selrorio.procesosmctarjetero.model.dto.RegistraCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-call state, so several calls may be in flight at once and their callbacks can reach
 * the view in any order.
 */
public class APITarjetaPresenter implements TarjetaPresenter {

    /**
     * This key serves twice in listar: as the key the request is wrapped under and as the key the
     * reply entry is read from.
     */
    private static final String LISTADO_CARD = "Listado_Card";
    /**
     * Receives every outcome; the presenter only calls into it and never reads from it.
     */
    private TarjetaView view;
    private TarjetaService service;
    private SharedPreferences purchasePrefs;

    public APITarjetaPresenter(TarjetaView view, Context context){
        this.view = view;
        // One service instance per presenter, built from the context and reused by all five
        // operations.
        service = ServiceFactory.createService(TarjetaService.class,context);
        purchasePrefs = context.getSharedPreferences("AutenticaPurchasePrefs",Context.MODE_PRIVATE);
    }

    /**
     * Registers a card. The server's answer reaches the view through onRegistrarTarjeta or
     * onFallo. A transport error reaches it through onErrorComunicacion. A non-2xx HTTP response,
     * or a reply without the entry or its code, reaches it through onFallo.
     */
    @Override
    public void registrar(RegistraCardRequest request) {
        // The body sent is this one-entry map, so the JSON request takes the form
        // {"Registra_Card": {...}}. The reply is looked up under the same key below.
        Map<String,RegistraCardRequest> requestMap = new HashMap<>();
        requestMap.put("Registra_Card",request);

        // enqueue does not block, so registrar returns before any view method is called. Exactly
        // one of onResponse or onFailure runs later.
        service.registrar(requestMap).enqueue(new Callback<Map<String, RegistraCard>>() {
            @Override
            public void onResponse(Call<Map<String, RegistraCard>> call, Response<Map<String, RegistraCard>> response) {

                // isSuccessful is true only for HTTP 2xx codes. Any other status goes to the else
                // branch without reading the body.
                if(response.isSuccessful()){
                    RegistraCard registraCard = response.body().get("Registra_Card");
                    if (registraCard == null || registraCard.getCodigoMensaje() == null) {
                        view.onFallo("Lo sentimos", "Tu tarjeta no pudo ser registrada", "AD");
                        return;
                    }

                    // Switching on a null String throws NullPointerException, which is why the
                    // null code is caught by the guard above before this switch.
                    switch (registraCard.getCodigoMensaje()){
                        // The server's message and detail are the defaults. They are replaced by
                        // fixed text only when requierActivar is "0" (card added) or "1"
                        // (activation code sent); any other value keeps the server text. Example:
                        // requierActivar "1" sets the title to "Para completar el registro de tu
                        // tarjeta".
                        case "00":
                            String titulo = registraCard.getMensajeRespuesta();
                            String detalle = registraCard.getDetalleRespuesta();

                            if (registraCard.getRequierActivar().equals("0")) {
                                titulo = "¡Tu tarjeta ha sido agregada!";
                                detalle = "Ya puedes comenzar a disfrutar todos los beneficios de Masterpass";
                            }

                            // This check does not conflict with the one above, because one string
                            // cannot equal both "0" and "1".
                            if (registraCard.getRequierActivar().equals("1")) {
                                titulo = "Para completar el registro de tu tarjeta";
                                detalle = "Ingresa el código que acabamos de enviarte";
                            }

                            // The chosen texts are written back into the same bean, so the view
                            // reads them from the object it receives rather than from separate
                            // arguments.
                            registraCard.setMensajeRespuesta(titulo);
                            registraCard.setDetalleRespuesta(detalle);

                            view.onRegistrarTarjeta(registraCard);
                            break;
                        // Code "51" goes through the same steps as "00" and also ends in
                        // onRegistrarTarjeta. The bean still carries "51" in getCodigoMensaje, and
                        // that is the only way the view can tell the two cases apart.
                        case "51":
                            String titulo51 = registraCard.getMensajeRespuesta();
                            String detalle51 = registraCard.getDetalleRespuesta();

                            if (registraCard.getRequierActivar().equals("0")) {
                                titulo51 = "¡Tu tarjeta ha sido agregada!";
                                detalle51 = "Ya puedes comenzar a disfrutar todos los beneficios de Masterpass";
                            }

                            if (registraCard.getRequierActivar().equals("1")) {
                                titulo51 = "Para completar el registro de tu tarjeta";
                                detalle51 = "Ingresa el código que acabamos de enviarte";
                            }

                            registraCard.setMensajeRespuesta(titulo51);
                            registraCard.setDetalleRespuesta(detalle51);

                            view.onRegistrarTarjeta(registraCard);
                            break;
                        // For any other code, the server's message and detail are shown when the
                        // message is non-empty. Otherwise the generic texts are shown. In both
                        // cases the server's code is passed on.
                        default:
                            if(registraCard.getMensajeRespuesta() == null || registraCard.getMensajeRespuesta().equals("")){
                                view.onFallo("Lo sentimos",
                                        "Tu tarjeta no pudo ser registrada",
                                        registraCard.getCodigoMensaje());
                            }else {
                                view.onFallo(registraCard.getMensajeRespuesta(),
                                        registraCard.getDetalleRespuesta(),
                                        registraCard.getCodigoMensaje());
                            }
                            break;
                    }
                }else {
                    // "AD" is the code this class uses for failures found on the client side, such
                    // as a non-2xx status or a missing entry. The server can also send "AD", as
                    // the switches in the other methods show.
                    view.onFallo("Lo sentimos", "Tu tarjeta no pudo ser registrada", "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, RegistraCard>> call, Throwable t) {
                // Logs the throwable with its stack trace at error level before telling the view.
                Log.e("REGISTRAR TARJETA", "error message: ", t);
                view.onErrorComunicacion();
            }
        });
    }

    @Override
    public void listar(ListadoCardRequest request) {
        Map<String,ListadoCardRequest> requestMap = new HashMap<>();
        // The request is wrapped under "Listado_Card", and the reply entry is read back under the
        // same key.
        requestMap.put(LISTADO_CARD,request);

        service.listar(requestMap).enqueue(new Callback<Map<String, ListadoCardResponse>>() {
            @Override
            public void onResponse(Call<Map<String, ListadoCardResponse>> call, Response<Map<String, ListadoCardResponse>> response) {
                if (response.isSuccessful()){
                    ListadoCardResponse listadoCardResponse = response.body().get(LISTADO_CARD);
                    // Same guard as in registrar: a missing entry or a null code would make the
                    // switch below throw, so both report a failure with "AD".
                    if (listadoCardResponse == null || listadoCardResponse.getCodigoRespuesta() == null) {
                        view.onFallo("Fallo al obtener tus tarjetas",
                                "Se ha producido un error al intentar obtener tus tarjetas, intentelo nuevamente.",
                                "AD");
                        return;
                    }

                    switch (listadoCardResponse.getCodigoRespuesta()){
                        case "00":
                            // Both lists start empty, so an "00" reply with no cards or colours
                            // still reaches onListar, with empty lists.
                            List<TarjetaUsuario> listaTarjetas = new ArrayList<>();
                            List<Color> listaColores = new ArrayList<>();
                            // The card list comes back as an untyped parsed value. When it is not
                            // a Map, no cards are added and the method still succeeds.
                            if(listadoCardResponse.getListaTarjetas() instanceof Map){
                                Map<String,Object> tarjetaUsuarioMap = (Map<String, Object>)listadoCardResponse.getListaTarjetas();
                                // Under "card" there may be a list of card maps or a single card
                                // map. Both branches build TarjetaUsuario the same way, and any
                                // other type leaves the list empty.
                                if (tarjetaUsuarioMap.get("card") instanceof List){
                                    List<Object> tarjetaList = (List) tarjetaUsuarioMap.get("card");
                                    for (int i = 0; i < tarjetaList.size(); i++){

                                        // Each element is cast without checking to a map of string
                                        // fields, so its values are expected to be strings.
                                        Map<String, String> tarjetaMap = (Map)tarjetaList.get(i);
                                        TarjetaUsuario tarjetaUsuario = new TarjetaUsuario();

                                        // A card is kept only when card_token_id is present and
                                        // non-empty. Otherwise it is left out of the result and
                                        // its other fields are never read.
                                        if (tarjetaMap.containsKey("card_token_id") && tarjetaMap.get("card_token_id") != null && !tarjetaMap.get("card_token_id").equals("") ) {
                                            tarjetaUsuario.setToken(tarjetaMap.get("card_token_id"));
                                            tarjetaUsuario.setUso(tarjetaMap.get("card_alias"));
                                            tarjetaUsuario.setMarca(tarjetaMap.get("card_brand"));
                                            tarjetaUsuario.setNumero(tarjetaMap.get("card_mask"));
                                            tarjetaUsuario.setEmail(tarjetaMap.get("card_mail"));
                                            tarjetaUsuario.setDuenio(tarjetaMap.get("card_full_name"));
                                            tarjetaUsuario.setFecha(tarjetaMap.get("card_fecha_vcto"));

                                            // An empty card_favorite becomes 0. Any other value
                                            // must be a decimal integer string for parseInt, for
                                            // example "1" becomes 1.
                                            if(!tarjetaMap.get("card_favorite").equals("")){
                                                tarjetaUsuario.setFavorito(Integer.parseInt(tarjetaMap.get("card_favorite")));
                                            }else{
                                                tarjetaUsuario.setFavorito(0);
                                            }

                                            // card_validation follows the same rule: an empty
                                            // string gives 0, and any other value is parsed as an
                                            // integer.
                                            if(!tarjetaMap.get("card_validation").equals("")){
                                                tarjetaUsuario.setIsValida(Integer.parseInt(tarjetaMap.get("card_validation")));
                                            }else{
                                                tarjetaUsuario.setIsValida(0);
                                            }

                                            // Unlike the two fields above, an empty card_color
                                            // falls back to 1 rather than 0. For example, "" gives
                                            // color 1 and "3" gives 3.
                                            if(!"".equals(tarjetaMap.get("card_color"))){
                                                tarjetaUsuario.setColor(Integer.parseInt(tarjetaMap.get("card_color")));
                                            }else {
                                                tarjetaUsuario.setColor(1);
                                            }
                                            // Cards are added in the order the server lists them.
                                            listaTarjetas.add(tarjetaUsuario);
                                        }
                                    }
                                }else if (tarjetaUsuarioMap.get("card") instanceof Map) {
                                    // Mirrors the loop body above for a lone card object. A change
                                    // to the field mapping or the defaults must be made in both
                                    // branches to keep them in step.
                                    Map<String,String> tarjetaMap = (Map) tarjetaUsuarioMap.get("card");
                                    TarjetaUsuario tarjetaUsuario = new TarjetaUsuario();

                                    if (tarjetaMap.containsKey("card_token_id") && tarjetaMap.get("card_token_id") != null && !tarjetaMap.get("card_token_id").equals("") ) {
                                        tarjetaUsuario.setToken(tarjetaMap.get("card_token_id"));
                                        tarjetaUsuario.setUso(tarjetaMap.get("card_alias"));
                                        tarjetaUsuario.setMarca(tarjetaMap.get("card_brand"));
                                        tarjetaUsuario.setNumero(tarjetaMap.get("card_mask"));
                                        tarjetaUsuario.setEmail(tarjetaMap.get("card_mail"));
                                        tarjetaUsuario.setDuenio(tarjetaMap.get("card_full_name"));
                                        tarjetaUsuario.setFecha(tarjetaMap.get("card_fecha_vcto"));

                                        if(!tarjetaMap.get("card_favorite").equals("")){
                                            tarjetaUsuario.setFavorito(Integer.parseInt(tarjetaMap.get("card_favorite")));
                                        }else{
                                            tarjetaUsuario.setFavorito(0);
                                        }
                                        if(!tarjetaMap.get("card_validation").equals("")){
                                            tarjetaUsuario.setIsValida(Integer.parseInt(tarjetaMap.get("card_validation")));
                                        }else{
                                            tarjetaUsuario.setIsValida(0);
                                        }
                                        if(!"".equals(tarjetaMap.get("card_color"))){
                                            tarjetaUsuario.setColor(Integer.parseInt(tarjetaMap.get("card_color")));
                                        }else {
                                            tarjetaUsuario.setColor(1);
                                        }

                                        listaTarjetas.add(tarjetaUsuario);
                                    }
                                }
                            }

                            // Colours use the same list-or-single-object shape under "card". Each
                            // entry becomes a Color holding only its id and brand, with no
                            // filtering.
                            if(listadoCardResponse.getListaColores() instanceof Map){
                                Map<String, Object> coloresMap = (Map<String, Object>) listadoCardResponse.getListaColores();
                                if(coloresMap.get("card") instanceof List){
                                    List<Color> coloresList = (List) coloresMap.get("card");

                                    for (int i = 0; i< coloresList.size(); i++){
                                        // Each element is cast to a map of strings and read by
                                        // key, like the card entries.
                                        Map<String, String> colorMap = (Map)coloresList.get(i);
                                        Color color = new Color();
                                        color.setId(colorMap.get("card_color_id"));
                                        color.setMarca(colorMap.get("card_color_brand"));
                                        listaColores.add(color);
                                    }
                                }else if (coloresMap.get("card") instanceof Map){
                                    Map<String, String> colorMap = (Map)coloresMap.get("card");
                                    Color color = new Color();
                                    color.setId(colorMap.get("card_color_id"));
                                    color.setMarca(colorMap.get("card_color_brand"));
                                    listaColores.add(color);
                                }
                            }
                            // onListar is called once with both lists together, even when one or
                            // both are empty.
                            view.onListar(listaTarjetas, listaColores);
                            break;
                        // A server-sent "AD" gets the fixed texts. Any message the server sent
                        // with it is ignored.
                        case "AD":
                            view.onFallo("Fallo al obtener tus tarjetas",
                                    "Se ha producido un error al intentar obtener tus tarjetas, intentelo nuevamente.",
                                    "AD");
                            break;
                        // The title stays fixed. The detail is the server's message when it is
                        // non-empty, otherwise the generic text, and the server's code is passed
                        // on.
                        default:
                            if(listadoCardResponse.getMensajeRespuesta() == null || listadoCardResponse.getMensajeRespuesta().equals("")){
                                view.onFallo("Fallo al obtener tus tarjetas",
                                        "Se ha producido un error al intentar obtener tus tarjetas, intentelo nuevamente.",
                                        listadoCardResponse.getCodigoRespuesta());
                            }else {
                                view.onFallo("Fallo al obtener tus tarjetas",
                                        listadoCardResponse.getMensajeRespuesta(),
                                        listadoCardResponse.getCodigoRespuesta());
                            }
                            break;
                    }
                }else {
                    view.onFallo("Fallo al obtener tus tarjetas",
                            "Se ha producido un error al intentar obtener tus tarjetas, intentelo nuevamente.",
                            "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, ListadoCardResponse>> call, Throwable t) {
                // A transport failure here reaches the view the same way as in the other
                // operations, but nothing is logged.
                view.onErrorComunicacion();
            }
        });
    }

    @Override
    public void eliminar(EliminaCardRequest request) {
        Map<String,EliminaCardRequest> requestMap = new HashMap<>();
        // The request and the reply entry both use the "Elimina_Token_Card" key.
        requestMap.put("Elimina_Token_Card",request);

        service.eliminar(requestMap).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                if(response.isSuccessful()){
                    SimpleResponse simpleResponse = response.body().get("Elimina_Token_Card");

                    // A missing entry or a null response code is reported as a failure.
                    if(simpleResponse != null && simpleResponse.getCodigoRespuesta() != null){
                        switch (simpleResponse.getCodigoRespuesta()){
                            case "00":
                                // Success passes the whole reply to onTarjetaResponse.
                                // marcarFavorita uses the same callback, so the view must know
                                // which call it made.
                                view.onTarjetaResponse(simpleResponse);
                                break;
                            case "AD":
                                view.onFallo("Fallo al eliminar a tu tarjeta",
                                        "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                                        "AD");
                                break;
                            default:
                                // Same rule as the other operations: a non-empty server message
                                // becomes the detail, otherwise the generic text is used, and the
                                // server's code is kept.
                                if(simpleResponse.getMensajeRespuesta() == null || simpleResponse.getMensajeRespuesta().equals("") ){
                                    view.onFallo("Fallo al eliminar a tu tarjeta",
                                            "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                                            simpleResponse.getCodigoRespuesta());
                                }else {
                                    view.onFallo("Fallo al eliminar a tu tarjeta",
                                            simpleResponse.getMensajeRespuesta(),
                                            simpleResponse.getCodigoRespuesta());
                                }
                                break;
                        }
                    }else {
                        view.onFallo("Fallo al eliminar a tu tarjeta",
                                "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                                "AD");
                    }
                }else {
                    view.onFallo("Fallo al eliminar a tu tarjeta",
                            "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                            "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                // Logged at debug level, while registrar and editar log their transport errors at
                // error level.
                Log.d("ELIMINAR_CARD", "error message", t);
                view.onErrorComunicacion();
            }
        });
    }

    @Override
    public void marcarFavorita(FavoritaCardRequest request) {
        Map<String, FavoritaCardRequest> requestMap = new HashMap<>();
        // The request and the reply entry both use the "Favorita_Card" key.
        requestMap.put("Favorita_Card", request);

        service.marcarFavorita(requestMap).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                // A non-2xx reply has no body; it, a missing "Favorita_Card" entry and a null code
                // are reported as a failure.
                SimpleResponse simpleResponse = response.isSuccessful() ? response.body().get("Favorita_Card") : null;
                if(simpleResponse != null && simpleResponse.getCodigoRespuesta() != null){
                    switch (simpleResponse.getCodigoRespuesta()){
                        case "00":
                            // The same success callback as eliminar, receiving the full
                            // SimpleResponse.
                            view.onTarjetaResponse(simpleResponse);
                            break;
                        case "AD":
                            view.onFallo("Fallo al eliminar a tu tarjeta",
                                    "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                                    "AD");
                            break;
                        // Other codes choose the detail from the server's message when it is
                        // non-empty, and pass the server's code through to the view.
                        default:
                            if(simpleResponse.getMensajeRespuesta() == null || simpleResponse.getMensajeRespuesta().equals("")){
                                view.onFallo("Fallo al eliminar a tu tarjeta",
                                        "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                                        simpleResponse.getCodigoRespuesta());
                            }else {
                                view.onFallo("Fallo al eliminar a tu tarjeta",
                                        simpleResponse.getMensajeRespuesta(),
                                        simpleResponse.getCodigoRespuesta());
                            }
                            break;
                    }
                }else {
                    view.onFallo("Fallo al eliminar a tu tarjeta",
                            "Se ha producido un error al intentar eliminar tu tarjeta, intentelo nuevamente.",
                            "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                // Logs at debug level and then reports the transport error to the view.
                Log.d("FAVORITA_CARD", "error message", t);
                view.onErrorComunicacion();
            }
        });
    }

    /**
     * Edits a card. Success is reported through onEditar, a non-2xx HTTP response through
     * onFallo.
     */
    @Override
    public void editar(EditaCardRequest request) {
        Map<String, EditaCardRequest> requestMap = new HashMap<>();
        // The request and the reply entry both use the "Editar_Card" key.
        requestMap.put("Editar_Card", request);

        service.editar(requestMap).enqueue(new Callback<Map<String, SimpleResponse>>() {
            @Override
            public void onResponse(Call<Map<String, SimpleResponse>> call, Response<Map<String, SimpleResponse>> response) {
                if (response.isSuccessful()){

                    SimpleResponse simpleResponse = response.body().get("Editar_Card");

                    // When the "Editar_Card" key or its code is missing from the body, the failure is
                    // reported with the code "AD".
                    if(simpleResponse != null && simpleResponse.getCodigoRespuesta() != null){
                        switch (simpleResponse.getCodigoRespuesta()){
                            case "00":
                                // On success the view gets null and 0 instead of data from the
                                // reply, so it must work from what it already holds about the
                                // edited card.
                                view.onEditar(null,0);
                                break;
                            // Passes the reply's own code, which here is always "AD", so the view
                            // sees the same code as for the client-side failures below.
                            case "AD":
                                view.onFallo("Fallo al personalizar a tu tarjeta",
                                        "Se ha producido un error al intentar personalizar tu tarjeta, intentelo nuevamente.",
                                        simpleResponse.getCodigoRespuesta());
                                break;
                            default:
                                // For other codes, a non-empty server message replaces the generic
                                // detail, and the server's code is forwarded.
                                if(simpleResponse.getMensajeRespuesta() == null || simpleResponse.getMensajeRespuesta().equals("") ){
                                    view.onFallo("Fallo al personalizar a tu tarjeta",
                                            "Se ha producido un error al intentar personalizar tu tarjeta, intentelo nuevamente.",
                                            simpleResponse.getCodigoRespuesta());
                                }else {
                                    view.onFallo("Fallo al personalizar a tu tarjeta",
                                            simpleResponse.getMensajeRespuesta(),
                                            simpleResponse.getCodigoRespuesta());
                                }
                                break;
                        }
                    }else {
                        view.onFallo("Fallo al personalizar a tu tarjeta",
                                "Se ha producido un error al intentar personalizar tu tarjeta, intentelo nuevamente.",
                                "AD");
                    }
                }else {
                    view.onFallo("Fallo al personalizar a tu tarjeta",
                            "Se ha producido un error al intentar personalizar tu tarjeta, intentelo nuevamente.",
                            "AD");
                }
            }

            @Override
            public void onFailure(Call<Map<String, SimpleResponse>> call, Throwable t) {
                // Logs the throwable at error level before telling the view the communication
                // failed.
                Log.e("EDITA_CARD", "error message", t);
                view.onErrorComunicacion();
            }
        });
    }
}
