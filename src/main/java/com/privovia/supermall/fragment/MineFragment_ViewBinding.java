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

/**
 * Binds MineFragment's profile views, order badge and refresh layout, and sends clicks on the
 * avatar and eleven rows (0x7f0a... ids as named in R$id) to MineFragment.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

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

    View view;
    // unread_count, user_name, user_id, refresh
    target.unread_count = Utils.findRequiredViewAsType(source, 2131363088, "field 'unread_count'", TextView.class);
    // avater: bound and clickable
    view = Utils.findRequiredView(source, 2131361930, "field 'userAvater' and method 'onClick'");
    target.userAvater = Utils.castView(view, 2131361930, "field 'userAvater'", ImageView.class);
    viewAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, 2131363098, "field 'userName'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, 2131363096, "field 'user_id'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, 2131362721, "field 'refresh'", SwipeRefreshLayout.class);
    // layout_my_sweet_buds
    view = Utils.findRequiredView(source, 2131362378, "method 'onClick'");
    viewLayoutMySweetBuds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_setting
    view = Utils.findRequiredView(source, 2131362397, "method 'onClick'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_collect
    view = Utils.findRequiredView(source, 2131362372, "method 'onClick'");
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_account_manage
    view = Utils.findRequiredView(source, 2131362360, "method 'onClick'");
    viewLayoutAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_user_info
    view = Utils.findRequiredView(source, 2131362180, "method 'onClick'");
    viewEditUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // all_order
    view = Utils.findRequiredView(source, 2131361898, "method 'onClick'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_pay
    view = Utils.findRequiredView(source, 2131362609, "method 'onClick'");
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_send
    view = Utils.findRequiredView(source, 2131362611, "method 'onClick'");
    viewOrderSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_receive
    view = Utils.findRequiredView(source, 2131362610, "method 'onClick'");
    viewOrderReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_comment
    view = Utils.findRequiredView(source, 2131362607, "method 'onClick'");
    viewOrderComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_service
    view = Utils.findRequiredView(source, 2131362612, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unread_count = null;
    target.userAvater = null;
    target.userName = null;
    target.user_id = null;
    target.refresh = null;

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
