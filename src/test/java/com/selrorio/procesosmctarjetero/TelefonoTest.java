package com.selrorio.procesosmctarjetero;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a phone: AgregarTelefono -> ValidarCelular -> Main with its message (no server call). */
public class TelefonoTest extends PruebaBase {

    @Test
    public void agregaTelefonoYLoValida() {
        sesion();
        MainActivity main = EquiposTest.abrirMenu();
        pulsar(main, R.id.tvAgregarCelular);
        AgregarTelefonoActivity telefono = seguir(main, AgregarTelefonoActivity.class);
        escribir(telefono, R.id.etCelular, "987654321");
        pulsar(telefono, R.id.btnContinuar);
        ValidarCelularActivity validar = seguir(telefono, ValidarCelularActivity.class);

        Button reenviar = (Button) validar.findViewById(R.id.btnTimer);
        assertFalse(reenviar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(reenviar.isEnabled());
        assertEquals("Reenviar código", reenviar.getText().toString());

        escribir(validar, R.id.codigoPrimero, "1");
        escribir(validar, R.id.codigoSegundo, "2");
        escribir(validar, R.id.codigoTercero, "3");
        escribir(validar, R.id.codigoCuarto, "4");
        pulsar(validar, R.id.btnEnviar);
        Intent intent = siguiente(validar);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        abrir(MainActivity.class, intent);
        boolean visto = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            visto |= d.findViewById(android.R.id.message) != null
                    && "Ahora tu cuenta Masterpass es más segura".equals(mensaje(d));
        }
        assertTrue(visto);
    }

    @Test
    public void telefonoVacioOCorto() {
        sesion();
        AgregarTelefonoActivity telefono = abrir(AgregarTelefonoActivity.class);
        TextInputLayout til = (TextInputLayout) telefono.findViewById(R.id.tilCeluar);
        pulsar(telefono, R.id.btnContinuar);
        assertEquals("Ingresar número celular", til.getError().toString());
        escribir(telefono, R.id.etCelular, "98765432");
        pulsar(telefono, R.id.btnContinuar);
        assertEquals("No menos de 9 dígitos", til.getError().toString());
        assertEquals(null, shadowOf(telefono).getNextStartedActivity());
    }
}
