package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

/**
 * Changes the payment password (the wallet opens it after its real-name and certificate checks;
 * the login password is ChangePwdActivity's). An SMS code sent to the bound phone is exchanged for
 * a pay token, and the token sets the new 6-digit password.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    public EditText code;
    public EditText newPwd;
    public TextView sendCode;
    public CountDownTimer countDownTimer;
    public EasyProgressDialog progressDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = findViewById(R.id.et_code);
        newPwd = findViewById(R.id.et_new_pwd);
        sendCode = findViewById(R.id.send_code);
        sendCode.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        progressDialog = new EasyProgressDialog(this, "请稍等");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.send_code) {
            sendSmsCode();
        } else if (id == R.id.submit) {
            submitNewPayPassword();
        }
    }

    /**
     * Asks the server for an SMS code to the bound phone, so no number is passed. Each success
     * restarts the countdown on the send label.
     */
    public final void sendSmsCode() {
        HttpClient.send_code_without_phone(new HttpInterface() {
            @Override
            public void onSuccess(String api, BaseResponseData data) {
                // A second send during a countdown cancels the first timer, so two timers never
                // write the label at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Sixty seconds in one-second ticks. The label shows whole seconds left, e.g.
                // 59000 ms shows "59s".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sendCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        sendCode.setText("重新发送");
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onFailure(String api, String msg, String errorCode) {
                ToastUtil.error(ChangePasswordActivity.this, msg).show();
            }
        });
    }

    /**
     * Both checks run before any request. The code must be non-empty and the password exactly 6
     * characters. Then the two calls run in order, because the second needs the token the first
     * returns.
     */
    public final void submitNewPayPassword() {
        String smsCode = code.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.warning(this, "请输入验证码").show();
            return;
        }
        String pwd = newPwd.getText().toString();
        if (pwd.length() != 6) {
            ToastUtil.warning(this, "请输入6位数字支付密码").show();
            return;
        }
        // Shown once here and dismissed on each of the three ways the chain can end: a verify
        // failure, an update failure or success.
        progressDialog.show();
        HttpClient.verifySmsCode(smsCode, new HttpInterface() {
            @Override
            public void onSuccess(String api, BaseResponseData data) {
                // The data is the pay token that allows the new password to be set.
                HttpClient.update_paypwd_confirm(String.valueOf(data.getData()), pwd, new HttpInterface() {
                    @Override
                    public void onSuccess(String api, BaseResponseData data) {
                        progressDialog.dismiss();
                        ToastUtil.success(ChangePasswordActivity.this, "支付密码修改成功").show();
                        finish();
                    }

                    @Override
                    public void onFailure(String api, String msg, String errorCode) {
                        progressDialog.dismiss();
                        ToastUtil.error(ChangePasswordActivity.this, msg).show();
                    }
                });
            }

            @Override
            public void onFailure(String api, String msg, String errorCode) {
                progressDialog.dismiss();
                ToastUtil.error(ChangePasswordActivity.this, msg).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the label of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
