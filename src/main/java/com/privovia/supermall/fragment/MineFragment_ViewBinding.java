package com.privovia.supermall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

/**
 * Binds MineFragment's profile views, order badge and refresh layout, and sends clicks on the
 * avatar and eleven rows (0x7f0a... ids as named in R$id) to MineFragment.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  public MineFragment target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener and then drop the
   * reference.
   */
  public View viewAvater;

  public View viewLayoutMySweetBuds;

  public View viewLayoutSetting;

  public View viewLayoutCollect;

  public View viewLayoutAccountManage;

  public View viewEditUserInfo;

  public View viewAllOrder;

  public View viewOrderPay;

  public View viewOrderSend;

  public View viewOrderReceive;

  public View viewOrderComment;

  public View viewOrderService;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Only the view* fields keep the views past this constructor.
    View view;
    // unread_count, user_name, user_id, refresh
    target.unread_count = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unread_count'", TextView.class);
    // avater: bound and clickable
    view = Utils.findRequiredView(source, R.id.avater, "field 'userAvater' and method 'onClick'");
    // castView throws if the avatar is not an ImageView, and names the field in the message.
    target.userAvater = Utils.castView(view, R.id.avater, "field 'userAvater'", ImageView.class);
    viewAvater = view;
    // DebouncingOnClickListener ignores clicks on every debounced view until the main thread runs
    // its next posted task, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType and findRequiredView throw if an id is missing from the inflated
    // layout or the view has another type. The layout must contain every id bound here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // layout_my_sweet_buds
    view = Utils.findRequiredView(source, R.id.layout_my_sweet_buds, "method 'onClick'");
    viewLayoutMySweetBuds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_setting
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_collect
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_account_manage
    view = Utils.findRequiredView(source, R.id.layout_account_manage, "method 'onClick'");
    viewLayoutAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_user_info
    view = Utils.findRequiredView(source, R.id.edit_user_info, "method 'onClick'");
    viewEditUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // all_order
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onClick'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_pay
    view = Utils.findRequiredView(source, R.id.order_pay, "method 'onClick'");
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_send
    view = Utils.findRequiredView(source, R.id.order_send, "method 'onClick'");
    viewOrderSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_receive
    view = Utils.findRequiredView(source, R.id.order_receive, "method 'onClick'");
    viewOrderReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_comment
    view = Utils.findRequiredView(source, R.id.order_comment, "method 'onClick'");
    viewOrderComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_service
    view = Utils.findRequiredView(source, R.id.order_service, "method 'onClick'");
    viewOrderService = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.unread_count = null;
    target.userAvater = null;
    target.userName = null;
    target.user_id = null;
    target.refresh = null;

    // Each listener is removed before its reference is dropped, so no click reaches the fragment
    // after unbind.
    viewAvater.setOnClickListener(null);
    viewAvater = null;
    viewLayoutMySweetBuds.setOnClickListener(null);
    viewLayoutMySweetBuds = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewLayoutAccountManage.setOnClickListener(null);
    viewLayoutAccountManage = null;
    viewEditUserInfo.setOnClickListener(null);
    viewEditUserInfo = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderSend.setOnClickListener(null);
    viewOrderSend = null;
    viewOrderReceive.setOnClickListener(null);
    viewOrderReceive = null;
    viewOrderComment.setOnClickListener(null);
    viewOrderComment = null;
    viewOrderService.setOnClickListener(null);
    viewOrderService = null;
  }
}
