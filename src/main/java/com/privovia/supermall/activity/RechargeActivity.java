/*
 * Lets the user choose a preset or typed top-up amount and pay it from a bottom sheet, either by
 * the app-pay option or by a bank card. Choosing an amount stores it, clears orderId and opens the
 * sheet while the default card is fetched; that reply fills the card label, cardId and
 * defaultCardId. The pay button checks real-name status and the certificate, then sends the
 * matching request while loadingDialog is shown. An order-string reply is paid through PayTask on
 * a worker thread and reported via resultHandler. A QR reply opens an external URI and stores
 * orderId, which onResume polls once the user returns.
 */
package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.PayResult;
import com.privovia.supermall.view.MyGridView;

import app.redbean.BeanRegisterDialog;
import app.redbean.LoadingDialog;

import java.util.Map;

import toast.ToastUtil;

import common.ThreadPool;
import util.UserSession;

import certificate.CertificateChecker;

/**
 * Screen for topping up a balance. Each payment call goes either through NetEasyInterfaceManager
 * messages or through HttpClient, depending on UserSession.needCustomIm(), so each path has
 * a matching callback: onSuccess(taskName, reqType, result) and onFail for messages,
 * onSuccess(url, data) and onFailure for HTTP.
 */
public class RechargeActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {
    /**
     * Filled by RechargeActivity_ViewBinding; initView sets its adapter, so binding has to have
     * happened before then.
     */
    @BindView(R.id.sweetBuy)
    public MyGridView sweetBuy;

    /**
     * Free-entry amount, read only when btn_recharge is tapped; taps on the preset grid bypass it.
     */
    @BindView(R.id.other_amount)
    public EditText other_amount;

    /**
     * Preset amounts, one grid cell per entry with the cell position as index; every entry lies
     * within the 10 to 3000 range enforced on typed amounts, though presets are not run through
     * that check.
     */
    public final int[] rechargeAmounts = {99, 295, 576, 983, 1892, 2998};

    /**
     * Payment sheet built once in initPayPopup; the click handlers guard against null, but
     * onResume calls isShowing on it directly, so it must exist before the first resume.
     */
    public PopupWindow popupWindow;
    /**
     * Holds the most recently sent message; every send on the message path overwrites it.
     */
    public IMMessage pendingMessage;
    /**
     * Card label in the sheet; its text also serves as state, since the card row compares it with
     * the placeholder and unbound texts before allowing card payment.
     */
    public TextView bankCardText;
    public ImageView aliPayCheck;
    public ImageView bankCardCheck;
    /**
     * Spinner for the default-card lookup; hidden when that lookup answers, on any HTTP failure,
     * and on a message-path failure for the default-card request.
     */
    public ProgressBar progressBar;

    public LoadingDialog loadingDialog;
    /**
     * Id of the default card from the latest card reply; onResume compares cardId with it to
     * decide whether to reload the default card.
     */
    public String defaultCardId;

    /**
     * Id of a pending QR order: set by the QR reply, cleared by the status reply and by each
     * accepted amount choice; while it is non-empty, every onResume asks for its status.
     */
    public String orderId;
    /**
     * Amount chosen last, in the same unit as the 元 labels; sent with each payment request and
     * handed to BeanRegisterDialog.
     */
    public int amount;
    public MessageDialog tipDialog;
    public BeanRegisterDialog beanRegisterDialog;

    /**
     * Chooses what the pay button sends: true for the app-pay request, false for the card request
     * that needs cardId; starts true and is flipped by the row taps, the card replies and a picked
     * card.
     */
    public boolean aliPaySelected = true;
    /**
     * Card used for card payment; set by the default-card reply, by a card picked in
     * onActivityResult, or copied from defaultCardId when the card row is tapped with none set.
     */
    public String cardId;

