/*
 * Shows one stored order, looked up by the order number passed to start, with its items, totals,
 * address and status, and lets the user delete it or start paying. initView reads the header and
 * its items from DaoRepository, draws one row per item, sums the prices and wires the delete and
 * pay buttons; onNewIntent repeats this for a reused instance. Delete removes the header and each
 * of its items, then closes the screen. Pay checks real-name verification, then the certificate,
 * and opens or offers the screen that resolves the first check that fails.
 */
package com.privovia.supermall.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.MessageDialog;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.activity.CertificateActivity;
import com.privovia.supermall.activity.RealNameActivity;
import com.privovia.supermall.activity.RechargeActivity;
import com.privovia.supermall.base.BaseActivity;

import java.util.List;

import app.store.Order;
import app.store.User;

import calc.PriceCalculator;

import util.ImageLoader;
import util.UserSession;

import certificate.CertificateChecker;

public class OrderDetailActivity extends BaseActivity {
    public TextView postageText;
    public TextView subtotalText;
    public TextView totalText;
    public TextView contactText;
    public TextView addressText;
    public TextView orderNoText;
    public TextView statusText;
    /**
     * initView only appends rows to it and never empties it; a freshly set layout is what gives it
     * a clean start.
     */
    public LinearLayout container;
    public TextView timeText; // 下单时间

    // 支付提示对话框
    public MessageDialog dialog;


    @Override
    public int getLayoutResId() {
        // Names the same layout that onCreate and onNewIntent set explicitly.
        return R.layout.activity_order_detail;
    }

