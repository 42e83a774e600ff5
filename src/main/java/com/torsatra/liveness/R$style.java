/*
 * Holds three style IDs; CustomDialog is set in the static block, so it is no compile-time
 * constant.
 */
package com.torsatra.liveness;

public final class R$style {
  public static final int CustomDialog;

  public static final int NoTitleFullScreen = 0x7f1200f5;

  public static final int YMTNoActionBar = 0x7f1202c5;

  static {
    CustomDialog = 0x7f1200e3;
  }

  private R$style() {}
}