    /**
     * Starts this screen without asking for a result.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts this screen for a result under request code 1000; finish sets RESULT_OK, so the
     * caller receives that code whichever way finish is reached.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent,1000);
    }


    /**
     * setResult runs before super.finish(), so the caller receives the -1 result.
     */
    public void finish(){
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    /**
     * Handles the two views bound in RechargeActivity_ViewBinding; both are wired through
     * debouncing listeners there, so a quick repeat tap is dropped.
     */
    @OnClick({R.id.all_red_bean_detail,R.id.btn_recharge})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.all_red_bean_detail:
                RedBeanDetailActivity.start(this,2);
                break;
            case R.id.btn_recharge:
                // The amount is read twice. Only digits can be typed, so text that parseInt
                // refuses is a value too big for an int, and it gets the upper-bound warning.
                if(TextUtils.isEmpty(other_amount.getText().toString())) {
                    ToastUtil.warning(this,"请先输入充值金额").show();
                    return;
                }
                Integer value;
                try {
                    value = Integer.parseInt(other_amount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.warning(this,"充值金额不可高于3000元").show();
                    return;
                }
                // Worked cases: "5" stops here with the low warning, "3500" stops at the next
                // check, and "500" passes and becomes amount.
                if(value < 10) {
                    ToastUtil.warning(this,"充值金额不可低于10元").show();
                    return;
                }
                if(value > 3000){
                    ToastUtil.warning(this,"充值金额不可高于3000元").show();
                    return;
                }
                // Cleared so that a later onResume does not poll the status of an earlier QR
                // order.
                orderId = null;
                amount = value;
                // The sheet opens first and the default card is fetched behind it; the reply hides
                // progressBar and fills the card label.
                if(popupWindow != null){
                    popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                    if(UserSession.needCustomIm()){
                        JSONObject object = new JSONObject();
                        object.put("id","");
                        // The request object carries an empty id; the reply arrives in the message
                        // onSuccess or onFail under the default-card request type.
                        pendingMessage = NetEasyParamUtil.generateDefaultCardParam(this,"10000000",object);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else{
                        // HTTP counterpart of the message above, also with an empty id; its reply
                        // is handled in onSuccess(url, data) or onFailure.
                        HttpClient.getBankCardInfo("", this);
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Creates loadingDialog before anything that can show or dismiss it, then the grid adapter,
     * then the sheet, which the grid taps need to be non-null before they can open it.
     */
    public final void initView(){
        loadingDialog = new LoadingDialog(this,"请稍等",true);
        sweetBuy.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rechargeAmounts.length;
            }

            @Override
            public Object getItem(int i) {
                return rechargeAmounts[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                // A new cell is inflated on each call rather than reusing the passed-in view.
                View v = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_recharge_amount, viewGroup, false);
                TextView textView = v.findViewById(R.id.count);
                SpannableString str = new SpannableString("充"+rechargeAmounts[position]+"元");
                // Enlarges only the digits to 22 dp. For 295 the text is "充295元" and the number's
                // length is 3, so the span covers indexes 1 to 4 and leaves out the first and last
                // characters.
                str.setSpan(new AbsoluteSizeSpan(22, true), 1, String.valueOf(rechargeAmounts[position]).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(str);
                // Same path as btn_recharge minus validation, since preset amounts are fixed.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderId = null;
                        // position is final, so each listener keeps its own cell's index.
                        amount = rechargeAmounts[position];
                        if(popupWindow != null){
                            popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                            if(UserSession.needCustomIm()){
                                JSONObject object = new JSONObject();
                                object.put("id","");
                                pendingMessage = NetEasyParamUtil.generateDefaultCardParam(RechargeActivity.this,"10000000",object);
                                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                            }else{
                                HttpClient.getBankCardInfo("", RechargeActivity.this);
                            }
                        }
                    }
                });
                return v;
            }
        });

        initPayPopup();
    }

