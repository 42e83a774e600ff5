/*
 * Holds view ID constants in static fields of a class with a private constructor. Only six fields
 * are initialised inline; the other forty get their values in the static block, so they are not
 * compile-time constants. A switch on a view ID can therefore use only the inline six as case
 * labels, while if/else comparisons work for all of them. All values share the 0x7f0a high half.
 */
package com.torsatra.liveness;

public final class R$id {
  public static final int btn_again;

  public static final int btn_return;

  public static final int fl_rocket = 0x7f0a01af;

  public static final int img_blink;

  public static final int img_left;

  public static final int img_nod;

  public static final int img_openmouth;

  public static final int img_right;

  public static final int img_shake;

  public static final int info;

  public static final int iv_facerect;

  public static final int iv_guider;

  public static final int iv_return;

  public static final int iv_start;

  public static final int iv_succeed;

  public static final int ll_blink;

  public static final int ll_bottom_area;

  public static final int ll_gaze3;

  /**
   * ll_gazeiv3 (0x7f0a027c) is inline, while its numeric neighbours ll_gaze3 and ll_left, at
   * 0x7f0a027b and 0x7f0a027d, are set in the static block. Whether an ID is a constant does not
   * follow its numeric position.
   */
  public static final int ll_gazeiv3 = 0x7f0a027c;

  public static final int ll_left;

  public static final int ll_nod;

  public static final int ll_openmouth;

  public static final int ll_right;

  public static final int ll_shake;

  public static final int ll_start;

  public static final int message;

  public static final int no;

  public static final int progressBar1 = 0x7f0a0365;

  public static final int rezion_tv;

  public static final int rl_nav;

  public static final int rl_progress_anim = 0x7f0a03b6;

  public static final int rl_tip;

  public static final int roundProgressBar;

  public static final int sfv_preview;

  public static final int success_img;

  public static final int title;

  public static final int tv_count = 0x7f0a04d5;

  public static final int tv_gaze;

  public static final int tv_nav_title;

  public static final int tv_person1 = 0x7f0a04f0;

  public static final int tv_reason;

  public static final int tv_result;

  public static final int tv_tip;

  public static final int txt_message;

  public static final int v_dlimter;

  public static final int yes;

  static {
    // SuccessActivity.onCreate looks up btn_again and btn_return and wires them to its click
    // listeners; it also finds success_img and iv_return.
    btn_again = 0x7f0a00ab;
    btn_return = 0x7f0a00bd;
    img_blink = 0x7f0a01f8;
    img_left = 0x7f0a01fc;
    img_nod = 0x7f0a01fe;
    img_openmouth = 0x7f0a01ff;
    img_right = 0x7f0a0200;
    img_shake = 0x7f0a0201;
    info = 0x7f0a0203;
    iv_facerect = 0x7f0a021a;
    iv_guider = 0x7f0a021c;
    iv_return = 0x7f0a0224;
    iv_start = 0x7f0a0227;
    iv_succeed = 0x7f0a0228;
    ll_blink = 0x7f0a0277;
    ll_bottom_area = 0x7f0a0278;
    ll_gaze3 = 0x7f0a027b;
    ll_left = 0x7f0a027d;
    ll_nod = 0x7f0a027e;
    ll_openmouth = 0x7f0a027f;
    ll_right = 0x7f0a0280;
    ll_shake = 0x7f0a0281;
    ll_start = 0x7f0a0282;
    message = 0x7f0a02a4;
    no = 0x7f0a030d;
    rezion_tv = 0x7f0a03ae;
    rl_nav = 0x7f0a03b5;
    rl_tip = 0x7f0a03b7;
    roundProgressBar = 0x7f0a03bf;
    sfv_preview = 0x7f0a0403;
    success_img = 0x7f0a043f;
    title = 0x7f0a0498;
    tv_gaze = 0x7f0a04dd;
    tv_nav_title = 0x7f0a04e5;
    tv_reason = 0x7f0a04f4;
    tv_result = 0x7f0a04f7;
    tv_tip = 0x7f0a0500;
    txt_message = 0x7f0a0506;
    v_dlimter = 0x7f0a051f;
    yes = 0x7f0a0551;
  }

  private R$id() {}
}
