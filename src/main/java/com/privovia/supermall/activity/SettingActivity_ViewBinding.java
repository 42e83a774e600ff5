/*
 * Connects SettingActivity to its layout: the constructor finds cache_size and eight clickable
 * views in the given root, keeps each clickable view in its own field, and gives every one a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes this exactly once,
 * clearing the activity's field and every listener so the views no longer reach the activity. The
 * constructor has to run before SettingActivity reads cache_size, which is null until then.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public SettingActivity target;

  /**
   * Each clicked view gets a field only so unbind can remove its listener later.
   */
  public View accountSafeView;

  public View aboutUsView;

  public View clearChatView;

  public View clearCacheView;

  public View privacyContactView;

  public View officialServiceView;

  public View messageNotifyView;

  public View textSizeView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException quoting "field 'cache_size'" if the layout has no such
    // id or the view is not a TextView.
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    // findRequiredView fails the same way when the id is missing, so every one of the eight
    // clickable ids must exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.accountSafe, "method 'onClick'");
    accountSafeView = view;
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a double tap cannot start the clear-cache request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageNotify, "method 'onClick'");
    messageNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textSize, "method 'onClick'");
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyCcontact, "method 'onClick'");
    privacyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearChat, "method 'onClick'");
    clearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.officialService, "method 'onClick'");
    officialServiceView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here, since the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and each listener below ends every reference between the bound views and
    // the activity.
    target.cache_size = null;

    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    messageNotifyView.setOnClickListener(null);
    messageNotifyView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    privacyContactView.setOnClickListener(null);
    privacyContactView = null;
    clearChatView.setOnClickListener(null);
    clearChatView = null;
    officialServiceView.setOnClickListener(null);
    officialServiceView = null;
  }
}
