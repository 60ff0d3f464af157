package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;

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
}
