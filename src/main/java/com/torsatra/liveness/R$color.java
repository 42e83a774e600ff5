/*
 * Holds resource ID constants for colors in static fields; the private constructor keeps the class
 * from being instantiated. Fields set inline are compile-time constants, which javac copies into
 * the classes that read them. The four set in the static block are ordinary static finals read at
 * run time, so they cannot serve as switch case labels.
 */
package com.torsatra.liveness;

public final class R$color {
  public static final int colorAccent = 0x7f060042;

  public static final int colorPrimary = 0x7f060045;

  public static final int colorPrimaryDark = 0x7f060046;

  public static final int htjc_bg_blue = 0x7f0600cc;

  public static final int htjc_bg_green = 0x7f0600cd;

  public static final int htjc_black = 0x7f0600ce;

  public static final int htjc_blue = 0x7f0600cf;

  public static final int htjc_green = 0x7f0600d0;

  public static final int htjc_live_bg = 0x7f0600d1;

  public static final int htjc_main_bg;

  public static final int htjc_orange = 0x7f0600d3;

  public static final int htjc_progress_color;

  public static final int htjc_red = 0x7f0600d5;

  public static final int htjc_round_color;

  public static final int htjc_title_bg = 0x7f0600d7;

  public static final int htjc_transparent;

  public static final int htjc_txt_black = 0x7f0600d9;

  public static final int htjc_txt_blue = 0x7f0600da;

  public static final int htjc_white = 0x7f0600db;

  static {
    htjc_main_bg = 0x7f0600d2;
    htjc_progress_color = 0x7f0600d4;
    htjc_round_color = 0x7f0600d6;
    htjc_transparent = 0x7f0600d8;
  }

  private R$color() {}
}
