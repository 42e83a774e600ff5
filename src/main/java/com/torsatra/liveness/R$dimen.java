/*
 * Holds dimension resource ID constants in static fields of a class whose private constructor
 * blocks instances. Every field is initialised inline, so each is a compile-time constant: javac
 * inlines the number into code that reads it, and it may be used as a switch case label. The
 * values share the 0x7f07 high half and climb by one per field in name order, from 0x7f0700ca to
 * 0x7f0700dc.
 */
package com.torsatra.liveness;

public final class R$dimen {
  public static final int htjc_activity_horizontal_margin = 0x7f0700ca;

  public static final int htjc_activity_vertical_margin = 0x7f0700cb;

  public static final int htjc_btn_back = 0x7f0700cc;

  public static final int htjc_btn_start = 0x7f0700cd;

  public static final int htjc_img_marginleft = 0x7f0700ce;

  public static final int htjc_img_range_bg_layout_height = 0x7f0700cf;

  public static final int htjc_img_range_bg_layout_margin_bottom = 0x7f0700d0;

  public static final int htjc_img_range_bg_layout_margin_left = 0x7f0700d1;

  public static final int htjc_img_range_bg_layout_margin_right = 0x7f0700d2;

  public static final int htjc_img_range_bg_layout_margin_top = 0x7f0700d3;

  public static final int htjc_img_range_bg_layout_width = 0x7f0700d4;

  public static final int htjc_img_start_margintop = 0x7f0700d5;

  public static final int htjc_img_start_size = 0x7f0700d6;

  public static final int htjc_img_success_size = 0x7f0700d7;

  public static final int htjc_live_detect_main_title_height = 0x7f0700d8;

  public static final int htjc_ll_margintop = 0x7f0700d9;

  public static final int htjc_remind_textsize = 0x7f0700da;

  public static final int htjc_title_margintop = 0x7f0700db;

  public static final int htjc_title_textsize = 0x7f0700dc;

  private R$dimen() {}
}
