package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.pay.PayPassView;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import pay.PayPassDialog;

/**
 * Sends a red bean to one friend (a P2P chat): the same create and pay steps as
 * SendGroupRedBeanActivity, with chatType 1 and the friend's account as the exclusive receiver.
 */
public class SendSweetBudsActivity extends BaseActivity implements HttpInterface {

    public String account;
    public EditText amountEdit;
    public EditText remarkEdit;
    public LoadingDialog loadingDialog;
    public PayPassDialog payPassDialog;

    /**
     * account must be numeric text: the send button parses it with Long.parseLong, which throws on
     * null or anything else.
     */
    public static void launch(Context context, String account) {
        Intent intent = new Intent(context, SendSweetBudsActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_send_sweet_buds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        account = getIntent().getStringExtra("account");
        loadingDialog = new LoadingDialog(this, "请稍等");
        amountEdit = findViewById(R.id.input_sweet_buts_count);
        remarkEdit = findViewById(R.id.remark);
        findViewById(R.id.redbean_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEdit.getText().toString();
                // Only an empty amount is refused before the request; any other text goes to the
                // server as typed.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.warning(SendSweetBudsActivity.this, "请输入红包金额").show();
                    return;
                }
                // Both onSuccess and onFailure dismiss this, whichever way the request ends.
                loadingDialog.show();
                // One ordinary packet (count 1, type 1) for the friend; no team.
                HttpClient.createRedBeanPacket(1, Long.parseLong(account), amount, 1, 1, 0, remarkEdit.getText().toString(), SendSweetBudsActivity.this);
            }
        });
    }

    /**
     * Builds a new password dialog for payToken, replacing any earlier one held in payPassDialog.
     * balance must be numeric text, since Double.parseDouble throws on null or anything else.
     */
    public final void showPayPassDialog(final String payToken, String balance) {
        payPassDialog = new PayPassDialog(this);
        payPassDialog.configure().setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f).setAnimationGravity(R.style.buy_dialog_style, Gravity.BOTTOM);
        payPassDialog.getPayView().setPayAmount(Double.parseDouble(balance)).setPayClickListener(new PayPassView.PayPassListener() {
            @Override
            public void onPayComplete(String password) {
                // Every attempt reuses the token from the create reply, so a retry after a wrong
                // password needs no new packet.
                loadingDialog.show();
                HttpClient.payRedBeanPacket(password, payToken, SendSweetBudsActivity.this);
            }

            @Override
            public void onCancel() {
                payPassDialog.close();
            }
        });
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        switch (url) {
            case "pay/app/beanPacket/create":
                // The create step answers the pay token and the balance the password is asked
                // against.
                JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
                showPayPassDialog(object.getString("payToken"), object.getString("balance"));
                break;
            case "pay/app/beanPacket/payBeanPacket":
                // The dialog is closed before finish so its window does not outlive the activity.
                payPassDialog.close();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        // A wrong password (557) only clears the digits, so the same token can be tried again.
        if ("557".equals(code) && payPassDialog != null) {
            payPassDialog.getPayView().clearPassword();
        }
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either dialog may still be open if the activity ends mid-request; both are closed so no
        // window outlives it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (payPassDialog != null) {
            payPassDialog.close();
        }
    }
}
