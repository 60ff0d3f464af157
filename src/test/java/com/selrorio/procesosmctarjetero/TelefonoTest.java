/*
 * Walks through adding a phone number: from the menu to entering the number, then through the
 * validation screen, checking that the resend timer unlocks only after
 * ValidarCelularActivity.SEGUNDOS. After the code is sent, the next Intent is opened as
 * MainActivity to check its message. A second test checks the field errors for an empty number and
 * one that is too short.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a phone: AgregarTelefono -> ValidarCelular -> Main with its message (no server call). */
public class TelefonoTest extends PruebaBase {

    @Test
    public void agregaTelefonoYLoValida() {
        sesion();
        MainActivity main = abrirMenu();
        pulsar(main, R.id.tvAgregarCelular);
        AgregarTelefonoActivity telefono = seguir(main, AgregarTelefonoActivity.class);
        escribir(telefono, R.id.etCelular, "987654321");
        pulsar(telefono, R.id.btnContinuar);
        ValidarCelularActivity validar = seguir(telefono, ValidarCelularActivity.class);

        // Resend starts disabled; advancing the clock by exactly SEGUNDOS enables it and changes
        // its label.
        Button reenviar = (Button) validar.findViewById(R.id.btnTimer);
        assertFalse(reenviar.isEnabled());
        avanzar(ValidarCelularActivity.SEGUNDOS);
        assertTrue(reenviar.isEnabled());
        assertEquals("Reenviar código", reenviar.getText().toString());

        teclear(validar, "1234", CAJAS_CODIGO);
        pulsar(validar, R.id.btnEnviar);
        Intent intent = siguiente(validar);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The Intent is opened directly as a new MainActivity, so the message it carries can be
        // checked.
        abrir(MainActivity.class, intent);
        assertFalse(conMensaje("Ahora tu cuenta Masterpass es más segura").isEmpty());
    }

    @Test
    public void telefonoVacioOCorto() {
        sesion();
        AgregarTelefonoActivity telefono = abrir(AgregarTelefonoActivity.class);
        pulsar(telefono, R.id.btnContinuar);
        assertEquals("Ingresar número celular", error(telefono, R.id.tilCeluar));
        // Eight digits is one short of the nine required, so the field error changes and no
        // activity is started.
        escribir(telefono, R.id.etCelular, "98765432");
        pulsar(telefono, R.id.btnContinuar);
        assertEquals("No menos de 9 dígitos", error(telefono, R.id.tilCeluar));
        assertEquals(null, shadowOf(telefono).getNextStartedActivity());
    }
}
