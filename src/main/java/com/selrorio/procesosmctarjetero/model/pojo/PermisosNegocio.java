/*
 * Holds a set of payment options as booleans (guardarTarjeta, pedirCVC2, permitirCuotas,
 * mostrarLogosTarjeta), along with amount and currency strings and a transaction number. Flags
 * arrive as ints or strings and become true only when the input is 1 or "1". Amounts are kept as
 * unparsed strings. An instance can be built empty and filled through setters, built from raw
 * ints, or copied from an AutenticaPurchase reply.
 */
package com.selrorio.procesosmctarjetero.model.pojo;

import com.selrorio.procesosmctarjetero.model.beans.AutenticaPurchase;

public class PermisosNegocio {

    private boolean guardarTarjeta;
    private boolean pedirCVC2;
    private String montoLimiteCVC;
    private boolean permitirCuotas;
    private String montoValidacionTarjeta;
    private String monedaValidacionTarjeta;
    private String numeroTransaccion;
    private boolean mostrarLogosTarjeta;

    /**
     * Leaves every flag false and every String null until the setters are called.
     */
    public PermisosNegocio() {

    }

    /**
     * Each int flag is true only when it equals exactly 1, so 0, 2 and -1 all give false.
     * monedaValidacionTarjeta is not a parameter and stays null.
     */
    public PermisosNegocio(int guardarTarjeta, int pedirCVC2, String montoLimiteCVC,
                           int permitirCuotas, String montoValidacionTarjeta, int
                                   mostrarLogosTarjetas, String numeroTransaccion) {
        this.guardarTarjeta = (guardarTarjeta == 1);
        this.pedirCVC2 = (pedirCVC2 == 1);
        this.montoLimiteCVC = montoLimiteCVC;
        this.permitirCuotas = (permitirCuotas== 1);
        this.montoValidacionTarjeta = montoValidacionTarjeta;
        this.mostrarLogosTarjeta = (mostrarLogosTarjetas == 1);
        this.numeroTransaccion = numeroTransaccion;
    }

    public PermisosNegocio(AutenticaPurchase autenticaPurchase) {
        // A flag is true only for the exact string "1", so null, "", "0" and " 1" all give false.
        // The null test runs first, so a missing value yields false instead of a call on null. The
        // same rule is repeated for pedirCVC2, permitirCuotas and mostrarLogosTarjeta below.
        guardarTarjeta = autenticaPurchase.getGuardarTarjeta() != null && !autenticaPurchase
                .getGuardarTarjeta().equals("") && autenticaPurchase
                .getGuardarTarjeta().equals("1");

        pedirCVC2 = autenticaPurchase.getSolicitarCVC() != null && !autenticaPurchase
                .getSolicitarCVC().equals("") && autenticaPurchase
                .getSolicitarCVC().equals("1");

        // Amounts, the transaction number and the currency are copied as given, null included, and
        // are not parsed or validated.
        montoLimiteCVC = autenticaPurchase.getMontoLimiteCVC();

        permitirCuotas = autenticaPurchase.getSolicitarCuotas() != null && !autenticaPurchase
                .getSolicitarCuotas().equals("") && autenticaPurchase
                .getSolicitarCuotas().equals("1");

        montoValidacionTarjeta = autenticaPurchase.getMontoValidacionTarjeta();

        mostrarLogosTarjeta = autenticaPurchase.getMostrarLogosMarca() != null && !autenticaPurchase
                .getMostrarLogosMarca().equals("") && autenticaPurchase
                .getMostrarLogosMarca().equals("1");

        numeroTransaccion = autenticaPurchase.getTransaccionNumero();

        // Unlike the int constructor, this path also fills monedaValidacionTarjeta.
        monedaValidacionTarjeta = autenticaPurchase.getMonedaValidacionTarjeta();
    }

    public boolean isGuardarTarjeta() {
        return guardarTarjeta;
    }

    /**
     * The flag setters take an int and apply the same rule as the constructor: only 1 maps to
     * true, for example setGuardarTarjeta(2) stores false. No setter takes a boolean.
     */
    public void setGuardarTarjeta(int guardarTarjeta) {
        this.guardarTarjeta = (guardarTarjeta == 1);
    }

    public boolean isPedirCVC2() {
        return pedirCVC2;
    }

    public void setPedirCVC2(int pedirCVC2) {
        this.pedirCVC2 = (pedirCVC2 == 1);
    }

    public String getMontoLimiteCVC() {
        return montoLimiteCVC;
    }

    public void setMontoLimiteCVC(String montoLimiteCVC) {
        this.montoLimiteCVC = montoLimiteCVC;
    }

    public boolean isPermitirCuotas() {
        return permitirCuotas;
    }

    public void setPermitirCuotas(int permitirCuotas) {
        this.permitirCuotas = (permitirCuotas == 1);
    }

    public String getMontoValidacionTarjeta() {
        return montoValidacionTarjeta;
    }

    public void setMontoValidacionTarjeta(String montoValidacionTarjeta) {
        this.montoValidacionTarjeta = montoValidacionTarjeta;
    }

    public boolean isMostrarLogosTarjeta() {
        return mostrarLogosTarjeta;
    }

    public void setMostrarLogosTarjeta(int mostrarLogosTarjeta) {
        this.mostrarLogosTarjeta = (mostrarLogosTarjeta == 1);
    }

    public String getNumeroTransaccion() {
        return numeroTransaccion;
    }

    public void setNumeroTransaccion(String numeroTransaccion) {
        this.numeroTransaccion = numeroTransaccion;
    }

    public String getMonedaValidacionTarjeta() {
        return monedaValidacionTarjeta;
    }

    public void setMonedaValidacionTarjeta(String monedaValidacionTarjeta) {
        this.monedaValidacionTarjeta = monedaValidacionTarjeta;
    }

    @Override
    public String toString() {
        return "PermisosNegocio{" +
                "guardarTarjeta=" + guardarTarjeta +
                ", pedirCVC2=" + pedirCVC2 +
                ", montoLImiteCVC='" + montoLimiteCVC + '\'' +
                ", permitirCuotas=" + permitirCuotas +
                ", montoValidacionTarjeta='" + montoValidacionTarjeta + '\'' +
                ", numeroTransaccion='" + numeroTransaccion + '\'' +
                ", mostrarLogosTarjeta=" + mostrarLogosTarjeta +
                '}';
    }
}
