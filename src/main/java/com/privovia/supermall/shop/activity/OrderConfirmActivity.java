/*
 * Shows the goods a user is about to buy with subtotal, postage and total, lets them choose a
 * delivery address, and on submit stores the order and leads them through the payment checks.
 * start passes the list of ShopDetailBean, initView draws one row per item and sums the prices,
 * and onActivityResult fills address from the address picker. The submit handler does nothing
 * until address is set, then waits two seconds behind a progress dialog, saves every item and then
 * the order header through DaoRepository under a random UUID, and shows one of three dialogs. In
 * each of those dialogs, cancel opens OrderDetailActivity for the order just saved.
 */
package com.privovia.supermall.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.MessageDialog;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.activity.CertificateActivity;
import com.privovia.supermall.activity.RealNameActivity;
import com.privovia.supermall.activity.RechargeActivity;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.bean.Address;
import com.privovia.supermall.shop.bean.ShopDetailBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.store.Order;
import app.store.User;

import toast.ToastUtil;

import calc.PriceCalculator;

import util.ImageLoader;
import util.UserSession;

import certificate.CertificateChecker;

public class OrderConfirmActivity extends BaseActivity {

    // 选中的地址
    public Address address;
    /**
     * Sum of price times count over all items, without postage; totalText shows this sum plus
     * postage.
     */
    public TextView subtotalText;
    public TextView totalText;
    public TextView addressText;
    public TextView nameText;
    /**
     * Holds, for each item, its row followed by a divider row; initView empties it before adding.
     */
    public LinearLayout container;
    public TextView postageText;
    /**
     * Read from the intent in initView and read again when the order is saved, so the stored items
     * match the rows shown.
     */
    public ArrayList<ShopDetailBean> shopDetails; // 确认订单数据

    // 支付提示对话框
    public MessageDialog dialog;

    // 订单生成提示
    public EasyProgressDialog progressDialog;

    // The submit's two-second timer; onDestroy cancels it.
    public CountDownTimer submitTimer;

    // 跳转到订单确认页面
    public static void start(Context context, ArrayList<ShopDetailBean> data) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The list travels as a Serializable extra named "ShopDetailBean", the key initView reads
        // it back with.
        intent.putExtra("ShopDetailBean", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // 初始化
    public final void initView() {
        // Created once and reused by every submit; shown when submit is tapped and dismissed once
        // the order is saved.
        progressDialog = new EasyProgressDialog(this,"订单生成中");
        container = findViewById(R.id.container);
        addressText = findViewById(R.id.detail_address);
        nameText = findViewById(R.id.address);
        totalText = findViewById(R.id.orderPrice);
        subtotalText = findViewById(R.id.totalPrice);
        postageText = findViewById(R.id.posyfee);
        // The intent must carry this list; with no extra the cast yields null and the for-each
        // below throws NullPointerException.
        shopDetails = (ArrayList<ShopDetailBean>) getIntent().getSerializableExtra("ShopDetailBean");

        // Emptied first so that calling initView again does not add the rows a second time.
        container.removeAllViews();
        double postage = 0;
        double subtotal = 0;
        for (final ShopDetailBean shopDetail : shopDetails) {
            // 1 生成 View
            View itemView = LayoutInflater.from(OrderConfirmActivity.this).inflate(R.layout.item_order_goods, container, false);

            // 2 绑定控件
            ImageView image = itemView.findViewById(R.id.good_image);
            // Each item's own row views, bound again for every inflated layout.
            TextView goodsNameText = itemView.findViewById(R.id.good_name);
            TextView price = itemView.findViewById(R.id.good_price);
            TextView specsText = itemView.findViewById(R.id.good_select);
            TextView countText = itemView.findViewById(R.id.good_select_count);

            // 3 绑定值
            Glide.with(OrderConfirmActivity.this).load(shopDetail.getImage()).into(image);
            goodsNameText.setText(shopDetail.getStoreInfo());
            ImageLoader.setPrice(price, shopDetail.getPrice());
            specsText.setText(shopDetail.getSpecs());
            // Count and unit name are joined with no space in between.
            countText.setText(shopDetail.getSelectedCount() + shopDetail.getUnitName());

            // 4 添加 View
            container.addView(itemView);
            View dividerView = LayoutInflater.from(OrderConfirmActivity.this).inflate(R.layout.item_order_line, container, false);
            container.addView(dividerView);

            // 5 绑定点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shopDetail is final, so each row's listener opens the detail page for the
                    // item of its own iteration, by that item's id.
                    ShoppingDetailActivity.start(OrderConfirmActivity.this, shopDetail.getId());
                }
            });

