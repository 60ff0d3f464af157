/*
 * Holds shared constants: String constants used as keys and int constants used as codes, all
 * public static final. Being compile-time constants, their values are copied into every class that
 * reads them, so changing a value means recompiling those callers too.
 */
package com.selrorio.procesosmctarjetero.model.pojo;

public class IntentCode {

    public static final String API_KEY = "apiKey";
    public static final String API_LOGIN = "apiLogin";
    public static final String BUYER_TOKEN_ID = "buyerTokenId";
    public static final String BUYER_MERCHANT_ID = "buyerMerchantId";

    public static final String ACTION = "accion";
    public static final String EMAIL = "email";
    public static final String PAGAR_QR = "pagarQR";
    public static final String PAGAR_BARRAS = "pagarBarras";
    public static final String REGISTRA_CARD_DATA = "registraCardData";
    public static final String PAGAR_OTP = "pagarOTP";
    public static final String AGREGAR_TARJETA = "agregarTarjeta";
    public static final String REGISTRO_CUENTA = "registro";


    public static final String TARJETA = "tarjeta";
    public static final String TRANSACCION = "transaccion";
    public static final String USUARIO = "usuario";
    public static final String TAB_INTENT = "numeroTab";
    public static final String FROM = "desde";
    public static final String AGREGAR_TELEFONO = "agregarTelefono";
    public static final String AGREGAR_TARJETA_TITULO = "tituloAgregarTarjeta";
    public static final String AGREGAR_TARJETA_MENSAJE = "mensajeAgregarTarjeta";
    public static final String AGREGAR_TARJETA_BUNDLE = "bundleAgregarTarjeta";
    public static final String AFILIACION_ALTA = "afiliacionAlta";
    public static final String AFILIACION_MENSAJE = "afiliacionMensaje";

    // FRAGMENTS VALUES
    public static final int PAGAR_FRAGMENT = 0;
    /**
     * Tab codes run from 0 (PAGAR_FRAGMENT, just above) to 4 with no gaps, one per fragment.
     */
    public static final int HISTORIAL_FRAGMENT = 1;
    public static final int AVISOS_FRAGMENT = 2;
    public static final int PUNTOS_FRAGMENT = 3;
    public static final int MENU_FRAGMENT = 4;
    /**
     * Unlike the int codes around it, EDITA_PERFIL is a String key.
     */
    public static final String EDITA_PERFIL = "editaPerfil";

    // ACTIVITIES VALUES
    public static final int FROM_LISTAR_TARJETA = 1;
    /**
     * These int codes overlap: FROM_LISTAR_TARJETA and EDITA_NOMBRE are both 1, and EDITA_APELLIDO
     * and FROM_MAIN are both 2, so a reader must know which key a value came from before acting on
     * it.
     */
    public static final int EDITA_NOMBRE = 1;
    public static final int EDITA_APELLIDO = 2;
    public static final int FROM_MAIN = 2;
    public static final int FROM_MENU = 3;

}
