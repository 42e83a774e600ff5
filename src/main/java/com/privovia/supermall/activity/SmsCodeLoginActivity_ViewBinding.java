/*
 * Connects SmsCodeLoginActivity to its layout. The constructor fills seven view fields on the
 * activity and attaches to seven views a DebouncingOnClickListener that forwards to
 * target.onClick; btnLogin and resend are both fields and click targets, so each is looked up once
 * and then cast. unbind clears those fields and listeners exactly once, and a second call throws.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class SmsCodeLoginActivity_ViewBinding implements Unbinder {
  public SmsCodeLoginActivity target;

  /**
   * Click views are kept here only so unbind can detach their listeners; the activity keeps its
   * own btnLogin and resend.
   */
  public View btnLoginView;

  public View resendView;

  public View pwdLoginView;

  public View backView;

  public View aggreementView;

  public View userAgreementView;

  public View privacyPolicyView;

  @UiThread
  public SmsCodeLoginActivity_ViewBinding(final SmsCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSmsCode = Utils.findRequiredViewAsType(source, R.id.layout_sms_code, "field 'layoutSmsCode'", RelativeLayout.class);
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView; both messages quote the description passed in.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // Debouncing drops a repeat tap that comes before the first is handled, so one double tap on
    // btn_login cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and typed in one call, which fails if the id is
    // missing or the type differs.
    target.aggrement = Utils.findRequiredViewAsType(source, R.id.aggrement, "field 'aggrement'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onClick'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    // btn_pwd_login, btn_back, btn_aggreement, user_agreement and privacy_policy are click-only:
    // the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "method 'onClick'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aggreement, "method 'onClick'");
    aggreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCodeLoginActivity target = this.target;
    // this.target is read into a local and nulled first, so a second unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and each listener below ends every reference between the bound
    // views and the activity.
    target.layoutSmsCode = null;
    target.btnLogin = null;
    target.aggrement = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.resend = null;
    target.layout_xieyi = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    aggreementView.setOnClickListener(null);
    aggreementView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
