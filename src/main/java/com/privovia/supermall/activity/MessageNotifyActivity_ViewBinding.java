package com.privovia.supermall.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

/**
 * Binds the notification switch. The id comes from the same R the activity reads it from.
 */
public class MessageNotifyActivity_ViewBinding implements Unbinder {
  public MessageNotifyActivity target;

  @UiThread
  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target, View source) {
    this.target = target;

    // Throws when the layout has no such view or it is not a Switch.
    target.message_notify = Utils.findRequiredViewAsType(source, R.id.message_notify, "field 'message_notify'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_notify = null;
  }
}
