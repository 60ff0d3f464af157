package com.selrorio.procesosmctarjetero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.util.TDESEncrypter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cards: list, add (with and without the activation code, card.io scan), edit, delete. The scan
 * result reaches the screen as the camera would hand it over (card.io is instrumented, see
 * robolectric.properties, so that the JVM loads it).
 */
public class TarjetasTest extends PruebaBase {

    private static final String VISA = "4111111111111111";
    private static final String VISA_2 = "4012888888881881";
    private static final String MASTERCARD = "5555555555554444";

    @Test
    public void listaSusTarjetasYAbreEditarYAgregar() {
        AfiliacionAlta s = sesion();
        registrarEnServidor(s, VISA, "Sueldo");
        registrarEnServidor(s, VISA_2, "Viajes");

        ListarTarjetasActivity lista = listaDesdeMenu();
        final RecyclerView rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        esperarFilas(rv, 2);
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sueldo", texto(fila, R.id.tvTarjetaUso));
        assertEquals("4111 11** **** 1111", texto(fila, R.id.tvTarjetaNumero));
        assertEquals(R.drawable.vs_on, shadowOf(((ImageView) fila.findViewById(R.id.ivTarjetaLogo))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, fila.findViewById(R.id.ibFavorito).getVisibility());
        assertEquals(View.INVISIBLE, rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ibFavorito).getVisibility());

        tocar(fila.findViewById(R.id.ibEditar));
        Intent editar = siguiente(lista);
        assertEquals(EditarTarjetaActivity.class.getName(), editar.getComponent().getClassName());
        assertEquals(1, editar.getIntExtra("desde", 0));

        pulsar(lista, R.id.btnAgregar);
        seguir(lista, AgregarTarjetaActivity.class);
    }

    @Test
    public void agregaTarjetaSinCodigo() {
        AfiliacionAlta s = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        llenar(agregar, VISA, "123", "Sueldo");
        confirmar(agregar, "0.00");

        seguir(agregar, MainActivity.class);
        dialogo("Ya puedes comenzar a disfrutar todos los beneficios de Masterpass");
        JsonObject tarjeta = tarjetas(s).get(0).getAsJsonObject();
        assertEquals("411111******1111", tarjeta.get("card_mask").getAsString());
        assertEquals("VS", tarjeta.get("card_brand").getAsString());
        assertEquals("Sueldo", tarjeta.get("card_alias").getAsString());
        assertEquals("1", tarjeta.get("card_validation").getAsString());
    }

