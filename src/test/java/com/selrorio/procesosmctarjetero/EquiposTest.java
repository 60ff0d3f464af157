/*
 * Exercises the device screens. EquiposActivity lists and deletes devices, RegistroQRActivity
 * draws this device as a QR code, and AgregarEquipoActivity registers a scanned device. The
 * Firebase push token is also checked on its way into the saved session. Server state is set up
 * and read back directly with llamar on calls such as registra_mobile and listado_mobile, so each
 * test checks both the screen and what the server keeps. escaneado builds the "equipo" extra as a
 * scan would, by passing an EquipoQR through Gson into an EquipoRequest. Lists and the QR image
 * appear only after a wait, so tests poll with esperar until they are there.
 */
package com.selrorio.procesosmctarjetero;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrorio.procesosmctarjetero.firebase.MiFirebaseInstanceIdService;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.dto.EquipoRequest;
import com.selrorio.procesosmctarjetero.model.pojo.EquipoQR;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Devices: the list and its delete, this device as a QR, adding a scanned device. */
public class EquiposTest extends PruebaBase {

    @Test
    public void listaEquiposYEliminaOtro() {
        AfiliacionAlta sesion = sesion();
        // A second device is registered for the same user by reusing the session's credentials
        // with a different buyer_mobile_id.
        JsonObject otro = credenciales(sesion);
        otro.addProperty("buyer_mobile_id", "otro-movil");
        otro.addProperty("buyer_mobile_modelo", "Pixel 7");
        assertEquals("00", llamar("registra_mobile", "Registra_Mobile", otro).get("response_code").getAsString());

        MainActivity main = abrirMenu();
        pulsar(main, R.id.ibListaEquipos);
        EquiposActivity equipos = seguir(main, EquiposActivity.class);
        final RecyclerView rv = (RecyclerView) equipos.findViewById(R.id.rvEquipos);
        // Both the adapter and two laid-out rows are needed before view holders can be looked up
        // by position.
        esperar("los dos equipos", () -> rv.getAdapter() != null && rv.getChildCount() == 2);

        // This device (its token is the session's) has no delete button, and the code refuses it.
        int actual = sesion.getTokenMobil().equals(equipos.listaEquipos.get(0).getToken()) ? 0 : 1;
        // actual is 0 or 1, whichever row holds the session's mobile token, because the test does
        // not rely on the list order.
        assertEquals(View.INVISIBLE, botonEliminar(rv, actual).getVisibility());
        // Calling onEliminarEquipo directly skips the hidden button, so this checks that the code
        // itself refuses to delete this device.
        equipos.onEliminarEquipo(actual);
        assertEquals("No puedes eliminar este equipo", mensaje(dialogo()));
        // The refusal is dismissed so it is not mistaken for the confirmation dialog below.
        dialogo().dismiss();

        // 1 - actual is the other row, whose delete button is visible.
        botonEliminar(rv, 1 - actual).performClick();
        AlertDialog confirmar = (AlertDialog) dialogo();
        assertEquals("¿Está seguro que quiere eliminar este equipo?", mensaje(confirmar));
        aceptar(confirmar);
        esperar("la lista sin el otro equipo", () -> rv.getChildCount() == 1);
        assertEquals(sesion.getTokenMobil(), equipos.listaEquipos.get(0).getToken());
        // The server must now list only this device, not just the screen.
        assertEquals(1, moviles(sesion).size());
    }

