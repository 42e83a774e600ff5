/*
 * Binds new_phone, code and get_code (as getCode) of BindPhoneStep3Activity and routes get_code
 * and confirm clicks to its onClick through debouncing listeners. It holds those two views itself
 * so unbind can detach their listeners once the activity's fields are cleared.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class BindPhoneStep3Activity_ViewBinding implements Unbinder {
  private BindPhoneStep3Activity target;

  private View viewGetCode;

  private View viewConfirm;

  @UiThread
  public BindPhoneStep3Activity_ViewBinding(final BindPhoneStep3Activity target, View source) {
    this.target = target;

    View view;
    target.new_phone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'new_phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The id is get_code but the activity field is getCode; the description string uses the field
    // name for the error message.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirm is click-only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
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
    BindPhoneStep3Activity target = this.target;
    // Throws on a repeated unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_phone = null;
    target.code = null;
    target.getCode = null;

    // Listeners are detached after the fields are nulled; both views are still reachable through
    // the binding's own references.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