    @Test
    public void agregaTarjetaConCodigoDeActivacion() {
        AfiliacionAlta s = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        elegirMarca(agregar, 1); // Mastercard: the merchant's validation amount applies
        llenar(agregar, MASTERCARD, "321", "Compras");
        confirmar(agregar, "1.00");

        ValidarTarjetaActivity validar = seguir(agregar, ValidarTarjetaActivity.class);
        dialogo("Ingresa el código que acabamos de enviarte");
        assertEquals("0", tarjetas(s).get(0).getAsJsonObject().get("card_validation").getAsString());
        String codigo = servidor.lastCode(s.getUsuarioEmail());
        int[] ids = {R.id.codigoPrimero, R.id.codigoSegundo, R.id.codigoTercero, R.id.codigoCuarto,
                R.id.codigoQuinto};
        for (int i = 0; i < ids.length; i++) {
            escribir(validar, ids[i], codigo.substring(i, i + 1));
        }
        pulsar(validar, R.id.btnEnviarCodigo);

        seguir(validar, MainActivity.class);
        dialogo("Ya puedes pagar con tu tarjeta 555555******4444");
        JsonObject tarjeta = tarjetas(s).get(0).getAsJsonObject();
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

        Intent resultado = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard(VISA, 12, 2030, "123", null, null));
        shadowOf(agregar).receiveResult(scan, Activity.RESULT_OK, resultado);
        assertEquals(VISA, texto(agregar, R.id.etNumeroTarjeta));
        assertEquals("123", texto(agregar, R.id.etCVC));
    }

    @Test
    public void editaColorAliasYFavorita() {
        AfiliacionAlta s = sesion();
        registrarEnServidor(s, VISA, "Sueldo");
        MainActivity main = pagar();
        esperarVista(main, R.id.ibEditar);
        pulsar(main, R.id.ibEditar);
        EditarTarjetaActivity editar = seguir(main, EditarTarjetaActivity.class);

        pulsar(editar, R.id.btnColor3);
        escribir(editar, R.id.etAlias, "Viajes");
        ((SwitchCompat) editar.findViewById(R.id.swFavorita)).setChecked(false);
        pin(editar);
        pulsar(editar, R.id.btnEditar);
        aceptar(dialogo(editar.getString(R.string.editar_tarjeta_message)));

        seguir(editar, MainActivity.class);
        JsonObject tarjeta = tarjetas(s).get(0).getAsJsonObject();
        assertEquals("Viajes", tarjeta.get("card_alias").getAsString());
        assertEquals("3", tarjeta.get("card_color").getAsString());
        assertEquals("0", tarjeta.get("card_favorite").getAsString());
    }

    @Test
    public void eliminaDesdeLaListaYDesdePagar() {
        AfiliacionAlta s = sesion();
        registrarEnServidor(s, VISA, "Sueldo");
        registrarEnServidor(s, VISA_2, "Viajes");

        ListarTarjetasActivity lista = listaDesdeMenu();
        RecyclerView rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        esperarFilas(rv, 2);
        tocar(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibEditar));
        EditarTarjetaActivity editar = seguir(lista, EditarTarjetaActivity.class);
        eliminar(editar);
        lista = seguir(editar, ListarTarjetasActivity.class);
        rv = (RecyclerView) lista.findViewById(R.id.rvTarjetas);
        esperarFilas(rv, 1);
        assertEquals("Viajes", texto(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvTarjetaUso));

        MainActivity main = pagar();
        esperarVista(main, R.id.ibEditar);
        pulsar(main, R.id.ibEditar);
        editar = seguir(main, EditarTarjetaActivity.class);
        eliminar(editar);
        seguir(editar, MainActivity.class);
        assertEquals(0, tarjetas(s).size());
    }

    @Test
    public void agregarRechazaBinFechaYPin() {
        AfiliacionAlta s = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();

        // Visa is the brand chosen: a Mastercard number is outside its BIN ranges.
        llenar(agregar, MASTERCARD, "123", "Sueldo");
        pin(agregar);
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Número de tarjeta inválido", error(agregar, R.id.tilNumeroTarjeta));

        llenar(agregar, VISA, "123", "Sueldo");
        escribir(agregar, R.id.PIN1, ""); // clears the four boxes
        escribir(agregar, R.id.PIN1, PIN.substring(0, 1));
        escribir(agregar, R.id.PIN2, PIN.substring(1, 2));
        escribir(agregar, R.id.PIN3, PIN.substring(2, 3));
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Ingresar PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tarjetas(s).size());

        Calendar hoy = Calendar.getInstance();
        assumeTrue("no past month this year in January", hoy.get(Calendar.MONTH) > 0);
        pin(agregar);
        ((MaterialSpinner) agregar.findViewById(R.id.spinMes)).setSelectedIndex(hoy.get(Calendar.MONTH) - 1);
        ((MaterialSpinner) agregar.findViewById(R.id.spinAnio)).setSelectedIndex(0);
        pulsar(agregar, R.id.btnAceptarTarjeta);
        assertEquals("Fecha de caducidad invalida", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tarjetas(s).size());
    }

    @Test
    public void sesionInvalidaAlAgregarCierraSesion() {
        AfiliacionAlta s = sesion();
        AgregarTarjetaActivity agregar = agregarDesdePagar();
        // The account is gone on the server (deleted from another device): its token is unknown.
        JsonObject baja = credenciales(s);
        baja.addProperty("buyer_merchant_password", PIN);
        assertEquals("00", llamar("desafiliacion_usuario", "Desafiliacion_Usuario", baja)
                .get("response_code").getAsString());

        llenar(agregar, VISA, "123", "Sueldo");
        confirmar(agregar, "0.00");
        Dialog d = dialogo("Inicia sesión de nuevo para agregar tu tarjeta");
        assertFalse(contexto().getSharedPreferences("mainPrefs", 0).getBoolean("logueado", true));
        aceptar(d);
        seguir(agregar, PresentacionActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity once its pay tab is showing. */
    private static MainActivity pagar() {
        final MainActivity main = abrir(MainActivity.class);
        esperar("la pestaña Pagar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.btnPagar) != null;
            }
        });
        return main;
    }

    private static ListarTarjetasActivity listaDesdeMenu() {
        MainActivity main = pagar();
        pulsar(main, R.id.action_menu);
        esperarVista(main, R.id.lnListarTarjetas);
        pulsar(main, R.id.lnListarTarjetas);
        return seguir(main, ListarTarjetasActivity.class);
    }

    /** From the pay tab of a user without cards: the "add" slide, then autentica_purchase. */
    private static AgregarTarjetaActivity agregarDesdePagar() {
        MainActivity main = pagar();
        esperarVista(main, R.id.ibAgregarTarjeta);
        pulsar(main, R.id.ibAgregarTarjeta);
        return seguir(main, AgregarTarjetaActivity.class);
    }

    private static void esperarVista(final Activity a, final int id) {
        esperar("la vista " + a.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = a.findViewById(id);
                return v != null && v.isShown();
            }
        });
    }

    private static void esperarFilas(final RecyclerView rv, final int filas) {
        esperar(filas + " tarjetas en la lista", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == filas
                        && rv.findViewHolderForAdapterPosition(filas - 1) != null;
            }
        });
    }

    private static void elegirMarca(AgregarTarjetaActivity a, int posicion) {
        RecyclerView logos = (RecyclerView) a.findViewById(R.id.rvLogoTarjetas);
        esperarFilas(logos, logos.getAdapter().getItemCount());
        tocar(logos.findViewHolderForAdapterPosition(posicion).itemView);
    }

    private static void llenar(AgregarTarjetaActivity a, String numero, String cvc, String alias) {
        escribir(a, R.id.etNumeroTarjeta, numero);
        escribir(a, R.id.etCVC, cvc);
        escribir(a, R.id.etAlias, alias);
        ((MaterialSpinner) a.findViewById(R.id.spinMes)).setSelectedIndex(11);
        ((MaterialSpinner) a.findViewById(R.id.spinAnio)).setSelectedIndex(3);
    }

    private static void pin(Activity a) {
        int[] ids = {R.id.PIN1, R.id.PIN2, R.id.PIN3, R.id.PIN4};
        for (int i = 0; i < ids.length; i++) {
            escribir(a, ids[i], PIN.substring(i, i + 1));
        }
    }

    /** "Aceptar", the simulated charge's "Sí" (the amount shown), and the second the screen waits. */
    private static void confirmar(AgregarTarjetaActivity a, String cargo) {
        pin(a);
        pulsar(a, R.id.btnAceptarTarjeta);
        aceptar(dialogo("Se simulará un cobro de S/. " + cargo + " en tu tarjeta pero NO será cargado a tu cuenta. ¿De acuerdo?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void eliminar(EditarTarjetaActivity editar) {
        pin(editar);
        pulsar(editar, R.id.btnEliminar);
        aceptar(dialogo("¿Está seguro que desea eliminar esta tarjeta?"));
        aceptar(dialogo("Tu tarjeta ha sido eliminada"));
    }

    private static void aceptar(Dialog d) {
        tocar(d.findViewById(android.R.id.button1));
    }

    /** A tap, and the main looper run as between two taps (ButterKnife's debounce needs it). */
    private static void tocar(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing this message, once shown (another, e.g. Main's promotion, may be on top). */
    private static Dialog dialogo(final String texto) {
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

    private static String texto(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((android.support.design.widget.TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static JsonObject credenciales(AfiliacionAlta s) {
        JsonObject o = new JsonObject();
        o.addProperty("api_login", s.getApiLogin());
        o.addProperty("api_key", s.getApiKey());
        o.addProperty("merchant_code", s.getMerchantCode());
        o.addProperty("buyer_merchant_id", s.getUsuario());
        o.addProperty("buyer_token_id", s.getToken());
        o.addProperty("buyer_mobile_id", s.getIdMobil());
        o.addProperty("buyer_mobile_token_id", s.getTokenMobil());
        return o;
    }

    /** The cards the stand-in lists for this user. */
    private static JsonArray tarjetas(AfiliacionAlta s) {
        JsonObject r = llamar("listado_card", "Listado_Card", credenciales(s));
        assertEquals("00", r.get("response_code").getAsString());
        return r.getAsJsonObject("buyer_list_card").getAsJsonArray("card");
    }

    /** A card the user already has, registered as the app sends it (TDES with the api_key). */
    private static void registrarEnServidor(AfiliacionAlta s, String numero, String alias) {
        TDESEncrypter tdes = new TDESEncrypter(s.getApiKey());
        JsonObject r = credenciales(s);
        try {
            r.addProperty("payer_card_number", tdes.encryptText(numero).trim());
            r.addProperty("payer_card_date_exp", tdes.encryptText("1230").trim());
            r.addProperty("payer_card_cvc", tdes.encryptText("123").trim());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        r.addProperty("buyer_merchant_password", PIN);
        r.addProperty("payer_card_full_name", "Ana Quispe");
        r.addProperty("payer_card_alias", alias);
        r.addProperty("payer_card_favorite", "0");
        assertEquals("0", llamar("registra_card", "Registra_Card", r).get("flag_activacion").getAsString());
    }
}
