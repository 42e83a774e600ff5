/*
 * Shows the wallet home screen. It fetches the balance, displays it, and sends taps on wallet
 * items to other screens. loadBalance picks one of two channels per call: an IM message through
 * NetEasyInterfaceManager, or an HTTP request through HttpClient. The reply arrives in the
 * matching onSuccess overload, which stops the refresh spinner and writes current_bean_count. Only
 * the HTTP reply is kept in walletInfo, which the withdraw button reads. The activity registers
 * itself as the IM result listener in onResume and, in onDestroy, removes itself only if it is
 * still the registered listener. Several actions first check real-name verification and, for the
 * password screens, a digital certificate.
 */
package com.privovia.supermall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.support.ActionItem;
import com.netease.nim.uikit.support.TitlePopup;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

import util.UserSession;

import certificate.CertificateChecker;

//钱包首页
public class MyWalletActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Balance label, written by both onSuccess overloads.
     */
    @BindView(R.id.current_bean_count)
    public TextView current_bean_count;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Drop-down menu opened by the more button. It is built once in initPopup, so it is null until
     * initView has run.
     */
    public TitlePopup titlePopup;
    /**
     * Last IM request sent by loadBalance; each refresh replaces it.
     */
    public IMMessage walletMessage;
    /**
     * Wallet data parsed from the HTTP reply. It stays null until the first HTTP success and the
     * IM path never sets it, so until then the withdraw button does nothing.
     */
    public JSONObject walletInfo;
    /**
     * Most recent prompt dialog, kept so onDestroy can dismiss it rather than leave it showing
     * after the activity is destroyed.
     */
    public MessageDialog dialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Starts one balance query and shows the spinner. Either onSuccess overload, onFail or
     * onFailure clears the spinner. It is called on create, on pull-to-refresh and when a result
     * for request code 1000 comes back.
     */
    public final void loadBalance() {
        refreshLayout.setRefreshing(true);
        // Query the wallet over IM when that channel is enabled, else over HTTP
        if (UserSession.needCustomIm()) {
            // The IM reply reaches onSuccess(String, int, Object) only while this activity is the
            // manager's registered listener, which onResume arranges.
            walletMessage = NetEasyParamUtil.generateWalletInfoParam(this, "19184789", new JSONObject());
            NetEasyInterfaceManager.getInstance().sendmsg(walletMessage);
        } else {
            HttpClient.getCurrentBeanCount(this);
        }
    }

    /**
     * Positions matter: onItemClick maps position 0 to the bank card list and 1 to the help page,
     * so reordering the addAction calls changes which screen each item opens.
     */
    public final void initPopup() {
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.color.white);
        titlePopup.addAction(new ActionItem(this, "我的银行卡", -1, R.color.popup_item_text));
        titlePopup.addAction(new ActionItem(this, getString(R.string.account_help_title), -1, R.color.popup_item_text));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    MyBankCardActivity.start(MyWalletActivity.this, false);
                } else if (position == 1) {
                    HtmlUrlActivity.start(MyWalletActivity.this, "3");
                }
            }
        });
    }

    /**
     * Sets the spinner colours and listener, starts the first balance load, then builds the popup.
     * It uses the bound refreshLayout, so it must run after the views are bound.
     */
    public final void initView() {
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.colorPrimaryDark, R.color.refresh_scheme_1);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadBalance();
        initPopup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1000 reloads the balance; the result code and data are
        // ignored.
        if (requestCode == 1000) {
            loadBalance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared manager's listener only when it still points here, so a newer activity
        // that registered in its own onResume keeps its registration. Leaving it set would keep
        // this destroyed activity reachable from the singleton.
        if (NetEasyInterfaceManager.getInstance().getOnNetEasyResultCompleteListsner() == this) {
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        }
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Both failure callbacks stop the spinner and toast the message, leaving the last shown
     * balance in place.
     */
    @Override
    public void onFail(String alias, int code, String error, String message) {
        refreshLayout.setRefreshing(false);
        ToastUtil.makeText(this, message).show();
    }

    @Override
    public void onFailure(String alias, String msg, String code) {
        refreshLayout.setRefreshing(false);
        ToastUtil.makeText(this, msg).show();
    }

    @Override
    public void onRefresh() {
        loadBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume rather than once, so after another screen takes the shared
        // listener, returning here takes it back before the next IM reply.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    public void onSuccess(String alias, BaseResponseData responseData) {
        // Only the balance endpoint alias is handled; replies for any other alias fall through
        // with no effect.
        switch (alias) {
            case "pay/app/bills/getOsBag":
                refreshLayout.setRefreshing(false);
                // Round-trips the payload through a JSON string to turn whatever object getData
                // returns into a JSONObject.
                this.walletInfo = JSON.parseObject(JSON.toJSONString(responseData.getData()));

                // The label is the balance plus a one-character unit. For example, balance 12.5
                // gives "12.5元" of length 5, so the span below runs from index 4 to 5 and covers
                // only the unit.
                String content = this.walletInfo.getDouble("balance") + "元";
                SpannableString ss = new SpannableString(content);
                // Smaller text for the trailing currency unit
                ss.setSpan(new AbsoluteSizeSpan(11, true), content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                current_bean_count.setText(ss);
                break;
        }
    }

    @Override
    public void onSuccess(String alias, int cmd, Object obj) {
        // Only IM replies with command 16 are treated as wallet results; others are ignored.
        if (cmd == 16) {
            refreshLayout.setRefreshing(false);
            JSONObject walletObject = (JSONObject) obj;
            // The IM path shows the plain balance with no unit or size span, and it does not
            // update walletInfo.
            current_bean_count.setText(walletObject.getDouble("balance") + "");
        }
    }

    /**
     * One handler for all twelve bound buttons; the binding passes in the tapped view and the
     * switch dispatches on its id.
     */
    @OnClick({R.id.back, R.id.take_in, R.id.take_out, R.id.real_name, R.id.bank_card, R.id.ali_bind, R.id.red_bean_detail,
            R.id.certificate, R.id.pay_password, R.id.change_password, R.id.bind_phone, R.id.more})
    public void onClick(
            View view
    ) {
        switch (view.getId()) {
            case R.id.back:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.take_in:
                RechargeActivity.start(this);
                break;
            case R.id.take_out:
                // Withdraw needs the balance from walletInfo, so taps before an HTTP balance reply
                // are ignored.
                if (walletInfo != null) {
                    WithdrawActivity.start(this, walletInfo.getDouble("balance"));
                }
                break;
            case R.id.real_name:
                RealNameActivity.start(this);
                break;
            case R.id.bank_card:
                MyBankCardActivity.start(this, false);
                break;
            case R.id.ali_bind:
                // Gated on real-name verification. Without it a dialog offers to open the
                // real-name screen, and the method returns before AliBindActivity is started.
                if (!UserSession.isRealNameVerified()) {
                    // Each prompt overwrites dialog, so onDestroy dismisses only the latest one.
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RealNameActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                AliBindActivity.start(this);
                break;
            case R.id.red_bean_detail:
                RedBeanDetailActivity.start(this, 1);
                break;
            case R.id.certificate:
                // Same real-name gate as ali_bind, here before the certificate screen.
                if (!UserSession.isRealNameVerified()) {
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RealNameActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                CertificateActivity.start(this);
                break;
            case R.id.pay_password:
                // Pay password needs two checks in order: real-name first, then a stored digital
                // certificate. Each failing check shows its own dialog and returns, so at most one
                // dialog appears per tap.
                if (!UserSession.isRealNameVerified()) {
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RealNameActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                // The certificate prompt's confirm button opens CertificateActivity instead of the
                // real-name screen.
                if (!CertificateChecker.hasCertificate(this)) {
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有数字证书 ")
                            .setConfirmText("去下载")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    CertificateActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                PayPasswordActivity.start(this);
                break;
            case R.id.change_password:
                // Same two ordered checks as pay_password before ChangePasswordActivity opens.
                if (!UserSession.isRealNameVerified()) {
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RealNameActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }

                if (!CertificateChecker.hasCertificate(this)) {
                    dialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有数字证书 ")
                            .setConfirmText("去下载")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    CertificateActivity.start(MyWalletActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                ChangePasswordActivity.start(this);
                break;
            case R.id.bind_phone:
                BindPhoneStep1Activity.start(this);
                break;
            case R.id.more:
                // Anchors the popup to the tapped button; titlePopup must have been built by
                // initPopup.
                titlePopup.show(view);
                break;
        }
    }
}
