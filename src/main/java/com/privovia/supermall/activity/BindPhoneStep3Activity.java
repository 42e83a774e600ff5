/*
 * Last step, which binds a new phone number using the token from step 2. Get code checks that a
 * number was typed and shows an image captcha. Once the captcha is answered, an SMS code goes to
 * the new number and a 60 s countdown starts on the button. Confirm checks both fields and submits
 * code, token and number to changePhone. As in step 2, the activity is the callback for every
 * request and onSuccess picks the branch by api path.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

import app.redbean.VerifyCodeDialog;

public class BindPhoneStep3Activity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyCodeListener {
    @BindView(R.id.new_phone)
    public EditText          new_phone;
    @BindView(R.id.code)
    public EditText          code;
    @BindView(R.id.get_code)
    public TextView          getCode;
    /**
     * Replaced on each SMS success and cancelled in onDestroy.
     */
    public CountDownTimer    countDownTimer;
    public VerifyCodeDialog  captchaHelper;
    public String            uuid;

    @OnClick({R.id.get_code, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                sendVerifyCode();
                break;
            case R.id.confirm:
                submitChangePhone();
                break;
        }
    }

    /**
     * Must run before any captcha response arrives, since onSuccess uses captchaHelper; onCreate
     * calls it after super.onCreate.
     */
    public final void initView() {
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setVerifyListener(this);
    }

    /**
     * Only checks that the number is non-empty. This request fetches the captcha, and the number
     * is sent later with the captcha answer in onCodeInput.
     */
    public final void sendVerifyCode() {
        if (TextUtils.isEmpty(new_phone.getText().toString())) {
            ToastUtil.warning(this, "请输入手机号").show();
            return;
        }
        HttpClient.getVerifyCode(this);
    }

    /**
     * Validates phone first, then code, stopping at the first empty field with a warning.
     */
    public final void submitChangePhone() {
        String phone = new_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.warning(this, "请输入手机号").show();
            return;
        }
        String verifyCode = code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.warning(this, "请输入验证码").show();
            return;
        }
        // The token is the extra set by start. Spaces are stripped from the phone, e.g. "138 0000
        // 0000" becomes "13800000000".
        HttpClient.changePhone(verifyCode, getIntent().getStringExtra("token"), phone.replaceAll(" ",""), this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone_3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (captchaHelper != null)
            captchaHelper.dismiss();
    }

    @Override
    public void onFailure(String api, String error, String code) {
        ToastUtil.error(this, error).show();
    }

    @Override
    public void onSuccess(String api, BaseResponseData data) {
        switch (api) {
            case "im/app/set/changePhone":
                // Only a toast is shown; the screen stays open.
                ToastUtil.success(this, "换绑成功").show();
                break;
            case "im/app/sms/sendCode":
                // 60 s countdown shown as whole seconds, e.g. 42500 ms left shows "42s". A
                // countdown still running from an earlier code is stopped.
                if (countDownTimer != null)
                    countDownTimer.cancel();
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
            case "appCode":
                // The payload is serialised and parsed again so it can be read as a JSON object
                // holding the base64 img and its uuid.
                JSONObject values = JSON.parseObject(JSON.toJSONString(data.getData()));
                String base64 = values.getString("img");
                uuid = values.getString("uuid");
                captchaHelper.showCaptcha(base64, uuid);
                break;
        }
    }

    @Override
    public void onCodeInput(String verifyCode, String uuid) {
        HttpClient.sendCode(new_phone.getText().toString().replaceAll(" ",""), verifyCode, uuid, this);
    }

    /**
     * token is the value step 2 received from retrieveChangePhone.
     */
    public static void start(Context context, String token) {
        Intent intent = new Intent(context, BindPhoneStep3Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

}
