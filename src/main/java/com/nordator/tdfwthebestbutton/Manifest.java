/*
 * Holds the name of a custom cloud-to-device messaging permission.
 */
package com.nordator.tdfwthebestbutton;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.tesla.pubg.game.permission.C2D_MESSAGE";
  }
}
