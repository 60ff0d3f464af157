package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;
import com.selrorio.procesosmctarjetero.util.TDESEncrypter;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server stand-in, started in-process on the port the app's
 * rest_url names, and waiting for its replies as the main looper receives them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

    static {
        // Retrofit hands its callbacks to the main thread only on Android's VM; say so, as the
        // device would, so that replies arrive on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static final String PIN = "1234";

    /** The four PIN boxes of the screens that ask for the PIN. */
    protected static final int[] CAJAS_PIN = {R.id.PIN1, R.id.PIN2, R.id.PIN3, R.id.PIN4};

    /** The one-digit boxes of the screens that ask for a code (or the PIN, in the first four). */
    protected static final int[] CAJAS_CODIGO = {R.id.codigoPrimero, R.id.codigoSegundo, R.id.codigoTercero,
            R.id.codigoCuarto, R.id.codigoQuinto};

    protected static StubServer servidor;

    @BeforeClass
    public static void iniciarServidor() {
        servidor = StubServer.start();
    }

    protected static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void esperar(String que, Callable<Boolean> condicion) {
        long fin = System.currentTimeMillis() + 10000;
        try {
            while (!condicion.call()) {
                if (System.currentTimeMillis() > fin) {
                    fail("Sin respuesta: " + que);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T abrir(Class<T> clase) {
        return abrir(clase, new Intent(contexto(), clase));
    }

    protected static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** The next activity this one starts, once it starts one. */
    protected static Intent siguiente(final Activity actividad) {
        final Intent[] intent = new Intent[1];
        esperar("otra pantalla desde " + actividad.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(actividad).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    /** The next activity, opened as the system would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T seguir(Activity actividad, Class<T> clase) {
        Intent intent = siguiente(actividad);
        if (!clase.getName().equals(intent.getComponent().getClassName())) {
            fail("Se abrió " + intent.getComponent().getClassName() + " en vez de " + clase.getName());
        }
        return abrir(clase, intent);
    }

    /** The dialog shown last, once one is showing. */
    protected static Dialog dialogo() {
        esperar("un diálogo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A dialog's message. */
    protected static String mensaje(Dialog d) {
        TextView tv = (TextView) d.findViewById(android.R.id.message);
        assertNotNull(tv);
        return tv.getText().toString();
    }

    protected static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    protected static void pulsar(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reply of the server under this key, with this code and message. */
    protected static JsonObject respuesta(String clave, String codigo, String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("response_code", codigo);
        o.addProperty("response_message", mensaje);
        JsonObject r = new JsonObject();
        r.add(clave, o);
        return r;
    }

    /** A reply the app cannot read: a string where its object should be. It ends as a lost connection does. */
    protected static JsonObject ilegible(String clave) {
        JsonObject r = new JsonObject();
        r.addProperty(clave, "x");
        return r;
    }

    /** A POST to the stand-in, as the app sends it: {"Clave": body} in, the reply's object out. */
    protected static JsonObject llamar(String ruta, String clave, JsonObject cuerpo) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    contexto().getString(R.string.rest_url) + ruta).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            JsonObject envio = new JsonObject();
            envio.add(clave, cuerpo);
            OutputStream os = c.getOutputStream();
            os.write(envio.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            InputStream is = c.getInputStream();
            String texto = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            JsonObject respuesta = new Gson().fromJson(texto, JsonObject.class);
            return respuesta.has(clave) ? respuesta.getAsJsonObject(clave) : respuesta;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new active user of the stand-in, logged in on this device as the app leaves it after
     * sign-up: the logon settings stored by the splash, the session in LoginPrefs and
     * mainPrefs "logueado". Returns the session; its email is unique, its PIN is PIN.
     */
    protected static AfiliacionAlta sesion() {
        SplashScreenActivity splash = abrir(SplashScreenActivity.class);
        siguiente(splash);
        String email = "u" + System.nanoTime() + "@correo.pe";
        JsonObject usuario = new JsonObject();
        usuario.addProperty("merchant_code", contexto().getString(R.string.app_merchant_code));
        usuario.addProperty("buyer_first_name", "Ana");
        usuario.addProperty("buyer_last_name", "Quispe");
        usuario.addProperty("buyer_doc_type", "DNI");
        usuario.addProperty("buyer_doc_number", "4" + (System.nanoTime() % 10000000));
        usuario.addProperty("buyer_email", email);
        usuario.addProperty("buyer_merchant_password", PIN);
        llamar("afiliacion_usuario", "Afiliacion_Usuario", usuario);
        JsonObject alta = new JsonObject();
        alta.addProperty("merchant_code", contexto().getString(R.string.app_merchant_code));
        alta.addProperty("buyer_email", email);
        alta.addProperty("buyer_merchant_id", email);
        alta.addProperty("codigo_activacion", servidor.lastCode(email));
        alta.addProperty("buyer_mobile_id", contexto().getSharedPreferences("LogonPrefs", 0)
                .getString("mobileId", ""));
        alta.addProperty("buyer_mobile_so", "Android");
        alta.addProperty("buyer_mobile_modelo", "Robolectric");
        JsonObject sesion = llamar("afiliacion_alta", "Afiliacion_Alta", alta);
        assertEquals("00", sesion.get("response_code").getAsString());
        contexto().getSharedPreferences("LoginPrefs", 0).edit()
                .putString("datosAfiliaUsuario", sesion.toString()).commit();
        contexto().getSharedPreferences("mainPrefs", 0).edit().putBoolean("logueado", true).commit();
        return new Gson().fromJson(sesion, AfiliacionAlta.class);
    }

    /** The session's credentials (buyer and device), the base of the requests sent with llamar. */
    protected static JsonObject credenciales(AfiliacionAlta sesion) {
        JsonObject o = new JsonObject();
        o.addProperty("api_login", sesion.getApiLogin());
        o.addProperty("api_key", sesion.getApiKey());
        o.addProperty("merchant_code", sesion.getMerchantCode());
        o.addProperty("buyer_merchant_id", sesion.getUsuario());
        o.addProperty("buyer_token_id", sesion.getToken());
        o.addProperty("buyer_mobile_id", sesion.getIdMobil());
        o.addProperty("buyer_mobile_token_id", sesion.getTokenMobil());
        return o;
    }

    /** A user signed up through afiliacion_usuario, the e-mail not yet validated. */
    protected static void afiliar(String email) {
        JsonObject usuario = new JsonObject();
        usuario.addProperty("buyer_first_name", "Luis");
        usuario.addProperty("buyer_last_name", "Rojas");
        usuario.addProperty("buyer_email", email);
        usuario.addProperty("buyer_merchant_password", PIN);
        llamar("afiliacion_usuario", "Afiliacion_Usuario", usuario);
    }

    /** A card the user already has (no activation code), registered as the app sends it (TDES with the api_key); the reply. */
    protected static JsonObject registrarTarjeta(AfiliacionAlta sesion, String numero, String alias, String favorita) {
        TDESEncrypter tdes = new TDESEncrypter(sesion.getApiKey());
        String vence = String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 3) % 100);
        JsonObject tarjeta = credenciales(sesion);
        tarjeta.addProperty("buyer_merchant_password", PIN);
        try {
            tarjeta.addProperty("payer_card_number", tdes.encryptText(numero).trim());
            tarjeta.addProperty("payer_card_date_exp", tdes.encryptText(vence).trim());
            tarjeta.addProperty("payer_card_cvc", tdes.encryptText("123").trim());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        tarjeta.addProperty("payer_card_full_name", "Ana Quispe");
        tarjeta.addProperty("payer_card_alias", alias);
        tarjeta.addProperty("payer_card_favorite", favorita);
        JsonObject r = llamar("registra_card", "Registra_Card", tarjeta);
        assertEquals("00", r.get("response_code").getAsString());
        assertEquals("0", r.get("flag_activacion").getAsString());
        return r;
    }

    /** MainActivity once autentica_purchase has answered and the tabs show. */
    protected static MainActivity abrirMain(Intent intent) {
        final MainActivity main = abrir(MainActivity.class, intent);
        esperar("autentica_purchase", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.bnvMain).getVisibility() == View.VISIBLE;
            }
        });
        return main;
    }

    /** MainActivity on its pay tab, with the card list loaded into the carousel. */
    protected static MainActivity pestanaPagar() {
        final MainActivity main = abrir(MainActivity.class);
        esperar("el carrusel de tarjetas", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager vp = (ViewPager) main.findViewById(R.id.vpSlider);
                return vp != null && vp.getAdapter() != null;
            }
        });
        return main;
    }

    /** MainActivity opened on the menu tab, once perfil_usuario has filled it. */
    protected static MainActivity abrirMenu() {
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class).putExtra("numeroTab", IntentCode.MENU_FRAGMENT));
        esperarPerfil(main);
        return main;
    }

    /** The menu tab's profile, once perfil_usuario has filled it. */
    protected static void esperarPerfil(final MainActivity main) {
        esperarRetardo();
        esperar("perfil_usuario", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The menu tab is shown once autentica_purchase has answered.
                return main.findViewById(R.id.tvDNI) != null && texto(main, R.id.tvDNI).startsWith("DNI");
            }
        });
    }

    /** The second the screens wait, behind their loading dialog, before they call the server. */
    protected static void esperarRetardo() {
        avanzar(2);
    }

    /** The main looper's clock moved on by these seconds, running what falls due. */
    protected static void avanzar(long segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    /** Until this view of the screen is shown. */
    protected static void esperarVista(final Activity a, final int id) {
        esperar("la vista " + a.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = a.findViewById(id);
                return v != null && v.isShown();
            }
        });
    }

    /** The showing dialog with this message, once shown (another, e.g. Main's promotion, may be on top). */
    protected static Dialog dialogo(final String texto) {
        final Dialog[] visto = new Dialog[1];
        esperar("el mensaje " + texto, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    TextView tv = (TextView) d.findViewById(android.R.id.message);
                    if (d.isShowing() && tv != null && texto.equals(tv.getText().toString())) {
                        visto[0] = d;
                    }
                }
                return visto[0] != null;
            }
        });
        return visto[0];
    }

    /** The dialogs shown so far with this message, showing or not. */
    protected static List<AlertDialog> conMensaje(String texto) {
        List<AlertDialog> lista = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = (TextView) d.findViewById(android.R.id.message);
            if (tv != null && texto.equals(tv.getText().toString())) {
                lista.add((AlertDialog) d);
            }
        }
        return lista;
    }

    /** A tap on one of the dialog's buttons (DialogInterface.BUTTON_...), and the main looper run. */
    protected static void boton(Dialog d, int cual) {
        ((AlertDialog) d).getButton(cual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the dialog's positive button. */
    protected static void aceptar(Dialog d) {
        boton(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** A TextView's text, in the screen. */
    protected static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A TextView's text, in this view (a list row). */
    protected static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A TextInputLayout's error, null when none. */
    protected static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** One digit in each box, in order, as the user types a PIN or a code. */
    protected static void teclear(View raiz, String digitos, int... cajas) {
        for (int i = 0; i < digitos.length(); i++) {
            ((EditText) raiz.findViewById(cajas[i])).setText(digitos.substring(i, i + 1));
        }
    }

    /** One digit in each of the screen's boxes, in order. */
    protected static void teclear(Activity a, String digitos, int... cajas) {
        teclear(a.getWindow().getDecorView(), digitos, cajas);
    }
}
