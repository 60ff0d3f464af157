/*
 * Tests the menu tab and the screens it opens against the test server: the profile with its
 * switches and name edit, logout, changing the PIN, deleting the account, and UsuarioActivity.
 * Error paths cover a wrong PIN, a token the server no longer knows, replies without a response
 * code, and an incomplete PIN, each of which must show its message and go no further. Results are
 * checked on screen and also by calling the server directly with llamar, for example by logging in
 * again with the old or new PIN through ingresar. The helpers wait for a loading dialog to close,
 * type the current, new and repeated PIN into their boxes, and build the login request.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu tab: profile, its edits and switches, logout; change PIN, delete the account; UsuarioActivity. */
public class MenuPerfilTest extends PruebaBase {

    /**
     * The PIN the change tests switch to; it differs from PIN, so logging in with it afterwards
     * shows whether the change was saved.
     */
    private static final String NUEVO_PIN = "5678";

    @Test
    public void menuEditaElPerfilLasPreferenciasYCierraSesion() {
        AfiliacionAlta sesion = sesion();
        MainActivity main = abrirMenu();
        assertEquals("Ana", texto(main, R.id.tvNombre));
        assertEquals("Quispe", texto(main, R.id.tvApellido));
        // The document line is the label "DNI :" followed directly by the number.
        assertEquals("DNI :" + sesion.getUsuarioDocumento(), texto(main, R.id.tvDNI));

        // Turning the promotions switch asks for the PIN in a dialog before anything is sent.
        pulsar(main, R.id.swPromociones);
        Dialog pin = dialogo();
        teclear(pin.getWindow().getDecorView(), PIN, CAJAS_PIN);
        aceptar(pin);
        // Only after the delay and once no loading dialog shows is the profile read back from the
        // server, so the change has been sent by then.
        esperarRetardo();
        esperarSinDialogo();
        JsonObject perfil = llamar("perfil_usuario", "Perfil_Usuario", credenciales(sesion));
        // The promotions flag is now 0, while the news flag keeps its 1.
        assertEquals("0", perfil.get("buyer_promocion").getAsString());
        assertEquals("1", perfil.get("buyer_novedades").getAsString());

        // Editing the surname opens EditarPerfilActivity filled with the current value; saving
        // needs the PIN as well.
        pulsar(main, R.id.ibEditarApellido);
        EditarPerfilActivity editar = seguir(main, EditarPerfilActivity.class);
        assertEquals("Quispe", texto(editar, R.id.etEditarPerfil));
        escribir(editar, R.id.etEditarPerfil, "Mamani");
        teclear(editar, PIN, CAJAS_PIN);
        pulsar(editar, R.id.btnEditarPerfil);
        aceptar(dialogo("Tus apellidos han sido cambiados satisfactoriamente."));
        // Accepting the success dialog leads back to a new MainActivity, whose profile is waited
        // for before checking the new surname.
        main = seguir(editar, MainActivity.class);
        esperarPerfil(main);
        assertEquals("Mamani", texto(main, R.id.tvApellido));

        pulsar(main, R.id.lnCerrarSesion);
        aceptar(dialogo("¿Desea cerrar su sesión?"));
        seguir(main, PresentacionActivity.class);
        // The main screen also finishes itself on logout, so back does not return to it.
        assertTrue(main.isFinishing());
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
    }

    @Test
    public void cambiarClaveCambiaElPin() {
        AfiliacionAlta sesion = sesion();
        MainActivity main = abrirMenu();
        pulsar(main, R.id.lnCambioPIN);
        CambiarClaveActivity cambiar = seguir(main, CambiarClaveActivity.class);

        escribirClaves(cambiar, PIN, NUEVO_PIN, NUEVO_PIN);
        pulsar(cambiar, R.id.btnAceptarClave);
        aceptar(dialogo("Tu PIN ha sido actualizado satisfactoriamente"));
        assertTrue(cambiar.isFinishing());
        // Logging in with the new PIN must answer 00, so the server stored the change.
        assertEquals("00", ingresar(sesion, NUEVO_PIN).get("response_code").getAsString());
    }

    @Test
    public void borrarCuentaVuelveAPresentacion() {
        AfiliacionAlta sesion = sesion();
        MainActivity main = abrirMenu();
        pulsar(main, R.id.lnBorrarCuenta);
        BorrarCuentaActivity borrar = seguir(main, BorrarCuentaActivity.class);
        // The email box is filled from the session.
        assertEquals(sesion.getUsuarioEmail(), texto(borrar, R.id.etCorreo));

        // The delete screen takes the PIN in its code boxes, CAJAS_CODIGO, not the PIN boxes.
        teclear(borrar, PIN, CAJAS_CODIGO);
        pulsar(borrar, R.id.btnBorrar);
        aceptar(dialogo("¿Está seguro de eliminar su cuenta?"));
        esperarRetardo();
        seguir(borrar, PresentacionActivity.class);
        // After deletion, logging in with the old PIN answers 01.
        assertEquals("01", ingresar(sesion, PIN).get("response_code").getAsString());
        // The next start no longer opens the main screen.
        seguir(abrir(SplashScreenActivity.class), PresentacionActivity.class);
    }