            // Example: item A at 10.0 × 2 with postage 0 and item B at 5.0 × 1 with postage 6.0
            // give subtotal 25.0, postage 6.0 and total 31.0; postage is added once per item, not
            // per unit.
            postage = postage + shopDetail.getPostage();
            subtotal = subtotal + PriceCalculator.multiply(shopDetail.getPrice(), shopDetail.getSelectedCount());
        }

        // 设置运费
        if (postage == 0) {
            // The sum is exactly 0 when every item's postage is 0, and then this fixed label
            // replaces a price.
            postageText.setText("包邮");
        } else {
            ImageLoader.setPrice(postageText, postage);
        }

        // 设置商品价格
        ImageLoader.setPrice(subtotalText, subtotal);
        // 设置总价
        ImageLoader.setPrice(totalText, subtotal + postage);
        // 点击选择收货地址
        findViewById(R.id.choose_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result comes back through onActivityResult, which accepts it only
                // under request code 1000.
                ReceiveAddressActivity.startForResult(OrderConfirmActivity.this, false);
            }
        });
        // 点击选择收货地址
        findViewById(R.id.detail_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address line opens the same picker as the address row, so either can change
                // the choice.
                ReceiveAddressActivity.startForResult(OrderConfirmActivity.this,false);
            }
        });

        // 点击提交订单
        findViewById(R.id.submitOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先校验是否选择地址
                if (address == null) {
                    // With no chosen address the tap only shows this toast; nothing is saved and
                    // no timer starts.
                    ToastUtil.makeText(OrderConfirmActivity.this, "请选择收货地址").show();
                    return;
                }

                progressDialog.show();
                // 2000 ms in total with 1000 ms ticks; onTick does nothing, so all the work
                // happens in onFinish about two seconds after the tap.
                submitTimer = new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The order header is stored as a User: accid is a new random UUID used as
                        // order number, avatar the full address in the same format as the address
                        // line, signature the receiver's name, mobile the phone, nickname the
                        // status text and email the creation time; OrderDetailActivity reads the
                        // fields back in this mapping.
                        User order = new User();
                        order.setAccid(UUID.randomUUID().toString());
                        order.setAvatar(address.getProvince() + address.getCity() + address.getDistrict() + " " + address.getDetail());
                        order.setSignature(address.getRealName());
                        order.setMobile(address.getPhone());
                        order.setNickname("待付款");
                        order.setEmail(new Date().toLocaleString());

                        for (ShopDetailBean shopDetail : shopDetails) {

                            // Each item is stored as an Order linked to the header by orderNo =
                            // accid, with the image in createTime, store info in remark, unit name
                            // in productName, specs in productCover, product id in status and the
                            // item's postage in totalPrice.
                            Order product = new Order();
                            product.setCreateTime(shopDetail.getImage());
                            product.setPrice(shopDetail.getPrice());
                            product.setRemark(shopDetail.getStoreInfo());
                            product.setQuantity(shopDetail.getSelectedCount());
                            product.setProductName(shopDetail.getUnitName());
                            product.setProductCover(shopDetail.getSpecs());
                            product.setOrderNo(order.getAccid());
                            product.setStatus(shopDetail.getId());
                            product.setTotalPrice(shopDetail.getPostage());
                            DaoRepository.saveOrderProduct(product);
                        }
                        // The order is saved before any payment check runs, so every branch below
                        // can open it by accid.
                        DaoRepository.saveOrder(order);
                        progressDialog.dismiss();

                        // 支付
                        // 1、是否实名认证 2、是否安装证书 3、是否有余额
                        if (!UserSession.isRealNameVerified()) {
                            // Only the first failing check shows a dialog, in this order:
                            // real-name verification, then certificate, then the recharge prompt;
                            // confirm opens the screen that resolves it and cancel opens the saved
                            // order.
                            dialog = new MessageDialog(OrderConfirmActivity.this,3)
                                    .setTitleText("提示")
                                    .setContentText(" 没有实名认证, 无法支付 ")
                                    .setConfirmText("去实名")
                                    .setCancelText("取消")
                                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            RealNameActivity.start(OrderConfirmActivity.this);
                                        }
                                    })
                                    .setCancelClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            OrderDetailActivity.start(OrderConfirmActivity.this, order.getAccid());
                                        }
                                    });
                            dialog.show();
                        }
                        // 2、是否安装证书
                        else if (!CertificateChecker.hasCertificate(OrderConfirmActivity.this)) {
                            // Reached only for a verified user; the certificate check gets this
                            // activity as its context.
                            dialog = new MessageDialog(OrderConfirmActivity.this,3)
                                    .setTitleText("提示")
                                    .setContentText(" 没有安装数字证书, 无法支付 ")
                                    .setConfirmText("去安装")
                                    .setCancelText("取消")
                                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            CertificateActivity.start(OrderConfirmActivity.this);
                                        }
                                    })
                                    .setCancelClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            OrderDetailActivity.start(OrderConfirmActivity.this, order.getAccid());
                                        }
                                    });
                            dialog.show();
                        }
                        // 3、是否有余额
                        else {
                            // Reached when the real-name and certificate checks both pass; this
                            // dialog offers recharge instead.
                            dialog = new MessageDialog(OrderConfirmActivity.this,3)
                                    .setTitleText("提示")
                                    .setContentText(" 余额不足, 无法支付 ")
                                    .setConfirmText("去充值")
                                    .setCancelText("取消")
                                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            RechargeActivity.start(OrderConfirmActivity.this);
                                        }
                                    })
                                    .setCancelClickListener(new MessageDialog.AlertClickListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            dialog.dismiss();
                                            OrderDetailActivity.start(OrderConfirmActivity.this, order.getAccid());
                                        }
                                    });
                            dialog.show();
                        }

                    }
                }.start();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK and a data intent is taken; otherwise address and
        // the displayed text stay as they were.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // 提交订单需要选择地址
            address = (Address) data.getSerializableExtra("address");
            addressText.setVisibility(View.VISIBLE);
            // Uses the same province, city, district and detail format that the submit handler
            // saves as the order's address.
            addressText.setText(address.getProvince() + address.getCity() + address.getDistrict() + " " + address.getDetail());
            nameText.setText(address.getRealName() + "  " + address.getPhone());
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending submit is cancelled, and the dialogs are dismissed so they do not stay
        // attached to a destroyed window.
        if (submitTimer != null) {
            submitTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        
    }
}
