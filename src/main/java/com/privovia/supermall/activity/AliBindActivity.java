package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import payverify.PayPassVerifier;

//支付宝绑定
public class AliBindActivity extends BaseActivity implements HttpInterface {

    public TextView bindResultText;
    public TextView bindButton;
    public TextView unbindButton;
    public LoadingDialog loadingDialog;
    /**
     * Binding runs through the same verifier WithdrawActivity uses when the server answers 560.
     */
    public PayPassVerifier payVerifier;

    public static void start(Context context) {
        Intent intent = new Intent(context, AliBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ali_bind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because queryBind shows the loadingDialog created there.
        initView();
        queryBind();
    }

    public final void initView() {
        loadingDialog = new LoadingDialog(this, "请稍等");
        bindResultText = findViewById(R.id.bind_result);
        bindButton = findViewById(R.id.layout_alipay);
        unbindButton = findViewById(R.id.unbind);
        payVerifier = new PayPassVerifier(this);
        payVerifier.setVerifyListener(new PayPassVerifier.VerifyListener() {
            @Override
            public void onVerifyStart() {
                loadingDialog.show();
            }

            @Override
            public void onVerifySuccess() {
                loadingDialog.dismiss();
                ToastUtil.success(AliBindActivity.this, "支付宝绑定成功").show();
                // After a bind the state is queried again rather than assumed.
                queryBind();
            }

            @Override
            public void onVerifyCancel() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVerifyFail(String msg) {
                loadingDialog.dismiss();
                ToastUtil.error(AliBindActivity.this, msg).show();
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the bind comes back through the VerifyListener set above, not
                // through onSuccess.
                payVerifier.startBind();
            }
        });
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                HttpClient.relieveAlipay(AliBindActivity.this);
            }
        });
    }

    public final void queryBind() {
        loadingDialog.show();
        HttpClient.queryAlipayBind(this);
    }

    /**
     * Bound shows the unbind button, unbound the bind button.
     */
    public final void showBind(boolean bound) {
        bindResultText.setText(bound ? "已绑定支付宝" : "未绑定支付宝");
        bindButton.setVisibility(bound ? View.GONE : View.VISIBLE);
        unbindButton.setVisibility(bound ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // Any other url only closes the loading dialog.
        switch (url) {
            case "pay/app/alipay/queryAlipay":
                // data is a boolean: whether an Alipay account is bound.
                showBind(Boolean.TRUE.equals(data.getData()));
                break;
            case "pay/app/alipay/relieveAlipay":
                ToastUtil.success(this, "已解除绑定").show();
                // After unbinding, the state is shown as unbound without another query.
                showBind(false);
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Every failure, of the query as well as the unbind, closes the dialog and shows the
        // server message.
        loadingDialog.dismiss();
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog window from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
