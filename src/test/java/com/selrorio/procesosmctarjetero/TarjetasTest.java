/*
 * Runs the card screens from end to end: each test opens a session, reaches a screen from the menu
 * or the pay tab, taps and types through the helpers of PruebaBase, and then checks both the views
 * and the card list the server returns, read through tarjetas. Screen changes are followed with
 * seguir, dialogs are confirmed with aceptar, and esperarFilas or esperarVista poll until rows or
 * views exist before anything is touched. The failure tests check field errors, toasts, an
 * unchanged card count and a forced logout.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cards: list, add (with and without the activation code, card.io scan), edit, delete. The scan
 * result reaches the screen as the camera would hand it over (card.io is instrumented, see
 * robolectric.properties, so that the JVM loads it).
 */
public class TarjetasTest extends PruebaBase {

    /**
     * These numbers feed the masks asserted below: VISA shows as "4111 11** **** 1111" in the list
     * and as "411111******1111" on the server, so the first six and last four digits are kept.
     */
    private static final String VISA = "4111111111111111";
    private static final String VISA_2 = "4012888888881881";
    private static final String MASTERCARD = "5555555555554444";

    @Test
    public void listaSusTarjetasYAbreEditarYAgregar() {
        AfiliacionAlta sesion = sesion();
        registrarTarjeta(sesion, VISA, "Sueldo", "0");
        registrarTarjeta(sesion, VISA_2, "Viajes", "0");

        // Both cards are registered before the list opens, so the first load already holds two
        // rows.
        ListarTarjetasActivity lista = listaDesdeMenu();
        final RecyclerView rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        esperarFilas(rv, 2);
        // Position 0 is the card registered first ("Sueldo"), which the following assertions rely
        // on.
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sueldo", texto(fila, R.id.tvTarjetaUso));
        assertEquals("4111 11** **** 1111", texto(fila, R.id.tvTarjetaNumero));
        // The logo is checked by the resource it was inflated from, because the drawable object
        // itself cannot be compared.
        assertEquals(R.drawable.vs_on, shadowOf(((ImageView) fila.findViewById(R.id.ivTarjetaLogo))
                .getDrawable()).getCreatedFromResId());
        // Only the first row shows ibFavorito; the second keeps it INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, fila.findViewById(R.id.ibFavorito).getVisibility());
        assertEquals(View.INVISIBLE, rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ibFavorito).getVisibility());

        tocar(fila.findViewById(R.id.ibEditar));
        Intent editar = siguiente(lista);
        assertEquals(EditarTarjetaActivity.class.getName(), editar.getComponent().getClassName());
        assertEquals(IntentCode.FROM_LISTAR_TARJETA, editar.getIntExtra("desde", 0));

