/*
 * Holds raw resource IDs, all assigned in the static block, so none is a compile-time constant
 * usable as a switch case label. In field order the values rise by one, from 0x7f100002 for
 * htjc_blink to 0x7f10000e for htjc_timeout, thirteen in total.
 */
package com.torsatra.liveness;

public final class R$raw {
  public static final int htjc_blink;

  public static final int htjc_facein;

  public static final int htjc_fail;

  public static final int htjc_gaze;

  public static final int htjc_left;

  public static final int htjc_nextone;

  public static final int htjc_nod;

  public static final int htjc_openmouth;

  public static final int htjc_pass;

  public static final int htjc_ready;

  public static final int htjc_right;

  public static final int htjc_shake;

  public static final int htjc_timeout;

  static {
    htjc_blink = 0x7f100002;
    htjc_facein = 0x7f100003;
    htjc_fail = 0x7f100004;
    htjc_gaze = 0x7f100005;
    htjc_left = 0x7f100006;
    htjc_nextone = 0x7f100007;
    htjc_nod = 0x7f100008;
    htjc_openmouth = 0x7f100009;
    htjc_pass = 0x7f10000a;
    htjc_ready = 0x7f10000b;
    htjc_right = 0x7f10000c;
    htjc_shake = 0x7f10000d;
    htjc_timeout = 0x7f10000e;
  }

  private R$raw() {}
}
