/*
 * Wires BasicInfoActivity's views and click handlers from an inflated layout and undoes that
 * wiring on unbind. The constructor looks up each required id in source and assigns the four
 * fields. It attaches a debouncing listener that forwards to target.onClick for the avatar,
 * placeholder, pick and save views. It keeps its own references to those four clickable views so
 * unbind can clear their listeners after the target is released.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  private BasicInfoActivity target;

  private View viewIvAvater;

  private View viewLayoutSelectAvater;

  private View viewPickButton;

  private View viewSave;

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivAvater, "field 'ivAvater' and method 'onClick'");
    target.ivAvater = Utils.castView(view, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
    viewIvAvater = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not start two pickers or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_avater, "field 'layoutSelectAvater' and method 'onClick'");
    target.layoutSelectAvater = Utils.castView(view, R.id.layout_select_avater, "field 'layoutSelectAvater'", LinearLayout.class);
    viewLayoutSelectAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // pickButton and save have no field in the activity, so only the view reference and its
    // listener are kept.
    view = Utils.findRequiredView(source, R.id.pickButton, "method 'onClick'");
    viewPickButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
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
    BasicInfoActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.layoutSelectAvater = null;
    target.user_name = null;
    target.etPwd = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    viewIvAvater.setOnClickListener(null);
    viewIvAvater = null;
    viewLayoutSelectAvater.setOnClickListener(null);
    viewLayoutSelectAvater = null;
    viewPickButton.setOnClickListener(null);
    viewPickButton = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
