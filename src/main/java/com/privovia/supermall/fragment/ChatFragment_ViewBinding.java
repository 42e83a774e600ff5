/*
 * Binds ChatFragment to its layout with ButterKnife. The constructor finds the tab layout and
 * pager by id, stores them in the fragment's fields, and routes clicks on the add and search views
 * to its onClick through debouncing listeners. unbind reverses all of that. A required view
 * missing from the layout makes the constructor throw.
 */
package com.privovia.supermall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privovia.supermall.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View viewAdd;

  public View viewSearch;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.nimViewpager = Utils.findRequiredViewAsType(source, R.id.nim_viewpager, "field 'nimViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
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
    ChatFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.nimViewpager = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
