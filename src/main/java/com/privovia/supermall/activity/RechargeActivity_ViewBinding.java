/*
 * Connects RechargeActivity's grid and amount field to the layout and routes taps on the detail
 * link and the recharge button to its onClick through debouncing listeners. unbind reverses all of
 * it once and fails on a second call.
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
import com.privovia.supermall.view.MyGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  public RechargeActivity activity;

  public View rechargeRecordView;

  public View confirmButtonView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted text
    // names the field in that error.
    target.sweetBuy = Utils.findRequiredViewAsType(source, R.id.sweetBuy, "field 'sweetBuy'", MyGridView.class);
    target.other_amount = Utils.findRequiredViewAsType(source, R.id.other_amount, "field 'other_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_red_bean_detail, "method 'onClick'");
    rechargeRecordView = view;
    // Debounced, so a quick second tap is ignored before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    confirmButtonView = view;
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
    RechargeActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.sweetBuy = null;
    target.other_amount = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    rechargeRecordView.setOnClickListener(null);
    rechargeRecordView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