    // 跳转到订单详情页面
    public static void start(Context context,String data) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The id is the order's accid, the UUID that OrderConfirmActivity stored; initView fetches
        // the header and its items by it.
        intent.putExtra("orderId", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, whose findViewById calls need its views.
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    /**
     * A reused instance (CLEAR_TOP with SINGLE_TOP) shows the order the new intent names.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first makes getIntent in initView return the new order id instead
        // of the old one.
        setIntent(intent);
        // A new layout gives an empty container; otherwise the previous order's rows would stay
        // above the new ones.
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    public final void initView() {
        statusText = findViewById(R.id.status);
        orderNoText = findViewById(R.id.order_id);
        addressText = findViewById(R.id.detail_address);
        contactText = findViewById(R.id.address);
        totalText = findViewById(R.id.orderPrice);
        subtotalText = findViewById(R.id.totalPrice);
        // These locals are bound here from the activity layout, then every loop pass rebinds them
        // to the row it inflated.
        ImageView image = findViewById(R.id.good_image);
        TextView goodsNameText = findViewById(R.id.good_name);
        TextView price = findViewById(R.id.good_price);
        TextView specsText = findViewById(R.id.good_select);
        TextView countText = findViewById(R.id.good_select_count);
        postageText = findViewById(R.id.posyfee);
        container = findViewById(R.id.container);

        timeText = findViewById(R.id.order_time);

        String orderId = getIntent().getStringExtra("orderId");
        // The header is found by its accid and the items by their orderNo, both equal to the same
        // id.
        User order = DaoRepository.loadOrder(orderId);
        List<Order> orderProductList = DaoRepository.loadOrderProducts(orderId);

        // The header's fields are read in the order-confirmation mapping: email is the time,
        // nickname the status, accid the order number, avatar the address, and signature plus
        // mobile the contact.
        timeText.setText(order.getEmail());
        statusText.setText(order.getNickname());
        orderNoText.setText(order.getAccid());
        addressText.setText(order.getAvatar());
        contactText.setText(order.getSignature() + "  " + order.getMobile());

        double postage = 0;
        double subtotal = 0;
        for (Order shopDetail : orderProductList) {
            // 1 生成 View
            View itemView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_order_goods, container, false);

            // 2 绑定控件
            image = itemView.findViewById(R.id.good_image);
            goodsNameText = itemView.findViewById(R.id.good_name);
            price = itemView.findViewById(R.id.good_price);
            specsText = itemView.findViewById(R.id.good_select);
            countText = itemView.findViewById(R.id.good_select_count);

            // 3 绑定值
            Glide.with(OrderDetailActivity.this).load(shopDetail.getCreateTime()).into(image);
            goodsNameText.setText(shopDetail.getRemark());
            ImageLoader.setPrice(price, shopDetail.getPrice());
            specsText.setText(shopDetail.getProductCover());
            countText.setText(shopDetail.getQuantity() + shopDetail.getProductName());

            // 4 添加 View
            container.addView(itemView);
            View dividerView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_order_line, container, false);
            container.addView(dividerView);

            // 5 绑定点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status holds the product id, so a tap opens that product's detail page.
                    ShoppingDetailActivity.start(OrderDetailActivity.this, shopDetail.getStatus());
                }
            });

            // totalPrice holds each item's postage, summed once per item; the totals come out as
            // in order confirmation, e.g. 10.0 × 2 plus 5.0 × 1 with postages 0 and 6.0 gives
            // 25.0, 6.0 and 31.0.
            postage = postage + shopDetail.getTotalPrice();
            subtotal = subtotal + PriceCalculator.multiply(shopDetail.getPrice(), shopDetail.getQuantity());
        }

        // 设置运费
        if (postage == 0) {
            // The sum is exactly 0 only when every item's postage is 0, and then this label
            // replaces a price.
            postageText.setText("包邮");
        } else {
            ImageLoader.setPrice(postageText, postage);
        }
        // 设置商品价格
        ImageLoader.setPrice(subtotalText, subtotal);
        // 设置总价
        ImageLoader.setPrice(totalText, subtotal + postage);
        // 点击删除
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion happens only from the confirm button of this dialog, after the user has
                // been asked.
                dialog = new MessageDialog(OrderDetailActivity.this, 3)
                        .setTitleText("提示") // 设置标题
                        .setContentText(" 订单删除后不可恢复，确定删除订单? ") // 设置提示信息
                        .setConfirmText("删除") // 设置正按钮文字
                        .setCancelText("取消") // 设置负按钮文字
                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {

                            @Override
                            public void onClick(MessageDialog dialog) {
                                // The header is deleted by its own id; the items are fetched again
                                // by accid, their orderNo, and each is deleted by its id.
                                DaoRepository.deleteOrder(order.getId());
                                List<Order> orderProductList = DaoRepository.loadOrderProducts(order.getAccid());
                                for (Order orderProduct : orderProductList) {
                                    DaoRepository.deleteOrderProduct(orderProduct.getId());
                                }

                                dialog.dismiss();

                                // Closing right after deletion keeps the screen from showing an
                                // order that no longer exists.
                                finish();
                            }
                        });

                dialog.show();

            }
        });

        // 点击支付
        findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1、是否实名认证 2、是否安装证书 3、是否有余额
                if (!UserSession.isRealNameVerified()) {
                    // An unverified user goes straight to the real-name screen, with no dialog.
                    RealNameActivity.start(OrderDetailActivity.this);
                }
                // 2、是否安装证书
                else if (!CertificateChecker.hasCertificate(OrderDetailActivity.this)) {
                    dialog = new MessageDialog(OrderDetailActivity.this,3)
                            .setTitleText("提示")
                            .setContentText(" 没有安装数字证书, 无法支付 ")
                            .setConfirmText("去安装")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    // Reached only for a verified user without a certificate;
                                    // confirm opens the certificate screen and then dismisses the
                                    // dialog.
                                    CertificateActivity.start(OrderDetailActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
                // 3、是否有余额
                else {
                    // Reached when both checks pass; confirm opens the recharge screen.
                    dialog = new MessageDialog(OrderDetailActivity.this,3)
                            .setTitleText("提示")
                            .setContentText(" 余额不足, 无法支付 ")
                            .setConfirmText("去充值")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RechargeActivity.start(OrderDetailActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
            }
        });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last dialog shown is dismissed so that it does not stay attached to the destroyed
        // window.
        if (dialog != null) {
            dialog.dismiss();
        }
        
    }
}
