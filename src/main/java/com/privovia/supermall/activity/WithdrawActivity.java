/*
 * Runs a two-step withdrawal of the user's balance to either Alipay or a bank card. The balance
 * arrives as an intent extra, and onResume registers this activity for IM results and fetches the
 * last-used card, which fills the card row's label and defaultCardId. A withdraw request first
 * passes real-name and certificate checks. It then goes out as an IM message or an HTTP call,
 * chosen by UserSession.needCustomIm(), and a successful reply carries a token that opens the
 * password dialog. Entering the password sends a confirm request with that token, whose reply
 * carries the new balance, while failures from both channels are mapped by code to setup prompts
 * or toasts.
 */
package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.pay.PayPassView;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import payverify.PayPassVerifier;

import util.UserSession;

import pay.PayPassDialog;

import certificate.CertificateChecker;

//红豆提现
public class WithdrawActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    /**
     * Opens the screen for a result under request code 1000, passing the current balance as the
     * "amount" extra that initView reads back.
     */
    public static void start(Activity activity, Double amount) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    /**
     * initView runs right after super.onCreate, because the dialogs and the balance label it sets
     * up are needed before any click or callback arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }


    /**
     * Starts as the intent extra and is replaced by the balance string returned from each
     * successful confirm; the click checks compare entered amounts against it.
     */
    public double balance;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.withdraw_count)
    public EditText withdraw_count;

    // 提现方式相关数据
    @BindView(R.id.select_card)
    public TextView select_card;
    @BindView(R.id.card_selected)
    public ImageView card_selected;
    @BindView(R.id.ali_selected)
    public ImageView ali_selected;
    @BindView(R.id.get_default_card)
    public ProgressBar get_default_card;
    /**
     * Chooses the withdrawal route; it starts true, is set true by layout_ali, and is set false by
     * layout_select_card or by a card coming back in onActivityResult.
     */
    public boolean useAliPay = true;

    /**
     * Id of the last-used card, taken from the card lookup reply; selectedCardId is what the card
     * route actually sends.
     */
    public String defaultCardId;
    public String selectedCardId;

    /**
     * Builds the loading dialog and the pay-password verifier, then loads the balance; a missing
     * "amount" extra falls back to 0.0.
     */
    public final void initView() {
        loadingDialog = new LoadingDialog(this, "请稍等");
        payVerifier = new PayPassVerifier(this);

        payVerifier.setVerifyListener(new PayPassVerifier.VerifyListener() {
            @Override
            public void onVerifyCancel() {

            }

            @Override
            public void onVerifyStart() {

            }

            // Reached after the Alipay binding started from the "560" prompt succeeds. It re-runs
            // the amount checks on the text still in the field and calls withdraw, so the
            // interrupted withdrawal resumes without another button press.
            @Override
            public void onVerifySuccess() {

                loadingDialog.dismiss();
                // 验证通过
                String count = withdraw_count.getText().toString();
                if (TextUtils.isEmpty(count)) {
                    ToastUtil.warning(WithdrawActivity.this, "请输入要提现的金额数量").show();
                    return;
                }

                if (0.0 == Double.parseDouble(count)) {
                    ToastUtil.warning(WithdrawActivity.this, "请输入要提现的金额数量").show();
                    return;
                }

                // Rejects an amount above the balance, e.g. balance 50.0 and input "80" shows
                // "最多可提现50.0".
                if (balance < Double.parseDouble(count)) {
                    ToastUtil.warning(WithdrawActivity.this, "最多可提现" + balance).show();
                    return;
                }

                withdraw(Double.parseDouble(count));
            }

            @Override
            public void onVerifyFail(String msg) {
                loadingDialog.dismiss();
                ToastUtil.error(WithdrawActivity.this, msg).show();
            }
        });

        balance = getIntent().getDoubleExtra("amount", 0.0);
        amount.setText(String.valueOf(balance));
    }

    /**
     * Kept in fields so onDestroy can dismiss them; tipDialog is reused and overwritten by each
     * prompt that assigns it.
     */
    public MessageDialog tipDialog = null;
    public MessageDialog realNameDialog = null;

    public PayPassDialog payPassDialog = null;
    /**
     * Creates a fresh password dialog on every call and replaces the field. payToken, which comes
     * from the apply step's reply, is captured here for the confirm request.
     */
    public final void showPayPassDialog(final String payToken) {
        // 支付密码框
        payPassDialog = new PayPassDialog(this);
        // Spans the full width with wrapped height, anchored at the bottom with the
        // buy_dialog_style animation.
        payPassDialog.configure().setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f).setAnimationGravity(R.style.buy_dialog_style, Gravity.BOTTOM);

        payPassDialog.getPayView().setPayClickListener(new PayPassView.PayPassListener() {
            @Override
            public void onPayComplete(String payPass) {
                // 进行提现
                loadingDialog.show();
                // The confirm request uses the same route as the apply request that produced
                // payToken, because both read useAliPay.
                if (useAliPay) {
                    if (UserSession.needCustomIm()) {
                        JSONObject data =new JSONObject();
                        data.put("payPwd",payPass);
                        data.put("payToken",payToken);
                        // On the IM route the reply comes back later through onSuccess or onFail,
                        // keyed by its what value, not through a callback here.
                        pendingMessage = NetEasyParamUtil.generateAliWithdrawConfirmParam(WithdrawActivity.this,"19184789",data);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else {
                        // The HTTP confirm uses its own anonymous callback, so its failures never
                        // reach the activity's onFailure prompts.
                        HttpClient.realWithdraw(payPass, payToken, new HttpInterface() {
                            @Override
                            public void onSuccess(String api, BaseResponseData data) {
                                loadingDialog.dismiss();
                                payPassDialog.close();
                                ToastUtil.success(WithdrawActivity.this, "提现成功").show();
                                withdraw_count.setText("");
                                // The reply data is the new balance as a string, e.g. "120.5". It
                                // is shown raw here, while the IM path in onSuccess shows
                                // String.valueOf(balance).
                                balance = Double.parseDouble((String) data.getData());
                                amount.setText((String) data.getData());
                            }

                            @Override
                            public void onFailure(String api, String msg, String code) {
                                loadingDialog.dismiss();
                                // Code "557" also clears the typed password so the user can
                                // re-enter it at once; both branches show the server message.
                                if ("557".equals(code)) {
                                    payPassDialog.getPayView().clearPassword();
                                    ToastUtil.error(WithdrawActivity.this, msg).show();
                                } else {
                                    ToastUtil.error(WithdrawActivity.this, msg).show();

                                }
                            }
                        });
                    }

                } else {
                    if (UserSession.needCustomIm()) {
                        JSONObject data =new JSONObject();
                        data.put("payPwd",payPass);
                        data.put("payToken",payToken);
                        pendingMessage = NetEasyParamUtil.generateCardWithdrawConfirmParam(WithdrawActivity.this,"19184789",data);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else {
                        // Card confirm passes the token first and the password second, in the
                        // opposite order to realWithdraw.
                        HttpClient.bankCardWithdrawConfirm(payToken, payPass, new HttpInterface() {
                            @Override
                            public void onSuccess(String api, BaseResponseData data) {
                                loadingDialog.dismiss();
                                payPassDialog.close();
                                ToastUtil.success(WithdrawActivity.this, "提现成功").show();
                                withdraw_count.setText("");
                                balance = Double.parseDouble((String) data.getData());
                                amount.setText((String) data.getData());
                            }

                            @Override
                            public void onFailure(String api, String msg, String code) {
                                loadingDialog.dismiss();
                                if ("557".equals(code)) {
                                    payPassDialog.getPayView().clearPassword();
                                    ToastUtil.error(WithdrawActivity.this, msg).show();
                                } else {
                                    ToastUtil.error(WithdrawActivity.this, msg).show();

                                }
                            }
                        });
                    }

                }

            }

            // Cancelling only closes the dialog; the token is dropped, and a new withdraw call is
            // needed to get another.
            @Override
            public void onCancel() {
                // 关闭
                payPassDialog.close();
            }
        });

    }

    /**
     * Checks run in a fixed order: real-name status, then the installed certificate, then the
     * route. Only when all pass is the apply request sent, and its token reply leads to
     * showPayPassDialog.
     */
    public final void withdraw(double count) {
        // 是否已实名认证
        if (!UserSession.isRealNameVerified()) {

            // This dialog is not stored in a field, unlike the "562" prompts.
            new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法提现 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    }).show();

        } else {
            // 申请证书是否有效
            // 如果无有效证书则去申请证书
            if (!CertificateChecker.hasCertificate(WithdrawActivity.this)) {

                tipDialog = new MessageDialog(WithdrawActivity.this, 3)
                        .setTitleText("提示")
                        .setContentText(" 未安装数字证书, 无法提现 ")
                        .setConfirmText("去安装")
                        .setCancelText("取消")
                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                dialog.dismiss();
                                //请去安装证书
                                CertificateActivity.start(WithdrawActivity.this);
                            }
                        });

                tipDialog.show();
                // Returns before the loading dialog is shown, so no request starts without a
                // certificate.
                return;
            }

            if (useAliPay) {

                // 使用支付宝提现
                loadingDialog.show();
                // Each IM send overwrites pendingMessage; the result arrives via onSuccess or
                // onFail with a what code.
                if (UserSession.needCustomIm()) {
                    JSONObject param =new JSONObject();
                    param.put("amount",count);
                    pendingMessage = NetEasyParamUtil.generateAliWithdrawParam(WithdrawActivity.this,"19184789",param);
                    NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                }else {
                    // Passing this routes the result to onSuccess(String, BaseResponseData) under
                    // "pay/app/alipay/alipayWithdraw", or to onFailure.
                    HttpClient.alipayWithdraw(count, this);
                }

            } else {
                // Card mode needs an id, set either by tapping the card row, which copies
                // defaultCardId, or by a card returned through onActivityResult.
                if (TextUtils.isEmpty(selectedCardId)) {
                    ToastUtil.warning(this, "请先选择银行卡").show();
                    return;
                }

                // 使用银行卡提现
                loadingDialog.show();
                if (UserSession.needCustomIm()){
                    JSONObject param =new JSONObject();
                    param.put("amount",count);
                    param.put("bankCardId",selectedCardId);
                    pendingMessage = NetEasyParamUtil.generateCardWithdrawParam(WithdrawActivity.this,"19184789",param);
                    NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                }else {
                    HttpClient.bankCardWithdraw(count,selectedCardId,this);
                }

            }

        }
    }

    /**
     * Every exit, including the back key, reports RESULT_OK to the caller that opened this screen
     * with start.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-null result under code 1000 supplies the card label ("card") and id ("cardId"),
        // highlights the card row and switches to card mode.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            String card = data.getStringExtra("card");
            selectedCardId = data.getStringExtra("cardId");
            select_card.setText(card);
            card_selected.setBackgroundResource(R.color.actionsheet_red);
            ali_selected.setBackgroundResource(R.color.actionsheet_gray);

            useAliPay = false;

        }

    }

    @OnClick({R.id.more, R.id.getall, R.id.layout_ali, R.id.layout_select_card, R.id.bind_card,R.id.all_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
            // The exact 0.0 match only catches an empty balance; any positive balance passes to
            // the input checks.
            if (0.0 == balance) {
                ToastUtil.warning(this, "没有余额").show();
                return;
            }

            String count = withdraw_count.getText().toString();

            if (TextUtils.isEmpty(count)) {
                ToastUtil.warning(this, "请输入要提现的金额数量").show();
                return;
            }

            try {
                if (0.0 == Double.parseDouble(count)) {
                    ToastUtil.warning(this, "请输入要提现的金额数量").show();
                    return;
                }
            } catch (NumberFormatException e) {
                // Text that is not a number, such as a lone point, gets the same warning.
                ToastUtil.warning(this, "请输入要提现的金额数量").show();
                return;
            }

            // Parsing again is safe here because the try block above has already rejected text
            // that is not a number.
            if (balance < Double.parseDouble(count)) {
                ToastUtil.warning(this, "最多可提现" + balance).show();
                return;
            }

            withdraw(Double.parseDouble(count));
            break;
            // Fills the field with the whole balance and withdraws it directly, skipping text
            // parsing; e.g. balance 25.5 writes "25.5" and calls withdraw(25.5).
            case R.id.getall:
            if (0.0 == balance) {
                ToastUtil.warning(this, "请输入要提现的金额数量").show();
                return;
            }

            withdraw_count.setText(String.valueOf(balance));
            withdraw(balance);
            break;
            case R.id.layout_ali:
            // 重置选项
            ali_selected.setBackgroundResource(R.color.actionsheet_red);
            card_selected.setBackgroundResource(R.color.actionsheet_gray);

            useAliPay = true;
            break;
            case R.id.layout_select_card:
            // The placeholder label only triggers a warning and card mode is still selected;
            // withdraw then refuses while selectedCardId stays empty.
            if ("银行卡".equals(select_card.getText().toString())) {
                ToastUtil.warning(this, "请先选择银行卡").show();
            }

            // The label set when the card lookup returns no card; tapping then stops before
            // switching modes.
            if ("未绑定银行卡，点击绑定".equals(select_card.getText().toString())) {
                ToastUtil.warning(this, "请先绑定银行卡").show();
                return;
            }

            ali_selected.setBackgroundResource(R.color.actionsheet_gray);
            card_selected.setBackgroundResource(R.color.actionsheet_red);

            useAliPay = false;

            // Overwrites any card picked through onActivityResult with the last-used one.
            selectedCardId = defaultCardId;
            break;
            case R.id.bind_card:
            // 去绑定银行卡
            MyBankCardActivity.start(this, true);
            break;
            case R.id.all_detail:
            // 所有红豆明细
            RedBeanDetailActivity.start(this,5);
            break;
        }
    }

    public LoadingDialog loadingDialog;
    public PayPassVerifier payVerifier;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared only if it is still this activity, so a screen that registered
        // itself after this one keeps receiving IM results.
        if (NetEasyInterfaceManager.getInstance().getOnNetEasyResultCompleteListsner() == this) {
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

        if (null != payPassDialog) {
            payPassDialog.close();
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        if (null != realNameDialog) {
            realNameDialog.dismiss();
        }

    }

    /**
     * IM success callback. what 8 and 11 carry a token and open the password dialog; 9 and 12
     * carry the new balance string from a confirm; 14 carries the last-used card as a JSONObject,
     * or null when none exists.
     */
    @Override
    public void onSuccess(String tag, int what, Object obj) {
        loadingDialog.dismiss();
        if (8 == what) {
            showPayPassDialog((String) obj);
        } else if (9 == what) {
            // 提现成功
            payPassDialog.close();
            ToastUtil.success(this, "提现成功").show();
            withdraw_count.setText("");
            balance = Double.parseDouble((String) obj);
            amount.setText(String.valueOf(balance));
        } else if (11 == what) {
                showPayPassDialog((String) obj);
        } else if (12 == what) {
            // 提现成功
            payPassDialog.close();
            ToastUtil.success(this, "提现成功").show();
            withdraw_count.setText("");
            balance = Double.parseDouble((String) obj);
            amount.setText(String.valueOf(balance));
        }else if (14 == what) {
            //上一次选中的银行卡信息
            get_default_card.setVisibility(View.GONE);
            if (obj == null) {
                select_card.setText("未绑定银行卡，点击绑定");
            } else {
                try {
                    JSONObject json = (JSONObject) obj;
                    String bankName = json.getString("bankName");
                    String type = json.getString("cardType");
                    String cardNumber = json.getString("bankCardId");

                    defaultCardId = json.getString("id");

                    // cardType "2" gets the credit label; any other value, including null, gets
                    // the debit label.
                    String cardType = "2".equals(type) ? " 信用卡 " : " 储蓄卡 ";

                    // Keeps the last four characters, e.g. "6222021234567890" gives "7890". A
                    // number shorter than four characters throws inside substring, and the empty
                    // catch then leaves the label as it was.
                    String lastFour = TextUtils.isEmpty(cardNumber) ? "" : cardNumber.substring(cardNumber.length() - 4);

                    select_card.setText(bankName + cardType + lastFour);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * IM failure callback. It shares the "556", "560" and "562" prompts with onFailure and adds
     * handling for "557", "-1" and a failed card lookup.
     */
    @Override
    public void onFail(String requestAction, int what, String code, String msg) {
        loadingDialog.dismiss();
        if ("556".equals(code)) {
            tipDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未设置支付密码, 无法提现 ")
                    .setConfirmText("去设置")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            PayPasswordActivity.start(WithdrawActivity.this);
                        }
                    });
            tipDialog.show();
        } else if ("560".equals(code)) {
            tipDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未绑定支付宝, 无法提现 ")
                    .setConfirmText("去绑定")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            loadingDialog.show();
                            // Shows the loading dialog and starts binding; the verifier's success
                            // or failure callback dismisses it.
                            payVerifier.startBind();
                        }
                    });
            tipDialog.show();
        } else if ("562".equals(code)) {
            realNameDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法提现 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    });
            realNameDialog.show();
        } else if ("557".equals(code)) {
            payPassDialog.getPayView().clearPassword();
            ToastUtil.error(this, msg).show();
        } else if ("-1".equals(code)) {
            // 关闭
            if (null != payPassDialog) {
                payPassDialog.getPayView().clearPassword();
                payPassDialog.close();
            }
        } else if (14 == what) {
            get_default_card.setVisibility(View.GONE);
        }else {
            ToastUtil.error(this, msg).show();
        }
    }

    /**
     * Runs on every return to the foreground, so this activity reclaims the shared IM listener and
     * the card row refreshes, for example after binding a card elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        //上一次选中的银行卡信息
        if (UserSession.needCustomIm()) {
            JSONObject data =new JSONObject();
            // The IM request carries an id field matching the argument of the HTTP call below.
            data.put("id","");
            pendingMessage = NetEasyParamUtil.generateDefaultCardParam(WithdrawActivity.this,"19184789",data);
            NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
        }else {
            HttpClient.getBankCardInfo("", this);
        }
    }
    /**
     * Holds the most recent IM request; each send replaces it.
     */
    public IMMessage pendingMessage;
    /**
     * HTTP failure callback for the requests that pass this as their callback: the two apply calls
     * and the card lookup.
     */
    @Override
    public void onFailure(String requestAction, String msg, String code) {
        loadingDialog.dismiss();
        if ("556".equals(code)) {
            tipDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未设置支付密码, 无法提现 ")
                    .setConfirmText("去设置")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            PayPasswordActivity.start(WithdrawActivity.this);
                        }
                    });
            tipDialog.show();
        } else if ("560".equals(code)) {
            tipDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未绑定支付宝, 无法提现 ")
                    .setConfirmText("去绑定")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            loadingDialog.show();
                            payVerifier.startBind();
                        }
                    });
            tipDialog.show();
        } else if ("562".equals(code)) {
            realNameDialog = new MessageDialog(WithdrawActivity.this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法提现 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    });
            realNameDialog.show();
        } else {
            ToastUtil.error(this, msg).show();
        }
    }

    /**
     * HTTP success callback, dispatched on the API path. The two withdraw-apply paths return the
     * token for the password dialog; the confirm calls use their own callbacks and never arrive
     * here.
     */
    @Override
    public void onSuccess(String requestAction, BaseResponseData data) {
        switch (requestAction) {
            //上次选择的银行卡
            case "pay/app/common/getBankCardInfo":
                get_default_card.setVisibility(View.GONE);
                if (data.getData() == null) {
                    select_card.setText("未绑定银行卡，点击绑定");
                } else {
                    try {
                        // Serializing and re-parsing turns whatever object type the response data
                        // holds into a JSONObject for field access.
                        JSONObject json = JSON.parseObject(JSON.toJSONString(data.getData()));
                        String bankName = json.getString("bankName");
                        String type = json.getString("cardType");
                        String cardNumber = json.getString("bankCardId");

                        defaultCardId=json.getString("id");

                        String cardType = "2".equals(type) ? " 信用卡 " : " 储蓄卡 ";

                        String lastFour = TextUtils.isEmpty(cardNumber) ? "" : cardNumber.substring(cardNumber.length() - 4);

                        select_card.setText(bankName + cardType + lastFour);
                    } catch (Exception e) {

                    }
                }
                break;
            case "pay/app/alipay/alipayWithdraw":
                loadingDialog.dismiss();
                showPayPassDialog((String) data.getData());

                break;
            case "pay/app/xsPay/exchangeBankCardApply":
                loadingDialog.dismiss();
                showPayPassDialog((String) data.getData());
                break;
        }
    }
}