    @Test
    public void usuarioMuestraElPerfilCambiaClaveYCierraSesion() {
        AfiliacionAlta sesion = sesion();
        UsuarioActivity usuario = abrir(UsuarioActivity.class);
        assertEquals("Ana", texto(usuario, R.id.tvNombre));
        assertEquals("Quispe", texto(usuario, R.id.tvApellido));
        assertEquals(sesion.getUsuarioEmail(), texto(usuario, R.id.tvEmail));

        pulsar(usuario, R.id.btnCambioPW);
        Intent cambiar = siguiente(usuario);
        assertEquals(CambiarClaveActivity.class.getName(), cambiar.getComponent().getClassName());
        // The session reaches the change-PIN screen as the serializable extra afiliacionAlta;
        // matching the token shows it is the same user.
        assertEquals(sesion.getToken(), ((AfiliacionAlta) cambiar.getSerializableExtra("afiliacionAlta")).getToken());

        pulsar(usuario, R.id.btnCerrarSesion);
        // Logging out from this screen leads to LoginActivity, not to the presentation screen as
        // the menu does.
        seguir(usuario, LoginActivity.class);
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
    }

    // ------------------------------------------------------------------ error paths

    @Test
    public void pinErroneoAlCambiarloOAlBorrarLaCuenta() {
        AfiliacionAlta sesion = sesion();
        Intent intent = new Intent(contexto(), CambiarClaveActivity.class).putExtra("afiliacionAlta", sesion);
        CambiarClaveActivity cambiar = abrir(CambiarClaveActivity.class, intent);
        // 9999 differs from PIN, so the current PIN is wrong.
        escribirClaves(cambiar, "9999", NUEVO_PIN, NUEVO_PIN);
        pulsar(cambiar, R.id.btnAceptarClave);
        dialogo("El PIN actual es incorrecto").dismiss();
        // Idling the looper after the dismiss lets the screen react: the current-PIN boxes are
        // emptied while the new PIN's first box keeps its digit.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", texto(cambiar, R.id.PIN1) + texto(cambiar, R.id.PIN4));
        assertEquals(NUEVO_PIN.substring(0, 1), texto(cambiar, R.id.NUEVOPIN1));

        BorrarCuentaActivity borrar = abrir(BorrarCuentaActivity.class,
                new Intent(contexto(), BorrarCuentaActivity.class).putExtra("usuario", sesion));
        teclear(borrar, "9999", CAJAS_CODIGO);
        pulsar(borrar, R.id.btnBorrar);
        aceptar(dialogo("¿Está seguro de eliminar su cuenta?"));
        esperarRetardo();
        dialogo("El PIN ingresado es incorrecto");
        // A wrong PIN keeps the user on the delete screen, and the account still logs in with the
        // right PIN.
        assertNull(shadowOf(borrar).getNextStartedActivity());
        assertEquals("00", ingresar(sesion, PIN).get("response_code").getAsString());
    }

    @Test
    public void tokenDesconocidoEnElPerfilCierraSesion() {
        AfiliacionAlta sesion = sesion();
        MainActivity main = abrirMain(new Intent(contexto(), MainActivity.class));
        // The account is removed directly on the server while the main screen is open, so the next
        // profile request carries a token the server no longer knows.
        JsonObject baja = credenciales(sesion);
        baja.addProperty("buyer_merchant_password", PIN);
        assertEquals("00", llamar("desafiliacion_usuario", "Desafiliacion_Usuario", baja)
                .get("response_code").getAsString());

        pulsar(main, R.id.action_menu);
        esperarRetardo();
        aceptar(dialogo("Tu sesión ya no es válida, vuelve a iniciar sesión"));
        seguir(main, PresentacionActivity.class);
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
    }

