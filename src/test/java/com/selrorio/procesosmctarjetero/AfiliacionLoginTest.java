/*
 * Drives the sign-up, login and forgotten-PIN screens end to end, starting each flow from the
 * splash screen and Presentacion, then checks what the screens show, what they store in LoginPrefs
 * and mainPrefs, and what servidor recorded for each call. The private helpers build the shared
 * starting points. usuario gives a known user who is logged out. afiliacion returns
 * AfiliacionUsuarioActivity with the e-mail and PIN already sent. login returns LoginActivity with
 * the credentials sent. Tests that need a new account build the e-mail from System.nanoTime, so
 * each run uses a different address. servidor.replyNext replaces the next reply to one call, which
 * lets tests feed empty or failing responses.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, login (with device registration and e-mail validation) and forgotten PIN. */
public class AfiliacionLoginTest extends PruebaBase {

    @Test
    public void afiliacionHastaMain() {
        // A fresh address keeps the sign-up from being refused as an existing user, which is the
        // case afiliacionRechazaCorreoInvalidoUsuarioExistenteYCodigoErrado checks.
        String email = "n" + System.nanoTime() + "@correo.pe";
        ValidarCorreoActivity validar = seguir(afiliacion(email), ValidarCorreoActivity.class);

        // Back asks for confirmation. The test picks the negative button and then goes on using
        // the same validar screen, so that choice must leave the user on it.
        validar.onBackPressed();
        boton(dialogo("¿Está seguro que desea volver, su afiliación quedará incompleta?"),
                DialogInterface.BUTTON_NEGATIVE);
        pulsar(validar, R.id.btnReEnviarCodigo);
        aceptar(dialogo("Se ha reenviado su código de activación"));
        // lastCode is read after the resend, so the code typed is the newest one servidor issued
        // for this e-mail.
        teclear(validar, servidor.lastCode(email), CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviarCodigo);

        seguir(validar, MainActivity.class);
        dialogo("¡Hola Ana! Ya puedes agregar tus tarjetas y pagar con tu código.");
        // The stored session JSON must name this e-mail, which shows the session written belongs
        // to the new user and not to an earlier one.
        assertTrue(contexto().getSharedPreferences("LoginPrefs", 0).getString("datosAfiliaUsuario", "")
                .contains("\"buyer_email\":\"" + email + "\""));
        assertTrue(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", false));
        // Both sign-up calls must carry the date string FechaHora.aaaammdd() gives for today,
        // under each call's own date key.
        assertEquals(FechaHora.aaaammdd(), servidor.lastRequest("afiliacion_usuario").get("afiliacion_date").getAsString());
        assertEquals(FechaHora.aaaammdd(), servidor.lastRequest("afiliacion_alta").get("afiliacion_alta_date").getAsString());
    }

    @Test
    public void login00AbreMain() {
        // usuario() clears the local session first, so this login goes through the full server
        // check and reaches MainActivity only on response_code 00.
        LoginActivity login = login(usuario(), PIN);
        seguir(login, MainActivity.class);
        assertTrue(contexto().getSharedPreferences("LoginPrefs", 0).getString("datosAfiliaUsuario", "")
                .contains("\"response_code\":\"00\""));
        assertTrue(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", false));
        assertEquals(FechaHora.aaaammdd(), servidor.lastRequest("autentica_usuario").get("autenticacion_usuario_date").getAsString());
    }

    @Test
    public void login03RegistraElMovil() {
        String email = usuario();
        // Another device: the splash stores its id at logon.
        Settings.Secure.putString(contexto().getContentResolver(), Settings.Secure.ANDROID_ID, "otro-movil");
        // The device id now differs from the one the account was created with, so the login reply
        // asks for device registration instead of opening the main screen.
        LoginActivity login = login(email, PIN);
        aceptar(dialogo("Este móvil no está registrado: ingresa el código que te enviamos"));
        RegistrarMobileActivity registrar = seguir(login, RegistrarMobileActivity.class);
        teclear(registrar, servidor.lastCode(email), CAJAS_CODIGO);
        escribir(registrar, R.id.etCelular, "987654321");
        pulsar(registrar, R.id.btnEnviarCodigo);

        seguir(registrar, MainActivity.class);
        String sesion = contexto().getSharedPreferences("LoginPrefs", 0).getString("datosAfiliaUsuario", "");
        assertTrue(sesion.contains("\"buyer_email\":\"" + email + "\""));
        // After registration the saved session carries the new device id and a mobile token that
        // starts with MT.
        assertTrue(sesion.contains("\"buyer_mobile_id\":\"otro-movil\""));
        assertTrue(sesion.contains("\"buyer_mobile_token_id\":\"MT"));
    }

    @Test
    public void login02PideValidarElCorreo() {
        String email = "p" + System.nanoTime() + "@correo.pe";
        // The account exists but its e-mail is not yet validated, which the dialog below confirms.
        afiliar(email);

        LoginActivity login = login(email, PIN);
        aceptar(dialogo("Debes validar tu correo para continuar"));
        ValidarCorreoActivity validar = seguir(login, ValidarCorreoActivity.class);
        // The e-mail reaches the validation screen through the intent extra "email".
        assertEquals(email, validar.getIntent().getStringExtra("email"));
    }

    @Test
    public void olvidoPinMuestraSuDialogoYVuelve() {
        String email = usuario();
        // An empty e-mail makes login() stop at LoginActivity without typing or sending, so the
        // test can press the forgotten-PIN button itself.
        LoginActivity login = login("", "");
        pulsar(login, R.id.btnOlvidaPW);
        RecuperarPasswordActivity recuperar = seguir(login, RecuperarPasswordActivity.class);
        escribir(recuperar, R.id.etCorreoRecuperarPW, email);
        pulsar(recuperar, R.id.btnAceptarRecuperarPW);
        aceptar(dialogo("En breve recibirá un correo electrónico"));
        // Accepting the dialog finishes the recovery screen.
        assertTrue(recuperar.isFinishing());
        assertEquals(FechaHora.aaaammdd(), servidor.lastRequest("olvido_password").get("olvido_password_date").getAsString());

        // The new PIN is the code servidor issued for this e-mail. Calling autentica_usuario with
        // it directly, plus the mobile id in LogonPrefs, proves the reset took effect on the
        // server.
        JsonObject pin = new JsonObject();
        pin.addProperty("buyer_merchant_id", email);
        pin.addProperty("buyer_merchant_password", servidor.lastCode(email));
        pin.addProperty("buyer_mobile_id", contexto().getSharedPreferences("LogonPrefs", 0).getString("mobileId", ""));
        assertEquals("00", llamar("autentica_usuario", "Autentica_Usuario", pin).get("response_code").getAsString());
    }

    @Test
    public void loginRechazaPinErradoYCamposVacios() {
        String email = usuario();
        // 9999 is not the account's PIN, so the server refusal shows in a dialog.
        LoginActivity login = login(email, "9999");
        dialogo("El PIN ingresado es incorrecto");

        escribir(login, R.id.tvEmailLogin, "");
        pulsar(login, R.id.btnIniciarSesion);
        // An empty e-mail is caught on the device. The error shows on tilEmailLogin and no request
        // is sent.
        assertEquals("Correo electrónico invalido", error(login, R.id.tilEmailLogin));

        escribir(login, R.id.tvEmailLogin, email);
        // Clearing codigoCuarto alone makes the PIN count as missing. That message comes in a
        // Snackbar, and the earlier e-mail error must be gone.
        escribir(login, R.id.codigoCuarto, "");
        pulsar(login, R.id.btnIniciarSesion);
        assertEquals("Debe ingresar su PIN", texto(login, R.id.snackbar_text));
        assertNull(error(login, R.id.tilEmailLogin));
    }

    @Test
    public void afiliacionRechazaCorreoInvalidoUsuarioExistenteYCodigoErrado() {
        AfiliacionUsuarioActivity datos = afiliacion("sin-arroba.pe");
        // An address without @ is refused on the field and no next screen starts.
        assertEquals("Correo electrónico no valido", error(datos, R.id.tilCorreo));
        assertNull(shadowOf(datos).getNextStartedActivity());

        escribir(datos, R.id.etCorreo, usuario());
        pulsar(datos, R.id.btnUsuarioAfiliacion);
        // The first dialog after sending is accepted whatever it says, and the server's refusal
        // then comes as a second dialog.
        aceptar(dialogo());
        dialogo("El usuario que intenta ingresar ya se encuentra registrado");
        assertNull(shadowOf(datos).getNextStartedActivity());

        escribir(datos, R.id.etCorreo, "c" + System.nanoTime() + "@correo.pe");
        pulsar(datos, R.id.btnUsuarioAfiliacion);
        aceptar(dialogo());
        ValidarCorreoActivity validar = seguir(datos, ValidarCorreoActivity.class);
        // A code other than the one issued is refused, and logueado stays false.
        teclear(validar, "00000", CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviarCodigo);
        dialogo("El código de activación es incorrecto");
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", false));
    }

    @Test
    public void respuestasSinCodigoOFallidasMuestranElFallo() {
        // A 200 reply with no response_code must end in the error dialog and not lead on to the
        // next screen.
        servidor.replyNext("afiliacion_usuario", 200, new JsonObject());
        afiliacion("f" + System.nanoTime() + "@correo.pe");
        aceptar(dialogo("Se ha producido un error al intentar realizar tu afiliación, intentelo nuevamente."));

        ValidarCorreoActivity validar = abrir(ValidarCorreoActivity.class,
                new Intent(contexto(), ValidarCorreoActivity.class).putExtra("email", "v@correo.pe"));
        // The wrapper key Afiliacion_Alta is present but empty, so there is no code to read.
        servidor.replyNext("afiliacion_alta", 200, new Gson().fromJson("{'Afiliacion_Alta':{}}", JsonObject.class));
        teclear(validar, "12345", CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviarCodigo);
        aceptar(dialogo("Se ha producido un error al intentar validar tu correo, intentelo nuevamente."));

        RecuperarPasswordActivity recuperar = abrir(RecuperarPasswordActivity.class);
        escribir(recuperar, R.id.etCorreoRecuperarPW, "v@correo.pe");
        String fallo = "Se ha producido un error al intentar recuperar tu password, intentelo nuevamente";
        // A 500 reply and an empty Olvido_Password object must both produce the same failure
        // message. The second dialog is only checked, not accepted.
        servidor.replyNext("olvido_password", 500, new JsonObject());
        pulsar(recuperar, R.id.btnAceptarRecuperarPW);
        aceptar(dialogo(fallo));
        servidor.replyNext("olvido_password", 200, new Gson().fromJson("{'Olvido_Password':{}}", JsonObject.class));
        pulsar(recuperar, R.id.btnAceptarRecuperarPW);
        dialogo(fallo);
    }

    /** An active user known on this device, logged out; returns the e-mail. */
    private static String usuario() {
        AfiliacionAlta sesion = sesion();
        // Clearing both preference files logs the user out on this device, while the account stays
        // on the server.
        contexto().getSharedPreferences("LoginPrefs", 0).edit().clear().commit();
        contexto().getSharedPreferences("mainPrefs", 0).edit().clear().commit();
        return sesion.getUsuarioEmail();
    }

    private static PresentacionActivity presentacion() {
        return seguir(abrir(SplashScreenActivity.class), PresentacionActivity.class);
    }

    /** From Presentacion, the personal data filled in and accepted, the e-mail and PIN typed and sent. */
    private static AfiliacionUsuarioActivity afiliacion(String email) {
        PresentacionActivity presentacion = presentacion();
        pulsar(presentacion, R.id.btnPresentacionAfiliacion);
        AfiliacionPersonalesActivity personales = seguir(presentacion, AfiliacionPersonalesActivity.class);
        escribir(personales, R.id.etNombreAfiliacion, "Ana");
        escribir(personales, R.id.etApellidosAfiliacion, "Quispe");
        escribir(personales, R.id.etDocumentoAfiliacion, "45678912");
        pulsar(personales, R.id.chbTerminos);
        pulsar(personales, R.id.btnAceptarAfiliacion);
        AfiliacionUsuarioActivity usuario = seguir(personales, AfiliacionUsuarioActivity.class);
        escribir(usuario, R.id.etCorreo, email);
        teclear(usuario, PIN, CAJAS_CODIGO);
        pulsar(usuario, R.id.btnUsuarioAfiliacion);
        Dialog confirmar = dialogo();
        // Only the sign-up confirmation is accepted here. Any other dialog, such as a server
        // refusal, stays open for the calling test to check.
        if (mensaje(confirmar).equals(contexto().getString(R.string.confirmar_afiliacion_message))) {
            aceptar(confirmar);
        }
        return usuario;
    }

    /** From Presentacion, LoginActivity with the e-mail and PIN typed and sent. */
    private static LoginActivity login(String email, String pin) {
        PresentacionActivity presentacion = presentacion();
        pulsar(presentacion, R.id.btnPresentacionLogin);
        LoginActivity login = seguir(presentacion, LoginActivity.class);
        // With an empty e-mail nothing is typed or sent.
        if (!email.isEmpty()) {
            escribir(login, R.id.tvEmailLogin, email);
            teclear(login, pin, CAJAS_CODIGO);
            pulsar(login, R.id.btnIniciarSesion);
        }
        return login;
    }
}
