/*
 * Holds drawable resource ID constants in static fields; the private constructor keeps the class
 * from being instantiated. Every field here is initialised inline, so all are compile-time
 * constants that javac copies into code reading them, and any may serve as a switch case label.
 * The fields appear in name order, and their values rise in that same order, all sharing the
 * 0x7f08 high half.
 */
package com.torsatra.liveness;

public final class R$drawable {
  /**
   * free_dialog_bg stands apart from the run that follows. From htjc_anim_livedetect_flickering at
   * 0x7f08009b, each field is exactly one above the one before, up to htjc_up at 0x7f0800ea.
   */
  public static final int free_dialog_bg = 0x7f080097;

  public static final int htjc_anim_livedetect_flickering = 0x7f08009b;

  public static final int htjc_anim_livedetect_succeed = 0x7f08009c;

  public static final int htjc_bagpic = 0x7f08009d;

  public static final int htjc_blink_close = 0x7f08009e;

  public static final int htjc_btn_again = 0x7f08009f;

  public static final int htjc_btn_again_hover = 0x7f0800a0;

  public static final int htjc_btn_again_selector = 0x7f0800a1;

  public static final int htjc_btn_return = 0x7f0800a2;

  public static final int htjc_btn_return_hover = 0x7f0800a3;

  public static final int htjc_btn_return_selector = 0x7f0800a4;

  public static final int htjc_btn_start = 0x7f0800a5;

  public static final int htjc_btn_start_selecter = 0x7f0800a6;

  public static final int htjc_dark = 0x7f0800a7;

  public static final int htjc_down = 0x7f0800a8;

  public static final int htjc_fail = 0x7f0800a9;

  public static final int htjc_fail_face = 0x7f0800aa;

  public static final int htjc_hazy_blue = 0x7f0800ab;

  public static final int htjc_hazy_face = 0x7f0800ac;

  public static final int htjc_ic_launcher = 0x7f0800ad;

  public static final int htjc_img = 0x7f0800ae;

  /**
   * The three count IDs are consecutive, 0x7f0800af to 0x7f0800b1, so htjc_img_count_1 + 2 equals
   * htjc_img_count_3.
   */
  public static final int htjc_img_count_1 = 0x7f0800af;

  public static final int htjc_img_count_2 = 0x7f0800b0;

  public static final int htjc_img_count_3 = 0x7f0800b1;

  public static final int htjc_img_dialog_bg = 0x7f0800b2;

  public static final int htjc_img_dialog_bg_1 = 0x7f0800b3;

  public static final int htjc_img_error_bg = 0x7f0800b4;

  public static final int htjc_img_error_bg_1 = 0x7f0800b5;

  public static final int htjc_img_info_bg = 0x7f0800b6;

  public static final int htjc_img_info_bg_1 = 0x7f0800b7;

  public static final int htjc_img_look_bg = 0x7f0800b8;

  public static final int htjc_img_look_bg_1 = 0x7f0800b9;

  /**
   * The six succeed IDs run consecutively from 0x7f0800ba; for example, htjc_img_succeed_0 + 5 is
   * 0x7f0800bf, the value of htjc_img_succeed_5.
   */
  public static final int htjc_img_succeed_0 = 0x7f0800ba;

  public static final int htjc_img_succeed_1 = 0x7f0800bb;

  public static final int htjc_img_succeed_2 = 0x7f0800bc;

  public static final int htjc_img_succeed_3 = 0x7f0800bd;

  public static final int htjc_img_succeed_4 = 0x7f0800be;

  public static final int htjc_img_succeed_5 = 0x7f0800bf;

  public static final int htjc_img_succeed_bg = 0x7f0800c0;

  public static final int htjc_img_succeed_bg_1 = 0x7f0800c1;

  public static final int htjc_img_success = 0x7f0800c2;

  public static final int htjc_img_titleinfo_bg = 0x7f0800c3;

  public static final int htjc_img_wait = 0x7f0800c4;

  public static final int htjc_img_waitingbg = 0x7f0800c5;

  public static final int htjc_img_waitingbg1 = 0x7f0800c6;

  public static final int htjc_left = 0x7f0800c7;

  public static final int htjc_line2 = 0x7f0800c8;

  public static final int htjc_live_rocket = 0x7f0800c9;

  public static final int htjc_main_dcim = 0x7f0800ca;

  public static final int htjc_main_dcim_hover = 0x7f0800cb;

  public static final int htjc_main_dcim_selector = 0x7f0800cc;

  public static final int htjc_main_face = 0x7f0800cd;

  public static final int htjc_main_face_frame = 0x7f0800ce;

  public static final int htjc_main_glasses = 0x7f0800cf;

  public static final int htjc_main_start = 0x7f0800d0;

  public static final int htjc_main_start_bak = 0x7f0800d1;

  public static final int htjc_main_start_hover = 0x7f0800d2;

  public static final int htjc_main_start_hover_bak = 0x7f0800d3;

  public static final int htjc_main_start_selector = 0x7f0800d4;

  public static final int htjc_main_sun = 0x7f0800d5;

  /**
   * The six miaodaianim IDs are consecutive too, from 0x7f0800d6 through 0x7f0800db.
   */
  public static final int htjc_miaodaianim = 0x7f0800d6;

  public static final int htjc_miaodaianimblink = 0x7f0800d7;

  public static final int htjc_miaodaianimleft = 0x7f0800d8;

  public static final int htjc_miaodaianimnod = 0x7f0800d9;

  public static final int htjc_miaodaianimopenmouth = 0x7f0800da;

  public static final int htjc_miaodaianimright = 0x7f0800db;

  public static final int htjc_music_list_edit_checkbox_normal = 0x7f0800dc;

  public static final int htjc_music_list_edit_checkbox_pressed = 0x7f0800dd;

  public static final int htjc_normal = 0x7f0800de;

  public static final int htjc_openmouth_open = 0x7f0800df;

  /**
   * htjc_progress1 and htjc_progress2 sit next to each other, at 0x7f0800e0 and 0x7f0800e1.
   */
  public static final int htjc_progress1 = 0x7f0800e0;

  public static final int htjc_progress2 = 0x7f0800e1;

  public static final int htjc_progress_horizontal = 0x7f0800e2;

  public static final int htjc_remind_bg = 0x7f0800e3;

  public static final int htjc_remind_bg_bak = 0x7f0800e4;

  public static final int htjc_right = 0x7f0800e5;

  public static final int htjc_slog = 0x7f0800e6;

  public static final int htjc_success = 0x7f0800e7;

  public static final int htjc_success_frame = 0x7f0800e8;

  public static final int htjc_title_return = 0x7f0800e9;

  public static final int htjc_up = 0x7f0800ea;

  private R$drawable() {}
}
