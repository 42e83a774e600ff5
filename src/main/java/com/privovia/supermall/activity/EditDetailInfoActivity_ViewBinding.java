/*
 * Binds EditDetailInfoActivity's avatar image, nickname and id rows, and its avatar, QR-code and
 * address click targets, to views in a layout, and releases them in unbind. Every lookup is
 * required, so the layout must contain all five ids. The avatar is both a field and a click
 * target, so it is looked up once, cast to ImageView and given a listener. The nickname row's
 * click listener is set by the activity rather than here, so unbind does not clear it.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;
import com.privovia.supermall.view.SettingItem;

public class EditDetailInfoActivity_ViewBinding implements Unbinder {
  public EditDetailInfoActivity target;

  public View viewAvater;

  public View viewQrCode;

  public View viewAddress;

  @UiThread
  public EditDetailInfoActivity_ViewBinding(final EditDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.avater, "field 'avater' and method 'onClick'");
    target.avater = Utils.castView(view, R.id.avater, "field 'avater'", ImageView.class);
    viewAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", SettingItem.class);
    target.self_id = Utils.findRequiredViewAsType(source, R.id.self_id, "field 'self_id'", SettingItem.class);
    view = Utils.findRequiredView(source, R.id.qrCode, "method 'onClick'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    viewAddress = view;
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
    EditDetailInfoActivity target = this.target;
    // A second unbind throws here, before it would reach the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avater = null;
    target.nickname = null;
    target.self_id = null;

    // Clearing the listeners drops the views' references to the activity; the views themselves
    // stay in the layout.
    viewAvater.setOnClickListener(null);
    viewAvater = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
