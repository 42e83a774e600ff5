/*
 * Binds current_phone and routes clicks on the next button to BindPhoneStep1Activity.onClick
 * through a debouncing listener. unbind clears the field and the listener and can run only once.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class BindPhoneStep1Activity_ViewBinding implements Unbinder {
  private BindPhoneStep1Activity target;

  private View viewNext;

  @UiThread
  public BindPhoneStep1Activity_ViewBinding(final BindPhoneStep1Activity target, View source) {
    this.target = target;

    View view;
    target.current_phone = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'current_phone'", TextView.class);
    // next has no activity field; the reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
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
    BindPhoneStep1Activity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_phone = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
