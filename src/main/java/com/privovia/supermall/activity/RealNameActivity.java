package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import util.UserSession;

//实名认证
public class RealNameActivity extends BaseActivity implements HttpInterface {

    public TextView realNameText;
    public LinearLayout formLayout;
    public EditText nameEdit;
    public EditText idCardEdit;
    public LoadingDialog loadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, because loadingDialog is created inside it.
        initView();
        // The form shows only when the server holds no real name for this user.
        loadingDialog.show();
        HttpClient.getRealNameInfo(this);
    }

    public final void initView() {
        loadingDialog = new LoadingDialog(this, "请稍等");
        realNameText = findViewById(R.id.real_name_tv);
        formLayout = findViewById(R.id.layout_real_name);
        nameEdit = findViewById(R.id.name);
        idCardEdit = findViewById(R.id.id_card);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so whitespace alone counts as empty. Only emptiness is
                // checked here.
                String realName = nameEdit.getText().toString().trim();
                String idCard = idCardEdit.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.warning(RealNameActivity.this, "请输入真实姓名").show();
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.warning(RealNameActivity.this, "请输入身份证号").show();
                    return;
                }
                loadingDialog.show();
                HttpClient.accountCertification(realName, idCard, RealNameActivity.this);
            }
        });
    }

    /**
     * The wallet's real-name gates read the flag set here.
     */
    public final void showVerified(String realName, String idCard) {
        // The flag is only ever set to true on this screen.
        UserSession.setRealNameVerified(true);
        formLayout.setVisibility(View.GONE);
        realNameText.setText("已实名认证：" + realName + " " + idCard);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // The dialog is dismissed for every url. Any url other than these two is otherwise
        // ignored.
        switch (url) {
            case "pay/app/account/getRealInfo":
                // data is {realName, idCard}, or null while the user has none.
                if (data.getData() != null) {
                    JSONObject info = JSON.parseObject(JSON.toJSONString(data.getData()));
                    showVerified(info.getString("realName"), info.getString("idCard"));
                }
                break;
            case "pay/app/account/accountCertification":
                // The screen finishes right after, so the form is never switched to the verified
                // text.
                UserSession.setRealNameVerified(true);
                ToastUtil.success(this, "实名认证成功").show();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        // A failed getRealInfo leaves the form showing, so the user can still submit.
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
