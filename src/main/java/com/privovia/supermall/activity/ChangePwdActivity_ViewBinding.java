/*
 * Connects ChangePwdActivity's three password fields and its two buttons to views found in a
 * layout, and undoes that wiring in unbind. The constructor must run after the layout has been
 * set, since each lookup is required and fails if its id is absent. unbind may run only once,
 * because it nulls the target and a second call then throws.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  public View viewSubmit;

  public View viewVerifyPhone;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.newPwd2 = Utils.findRequiredViewAsType(source, R.id.newPwd2, "field 'newPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick, which
    // limits repeated submits from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyPhone, "method 'onClick'");
    viewVerifyPhone = view;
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.newPwd2 = null;

    // Removing the listeners means the views no longer hold a reference to the activity after
    // unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewVerifyPhone.setOnClickListener(null);
    viewVerifyPhone = null;
  }
}