        // Adding from the list must open AgregarTarjetaActivity only when a session exists (see
        // listaSinSesionNoSeCaeAlAgregar).
        pulsar(lista, R.id.btnAgregar);
        seguir(lista, AgregarTarjetaActivity.class);
    }

    @Test
    public void agregaTarjetaSinCodigo() {
        AfiliacionAlta sesion = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        llenar(agregar, VISA, "123", "Sueldo");
        // With the default brand, the simulated charge shown is "0.00", and the card ends up
        // stored with card_validation "1" without any code being asked.
        confirmar(agregar, "0.00");

        seguir(agregar, MainActivity.class);
        dialogo("Ya puedes comenzar a disfrutar todos los beneficios de Masterpass");
        JsonObject tarjeta = tarjetas(sesion).get(0).getAsJsonObject();
        assertEquals("411111******1111", tarjeta.get("card_mask").getAsString());
        assertEquals("VS", tarjeta.get("card_brand").getAsString());
        assertEquals("Sueldo", tarjeta.get("card_alias").getAsString());
        assertEquals("1", tarjeta.get("card_validation").getAsString());
    }

    @Test
    public void agregaTarjetaConCodigoDeActivacion() {
        AfiliacionAlta sesion = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        // The charge becomes "1.00" here, and the card is stored with card_validation "0" until
        // the code is sent.
        elegirMarca(agregar, 1); // Mastercard: the merchant's validation amount applies
        llenar(agregar, MASTERCARD, "321", "Compras");
        confirmar(agregar, "1.00");

        ValidarTarjetaActivity validar = seguir(agregar, ValidarTarjetaActivity.class);
        dialogo("Ingresa el código que acabamos de enviarte");
        assertEquals("0", tarjetas(sesion).get(0).getAsJsonObject().get("card_validation").getAsString());
        // The code is taken from what the server last sent to the user's email, so this step
        // depends on the earlier confirmar having triggered that send.
        teclear(validar, servidor.lastCode(sesion.getUsuarioEmail()), CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviarCodigo);

        seguir(validar, MainActivity.class);
        dialogo("Ya puedes pagar con tu tarjeta 555555******4444");
        JsonObject tarjeta = tarjetas(sesion).get(0).getAsJsonObject();
        assertEquals("MC", tarjeta.get("card_brand").getAsString());
        assertEquals("1", tarjeta.get("card_validation").getAsString());
    }

    @Test
    public void escaneoLlenaNumeroYCvc() {
        sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        pulsar(agregar, R.id.ibScanTarjeta);
        Intent scan = shadowOf(agregar).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());

        // The expiry 12/2030 is given only so the CreditCard is complete; only the number and the
        // CVC are asserted.
        Intent resultado = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard(VISA, 12, 2030, "123", null, null));
        // receiveResult hands the Intent to the activity's result handling with RESULT_OK, as the
        // card.io screen would on return.
        shadowOf(agregar).receiveResult(scan, Activity.RESULT_OK, resultado);
        assertEquals(VISA, texto(agregar, R.id.etNumeroTarjeta));
        assertEquals("123", texto(agregar, R.id.etCVC));
    }

    @Test
    public void editaColorAliasYFavorita() {
        AfiliacionAlta sesion = sesion();
        registrarTarjeta(sesion, VISA, "Sueldo", "0");
        MainActivity main = pestanaPagar();
        esperarVista(main, R.id.ibEditar);
        pulsar(main, R.id.ibEditar);
        EditarTarjetaActivity editar = seguir(main, EditarTarjetaActivity.class);

        pulsar(editar, R.id.btnColor3);
        escribir(editar, R.id.etAlias, "Viajes");
        ((SwitchCompat) editar.findViewById(R.id.swFavorita)).setChecked(false);
        // The PIN boxes have to be filled before btnEditar, or the edit dialog does not appear.
        teclear(editar, PIN, CAJAS_PIN);
        pulsar(editar, R.id.btnEditar);
        aceptar(dialogo(editar.getString(R.string.editar_tarjeta_message)));

        seguir(editar, MainActivity.class);
        JsonObject tarjeta = tarjetas(sesion).get(0).getAsJsonObject();
        assertEquals("Viajes", tarjeta.get("card_alias").getAsString());
        // btnColor3 is stored as card_color "3", and the unchecked switch as card_favorite "0".
        assertEquals("3", tarjeta.get("card_color").getAsString());
        assertEquals("0", tarjeta.get("card_favorite").getAsString());
    }

    @Test
    public void eliminaDesdeLaListaYDesdePagar() {
        AfiliacionAlta sesion = sesion();
        registrarTarjeta(sesion, VISA, "Sueldo", "0");
        registrarTarjeta(sesion, VISA_2, "Viajes", "0");

        ListarTarjetasActivity lista = listaDesdeMenu();
        RecyclerView rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        esperarFilas(rv, 2);
        // Row 0 is "Sueldo", so after it is deleted the only row left must be "Viajes".
        tocar(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibEditar));
        EditarTarjetaActivity editar = seguir(lista, EditarTarjetaActivity.class);
        eliminar(editar);
        lista = seguir(editar, ListarTarjetasActivity.class);
        rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        // The list is fetched again from the new activity, because deleting returns to a fresh
        // ListarTarjetasActivity.
        esperarFilas(rv, 1);
        assertEquals("Viajes", texto(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvTarjetaUso));

        // The second delete starts from the pay tab, whose ibEditar acts on the one remaining
        // card, and must leave the server with no cards.
        MainActivity main = pestanaPagar();
        esperarVista(main, R.id.ibEditar);
        pulsar(main, R.id.ibEditar);
        editar = seguir(main, EditarTarjetaActivity.class);
        eliminar(editar);
        seguir(editar, MainActivity.class);
        assertEquals(0, tarjetas(sesion).size());
    }

    @Test
    public void agregarRechazaBinFechaYPin() {
        AfiliacionAlta sesion = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();

        // Visa is the brand chosen: a Mastercard number is outside its BIN ranges.
        llenar(agregar, MASTERCARD, "123", "Sueldo");
        // A full PIN is typed, so the only reason for the rejection is the number.
        teclear(agregar, PIN, CAJAS_PIN);
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Número de tarjeta inválido", error(agregar, R.id.tilNumeroTarjeta));

        llenar(agregar, VISA, "123", "Sueldo");
        // Only three of the four PIN boxes are filled next, so the toast is about the PIN and no
        // card is stored.
        escribir(agregar, R.id.PIN1, ""); // clears the four boxes
        escribir(agregar, R.id.PIN1, PIN.substring(0, 1));
        escribir(agregar, R.id.PIN2, PIN.substring(1, 2));
        escribir(agregar, R.id.PIN3, PIN.substring(2, 3));
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Ingresar PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tarjetas(sesion).size());

        Calendar hoy = Calendar.getInstance();
        // The past month is MONTH - 1 (for example index 1 in March, when MONTH is 2); in January
        // there is no earlier month, so the rest of the test is skipped instead of failing.
        assumeTrue("no past month this year in January", hoy.get(Calendar.MONTH) > 0);
        teclear(agregar, PIN, CAJAS_PIN);
        ((MaterialSpinner) agregar.findViewById(R.id.spinMes)).setSelectedIndex(hoy.get(Calendar.MONTH) - 1);
        ((MaterialSpinner) agregar.findViewById(R.id.spinAnio)).setSelectedIndex(0);
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Fecha de caducidad invalida", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tarjetas(sesion).size());
    }

    @Test
    public void sesionInvalidaAlAgregarCierraSesion() {
        AfiliacionAlta sesion = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        // The account is gone on the server (deleted from another device): its token is unknown.
        JsonObject baja = credenciales(sesion);
        baja.addProperty("buyer_merchant_password", PIN);
        assertEquals("00", llamar("desafiliacion_usuario", "Desafiliacion_Usuario", baja)
                .get("response_code").getAsString());

        llenar(agregar, VISA, "123", "Sueldo");
        confirmar(agregar, "0.00");
        Dialog d = dialogo("Inicia sesión de nuevo para agregar tu tarjeta");
        // The default passed is true, so this assert holds only if "logueado" was actually written
        // as false.
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
        aceptar(d);
        seguir(agregar, PresentacionActivity.class);
    }

    @Test
    public void listaSinSesionNoSeCaeAlAgregar() {
        // No sesion() call precedes this, so tapping add must start no activity and must not
        // crash.
        ListarTarjetasActivity lista = abrir(ListarTarjetasActivity.class);
        pulsar(lista, R.id.btnAgregar);
        assertNull(shadowOf(lista).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static ListarTarjetasActivity listaDesdeMenu() {
        MainActivity main = abrirMenu();
        pulsar(main, R.id.lnListarTarjetas);
        return seguir(main, ListarTarjetasActivity.class);
    }

    /** From the pay tab of a user without cards: the "add" slide, then autentica_purchase. */
    private static AgregarTarjetaActivity agregarDesdePagar() {
        MainActivity main = pestanaPagar();
        // The add button appears only after the pay tab finishes loading, so pressing it earlier
        // would find no view.
        esperarVista(main, R.id.ibAgregarTarjeta);
        pulsar(main, R.id.ibAgregarTarjeta);
        return seguir(main, AgregarTarjetaActivity.class);
    }

    private static void esperarFilas(final RecyclerView rv, final int filas) {
        esperar(filas + " tarjetas en la lista", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count alone is not enough: the last row must also be laid out, so that
                // findViewHolderForAdapterPosition returns a holder for every index up to filas -
                // 1.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == filas
                        && rv.findViewHolderForAdapterPosition(filas - 1) != null;
            }
        });
    }

    private static void elegirMarca(AgregarTarjetaActivity a, int posicion) {
        RecyclerView logos = (RecyclerView) a.findViewById(R.id.rvLogoTarjetas);
        // The wait uses the adapter's own count, so it only waits until every logo row is laid
        // out.
        esperarFilas(logos, logos.getAdapter().getItemCount());
        tocar(logos.findViewHolderForAdapterPosition(posicion).itemView);
    }

    private static void llenar(AgregarTarjetaActivity a, String numero, String cvc, String alias) {
        // The fields are typed one after another, and the month and year spinners are set by
        // index, so calling it again overwrites the previous values.
        escribir(a, R.id.etNumeroTarjeta, numero);
        escribir(a, R.id.etCVC, cvc);
        escribir(a, R.id.etAlias, alias);
        ((MaterialSpinner) a.findViewById(R.id.spinMes)).setSelectedIndex(11);
        ((MaterialSpinner) a.findViewById(R.id.spinAnio)).setSelectedIndex(3);
    }

    /** "Aceptar", the simulated charge's "Sí" (the amount shown), and the second the screen waits. */
    private static void confirmar(AgregarTarjetaActivity a, String cargo) {
        // The PIN goes in before Aceptar, and avanzar(1) then moves the clock one second so that
        // the screen's delayed step runs.
        teclear(a, PIN, CAJAS_PIN);
        pulsar(a, R.id.btnAceptarTarjeta);
        aceptar(dialogo("Se simulará un cobro de S/. " + cargo + " en tu tarjeta pero NO será cargado a tu cuenta. ¿De acuerdo?"));
        avanzar(1);
    }

    private static void eliminar(EditarTarjetaActivity editar) {
        teclear(editar, PIN, CAJAS_PIN);
        // Two dialogs follow in order, first the confirmation and then the result; accepting the
        // second one is what leaves the screen.
        pulsar(editar, R.id.btnEliminar);
        aceptar(dialogo("¿Está seguro que desea eliminar esta tarjeta?"));
        aceptar(dialogo("Tu tarjeta ha sido eliminada"));
    }

    /** A tap, and the main looper run as between two taps (ButterKnife's debounce needs it). */
    private static void tocar(View v) {
        v.performClick();
        // idle() runs the tasks posted by the click before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cards the stand-in lists for this user. */
    private static JsonArray tarjetas(AfiliacionAlta sesion) {
        JsonObject r = llamar("listado_card", "Listado_Card", credenciales(sesion));
        // The response code is checked first, so a failed call fails here and not while reading
        // the list.
        assertEquals("00", r.get("response_code").getAsString());
        return r.getAsJsonObject("buyer_list_card").getAsJsonArray("card");
    }
}
