/*
 * Holds one permission name string as a constant for code to use.
 */
package com.selrorio.procesosmctarjetero;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.cencosud.masterpass.permission.C2D_MESSAGE";
  }
}