    @Test
    public void registroQRMuestraEsteEquipo() throws Exception {
        // This device's id, as a device has one (Robolectric's has none).
        Settings.Secure.putString(contexto().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        sesion();
        RegistroQRActivity qr = abrir(RegistroQRActivity.class);
        final ImageView iv = (ImageView) qr.findViewById(R.id.ivQRRegistro);
        // The image is filled in later, so the test waits until the ImageView holds a bitmap.
        esperar("el código QR", () -> iv.getDrawable() instanceof BitmapDrawable);

        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // ZXing's QRCodeReader decodes the bitmap's pixels, which gives back the exact text that
        // was encoded.
        int[] pixeles = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixeles, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String texto = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixeles)))).getText();
        // The text is read as an EquipoRequest, as the scanning side reads it.
        EquipoRequest equipo = new Gson().fromJson(texto, EquipoRequest.class);
        SharedPreferences logon = contexto().getSharedPreferences("LogonPrefs", 0);
        // The model and version must come from LogonPrefs mobileModel and mobileVersion, the brand
        // from Build.MANUFACTURER, and the id from the ANDROID_ID set above.
        assertEquals(logon.getString("mobileModel", ""), equipo.getMobilModelo());
        assertEquals(logon.getString("mobileVersion", ""), equipo.getMobilTipo());
        assertEquals(Build.MANUFACTURER, equipo.getMobilMarca());
        assertEquals("a1b2c3d4e5f60718", equipo.getMobilId());

        // Tapping the QR image leads to MainActivity.
        pulsar(qr, R.id.ivQRRegistro);
        seguir(qr, MainActivity.class);
    }

    @Test
    public void agregaEquipoEscaneado() {
        AfiliacionAlta sesion = sesion();
        AgregarEquipoActivity agregar = abrir(AgregarEquipoActivity.class, escaneado("nuevo-movil"));
        // The screen shows the brand, model and id taken from the scanned extra.
        assertEquals("Google", texto(agregar, R.id.tvMarcaEquipo));
        assertEquals("Pixel 7", texto(agregar, R.id.tvModeloEquipo));
        assertEquals("nuevo-movil", texto(agregar, R.id.tvIDEquipo));

        escribir(agregar, R.id.etCelularEquipo, "987654321");
        escribir(agregar, R.id.etNombreEquipo, "Mi Pixel");
        pulsar(agregar, R.id.btnAceptarEquipo);
        // The confirmation Snackbar appears only after the server reply. Its action button leads
        // to MainActivity.
        esperar("el aviso de equipo agregado", () -> agregar.findViewById(R.id.snackbar_text) != null);
        assertEquals("Su equipo ha sido agregado", texto(agregar, R.id.snackbar_text));
        pulsar(agregar, R.id.snackbar_action);
        seguir(agregar, MainActivity.class);

        JsonArray lista = moviles(sesion);
        // The server now lists two devices, with the new one second, carrying the phone number and
        // model that were sent.
        assertEquals(2, lista.size());
        assertEquals("987654321", lista.get(1).getAsJsonObject().get("buyer_nro_celular").getAsString());
        assertEquals("Pixel 7", lista.get(1).getAsJsonObject().get("buyer_mobile_modelo").getAsString());
    }

    @Test
    public void agregarEquipoRevisaCamposYRespuesta() {
        AfiliacionAlta sesion = sesion();
        AgregarEquipoActivity agregar = abrir(AgregarEquipoActivity.class, escaneado("nuevo-movil"));
        pulsar(agregar, R.id.btnAceptarEquipo);
        // The phone is checked before the alias, and each error sits on its own EditText. Nothing
        // is registered while a field is empty.
        assertEquals("Debe ingresar el número celular de su equipo", errorDelCampo(agregar, R.id.etCelularEquipo));
        escribir(agregar, R.id.etCelularEquipo, "987654321");
        pulsar(agregar, R.id.btnAceptarEquipo);
        assertEquals("Debe ingresar el alias de su equipo", errorDelCampo(agregar, R.id.etNombreEquipo));
        assertEquals(1, moviles(sesion).size());

        // A reply other than "00": the session is no longer valid on the server.
        contexto().getSharedPreferences("LoginPrefs", 0).edit().putString("datosAfiliaUsuario",
                contexto().getSharedPreferences("LoginPrefs", 0).getString("datosAfiliaUsuario", "")
                        .replace(sesion.getToken(), "BTVENCIDO")).commit();
        agregar = abrir(AgregarEquipoActivity.class, escaneado("nuevo-movil"));
        escribir(agregar, R.id.etCelularEquipo, "987654321");
        escribir(agregar, R.id.etNombreEquipo, "Mi Pixel");
        pulsar(agregar, R.id.btnAceptarEquipo);
        assertEquals("Tu sesión ya no es válida, vuelve a iniciar sesión", mensaje(dialogo()));
        assertEquals(1, moviles(sesion).size());
    }

    @Test
    public void tokenPushVaConLoginYAfiliacion() {
        AfiliacionAlta sesion = sesion();
        // The process start: the system creates Firebase's provider, which sends the token event.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Intent evento = shadowOf((Application) contexto()).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", evento.getAction());
        assertEquals(contexto().getPackageName(), evento.getPackage());
        // The system starts the service that takes the event in the manifest, with that intent.
        ResolveInfo servicio = contexto().getPackageManager().resolveService(evento, 0);
        assertEquals(MiFirebaseInstanceIdService.class.getName(), servicio.serviceInfo.name);
        // create then startCommand hands the event intent to the service as the system would, and
        // the token ends up in FirebasePrefs.
        Robolectric.buildService(MiFirebaseInstanceIdService.class, evento).create().startCommand(0, 1);
        String token = contexto().getSharedPreferences("FirebasePrefs", 0).getString("FirebaseToken", "");
        assertFalse(token.isEmpty());

        LoginActivity login = abrir(LoginActivity.class);
        escribir(login, R.id.tvEmailLogin, sesion.getUsuarioEmail());
        teclear(login, PIN, CAJAS_CODIGO);
        pulsar(login, R.id.btnIniciarSesion);
        seguir(login, MainActivity.class);
        // The stand-in's session reply carries the token it keeps with this device.
        assertEquals(token, sesionGuardada().getIdFirebase());

        // A new sign-up, once its e-mail is validated, must also store the same push token in its
        // session.
        String email = "n" + System.nanoTime() + "@correo.pe";
        afiliar(email);
        ValidarCorreoActivity validar = abrir(ValidarCorreoActivity.class,
                new Intent(contexto(), ValidarCorreoActivity.class).putExtra("email", email));
        teclear(validar, servidor.lastCode(email), CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviarCodigo);
        seguir(validar, MainActivity.class);
        assertEquals(email, sesionGuardada().getUsuario());
        assertEquals(token, sesionGuardada().getIdFirebase());
    }

    @Test
    public void equiposAvisanFallosYBorranElUltimoSinListado() {
        AfiliacionAlta sesion = sesion();
        JsonObject otro = credenciales(sesion);
        otro.addProperty("buyer_mobile_id", "otro-movil");
        llamar("registra_mobile", "Registra_Mobile", otro);
        // Only the first listado_mobile reply is a 500. The first opening shows the error and the
        // second opening gets the real list.
        servidor.replyNext("listado_mobile", 500, new JsonObject());
        abrir(EquiposActivity.class);
        aceptar(dialogo("Ocurrió un error al intentar obtener datos de sus moviles"));

        EquiposActivity equipos = abrir(EquiposActivity.class);
        final RecyclerView rv = (RecyclerView) equipos.findViewById(R.id.rvEquipos);
        esperar("los dos equipos", () -> rv.getAdapter() != null && rv.getChildCount() == 2);
        // otroEquipo is the row that does not hold the session's mobile token.
        int otroEquipo = sesion.getTokenMobil().equals(equipos.listaEquipos.get(0).getToken()) ? 1 : 0;
        // The elimina_mobile reply carries only code 00 and no device list, yet the row must still
        // leave the list.
        servidor.replyNext("elimina_mobile", 200,
                new Gson().fromJson("{'Elimina_Token_Mobile':{'response_code':'00'}}", JsonObject.class));
        botonEliminar(rv, otroEquipo).performClick();
        aceptar(dialogo("¿Está seguro que quiere eliminar este equipo?"));
        esperar("la lista sin el otro equipo", () -> rv.getChildCount() == 1);

        AgregarEquipoActivity agregar = abrir(AgregarEquipoActivity.class, escaneado("nuevo-movil"));
        escribir(agregar, R.id.etCelularEquipo, "987654321");
        escribir(agregar, R.id.etNombreEquipo, "Mi Pixel");
        // A 500 reply gives the screen's generic message. A 05 reply shows the server's own
        // message unchanged.
        servidor.replyNext("registra_mobile", 500, new JsonObject());
        pulsar(agregar, R.id.btnAceptarEquipo);
        aceptar(dialogo("Ocurrió un error al intentar registrar su móvil"));
        servidor.replyNext("registra_mobile", 200, respuesta("Registra_Mobile", "05", "Código errado"));
        pulsar(agregar, R.id.btnAceptarEquipo);
        dialogo("Código errado");
    }

    /** What a scan of another device's QR gives: its EquipoQR JSON read as an EquipoRequest. */
    private static Intent escaneado(String id) {
        // The constructor takes no brand, so setMarca adds it before the EquipoQR is serialized.
        EquipoQR qr = new EquipoQR(id, "Pixel 7", "14", "1");
        qr.setMarca("Google");
        // Serializing the EquipoQR and reading the JSON back as an EquipoRequest works because
        // both use the same keys.
        EquipoRequest equipo = new Gson().fromJson(new Gson().toJson(qr), EquipoRequest.class);
        return new Intent(contexto(), AgregarEquipoActivity.class).putExtra("equipo", equipo);
    }

    /** The devices the stand-in lists for this user. */
    private static JsonArray moviles(AfiliacionAlta sesion) {
        // The device array sits under listado_mobiles.mobiles in the reply.
        return llamar("listado_mobile", "Listado_Mobile", credenciales(sesion))
                .getAsJsonObject("listado_mobiles").getAsJsonArray("mobiles");
    }

    private static AfiliacionAlta sesionGuardada() {
        // Reads back the session JSON the app saved, as an AfiliacionAlta.
        return new Gson().fromJson(contexto().getSharedPreferences("LoginPrefs", 0)
                .getString("datosAfiliaUsuario", ""), AfiliacionAlta.class);
    }

    private static View botonEliminar(RecyclerView rv, int posicion) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // wait for the rows first.
        return rv.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.btnEliminarEquipo);
    }

    /** The error an EditText shows on itself (TextView.setError), null when none. */
    private static String errorDelCampo(android.app.Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}
