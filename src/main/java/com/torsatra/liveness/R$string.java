/*
 * Holds string resource ID constants in static fields; the private constructor keeps the class
 * from being instantiated. Eleven fields get their values in the static block and the rest are
 * initialised inline, so only the inline ones are compile-time constants usable as switch case
 * labels. Apart from action_settings, app_name and permission, the htjc_ IDs form one unbroken run
 * from 0x7f110098 to 0x7f1100e2. The block-assigned values fill gaps between the inline ones.
 */
package com.torsatra.liveness;

public final class R$string {
  /**
   * action_settings (0x7f11001c), app_name (0x7f110047) and permission (0x7f110130) lie outside
   * the htjc_ run. app_name and htjc_app_name are distinct IDs.
   */
  public static final int action_settings = 0x7f11001c;

  public static final int app_name = 0x7f110047;

  public static final int htjc_app_name = 0x7f110098;

  public static final int htjc_app_name_overlight = 0x7f110099;

  public static final int htjc_app_name_picquality = 0x7f11009a;

  public static final int htjc_attention_not_shake = 0x7f11009b;

  public static final int htjc_blink = 0x7f11009c;

  public static final int htjc_btn_dec = 0x7f11009d;

  public static final int htjc_btn_inc = 0x7f11009e;

  public static final int htjc_btn_resume = 0x7f11009f;

  public static final int htjc_btn_return = 0x7f1100a0;

  public static final int htjc_camera_not_start = 0x7f1100a1;

  public static final int htjc_face_in_box = 0x7f1100a2;

  public static final int htjc_fail_camera_quanxian = 0x7f1100a3;

  public static final int htjc_fail_reason = 0x7f1100a4;

  /**
   * All twelve fail_remind IDs are consecutive, from 0x7f1100a5 (3d) to 0x7f1100b0 (timeout). Yet
   * only abnormality and badcontinuity are inline constants; the other ten are set in the static
   * block.
   */
  public static final int htjc_fail_remind_3d;

  public static final int htjc_fail_remind_abnormality = 0x7f1100a6;

  public static final int htjc_fail_remind_abnormality_com;

  public static final int htjc_fail_remind_badcolor;

  public static final int htjc_fail_remind_badcontinuity = 0x7f1100a9;

  public static final int htjc_fail_remind_badmovementtype;

  public static final int htjc_fail_remind_default;

  public static final int htjc_fail_remind_moreface;

  public static final int htjc_fail_remind_noface;

  public static final int htjc_fail_remind_notlive;

  public static final int htjc_fail_remind_pgp_fail;

  public static final int htjc_fail_remind_timeout;

  public static final int htjc_fail_result = 0x7f1100b1;

  public static final int htjc_fail_title = 0x7f1100b2;

  /**
   * The four friendly tips are consecutive, so htjc_friendly_tip_0 + 3 gives htjc_friendly_tip_3
   * (0x7f1100b6).
   */
  public static final int htjc_friendly_tip_0 = 0x7f1100b3;

  public static final int htjc_friendly_tip_1 = 0x7f1100b4;

  public static final int htjc_friendly_tip_2 = 0x7f1100b5;

  public static final int htjc_friendly_tip_3 = 0x7f1100b6;

  public static final int htjc_gaze = 0x7f1100b7;

  public static final int htjc_guide_remind_bright = 0x7f1100b8;

  public static final int htjc_guide_remind_dark = 0x7f1100b9;

  /**
   * htjc_guide_time_out is the one block-assigned ID outside the fail_remind group. Its value,
   * 0x7f1100ba, sits between htjc_guide_remind_dark and htjc_hello_world.
   */
  public static final int htjc_guide_time_out;

  public static final int htjc_hello_world = 0x7f1100bb;

  public static final int htjc_left = 0x7f1100bc;

  public static final int htjc_look_at_me = 0x7f1100bd;

  public static final int htjc_main_remind1 = 0x7f1100be;

  public static final int htjc_main_remind2 = 0x7f1100bf;

  public static final int htjc_main_title = 0x7f1100c0;

  public static final int htjc_memory_not_enough = 0x7f1100c1;

  public static final int htjc_multi_face = 0x7f1100c2;

  public static final int htjc_no_SDCard = 0x7f1100c3;

  public static final int htjc_no_best_pic = 0x7f1100c4;

  public static final int htjc_no_face = 0x7f1100c5;

  public static final int htjc_no_facing_front_camera = 0x7f1100c6;

  /**
   * The ten no_pass_reason IDs run consecutively, from 0x7f1100c7 (blur) to 0x7f1100d0 (yawangle),
   * and all are inline constants.
   */
  public static final int htjc_no_pass_reason_blur = 0x7f1100c7;

  public static final int htjc_no_pass_reason_mouthclosed = 0x7f1100c8;

  public static final int htjc_no_pass_reason_multi_face = 0x7f1100c9;

  public static final int htjc_no_pass_reason_no_face = 0x7f1100ca;

  public static final int htjc_no_pass_reason_picangle = 0x7f1100cb;

  public static final int htjc_no_pass_reason_skew_face = 0x7f1100cc;

  public static final int htjc_no_pass_reason_too_bright = 0x7f1100cd;

  public static final int htjc_no_pass_reason_too_dark = 0x7f1100ce;

  public static final int htjc_no_pass_reason_too_far = 0x7f1100cf;

  public static final int htjc_no_pass_reason_yawangle = 0x7f1100d0;

  public static final int htjc_nod = 0x7f1100d1;

  public static final int htjc_openmouth = 0x7f1100d2;

  public static final int htjc_pic_decting = 0x7f1100d3;

  public static final int htjc_right = 0x7f1100d4;

  public static final int htjc_shake = 0x7f1100d5;

  public static final int htjc_shake_head = 0x7f1100d6;

  public static final int htjc_str_exit = 0x7f1100d7;

  public static final int htjc_str_live_txt_title = 0x7f1100d8;

  public static final int htjc_str_look_left_right = 0x7f1100d9;

  public static final int htjc_str_main = 0x7f1100da;

  /**
   * The four htjc_str_main_btn_ IDs follow one another, from 0x7f1100db to 0x7f1100de.
   */
  public static final int htjc_str_main_btn_quality_judge = 0x7f1100db;

  public static final int htjc_str_main_btn_setting = 0x7f1100dc;

  public static final int htjc_str_main_btn_start_check = 0x7f1100dd;

  public static final int htjc_str_main_btn_tip = 0x7f1100de;

  public static final int htjc_success_result = 0x7f1100df;

  public static final int htjc_success_title = 0x7f1100e0;

  /**
   * The two timerdialog IDs close the htjc_ run, at 0x7f1100e1 and 0x7f1100e2.
   */
  public static final int htjc_timerdialog_recheck = 0x7f1100e1;

  public static final int htjc_timerdialog_return = 0x7f1100e2;

  public static final int permission = 0x7f110130;

  static {
    htjc_fail_remind_3d = 0x7f1100a5;
    htjc_fail_remind_abnormality_com = 0x7f1100a7;
    htjc_fail_remind_badcolor = 0x7f1100a8;
    htjc_fail_remind_badmovementtype = 0x7f1100aa;
    htjc_fail_remind_default = 0x7f1100ab;
    htjc_fail_remind_moreface = 0x7f1100ac;
    htjc_fail_remind_noface = 0x7f1100ad;
    htjc_fail_remind_notlive = 0x7f1100ae;
    htjc_fail_remind_pgp_fail = 0x7f1100af;
    htjc_fail_remind_timeout = 0x7f1100b0;
    htjc_guide_time_out = 0x7f1100ba;
  }

  private R$string() {}
}
