/*
 * Binds current_phone, get_code and code of BindPhoneStep2Activity and sends clicks on get_code
 * and submit to its onClick through debouncing listeners. The binding keeps references to those
 * two clickable views so unbind can detach their listeners after clearing the activity's fields. A
 * second unbind throws.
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

public class BindPhoneStep2Activity_ViewBinding implements Unbinder {
  private BindPhoneStep2Activity target;

  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public BindPhoneStep2Activity_ViewBinding(final BindPhoneStep2Activity target, View source) {
    this.target = target;

    View view;
    target.current_phone = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'current_phone'", TextView.class);
    // get_code is both a field, whose label the countdown rewrites, and a click target.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // submit has only a click binding, no field.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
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
    BindPhoneStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_phone = null;
    target.get_code = null;
    target.code = null;

    // Detaching the listeners drops the references from the views back to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
