package com.selrorio.procesosmctarjetero;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying: card carousel -> amount and PIN -> payment code -> its state; Masterpass QR. */
public class PagoTest extends PruebaBase {

    /**
     * Set anew before each test; enHistorial builds its historial_txn request from this session's
     * credentials.
     */
    private AfiliacionAlta sesion;

    /**
     * A logged-in user with two Visa cards, registered as the card screens register them; the
     * second, "Mi Visa" (BIN 411111, the merchant's installments BIN), is the favourite.
     */
    @Before
    public void sesionConTarjetas() {
        // sesion() stores the session in LoginPrefs and sets mainPrefs "logueado", so MainActivity
        // opens logged in with these cards.
        sesion = sesion();
        // The flag "0" leaves this card out as favourite; "1" on the next line marks Mi Visa, the
        // card both pay routes are expected to open on.
        registrarTarjeta(sesion, "4012888888881881", "Otra Visa", "0");
        registrarTarjeta(sesion, "4111111111111111", "Mi Visa", "1");
    }

    @Test
    public void pagarHastaCodigoAprobado() {
        MainActivity main = pestanaPagar();
        ViewPager slides = (ViewPager) main.findViewById(R.id.vpSlider);
        assertEquals(3, slides.getAdapter().getCount()); // two cards, then "add card"
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);
        // The pay screen opens on the favourite, not on the first card registered.
        assertEquals("Mi Visa", texto(pagar, R.id.tvTarjetaAlias));

