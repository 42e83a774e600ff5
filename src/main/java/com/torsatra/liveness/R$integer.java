/*
 * Holds a single integer resource ID, assigned at class initialisation.
 */
package com.torsatra.liveness;

public final class R$integer {
  public static final int htjc_round_width;

  static {
    htjc_round_width = 0x7f0b000a;
  }

  private R$integer() {}
}
