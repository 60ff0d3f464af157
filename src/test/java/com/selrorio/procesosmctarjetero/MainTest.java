/*
 * Exercises the main screen and the screens it opens against the test server. It covers the
 * autentica_purchase call that reveals the tabs, the one-time welcome and the promotion dialog,
 * idle and failed-authentication logouts, purchase history and its detail, notices, the
 * points-of-sale map, and how failed or odd replies are shown. Each test stores a session with
 * sesion() and then opens MainActivity, mostly through abrirMain. Where a test needs a bad reply,
 * servidor.replyNext sets the reply for the next request of one operation before the step that
 * sends it. The helpers at the end switch tabs, wait for a list's first row, obtain the GoogleMap
 * and build a payment code through real HTTP calls.
 */
package com.selrorio.procesosmctarjetero;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;
import com.selrorio.procesosmctarjetero.view.fragments.AvisosFragment;
import com.selrorio.procesosmctarjetero.view.fragments.HistorialComprasFragment;
import com.selrorio.procesosmctarjetero.view.fragments.MenuFragment;
import com.selrorio.procesosmctarjetero.view.fragments.PagarFragment;
import com.selrorio.procesosmctarjetero.view.fragments.PuntosVentaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen (autentica_purchase, tabs, welcome, promotion, idle logout), history, notices, points of sale. */
public class MainTest extends PruebaBase {

    @Test
    public void mainAutenticaMuestraDialogosYCambiaDePestana() {
        sesion();
        Intent intent = new Intent(contexto(), MainActivity.class).putExtra("afiliacionMensaje", "Hola Ana");
        MainActivity main = abrirMain(intent);

        // The timeout from the autentica_purchase reply is kept as a string under AppTimeout, so
        // "300" shows that reply was handled and saved.
        assertEquals("300", contexto().getSharedPreferences("AutenticaPurchasePrefs", 0).getString("AppTimeout", ""));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof PagarFragment);
        // The promotion is the latest dialog, shown on top of the welcome, so it is closed first
        // and the welcome is accepted after.
        Dialog promocion = ShadowDialog.getLatestDialog();
        assertEquals("¡Promoción del mes!", ((TextView) promocion.findViewById(R.id.tvCabecera)).getText().toString());
        promocion.findViewById(R.id.ibCerrarDialog).performClick();
        assertFalse(promocion.isShowing());
        aceptar(conMensaje("Hola Ana").get(0));
        // Accepting the welcome is what starts the add-card screen.
        assertEquals(AgregarTarjetaActivity.class.getName(), siguiente(main).getComponent().getClassName());

        // Welcomed once: the next start with the same extra shows only the promotion.
        abrirMain(intent);
        // A count that stays at 1 after the second start shows no new welcome dialog was added for
        // the same extra.
        assertEquals(1, conMensaje("Hola Ana").size());

