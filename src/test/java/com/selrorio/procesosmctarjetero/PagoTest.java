package com.selrorio.procesosmctarjetero;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;
import com.selrorio.procesosmctarjetero.util.TDESEncrypter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying: card carousel -> amount and PIN -> payment code -> its state; Masterpass QR. */
public class PagoTest extends PruebaBase {

    private AfiliacionAlta sesion;

    /**
     * A logged-in user with two Visa cards, registered as the card screens register them; the
     * second, "Mi Visa" (BIN 411111, the merchant's installments BIN), is the favourite.
     */
    @Before
    public void sesionConTarjetas() throws Exception {
        sesion = sesion();
        registrarTarjeta("4012888888881881", "Otra Visa", "0");
        registrarTarjeta("4111111111111111", "Mi Visa", "1");
    }

    private void registrarTarjeta(String numero, String alias, String favorita) throws Exception {
        TDESEncrypter tdes = new TDESEncrypter(sesion.getApiKey());
        String vence = String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 3) % 100);
        JsonObject card = new JsonObject();
        card.addProperty("api_login", sesion.getApiLogin());
        card.addProperty("api_key", sesion.getApiKey());
        card.addProperty("merchant_code", sesion.getMerchantCode());
        card.addProperty("buyer_token_id", sesion.getToken());
        card.addProperty("buyer_merchant_id", sesion.getUsuario());
        card.addProperty("buyer_merchant_password", PIN);
        card.addProperty("payer_card_brand", "VS");
        card.addProperty("payer_card_number", tdes.encryptText(numero).trim());
        card.addProperty("payer_card_date_exp", tdes.encryptText(vence).trim());
        card.addProperty("payer_card_cvc", tdes.encryptText("123").trim());
        card.addProperty("payer_card_alias", alias);
        card.addProperty("payer_card_favorite", favorita);
        JsonObject r = llamar("registra_card", "Registra_Card", card);
        assertEquals("00", r.get("response_code").getAsString());
        assertEquals("0", r.get("flag_activacion").getAsString());
    }

    @Test
    public void pagarHastaCodigoAprobado() {
        MainActivity main = pestanaPagar();
        ViewPager slides = (ViewPager) main.findViewById(R.id.vpSlider);
        assertEquals(3, slides.getAdapter().getCount()); // two cards, then "add card"
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);
        assertEquals("Mi Visa", ((TextView) pagar.findViewById(R.id.tvTarjetaAlias)).getText().toString());

        teclearMonto(pagar, "2550");
        assertEquals("25.50", ((EditText) pagar.findViewById(R.id.etMonto)).getText().toString());
        ((SwitchCompat) pagar.findViewById(R.id.swCuotas)).setChecked(true);
        ((MaterialSpinner) pagar.findViewById(R.id.spCuotas)).setSelectedIndex(1);
        ((SwitchCompat) pagar.findViewById(R.id.swDiferidos)).setChecked(true);
        ((RadioButton) pagar.findViewById(R.id.rbDiferido2)).setChecked(true);
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);

        AutorizaPurchase pago = (AutorizaPurchase) codigo.getIntent().getSerializableExtra("pagarOTP");
        assertEquals("03", pago.getNumeroCuotas());
        assertEquals("2", pago.getNumeroDiferidos());
        String otp = pago.getNumeroOTP();
        assertEquals(otp, texto(codigo, R.id.tvCodigo));
        assertEquals("S/. 25.50", texto(codigo, R.id.tvMonto));
        esperarCuenta(codigo);

        assertEquals("02", servidor.merchantCup(otp, true));
        avanzar(5);
        esperarVisible(codigo, R.id.lnPagoRealizado);
        pulsar(codigo, R.id.ibListo);
        seguir(codigo, MainActivity.class);
        assertEquals("02", enHistorial(otp).get("codigo_respuesta").getAsString());
    }

    @Test
    public void cancelarPreguntaYVuelveAMain() {
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);
        teclearMonto(pagar, "1000");
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);
        esperarCuenta(codigo);

        codigo.onBackPressed();
        Dialog pregunta = dialogo();
        assertEquals(contexto().getString(R.string.cancelar_pago_alert_message), mensaje(pregunta));
        boton(pregunta, DialogInterface.BUTTON_NEGATIVE);

        pulsar(codigo, R.id.btnCancelar);
        boton(dialogo(), DialogInterface.BUTTON_POSITIVE);
        Dialog cancelado = dialogoConMensaje("Su Código de compra ha sido cancelado.");
        boton(cancelado, DialogInterface.BUTTON_POSITIVE);
        seguir(codigo, MainActivity.class);
        String otp = ((AutorizaPurchase) codigo.getIntent().getSerializableExtra("pagarOTP")).getNumeroOTP();
        assertEquals("03", servidor.merchantCup(otp, true)); // annulled: the till can't take it
    }

    @Test
    public void qrDeMasterpassLlevaAlPagoDenegado() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnMasterPassQR);
        MasterpassQRActivity qr = seguir(main, MasterpassQRActivity.class);
        qr.handleResult(new Result("0002010102115204000053036045802PE5913Comercio Demo", null, null,
                BarcodeFormat.QR_CODE));
        PagarActivity pagar = seguir(qr, PagarActivity.class);
        assertTrue(qr.isFinishing());
        assertEquals("Mi Visa", ((TextView) pagar.findViewById(R.id.tvTarjetaAlias)).getText().toString());

        teclearMonto(pagar, "799");
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);
        String otp = texto(codigo, R.id.tvCodigo);
        esperarCuenta(codigo);
        assertEquals("05", servidor.merchantCup(otp, false));
        avanzar(5);
        esperarVisible(codigo, R.id.lnPagoRealizado);
        assertEquals("Pago\nDenegado", texto(codigo, R.id.tvPagoRealizado));
        assertEquals("05", enHistorial(otp).get("codigo_respuesta").getAsString());
    }

    @Test
    public void pagarSinMontoSinUnDigitoOConPinErrado() {
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);

        teclearPin(pagar, PIN);
        pulsar(pagar, R.id.btnPagar);
        assertEquals("El monto debe ser mayor a S/.0.00", mensaje(dialogo()));

        teclearMonto(pagar, "500");
        escribir(pagar, R.id.PIN1, ""); // emptying a box empties all four
        escribir(pagar, R.id.PIN1, "1");
        escribir(pagar, R.id.PIN2, "2");
        escribir(pagar, R.id.PIN4, "4");
        pulsar(pagar, R.id.btnPagar);
        assertEquals("Ingresar PIN", mensaje(dialogo()));

        escribir(pagar, R.id.PIN3, "9");
        pulsar(pagar, R.id.btnPagar);
        dialogoConMensaje("El PIN ingresado es incorrecto");
        assertEquals("", ((EditText) pagar.findViewById(R.id.PIN1)).getText().toString());
    }

    @Test
    public void codigoVencidoPorSuCuentaRegresiva() {
        MainActivity main = pestanaPagar();
        pulsar(main, R.id.btnPagar);
        PagarActivity pagar = seguir(main, PagarActivity.class);
        teclearMonto(pagar, "1500");
        CodigoPagoActivity codigo = generarCodigo(pagar, PIN);
        esperarCuenta(codigo);

        avanzar(5 * 60);
        Dialog vencido = dialogoConMensaje(contexto().getString(R.string.cup_vencido_message));
        boton(vencido, DialogInterface.BUTTON_POSITIVE);
        boton(dialogoConMensaje("Su Código de compra ha sido cancelado."), DialogInterface.BUTTON_POSITIVE);
        seguir(codigo, MainActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity on its pay tab, with the card list loaded into the carousel. */
    private static MainActivity pestanaPagar() {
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

    /** Digits typed one by one at the end of the amount, as the keyboard does. */
    private static void teclearMonto(PagarActivity pagar, String digitos) {
        EditText monto = (EditText) pagar.findViewById(R.id.etMonto);
        for (char c : digitos.toCharArray()) {
            monto.append(String.valueOf(c));
        }
    }

    private static void teclearPin(PagarActivity pagar, String pin) {
        int[] cajas = {R.id.PIN1, R.id.PIN2, R.id.PIN3, R.id.PIN4};
        for (int i = 0; i < 4; i++) {
            escribir(pagar, cajas[i], pin.substring(i, i + 1));
        }
    }

    private static CodigoPagoActivity generarCodigo(PagarActivity pagar, String pin) {
        teclearPin(pagar, pin);
        pulsar(pagar, R.id.btnPagar);
        return seguir(pagar, CodigoPagoActivity.class);
    }

    /** The first consulta_cup answered "pending" and the code's countdown runs. */
    private static void esperarCuenta(final CodigoPagoActivity codigo) {
        esperar("la cuenta regresiva", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texto(codigo, R.id.tvExpira).startsWith("El código expirará en 0");
            }
        });
    }

    private static void esperarVisible(final CodigoPagoActivity codigo, final int id) {
        esperar("el estado del pago", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codigo.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void avanzar(int segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    private static Dialog dialogoConMensaje(final String texto) {
        esperar("el diálogo «" + texto + "»", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null
                        && texto.equals(mensaje(d));
            }
        });
        return dialogo();
    }

    private static void boton(Dialog d, int cual) {
        ((AlertDialog) d).getButton(cual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texto(CodigoPagoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's transaction with this payment code, read back through historial_txn. */
    private JsonObject enHistorial(String otp) {
        JsonObject req = new JsonObject();
        req.addProperty("api_login", sesion.getApiLogin());
        req.addProperty("api_key", sesion.getApiKey());
        req.addProperty("merchant_code", sesion.getMerchantCode());
        req.addProperty("buyer_token_id", sesion.getToken());
        JsonObject r = llamar("historial_txn", "Historial_Txn", req);
        JsonArray txns = r.getAsJsonObject("listado_txns").getAsJsonArray("txns");
        for (int i = 0; i < txns.size(); i++) {
            if (otp.equals(txns.get(i).getAsJsonObject().get("otp_number").getAsString())) {
                return txns.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("El pago " + otp + " no está en el historial");
    }
}