    public final void initPayPopup(){
        // Inflated with a null parent because the PopupWindow built below sets the sheet's size.
        View popView = getLayoutInflater().inflate(R.layout.popup_recharge_pay, null);
        popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        popView.findViewById(R.id.choose_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked card comes back through onActivityResult, which sets cardId and the
                // label and selects card payment.
                MyBankCardActivity.start(RechargeActivity.this, true);
            }
        });
        // Kept as fields because the row taps, onActivityResult and both card-reply callbacks
        // update them.
        bankCardText = popView.findViewById(R.id.select_card);
        aliPayCheck = popView.findViewById(R.id.ali_selected);
        bankCardCheck = popView.findViewById(R.id.card_selected);
        progressBar = popView.findViewById(R.id.get_default_card);

        popView.findViewById(R.id.layout_ali_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App-pay needs no card, so this row switches the selection without any check.
                aliPayCheck.setBackgroundResource(R.drawable.pay_way_checked);
                bankCardCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                aliPaySelected = true;
            }
        });
        popView.findViewById(R.id.layout_card_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the text is the unpicked placeholder or the unbound one, the row only
                // warns and card payment is not selected.
                if("银行卡支付".equals(bankCardText.getText().toString())) {
                    ToastUtil.warning(RechargeActivity.this,"请先选择银行卡").show();
                }else if(("未绑定银行卡，点击绑定").equals(bankCardText.getText().toString())) {
                    ToastUtil.warning(RechargeActivity.this,"请先绑定银行卡").show();
                }else {
                    aliPayCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                    bankCardCheck.setBackgroundResource(R.drawable.pay_way_checked);
                    aliPaySelected = false;
                    // Falls back to the default card only when no card is set. A card picked
                    // from MyBankCardActivity stays, as the label shows it.
                    if(TextUtils.isEmpty(cardId)) {
                        cardId = defaultCardId;
                    }
                }
            }
        });
        popView.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates run before any request, real-name first and then the certificate; each
                // failing gate shows a dialog and returns with the sheet still open.
                if(!UserSession.isRealNameVerified()){
                    tipDialog = new MessageDialog(RechargeActivity.this,3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证, 无法购买 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    // Confirm opens the verification screen and closes the dialog.
                                    RealNameActivity.start(RechargeActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    tipDialog.show();
                    return;
                }
                if(!CertificateChecker.hasCertificate(RechargeActivity.this)){
                    tipDialog = new MessageDialog(RechargeActivity.this,3)
                            .setTitleText("提示")
                            .setContentText(" 未安装数字证书, 无法购买 ")
                            .setConfirmText("去安装")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    dialog.dismiss();
                                    CertificateActivity.start(RechargeActivity.this);
                                }
                            });
                    tipDialog.show();
                    return;
                }
                // Reached only after both gates pass; the sheet closes before either branch, so an
                // empty cardId below ends with a warning and no sheet.
                popupWindow.dismiss();
                if(aliPaySelected){
                    // Shown here and dismissed by whichever success or failure callback answers.
                    loadingDialog.show();
                    if(UserSession.needCustomIm()){
                        JSONObject object = new JSONObject();
                        object.put("amount",amount);
                        pendingMessage = NetEasyParamUtil.generateAliRechargeParam(RechargeActivity.this,"10000000",object);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else{
                        HttpClient.aliPay(amount,RechargeActivity.this);
                    }
                }else{
                    // Guards the card request against an empty cardId, which can happen, for
                    // example, if a picked card came back without a "cardId" extra.
                    if(TextUtils.isEmpty(cardId)){
                        ToastUtil.warning(RechargeActivity.this,"请先选择银行卡").show();
                        return;
                    }
                    loadingDialog.show();
                    if(UserSession.needCustomIm()){
                        JSONObject object = new JSONObject();
                        object.put("amount",amount);
                        object.put("cardId",cardId);
                        pendingMessage = NetEasyParamUtil.generateCardRechargeParam(RechargeActivity.this,"10000000",object);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else{
                        HttpClient.rechargeBankCard(amount,cardId,RechargeActivity.this);
                    }
                }
            }
        });
        // Focusable so the sheet takes touches and back presses; the transparent background
        // together with setOutsideTouchable lets a tap outside dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.recharge_pay_popup_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK and data: the "card" extra becomes the label, "cardId"
        // becomes the id, and card payment is selected; any other result leaves the sheet as it
        // was.
        if(requestCode == 1000){
            if(resultCode == RESULT_OK){
                if(data != null){
                    String card = data.getStringExtra("card");
                    cardId = data.getStringExtra("cardId");
                    bankCardText.setText(card);
                    bankCardCheck.setBackgroundResource(R.drawable.pay_way_checked);
                    aliPayCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                    aliPaySelected = false;
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, before any message below is sent, so the reply reaches this
        // instance.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        // A non-empty orderId means a QR order was opened in another app, so coming back triggers
        // one status query. The reply clears orderId, while a failed query leaves it set and the
        // next resume asks again.
        if(!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            if(UserSession.needCustomIm()){
                JSONObject object = new JSONObject();
                object.put("orderId",orderId);
                pendingMessage = NetEasyParamUtil.generateAliWithdrawResultParam(RechargeActivity.this,"10000000",object);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            }else {
                HttpClient.queryRechargeStatus(orderId, this);
            }
        }
        // Refreshes the default card when returning, for example after binding a card from the
        // sheet, but not over a card just picked there (cardId then differs from the default).
        if(popupWindow.isShowing() && TextUtils.equals(cardId, defaultCardId)){
            if(UserSession.needCustomIm()){
                JSONObject object = new JSONObject();
                object.put("id","");
                pendingMessage = NetEasyParamUtil.generateDefaultCardParam(RechargeActivity.this,"10000000",object);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            }else {
                HttpClient.getBankCardInfo("", this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialogs and the sheet exist so that none outlives the destroyed
        // window.
        if(loadingDialog != null)
            loadingDialog.dismiss();
        if(tipDialog != null)
            tipDialog.dismiss();
        if(popupWindow != null)
            popupWindow.dismiss();
        if(beanRegisterDialog != null)
            beanRegisterDialog.dismiss();
    }



    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Dispatches HTTP replies by request path; a path not listed here is ignored.
        switch (url) {
            case "pay/app/common/getBankCardInfo":
                progressBar.setVisibility(View.GONE);
                // No card is bound: the label switches to the unbound text, which the card row
                // then refuses, and app-pay is selected.
                if (data.getData() == null) {
                    bankCardText.setText("未绑定银行卡，点击绑定");
                    aliPayCheck.setBackgroundResource(R.drawable.pay_way_checked);
                    bankCardCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                    aliPaySelected = true;
                } else {
                    try {
                        // Serialises and re-parses data.getData() to get a JSONObject, whatever
                        // type it was decoded into.
                        JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
                        String bankName = object.getString("bankName");
                        String cardType = object.getString("cardType");
                        String bankCardId = object.getString("bankCardId");
                        // Both ids are set together, so the onResume check sees them equal and
                        // reloads the default card while the sheet is open.
                        cardId = defaultCardId = object.getString("id");
                        // Label example: bankName "X", cardType "2" and bankCardId "00001234" give
                        // "X 信用卡 1234"; any cardType other than "2" reads as 储蓄卡, and an empty
                        // bankCardId adds nothing. A bankCardId shorter than four characters
                        // throws inside the try, which leaves the label and ticks unchanged while
                        // both ids are already set.
                        bankCardText.setText(bankName + (("2").equals(cardType) ? " 信用卡 " : " 储蓄卡 ")
                                + (TextUtils.isEmpty(bankCardId) ? "" : bankCardId.substring(bankCardId.length() - 4)));
                        aliPayCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                        bankCardCheck.setBackgroundResource(R.drawable.pay_way_checked);
                        aliPaySelected = false;
                    } catch (Exception e) {

                    }

                }
                break;
            // The reply data is the order string handed to PayTask; its outcome arrives through
            // resultHandler, not through this callback.
            case "pay/app/alipay/appPayRecharge":
                loadingDialog.dismiss();
                payByAlipay(String.valueOf(data.getData()));
                break;
            // QR order: orderId is kept for the status query in onResume, and qrCode is appended
            // to a fixed scheme URI that is opened with ACTION_VIEW in another app.
            case "pay/app/alipay/tradePreCreatePay":
                loadingDialog.dismiss();
                JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
                String qrCode = object.getString("qrCode");
                orderId = object.getString("orderId");
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode="+qrCode);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            // Opens BeanRegisterDialog with the returned token and mobile plus the current amount
            // and cardId.
            case "pay/app/xsPay/beanRegister":
                loadingDialog.dismiss();
                JSONObject registerInfo = JSON.parseObject(JSON.toJSONString(data.getData()));
                String token = registerInfo.getString("token");
                String mobile = registerInfo.getString("mobile");
                beanRegisterDialog = new BeanRegisterDialog(this,token, mobile,amount,cardId);
                beanRegisterDialog.show();
                break;
            // Clears orderId first; status "2" shows success, "3" shows failure, and any other
            // value shows nothing.
            case "pay/app/alipay/queryRechargeStatus":
                loadingDialog.dismiss();
                orderId = null;
                String status = (String) data.getData();
                if("3".equals(status)) {
                    ToastUtil.info(this,"购买失败").show();
                }else if("2".equals(status)){
                    ToastUtil.info(this,"购买成功").show();
                }
                break;
        }
    }


    @Override
    public void onFailure(String url, String errorMsg, String errorCode) {
        // Hides both spinners on any HTTP failure. Error code "562" gets a real-name dialog like
        // the pay gate but with recharge wording, and every other code shows errorMsg.
        loadingDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        if(("562").equals(errorCode)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法充值 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(RechargeActivity.this);
                            dialog.dismiss();
                        }
                    });
            tipDialog.show();
        }else {
            ToastUtil.error(this,errorMsg).show();
        }
    }

    @Override
    public void onFail(String taskName, int reqType, String errorCode, final String failInfo) {
        // Unlike onFailure, progressBar is hidden only for the default-card request, and only when
        // the code is not "562".
        loadingDialog.dismiss();
        if(("562").equals(errorCode)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法充值 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(RechargeActivity.this);
                            dialog.dismiss();
                        }
                    });
            tipDialog.show();
        }else if(reqType == 14){
            // 14: default bank card request
            progressBar.setVisibility(View.GONE);
        }else {
            ToastUtil.error(this,failInfo).show();
        }
    }

    // reqType 10: QR code order, 6: bean register, 13: recharge status, 14: default bank card
    @Override
    public void onSuccess(String taskName, int reqType, Object result) {
        // Dismissed for every request type, including the default-card reply, which never showed
        // it.
        loadingDialog.dismiss();
        if(reqType == 10){
            // Message replies are cast straight to JSONObject or String here, instead of being
            // re-serialised and parsed as in the HTTP path.
            JSONObject object = (JSONObject)result;
            String qrCode = object.getString("qrCode");
            orderId = object.getString("orderId");
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode="+qrCode);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }else if(reqType == 6){
            JSONObject registerInfo = (JSONObject)result;
            String token = registerInfo.getString("token");
            String mobile = registerInfo.getString("mobile");
            beanRegisterDialog = new BeanRegisterDialog(this,token, mobile,amount,cardId);
            beanRegisterDialog.show();
        }else if(reqType == 13){
            loadingDialog.dismiss();
            orderId = null;
            String status = (String) result;
            if("3".equals(status)) {
                ToastUtil.info(this,"购买失败").show();
            }else if("2".equals(status)){
                ToastUtil.info(this,"购买成功").show();
            }
        }else if(reqType == 14){
            progressBar.setVisibility(View.GONE);
            // A null result means no bound card and is handled like the HTTP null case.
            if(result == null){
                bankCardText.setText("未绑定银行卡，点击绑定");
                aliPayCheck.setBackgroundResource(R.drawable.pay_way_checked);
                bankCardCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                aliPaySelected = true;
            }else {
                try {
                    JSONObject object = (JSONObject)result;
                    String bankName = object.getString("bankName");
                    String cardType = object.getString("cardType");
                    String bankCardId = object.getString("bankCardId");
                    // Same label and id rules as the HTTP default-card case, including the
                    // short-bankCardId exception being swallowed after both ids are set.
                    cardId = defaultCardId = object.getString("id");
                    bankCardText.setText(bankName+(("2").equals(cardType)?" 信用卡 ":" 储蓄卡 ")
                            + (TextUtils.isEmpty(bankCardId)?"":bankCardId.substring(bankCardId.length() - 4)));
                    aliPayCheck.setBackgroundResource(R.drawable.pay_way_unchecked);
                    bankCardCheck.setBackgroundResource(R.drawable.pay_way_checked);
                    aliPaySelected = false;
                }catch (Exception e){

                }

            }
        }
    }

    /**
     * Created during construction on the main thread, so it delivers payment outcomes there; the
     * what value 1000 ties it to payByAlipay.
     */
    public final Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                // PayResult reads the SDK's result map; getMemo supplies the text shown when the
                // status is not the success code.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getMemo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.info(RechargeActivity.this, "充值成功").show();
                } else {
                    ToastUtil.error(RechargeActivity.this, resultInfo).show();
                }
            }
        }
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on ThreadPool.executor; the result map
     * goes back through resultHandler so the toast is shown on the main thread.
     */
    public final void payByAlipay(final String payInfo){
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        });
    }

}