        // pestana returns the fragment in mainContainer after the click, so each line checks that
        // the bottom-bar item put in its matching fragment.
        assertTrue(pestana(main, R.id.action_historial) instanceof HistorialComprasFragment);
        assertTrue(pestana(main, R.id.action_avisos) instanceof AvisosFragment);
        assertTrue(pestana(main, R.id.action_menu) instanceof MenuFragment);
        assertTrue(pestana(main, R.id.action_pagar) instanceof PagarFragment);
        assertTrue(pestana(main, R.id.action_locales) instanceof PuntosVentaFragment);
        // The locales tab also starts MapsActivity, so the map is the next started activity after
        // the last switch.
        assertEquals(MapsActivity.class.getName(), siguiente(main).getComponent().getClassName());
    }

    @Test
    public void laRespuestaDeAutenticaPurchaseSeRegistraSinLaApiKey() {
        AfiliacionAlta sesion = sesion();
        abrirMain(new Intent(contexto(), MainActivity.class));

        // The reply is logged once under PURCHASE_RESPUESTA; the line must show the response code
        // 00 and must not contain the session's API key.
        List<ShadowLog.LogItem> lineas = ShadowLog.getLogsForTag("PURCHASE_RESPUESTA");
        assertEquals(1, lineas.size());
        assertTrue(lineas.get(0).msg, lineas.get(0).msg.contains("codigoRespuesta='00'"));
        assertFalse(lineas.get(0).msg, lineas.get(0).msg.contains(sesion.getApiKey()));
    }

    @Test
    public void autenticacionQueLlegaEnSegundoPlanMuestraLaPestanaAlVolver() {
        sesion();
        // The controller is driven step by step so the activity can be paused and stopped right
        // after resuming.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        // The user leaves before autentica_purchase answers: its reply arrives after state is saved.
        c.pause().saveInstanceState(new Bundle()).stop();
        final MainActivity main = c.get();
        // The bottom navigation bar turning visible is the sign that the reply was handled while
        // the activity was stopped.
        esperar("autentica_purchase", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.bnvMain).getVisibility() == View.VISIBLE;
            }
        });

        // After restart and resume, PagarFragment must be in mainContainer, so the reply that
        // arrived in the background still produced the tab.
        c.restart().resume();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof PagarFragment);
    }

    @Test
    public void inactividadCierraLaSesion() {
        sesion();
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));
        // The idle limit in seconds comes from the logon reply stored in LogonPrefs.
        int segundos = contexto().getSharedPreferences("LogonPrefs", 0).getInt("appTimeout", 0);

        // One second short of the limit nothing starts; onUserInteraction restarts the count, so
        // another limit-minus-one still starts nothing, and one more second reaches the limit.
        // With a limit of 300, that is 299 + 299 + 1 seconds in all, which only passes because the
        // interaction reset the timer.
        avanzar(segundos - 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onUserInteraction();
        avanzar(segundos - 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        avanzar(1);
        seguir(main, PresentacionActivity.class);
        // The default of true means this passes only when logueado was written as false.
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
    }

    @Test
    public void autenticacionFallidaCierraLaSesion() {
        AfiliacionAlta sesion = sesion();
        // The stored session now carries a token the server does not know, so the next
        // autentica_purchase is refused.
        sesion.setToken("BTdesconocido");
        contexto().getSharedPreferences("LoginPrefs", 0).edit()
                .putString("datosAfiliaUsuario", new Gson().toJson(sesion)).commit();
        MainActivity main = abrir(MainActivity.class);

        Dialog d = dialogo();
        assertEquals("Tu sesión ya no es válida, vuelve a iniciar sesión", mensaje(d));
        aceptar(d);
        seguir(main, PresentacionActivity.class);
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));

        // The closed main screen's idle timer does not log out the session that follows.
        contexto().getSharedPreferences("mainPrefs", 0).edit().putBoolean("logueado", true).commit();
        // With logueado set back to true by hand, a whole idle period passes; reading with a
        // default of false must still give true, so the finished screen's timer did not log out
        // the new session.
        avanzar(contexto().getSharedPreferences("LogonPrefs", 0).getInt("appTimeout", 0));
        assertTrue(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", false));
    }

    @Test
    public void historialAbreElDetalleDeLaCompra() throws Exception {
        AfiliacionAlta sesion = sesion();
        // The purchase is made first and merchantCup must answer 02 for it, so the history has
        // this purchase to list when the tab opens.
        String otp = codigoDePago(sesion);
        assertEquals("02", servidor.merchantCup(otp, true));
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));

        pestana(main, R.id.action_historial);
        View fila = primeraFila(main, R.id.rvHistorial);
        // The first history row is matched to this purchase by its OTP.
        assertEquals(otp, texto(fila, R.id.tvOTP));
        fila.performClick();

        TransaccionActivity detalle = seguir(main, TransaccionActivity.class);
        assertEquals(otp, texto(detalle, R.id.tvCodigo));
        assertEquals("Aprobada", texto(detalle, R.id.tvEstado));
        // The amount appears with the S/. prefix and two decimals, from the 25.00 sent in
        // codigoDePago.
        assertEquals("S/. 25.00", texto(detalle, R.id.tvMonto));
    }

    @Test
    public void avisosAbreElAviso() {
        sesion();
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));

        pestana(main, R.id.action_avisos);
        View fila = primeraFila(main, R.id.rvAvisos);
        assertEquals("Bienvenido a tu billetera", texto(fila, R.id.tvTituloAviso));
        // The notices request carries today's date in the aaaammdd form FechaHora builds.
        assertEquals(FechaHora.aaaammdd(), servidor.lastRequest("avisos").get("avisos_date").getAsString());
        fila.performClick();

        AvisoActivity aviso = seguir(main, AvisoActivity.class);
        assertEquals("Bienvenido a tu billetera", texto(aviso, R.id.tvTituloAviso));
        assertTrue(texto(aviso, R.id.tvDetalleAviso).startsWith("Agrega tus tarjetas"));
    }

    @Test
    public void pestanaSeRecuperaAlGirar() {
        sesion();
        // The numeroTab extra opens the main screen directly on the notices tab.
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class,
                new Intent(contexto(), MainActivity.class).putExtra("numeroTab", IntentCode.AVISOS_FRAGMENT)).setup();
        // The list is filled once before recreating, so the later check is about the recreated
        // screen and not the first load.
        primeraFila(controlador.get(), R.id.rvAvisos);

        // The system recreates the screen, as a rotation does, and the shown tab with it.
        controlador.recreate();
        View fila = primeraFila(controlador.get(), R.id.rvAvisos);
        assertEquals("Bienvenido a tu billetera", texto(fila, R.id.tvTituloAviso));
    }

    @Test
    public void fallosAlCargarLasPestanasSeMuestran() {
        AfiliacionAlta sesion = sesion();
        String otp = codigoDePago(sesion);
        assertEquals("02", servidor.merchantCup(otp, true));
        // A reply the app cannot read ends in the same callback as a lost connection.
        servidor.replyNext("historial_txn", 200, ilegible("Historial_Txn"));
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));

        pestana(main, R.id.action_historial);
        // An unreadable history reply ends in the generic communication error dialog.
        aceptar(dialogo(contexto().getString(R.string.communication_error)));
        // Switching away and back asks for the history again, this time with the normal reply.
        pestana(main, R.id.action_avisos);
        pestana(main, R.id.action_historial);
        View fila = primeraFila(main, R.id.rvHistorial);
        // A detail reply with code 05 shows the server's own message and starts no detail screen.
        servidor.replyNext("detalle_txn", 200, respuesta("Detalle_Txn", "05", "Transacción no disponible"));
        fila.performClick();
        aceptar(dialogo("Transacción no disponible"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // An HTTP 500 gives the history's own error text, not the communication one.
        servidor.replyNext("historial_txn", 500, new JsonObject());
        pestana(main, R.id.action_avisos);
        pestana(main, R.id.action_historial);
        aceptar(dialogo("Se ha producido un error al intentar obtener tu historial de compras, intentelo nuevamente."));
        servidor.replyNext("avisos", 500, new JsonObject());
        pestana(main, R.id.action_avisos);
        aceptar(dialogo("Ocurrió un error al intentar obtener sus avisos"));
        // A card list answered with code AD shows the card-loading error; the test ends on finding
        // that dialog without accepting it.
        servidor.replyNext("listado_card", 200, respuesta("Listado_Card", "AD", ""));
        pestana(main, R.id.action_pagar);
        dialogo("Se ha producido un error al intentar obtener tus tarjetas, intentelo nuevamente.");
    }

    @Test
    public void localesMuestraLosPuntosDeVentaEnElMapa() {
        sesion();
        // Location permissions and both providers are set up before the map opens, so the screen
        // can ask for location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) contexto().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));

        pestana(main, R.id.action_locales);
        Intent abrirMapa = siguiente(main);
        assertEquals(MapsActivity.class.getName(), abrirMapa.getComponent().getClassName());
        ActivityController<MapsActivity> c = Robolectric.buildActivity(MapsActivity.class, abrirMapa).setup();
        MapsActivity maps = c.get();
        // mapa returns the GoogleMap from getMapAsync once the main looper has run its callback.
        final GoogleMap mapa = mapa(maps);
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(-12.0464);
        fijo.setLongitude(-77.0428);
        fijo.setTime(System.currentTimeMillis());
        // The fixed location, with a current time, is delivered to registered listeners so the
        // screen has a position.
        shadowOf(lm).simulateLocation(fijo);
        esperar("los puntos de venta", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one marker means points of sale were added besides the user's own
                // marker.
                return mapa.getMarkers().size() > 1;
            }
        });

        List<Marker> marcadores = mapa.getMarkers();
        // Marker 0 is the user's position, added before any point of sale.
        assertEquals("Mi Ubicación", marcadores.get(0).getTitle());
        assertEquals("Bodega Plaza Mayor", marcadores.get(1).getTitle());
        // Clicking a store marker shows its info window, whose views hold the store's name and
        // category.
        mapa.clickMarker(marcadores.get(1));
        assertTrue(marcadores.get(1).isInfoWindowShown());
        assertEquals("Bodega Plaza Mayor", texto(maps, R.id.tvNombre));
        assertEquals("Categoría: Bodega", texto(maps, R.id.tvCategoria));

        // Leaving the screen stops its location updates; coming back asks for them again.
        c.pause();
        // After pause the activity must no longer be a location listener.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(maps));
        c.resume();
        // Idling the main looper lets the resumed screen register for updates again before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(maps));
    }

    @Test
    public void avisosEHistorialSinCodigoOSinListaNoCierranLaApp() {
        sesion();
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));
        // An empty object has no response code; opening notices with it must not stop the app.
        servidor.replyNext("avisos", 200, new JsonObject());
        pestana(main, R.id.action_avisos);
        // Here listado_txns is an empty object in a 00 reply, which the history tab must also get
        // through.
        servidor.replyNext("historial_txn", 200,
                new Gson().fromJson("{'Historial_Txn':{'response_code':'00','listado_txns':{}}}", JsonObject.class));
        pestana(main, R.id.action_historial);
        // Going back to notices asks again with the normal reply, and its first row must appear.
        pestana(main, R.id.action_avisos);
        primeraFila(main, R.id.rvAvisos);

        // This bad notices reply is used by the notices switch at 327; the switch at 329 gets the
        // normal reply again and fills the list.
        servidor.replyNext("avisos", 200,
                new Gson().fromJson("{'Avisos':{'response_code':'00','listado_avisos':{}}}", JsonObject.class));
        pestana(main, R.id.action_historial);
        pestana(main, R.id.action_avisos);
        pestana(main, R.id.action_historial);
        pestana(main, R.id.action_avisos);
        assertEquals("Bienvenido a tu billetera", texto(primeraFila(main, R.id.rvAvisos), R.id.tvTituloAviso));
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment pestana(MainActivity main, int id) {
        // Clicks the bottom-bar item and returns whatever fragment now sits in mainContainer,
        // which is null if none was added there.
        pulsar(main, id);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** The first row of a list, once the server's reply fills it. */
    private static View primeraFila(final MainActivity main, final int id) {
        esperar("la lista", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tab, and its list, are there only once autentica_purchase has answered.
                RecyclerView rv = (RecyclerView) main.findViewById(id);
                // Before autentica_purchase answers there is no list view, so the check just
                // returns false.
                if (rv == null) {
                    return false;
                }
                // RecyclerView only creates row views during layout, so the list is measured and
                // laid out at a fixed 1080x1920 before its children are counted.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv.getChildCount() > 0;
            }
        });
        // By now the condition has seen at least one child, so child 0 is the first laid-out row.
        return ((RecyclerView) main.findViewById(id)).getChildAt(0);
    }

    private static GoogleMap mapa(MapsActivity maps) {
        // A one-element array lets the anonymous callback pass the map out.
        final GoogleMap[] mapa = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mapa[0] = googleMap;
                    }
                });
        // Running the main looper delivers the callback; if it did not run, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return mapa[0];
    }

    /** A payment code of S/. 25.00 on a Visa card registered for this user, both through HTTP. */
    private static String codigoDePago(AfiliacionAlta sesion) {
        // The card is registered for this user first, and its card_token_id is what the purchase
        // below pays with.
        JsonObject registrada = registrarTarjeta(sesion, "4111111111111111", "Mi Visa", "0");

        JsonObject compra = credenciales(sesion);
        compra.addProperty("card_token_id", registrada.get("card_token_id").getAsString());
        compra.addProperty("transaction_currency", "PEN");
        compra.addProperty("transaction_amount", "25.00");
        compra.addProperty("pin_valor", PIN);
        // autoriza_purchase must answer 00, and its otp_number is the code the history and detail
        // screens later show.
        JsonObject codigo = llamar("autoriza_purchase", "Autoriza_Purchase", compra);
        assertEquals("00", codigo.get("response_code").getAsString());
        return codigo.get("otp_number").getAsString();
    }
}
