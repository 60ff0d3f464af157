/*
 * Runs the start flow under Robolectric and checks where it leads. With the logon reply, the
 * splash stores an idle timeout and the merchant code, then opens the presentation screen, whose
 * two buttons open login and affiliation. A stored session sends the splash to the main screen
 * instead. With no active network it shows the no-connection dialog and starts nothing.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Splash -> logon -> Presentacion or Main; no connection. */
public class InicioTest extends PruebaBase {

    @Test
    public void splashGuardaLogonYAbrePresentacion() {
        SplashScreenActivity splash = abrir(SplashScreenActivity.class);
        PresentacionActivity presentacion = seguir(splash, PresentacionActivity.class);

        // appTimeout is read with a default of 0, so a value above 0 shows the logon reply was
        // written to LogonPrefs.
        assertTrue(contexto().getSharedPreferences("LogonPrefs", 0).getInt("appTimeout", 0) > 0);
        assertEquals(stubserver.StubServer.MERCHANT_CODE, contexto().getSharedPreferences("LogonPrefs", 0)
                .getString("logonMerchantCode", ""));

        pulsar(presentacion, R.id.btnPresentacionLogin);
        seguir(presentacion, LoginActivity.class);
        pulsar(presentacion, R.id.btnPresentacionAfiliacion);
        seguir(presentacion, AfiliacionPersonalesActivity.class);
    }

    @Test
    public void conSesionAbreMain() {
        sesion();
        seguir(abrir(SplashScreenActivity.class), MainActivity.class);
    }

    @Test
    public void sinConexionMuestraSuDialogo() {
        ConnectivityManager cm = (ConnectivityManager) contexto().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report no connection before
        // the splash is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = abrir(SplashScreenActivity.class);
        assertEquals(contexto().getString(R.string.no_connection_message), mensaje(dialogo()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
