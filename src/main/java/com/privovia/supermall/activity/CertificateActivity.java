package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.CertificateDownInterface;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import certificate.CertificateChecker;

//数字证书
public class CertificateActivity extends BaseActivity implements HttpInterface {

    public TextView stateText;
    public EditText idCardEdit;
    public EditText smsCodeEdit;
    public LoadingDialog loadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CertificateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        loadingDialog = new LoadingDialog(this, "请稍等");
        stateText = findViewById(R.id.tv_certificate);
        idCardEdit = findViewById(R.id.id_card);
        smsCodeEdit = findViewById(R.id.sms_code);
        // The state shown reflects whether a certificate file is already present when the screen
        // opens.
        showState();
        // The code goes to the phone bound to the account.
        findViewById(R.id.get_sms_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                HttpClient.send_code_without_phone(CertificateActivity.this);
            }
        });
        findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCard = idCardEdit.getText().toString().trim();
                String smsCode = smsCodeEdit.getText().toString().trim();
                // Both fields are trimmed and must be non-empty before the request. No format
                // check is made on the ID number here.
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.warning(CertificateActivity.this, "请输入身份证号").show();
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.warning(CertificateActivity.this, "请输入短信验证码").show();
                    return;
                }
                loadingDialog.show();
                HttpClient.verification(idCard, smsCode, CertificateActivity.this);
            }
        });
    }

    public final void showState() {
        stateText.setText(CertificateChecker.hasCertificate(this) ? "已安装数字证书" : "未安装数字证书");
    }

    /**
     * The identity check answers with the token the certificate is signed for; the certificate is
     * written where CertificateChecker looks for it.
     */
    public final void downloadCertificate(String token) {
        // Writing to CertificateChecker's path lets showState see the new file straight away.
        HttpClient.downloadCertificate(token, CertificateChecker.getCertificateFile(this).getPath(), new CertificateDownInterface() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                showState();
                ToastUtil.success(CertificateActivity.this, "数字证书安装成功").show();
                // The screen closes on success. On failure it stays open, so the user can try
                // again.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                ToastUtil.error(CertificateActivity.this, msg).show();
            }
        });
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // The code request closes the dialog at once. Verification keeps it open through the
        // download, and only the download callbacks close it.
        switch (url) {
            case "pay/app/account/sendCodeNotPhone":
                loadingDialog.dismiss();
                ToastUtil.success(this, "验证码已发送").show();
                break;
            case "pay/app/certificate/verification":
                downloadCertificate(String.valueOf(data.getData()));
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // A failure of either request closes the dialog and shows the server message.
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
