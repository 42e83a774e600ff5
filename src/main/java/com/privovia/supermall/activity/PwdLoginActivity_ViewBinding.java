package com.privovia.supermall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

/**
 * Binds the password login screen's fields and sends its eight click targets to
 * PwdLoginActivity.onClick.
 */
public class PwdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it the marker that the bindings are already cleared.
   */
  public PwdLoginActivity target;

  /**
   * Each click target's view is kept so that unbind can take its listener off again.
   */
  public View smsLoginView;

  public View backView;

  public View checkBoxLayoutView;

  public View privacyView;

  public View agreementView;

  public View forgetPwdView;

  public View loginView;

  public View registerView;

  /**
   * Each findRequired call throws if its id is missing from the layout, so every id bound here
   * must exist in activity_pwd_login.
   */
  @UiThread
  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    // One local is reused for all eight targets. Each view is stored in its field before its
    // listener is set.
    View view;
    // This also throws when the view is not of the named class, so a layout change of widget type
    // breaks binding.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.aggrement = Utils.findRequiredViewAsType(source, R.id.aggrement, "field 'aggrement'", CheckBox.class);
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dyzcdl, "method 'onClick'");
    smsLoginView = view;
    // All eight targets go to the same target.onClick, which has to tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_layout, "method 'onClick'");
    checkBoxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinxsptext, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxytext, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjpwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The debounce also stops a fast double tap from sending two login requests.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PwdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second call stops at the check above.
    this.target = null;

    // The activity's fields are nulled so that it holds none of these views after unbind.
    target.et_phone = null;
    target.et_pwd = null;
    target.aggrement = null;
    target.layout_xieyi = null;

    // Detaching the listeners drops the views' references to the activity.
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkBoxLayoutView.setOnClickListener(null);
    checkBoxLayoutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