        // teclearMonto appends digit by digit, and the field reads them as cents: 2550 shows as
        // 25.50.
        teclearMonto(pagar, "2550");
        assertEquals("25.50", texto(pagar, R.id.etMonto));
        ((SwitchCompat) pagar.findViewById(R.id.swCuotas)).setChecked(true);
        ((MaterialSpinner) pagar.findViewById(R.id.spCuotas)).setSelectedIndex(1);
        ((SwitchCompat) pagar.findViewById(R.id.swDiferidos)).setChecked(true);
        ((RadioButton) pagar.findViewById(R.id.rbDiferido2)).setChecked(true);
        // Installments, index 1 in the spinner, and two deferred months are set before the PIN, so
        // they travel in the payment bean.
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);

        AutorizaPurchase pago = (AutorizaPurchase) codigo.getIntent().getSerializableExtra("pagarOTP");
        // Spinner index 1 arrives as the two-digit "03"; the deferred radio button arrives as "2".
        assertEquals("03", pago.getNumeroCuotas());
        assertEquals("2", pago.getNumeroDiferidos());
        String otp = pago.getNumeroOTP();
        // The OTP carried in the intent is the one on screen, so later checks may read either.
        assertEquals(otp, texto(codigo, R.id.tvCodigo));
        assertEquals("S/. 25.50", texto(codigo, R.id.tvMonto));
        // Blocks until the first status query has answered and the countdown text is showing.
        esperarCuenta(codigo);

        assertEquals("02", servidor.merchantCup(otp, true));
        avanzar(5);
        esperarVista(codigo, R.id.lnPagoRealizado);
        pulsar(codigo, R.id.ibListo);
        seguir(codigo, MainActivity.class);
        // History keeps the same response code under this OTP.
        assertEquals("02", enHistorial(otp).get("codigo_respuesta").getAsString());
    }

    @Test
    public void cancelarPreguntaYVuelveAMain() {
        CodigoPagoActivity codigo = codigoNuevo("1000");

        // Back and the cancel button both ask first. The negative button keeps the code alive,
        // which is why the same code can then be cancelled.
        codigo.onBackPressed();
        Dialog pregunta = dialogo();
        assertEquals(contexto().getString(R.string.cancelar_pago_alert_message), mensaje(pregunta));
        boton(pregunta, DialogInterface.BUTTON_NEGATIVE);

        pulsar(codigo, R.id.btnCancelar);
        aceptar(dialogo());
        // Cancelling shows a question, then a confirmation. dialogo(text) searches every shown
        // dialog, since another may sit on top.
        Dialog cancelado = dialogo("Su Código de compra ha sido cancelado.");
        aceptar(cancelado);
        seguir(codigo, MainActivity.class);
        // The OTP is read from the intent after the screen has already handed over to
        // MainActivity.
        String otp = ((AutorizaPurchase) codigo.getIntent().getSerializableExtra("pagarOTP")).getNumeroOTP();
        assertEquals("03", servidor.merchantCup(otp, true)); // annulled: the till can't take it
    }

    @Test
    public void qrDeMasterpassLlevaAlPagoDenegado() {
        // The camera permission is granted before MainActivity opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnMasterPassQR);
        MasterpassQRActivity qr = seguir(main, MasterpassQRActivity.class);
        // The decoded result is handed in directly, as the scanner would hand it over.
        qr.handleResult(new Result("0002010102115204000053036045802PE5913Comercio Demo", null, null,
                BarcodeFormat.QR_CODE));
        PagarActivity pagar = seguir(qr, PagarActivity.class);
        // The scanner finishes itself once it has opened the pay screen.
        assertTrue(qr.isFinishing());
        assertEquals("Mi Visa", texto(pagar, R.id.tvTarjetaAlias));

        teclearMonto(pagar, "799");
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);
        String otp = texto(codigo, R.id.tvCodigo);
        esperarCuenta(codigo);
        assertEquals("05", servidor.merchantCup(otp, false));
        avanzar(5);
        esperarVista(codigo, R.id.lnPagoRealizado);
        assertEquals("Pago\nDenegado", texto(codigo, R.id.tvPagoRealizado));
        assertEquals("05", enHistorial(otp).get("codigo_respuesta").getAsString());
    }

    @Test
    public void pagarSinMontoSinUnDigitoOConPinErrado() {
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);

        // The PIN is complete but the amount is empty, so the amount check answers first.
        teclear(pagar, PIN, CAJAS_PIN);
        pulsar(pagar, R.id.btnPagar);
        assertEquals("El monto debe ser mayor a S/.0.00", mensaje(dialogo()));

        teclearMonto(pagar, "500");
        escribir(pagar, R.id.PIN1, ""); // emptying a box empties all four
        // Boxes 1, 2 and 4 are filled and PIN3 is left empty, which gives "Ingresar PIN".
        escribir(pagar, R.id.PIN1, "1");
        escribir(pagar, R.id.PIN2, "2");
        escribir(pagar, R.id.PIN4, "4");
        pulsar(pagar, R.id.btnPagar);
        assertEquals("Ingresar PIN", mensaje(dialogo()));

        // Filling the gap with 9 makes 1294, not PIN 1234. After the error, the boxes are emptied.
        escribir(pagar, R.id.PIN3, "9");
        pulsar(pagar, R.id.btnPagar);
        dialogo("El PIN ingresado es incorrecto");
        assertEquals("", texto(pagar, R.id.PIN1));
    }

    @Test
    public void codigoVencidoPorSuCuentaRegresiva() {
        CodigoPagoActivity codigo = codigoNuevo("1500");

        // 5 * 60 = 300 seconds on the looper clock runs the whole countdown. Expiry then cancels
        // the code, with a second dialog.
        avanzar(5 * 60);
        Dialog vencido = dialogo(contexto().getString(R.string.cup_vencido_message));
        aceptar(vencido);
        aceptar(dialogo("Su Código de compra ha sido cancelado."));
        seguir(codigo, MainActivity.class);
    }

    @Test
    public void pagarSinPermisosNiBinesGuardados() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = pestanaPagar();
        // The keys are removed after MainActivity has loaded, since the QR route uses what is
        // stored without a new sync.
        contexto().getSharedPreferences("AutenticaPurchasePrefs", 0).edit()
                .remove("PermisosAPP").remove("ListaBines").commit();
        pulsar(main, R.id.btnMasterPassQR); // the QR path pays with what is stored, without a new sync
        MasterpassQRActivity qr = seguir(main, MasterpassQRActivity.class);
        qr.handleResult(new Result("0002010102115204000053036045802PE5913Comercio Demo", null, null,
                BarcodeFormat.QR_CODE));
        PagarActivity pagar = seguir(qr, PagarActivity.class);

        // With no stored BINs, the installments row stays hidden, yet generarCodigo still reaches
        // the code screen.
        assertEquals(View.GONE, pagar.findViewById(R.id.lnCuotas).getVisibility());
        teclearMonto(pagar, "1000");
        generarCodigo(pagar, PIN);
    }

    @Test
    public void consultaFallidaDetieneLaCuentaRegresiva() {
        CodigoPagoActivity codigo = codigoNuevo("1200");
        // The 500 reply is queued for the next consulta_cup only, which the five-second advance
        // brings due.
        servidor.replyNext("consulta_cup", 500, new JsonObject());
        avanzar(5);
        Dialog fallo = dialogo("Ocurrió un error al procesar su transacción");
        // The countdown text is read while the error shows; 60 seconds later it must not have
        // moved.
        String cuenta = texto(codigo, R.id.tvExpira);
        aceptar(fallo);
        seguir(codigo, MainActivity.class);

        avanzar(60);
        assertEquals(cuenta, texto(codigo, R.id.tvExpira)); // no more ticks, no more polls
    }

    @Test
    public void errorDeComunicacionDetieneLaCuentaRegresiva() {
        CodigoPagoActivity codigo = codigoNuevo("1300");
        // ilegible puts a string where the reply object belongs; the app treats it as a
        // communication error.
        servidor.replyNext("consulta_cup", 200, ilegible("Consulta_CUP"));
        avanzar(5);
        dialogo(contexto().getString(R.string.communication_error));
        String cuenta = texto(codigo, R.id.tvExpira);

        avanzar(60);
        assertEquals(cuenta, texto(codigo, R.id.tvExpira)); // no more ticks, no more polls
    }

    @Test
    public void enProcesoNoCancelarNoLoVence() {
        final CodigoPagoActivity codigo = codigoNuevo("1400");
        // "01" keeps the payment pending; the screen then hides the cancel button.
        servidor.replyNext("consulta_cup", 200, respuesta("Consulta_CUP", "01", "En proceso"));
        avanzar(5);
        esperar("el pago en proceso", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codigo.findViewById(R.id.btnCancelar).getVisibility() == View.GONE;
            }
        });

        codigo.onBackPressed();
        boton(dialogo(), DialogInterface.BUTTON_NEGATIVE);

        // The next polls show no expiry, and the payment goes on to its result.
        avanzar(5);
        // Lets network replies land without moving the clock, so no countdown tick can fire in
        // between.
        avanzarSinReloj(1000);
        // conMensaje checks every dialog shown so far, not only the ones showing now.
        assertTrue(conMensaje(contexto().getString(R.string.cup_vencido_message)).isEmpty());
        assertEquals("02", servidor.merchantCup(texto(codigo, R.id.tvCodigo), true));
        avanzar(5);
        esperarVista(codigo, R.id.lnPagoRealizado);
    }

    // ------------------------------------------------------------------ helpers

    /** A new payment code of this amount (digits as typed) on the favourite card, its countdown running. */
    private static CodigoPagoActivity codigoNuevo(String monto) {
        // Relies on the session and cards from @Before being in place.
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);
        teclearMonto(pagar, monto);
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);
        esperarCuenta(codigo);
        return codigo;
    }

    /** The main looper run for these milliseconds of real time (replies still on their way), its clock still. */
    private static void avanzarSinReloj(long ms) {
        // Unlike avanzar, this leaves the looper clock still; only real time passes while queued
        // work runs.
        long fin = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than cutting the wait short silently.
                throw new AssertionError(e);
            }
        }
    }

    /** Digits typed one by one at the end of the amount, as the keyboard does. */
    private static void teclearMonto(PagarActivity pagar, String digitos) {
        // append adds each digit at the end of what is there, as a key press does; setText would
        // replace the whole text at once.
        EditText monto = (EditText) pagar.findViewById(R.id.etMonto);
        for (char c : digitos.toCharArray()) {
            monto.append(String.valueOf(c));
        }
    }

    /**
     * seguir fails the test if the pay button opens any other screen, such as staying on an error.
     */
    private static CodigoPagoActivity generarCodigo(PagarActivity pagar, String pin) {
        teclear(pagar, pin, CAJAS_PIN);
        pulsar(pagar, R.id.btnPagar);
        return seguir(pagar, CodigoPagoActivity.class);
    }

    /** The first consulta_cup answered "pending" and the code's countdown runs. */
    private static void esperarCuenta(final CodigoPagoActivity codigo) {
        // esperar fails after ten seconds if the countdown text never starts with this prefix.
        esperar("la cuenta regresiva", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texto(codigo, R.id.tvExpira).startsWith("El código expirará en 0");
            }
        });
    }

    /** The user's transaction with this payment code, read back through historial_txn. */
    private JsonObject enHistorial(String otp) {
        // llamar unwraps the reply's Historial_Txn object, so listado_txns is read straight from
        // it.
        JsonObject r = llamar("historial_txn", "Historial_Txn", credenciales(sesion));
        JsonArray txns = r.getAsJsonObject("listado_txns").getAsJsonArray("txns");
        // The first transaction whose otp_number equals the code is returned.
        for (int i = 0; i < txns.size(); i++) {
            if (otp.equals(txns.get(i).getAsJsonObject().get("otp_number").getAsString())) {
                return txns.get(i).getAsJsonObject();
            }
        }
        // An OTP that is not in the list fails the test.
        throw new AssertionError("El pago " + otp + " no está en el historial");
    }
}
