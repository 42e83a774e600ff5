/*
 * Holds layout resource IDs, and SuccessActivity inflates htjc_activity_success. Five are set in
 * the static block; only htjc_view_null is a compile-time constant.
 */
package com.torsatra.liveness;

public final class R$layout {
  public static final int activity_liveness_main;

  public static final int dialog;

  public static final int htjc_activity_fail;

  public static final int htjc_activity_success;

  public static final int htjc_loading_alert;

  public static final int htjc_view_null = 0x7f0d009e;

  static {
    activity_liveness_main = 0x7f0d0036;
    dialog = 0x7f0d0089;
    htjc_activity_fail = 0x7f0d009b;
    htjc_activity_success = 0x7f0d009c;
    htjc_loading_alert = 0x7f0d009d;
  }

  private R$layout() {}
}
