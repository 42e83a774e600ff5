/*
 * Binds the fragment's view fields to the inflated layout and routes clicks on chart_op and
 * manage_chart to ChartFragment.onClick; unbind undoes this. The constructor fills each field by
 * id and fails if a required view is absent. It also keeps the two clickable views so unbind can
 * detach their listeners.
 */
package com.privovia.supermall.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  public ChartFragment target;
  public View chartOpView;
  public View manageChartView;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    super();
    this.target = target;
    target.chartRV = Utils.findRequiredViewAsType(source, R.id.chartRV, "field \'chartRV\'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field \'empty\'", ImageView.class);
    // Looked up first as a plain View so the same object can take the click listener and then be
    // cast for the field. The description string appears in the error if the id is missing.
    View view = Utils.findRequiredView(source, R.id.chart_op, "field \'chart_op\' and method \'onClick\'");
    target.chart_op = Utils.castView(view, R.id.chart_op, "field \'chart_op\'", TextView.class);
    this.chartOpView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field \'total_price\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manage_chart, "field \'manage_chart\' and method \'onClick\'");
    target.manage_chart = Utils.castView(view, R.id.manage_chart, "field \'manage_chart\'", TextView.class);
    this.manageChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.selected_all = Utils.findRequiredViewAsType(source, R.id.selected_all, "field \'selected_all\'", CheckBox.class);
    target.total_price_layout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field \'total_price_layout\'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment fragment = this.target;
    if(fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clears target first so any further unbind fails, then nulls the fragment's view fields and
    // removes both click listeners.
    this.target = null;
    fragment.chartRV = null;
    fragment.empty = null;
    fragment.chart_op = null;
    fragment.total_price = null;
    fragment.manage_chart = null;
    fragment.selected_all = null;
    fragment.total_price_layout = null;
    this.chartOpView.setOnClickListener(null);
    this.chartOpView = null;
    this.manageChartView.setOnClickListener(null);
    this.manageChartView = null;
  }
}