    @Test
    public void perfilEdicionYBajaSinCodigoMuestranElFallo() {
        AfiliacionAlta sesion = sesion();
        // A profile reply with no response code must end in the data-loading error.
        servidor.replyNext("perfil_usuario", 200, new JsonObject());
        abrirMain(new Intent(contexto(), MainActivity.class).putExtra("numeroTab", IntentCode.MENU_FRAGMENT));
        esperarRetardo();
        aceptar(dialogo("Se ha producido un error al intentar obtener tus datos, intentelo nuevamente"));

        // The edit screen is opened directly in surname mode; a reply whose Editar_Perfil_Usuario
        // has no fields must show the surname-change error.
        EditarPerfilActivity editar = abrir(EditarPerfilActivity.class, new Intent(contexto(), EditarPerfilActivity.class)
                .putExtra("usuario", new EditarPerfilRequest()).putExtra("editaPerfil", IntentCode.EDITA_APELLIDO));
        escribir(editar, R.id.etEditarPerfil, "Mamani");
        teclear(editar, PIN, CAJAS_PIN);
        servidor.replyNext("editar_perfil_usuario", 200,
                new Gson().fromJson("{'Editar_Perfil_Usuario':{}}", JsonObject.class));
        pulsar(editar, R.id.btnEditarPerfil);
        aceptar(dialogo("Se ha producido un error al intentar cambiar tus apellidos, intentelo nuevamente."));

        BorrarCuentaActivity borrar = abrir(BorrarCuentaActivity.class,
                new Intent(contexto(), BorrarCuentaActivity.class).putExtra("usuario", sesion));
        teclear(borrar, PIN, CAJAS_CODIGO);
        // An empty reply to the deletion shows its error and starts no screen.
        servidor.replyNext("desafiliacion_usuario", 200, new JsonObject());
        pulsar(borrar, R.id.btnBorrar);
        aceptar(dialogo("¿Está seguro de eliminar su cuenta?"));
        esperarRetardo();
        dialogo("Se ha producido un error al intentar eliminar tu cuenta, intentelo nuevamente");
        assertNull(shadowOf(borrar).getNextStartedActivity());
    }

    @Test
    public void perfilSeRecuperaAlGirar() {
        sesion();
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class,
                new Intent(contexto(), MainActivity.class).putExtra("numeroTab", IntentCode.MENU_FRAGMENT)).setup();
        // The bottom bar is waited for, so the screen is recreated only after the main screen has
        // loaded.
        esperarVista(controlador.get(), R.id.bnvMain);
        // The screen is recreated, as a rotation does, before the profile is asked for; the old
        // tab's request then fails (a reply it cannot read ends as a lost connection does).
        servidor.replyNext("perfil_usuario", 200, ilegible("Perfil_Usuario"));
        controlador.recreate();

        esperarPerfil(controlador.get());
        assertEquals("Ana", texto(controlador.get(), R.id.tvNombre));
        // The new screen's profile loads, and no dialog with the app's user-information error text
        // may appear from the old tab's failure.
        assertTrue(conMensaje("Ocurrió un error al intentar obtener tu infomración de usuario").isEmpty());
    }

    @Test
    public void digitoDePinVacioNoSeEnvia() {
        AfiliacionAlta sesion = sesion();
        Intent intent = new Intent(contexto(), CambiarClaveActivity.class).putExtra("afiliacionAlta", sesion);
        CambiarClaveActivity cambiar = abrir(CambiarClaveActivity.class, intent);
        escribirClaves(cambiar, PIN, NUEVO_PIN, NUEVO_PIN);
        ((EditText) cambiar.findViewById(R.id.PIN4)).getText().clear();
        pulsar(cambiar, R.id.btnAceptarClave);
        dialogo("Ingresar PIN actual");
        assertEquals("00", ingresar(sesion, PIN).get("response_code").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Until no loading dialog is showing. */
    private static void esperarSinDialogo() {
        esperar("la respuesta", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the latest dialog is not a ProgressDialog or is no longer showing;
                // another kind of dialog on top does not hold the wait.
                return !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                        || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    private static void escribirClaves(CambiarClaveActivity a, String actual, String nuevo, String repetido) {
        teclear(a, actual, CAJAS_PIN);
        // The new PIN and its repeat each go into their own four boxes, one digit per box, as the
        // check on NUEVOPIN1 relies on.
        teclear(a, nuevo, R.id.NUEVOPIN1, R.id.NUEVOPIN2, R.id.NUEVOPIN3, R.id.NUEVOPIN4);
        teclear(a, repetido, R.id.RENUEVOPIN1, R.id.RENUEVOPIN2, R.id.RENUEVOPIN3, R.id.RENUEVOPIN4);
    }

    /** autentica_usuario for this user on this device, as the login screen sends it. */
    private static JsonObject ingresar(AfiliacionAlta sesion, String pin) {
        // Built as the login screen sends it, with the email as the user id and the session's
        // mobile id, so the answer tells whether this PIN opens the account on this device.
        JsonObject o = new JsonObject();
        o.addProperty("merchant_code", sesion.getMerchantCode());
        o.addProperty("buyer_merchant_id", sesion.getUsuarioEmail());
        o.addProperty("buyer_merchant_password", pin);
        o.addProperty("buyer_mobile_id", sesion.getIdMobil());
        return llamar("autentica_usuario", "Autentica_Usuario", o);
    }
}
