package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

import app.redbean.VerifyCodeDialog;

/**
 * Forgotten login password: an image captcha sends an SMS code to the phone, the code is exchanged
 * for a token, and the token sets the new password.
 */
public class VerifyPhoneActivity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyCodeListener, View.OnClickListener {
    public EditText phone;
    public EditText code;
    public EditText newPwd;
    public TextView getCode;
    public CountDownTimer countDownTimer;
    public VerifyCodeDialog captchaHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.et_code);
        newPwd = findViewById(R.id.et_new_pwd);
        getCode = findViewById(R.id.get_code);
        getCode.setOnClickListener(this);
        findViewById(R.id.reset_pwd).setOnClickListener(this);
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setVerifyListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_code) {
            // This only checks that a phone was typed. The first call fetches the image captcha
            // ("appCode"), and the SMS is requested only once the captcha is entered
            // (onCodeInput).
            if (TextUtils.isEmpty(phone.getText().toString())) {
                ToastUtil.warning(this, "请输入手机号").show();
                return;
            }
            HttpClient.getVerifyCode(this);
        } else if (id == R.id.reset_pwd) {
            resetPassword();
        }
    }

    public final void resetPassword() {
        // Spaces are stripped, so "138 0000 0000" is sent as "13800000000", the same form
        // onCodeInput sends the SMS to.
        String phoneNumber = phone.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.warning(this, "请输入手机号").show();
            return;
        }
        String smsCode = code.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.warning(this, "请输入验证码").show();
            return;
        }
        String pwd = newPwd.getText().toString();
        // Length counts characters, inclusive at both ends: 6 and 16 pass, 5 and 17 do not.
        if (pwd.length() > 16 || pwd.length() < 6) {
            ToastUtil.warning(this, "请输入6-16位新密码").show();
            return;
        }
        // Both steps report the label "im/app/checkRetrievePassword", so each has its own callback.
        HttpClient.checkPetrievePassword(phoneNumber, smsCode, new HttpInterface() {
            @Override
            public void onSuccess(String api, BaseResponseData data) {
                // The data is the token that allows the new password to be set.
                HttpClient.updatePetrievePassword(phoneNumber, String.valueOf(data.getData()), pwd, new HttpInterface() {
                    @Override
                    public void onSuccess(String api, BaseResponseData data) {
                        ToastUtil.success(VerifyPhoneActivity.this, "密码已重置，请重新登录").show();
                        finish();
                    }

                    @Override
                    public void onFailure(String api, String msg, String errorCode) {
                        ToastUtil.error(VerifyPhoneActivity.this, msg).show();
                    }
                });
            }

            @Override
            public void onFailure(String api, String msg, String errorCode) {
                ToastUtil.error(VerifyPhoneActivity.this, msg).show();
            }
        });
    }

    @Override
    public void onSuccess(String api, BaseResponseData data) {
        // Replies are told apart by their api label. The captcha's uuid must come back with the
        // typed captcha so it can be checked against the right image.
        switch (api) {
            case "appCode":
                JSONObject values = JSON.parseObject(JSON.toJSONString(data.getData()));
                captchaHelper.showCaptcha(values.getString("img"), values.getString("uuid"));
                break;
            case "im/app/sms/sendCode":
                // Cancelling the earlier timer stops two countdowns from writing to the same
                // button after a resend.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // This counts 60 s in 1 s steps. Integer division rounds down, so 59,999 ms shows
                // "59s".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        getCode.setText("重新发送");
                    }
                };
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onFailure(String api, String msg, String errorCode) {
        ToastUtil.error(this, msg).show();
    }

    /**
     * The SMS goes only to a registered phone (isExists true).
     */
    @Override
    public void onCodeInput(String captcha, String uuid) {
        // The phone is stripped the same way as in resetPassword, so the code goes to the number
        // that is later reset.
        HttpClient.sendCode(true, phone.getText().toString().replaceAll(" ", ""), captcha, uuid, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick from writing to the views of a destroyed screen. The captcha
        // dialog is closed with its activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (captchaHelper != null) {
            captchaHelper.dismiss();
        }
    }
}
