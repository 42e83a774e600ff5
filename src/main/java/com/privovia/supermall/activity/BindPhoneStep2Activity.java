/*
 * Second step, which verifies the current number before a new one can be bound. Get code first
 * requests an image captcha. The dialog returns the typed answer and its uuid to onCodeInput,
 * which asks the server to send an SMS code; that success starts a 60 s resend countdown. Submit
 * sends the typed code, and the server's reply goes to BindPhoneStep3Activity as its token. The
 * activity is its own HttpInterface, so onSuccess tells the requests apart by their api path.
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

public class BindPhoneStep2Activity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyCodeListener {
    @BindView(R.id.current_phone)
    public TextView          current_phone;
    @BindView(R.id.get_code)
    public TextView          get_code;
    @BindView(R.id.code)
    public EditText          code;
    public CountDownTimer    countDownTimer;
    public VerifyCodeDialog  captchaHelper;
    public String            uuid;

    @OnClick({R.id.get_code, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Asks for a captcha image first; the SMS request is made only after the captcha
                // is answered in onCodeInput.
                HttpClient.getVerifyCode(this);
                break;
            case R.id.submit:
                // Only emptiness is checked before the code goes to the server.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.warning(this, "请输入验证码").show();
                    return;
                }
                HttpClient.retrieveChangePhone(code.getText().toString(), this);
                break;
        }
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, BindPhoneStep2Activity.class);
        intent.putExtra("currentPhone", phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        // Appends the three-minute notice to the number passed by start.
        current_phone.setText(getIntent().getStringExtra("currentPhone") + "，请在三分钟内输入");
        // The dialog calls back into onCodeInput once the user types the captcha.
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setVerifyListener(this);
    }

    /**
     * Stops the countdown so onTick no longer updates a destroyed view, and dismisses the dialog
     * so it does not outlive the window.
     */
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
            case "im/app/set/retrieveChangePhone":
                // The response data becomes the token extra of step 3.
                BindPhoneStep3Activity.start(this, String.valueOf(data.getData()));
                break;
            case "im/app/sms/sendCodeToken":
                // Runs for 60 s and ticks every second. The label shows whole seconds left, e.g.
                // 42500 ms shows 42. A countdown still running from an earlier code is stopped.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_code.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        get_code.setText("重新获取");
                    }
                };
                countDownTimer.start();
                break;
            // The payload is serialised and parsed again so it can be read as a JSON object
            // holding the base64 img and its uuid, whatever its type.
            case "appCode":
                JSONObject values = JSON.parseObject(JSON.toJSONString(data.getData()));
                String base64 = values.getString("img");
                uuid = values.getString("uuid");
                captchaHelper.showCaptcha(base64, uuid);
                break;
        }
    }

    /**
     * Sends the captcha answer with its uuid; this request carries no phone number.
     */
    @Override
    public void onCodeInput(String verifyCode, String uuid) {
        HttpClient.sendCodeWithoutPhone(verifyCode, uuid, this);
    }
}
