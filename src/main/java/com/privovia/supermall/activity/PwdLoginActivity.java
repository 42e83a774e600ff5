/*
 * Signs a user in with a phone number and password. onClick routes the buttons: agreement links,
 * switching to SMS-code login, forgotten password, and the login button, which runs login to check
 * the inputs and send the request. A successful reply stores the HTTP token and then logs in to
 * NIM through NimLoginHelper. Only when that also succeeds is the user saved to the local
 * database, the session filled in and the main screen opened. Failure codes from the server choose
 * between dialogs offering SMS login or password recovery, a plain notice dialog, or a toast.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

import helper.DeviceUtil;
import helper.NimLoginHelper;

import app.store.Token;

import util.ImageLoader;
import util.UserSession;

public class PwdLoginActivity extends BaseActivity implements HttpInterface {
    //手机号
    @BindView(R.id.et_phone)
    public EditText et_phone;
    //密码
    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    //输入错误提示等
    public Animation shakeAnimation;
    //同意
    @BindView(R.id.aggrement)
    public CheckBox aggrement;
    //同意一致性动画效果view
    @BindView(R.id.layout_xieyi)
    public LinearLayout layout_xieyi;

    /**
     * Shown when the login request is sent, and dismissed only when the request fails or the NIM
     * login that follows ends.
     */
    public EasyProgressDialog progressDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_dyzcdl, R.id.tv_back, R.id.check_box_layout, R.id.yinxsptext, R.id.yhxytext, R.id.wjpwd, R.id.bt_next, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yinxsptext: //隐私协议
                HtmlUrlActivity.start(PwdLoginActivity.this, "0");
                break;
            case R.id.yhxytext: //用户协议
                HtmlUrlActivity.start(PwdLoginActivity.this, "1");
                break;
            case R.id.check_box_layout: //同意
                // Lets a tap anywhere on the row toggle the checkbox.
                if (aggrement.isChecked()) {
                    aggrement.setChecked(false);
                } else {
                    aggrement.setChecked(true);
                }
                break;
            case R.id.tv_dyzcdl: //短信验证码登录
                SmsCodeLoginActivity.launch(this);
                break;
            case R.id.tv_register: //点击注册
                // An unknown phone is registered by the SMS code login, so registering is that screen.
                SmsCodeLoginActivity.launch(this);
                break;
            case R.id.wjpwd: //点击忘记密码
                VerifyPhoneActivity.start(this);
                break;
            case R.id.bt_next: //登陆
                login();
                break;
            case R.id.tv_back: //返回按钮
                this.finish();
                break;
        }
    }

    /**
     * Holds the last dialog built in onFailure so onDestroy can dismiss it.
     */
    public MessageDialog confirmDialog;

    //使用手机号密码登录
    public final void login() {
        // Hides the keyboard first, whichever check below ends the method.
        ImageLoader.hideSoftKeyboard(this);
        String phone = et_phone.getText().toString();
        // The checks run in order (phone, password, password length, agreement), and each one
        // stops at the first failure.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.warning(this, "请输入手机号").show();
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.warning(this, "").show();
            return;
        }
        // Accepts passwords of 6 to 16 characters inclusive; 5 or 17 characters stop here.
        if (pwd.length() > 16 || pwd.length() < 6) {
            ToastUtil.warning(this, "").show();
            return;
        }
        //验证协议
        if (!aggrement.isChecked()) {
            ToastUtil.warning(this, "").show();
            // Shakes the agreement row to point at the checkbox that was left unticked.
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }

        progressDialog.show();

        // Spaces are stripped from the phone number, so "1 2 3" goes out as "123"; the password is
        // sent as typed, along with a device id. The reply comes back to this activity's onSuccess
        // or onFailure.
        HttpClient.pwdLogin(phone.replaceAll(" ", ""), pwd, DeviceUtil.getDeviceId(PwdLoginActivity.this), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because login plays it and onDestroy cancels it.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        // Must exist before login runs, since login shows it unconditionally once the checks pass.
        progressDialog = new EasyProgressDialog(this, "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
    }

    @Override
    public void onSuccess(String method, BaseResponseData bean) {
        // Only the password-login reply is handled; a success for any other method path is
        // ignored.
        if (method.equals("im/app/login/account")) {    //登录账户
            JSONObject data = JSON.parseObject(JSON.toJSONString(bean.getData()));
            String imToken = data.getString("imToken");
            String token = data.getString("token");
            String beanId = data.getString("beanId");
            String nickName = data.getString("nickName");
            String avatar = data.getString("avatar");
            // The HTTP token is stored before the NIM login starts, and stored again once it
            // succeeds.
            UserSession.setToken(token);
            UserSession.setAccountLogin(data.getBoolean("isAccount"));  //判断是短信验证码登录还是账户密码登录

            NimLoginHelper.login(PwdLoginActivity.this, token, beanId, imToken, new NimLoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess(LoginInfo info) {
                    // Runs only after the NIM login has succeeded, and only this path removes the
                    // stored users and saves a new Token record.
                    Log.d("PwdLoginActivity", "nimLogin onSuccess: " + info);
                    //账号密码登录成功，保存登录信息到数据库
                    DaoRepository.clearUsers();
                    Token tokenInfo = new Token();
                    tokenInfo.setHttpToken(token);
                    tokenInfo.setAccid(beanId);
                    tokenInfo.setDeviceId(nickName);
                    tokenInfo.setRefreshToken(avatar);
                    tokenInfo.setUserToken(imToken);
                    DaoRepository.saveUser(tokenInfo);

                    UserSession.setAccount(beanId);
                    UserSession.setImToken(imToken);
                    UserSession.setToken(token);
                    NimUIKit.setAccount(beanId);
                    DataCacheManager.buildDataCache();
                    ToastUtil.success(PwdLoginActivity.this, "").show();
                    // The progress dialog stays up through the NIM login and closes here, just
                    // before the main screen opens and this one finishes.
                    progressDialog.dismiss();
                    MainActivity.start(PwdLoginActivity.this);
                    PwdLoginActivity.this.finish();
                }

                @Override
                public void onFailed(int code) {
                    progressDialog.dismiss();
                    // Shows the numeric NIM error code as the message.
                    ToastUtil.error(PwdLoginActivity.this, "" + code).show();
                }

                @Override
                public void onException(Throwable exception) {
                    progressDialog.dismiss();
                    ToastUtil.error(PwdLoginActivity.this, "").show();
                }
            });
        }
    }

    @Override
    public void onFailure(String method, String msg, String code) {
        // Every failure first closes the progress dialog, then branches on the server's code
        // string.
        progressDialog.dismiss();
        switch (code) {
            // Code "-2" shows the server message and, on confirm, opens SMS-code login prefilled
            // with the typed phone.
            case "-2":
                confirmDialog = new MessageDialog(this, 3)
                        .setTitleText("")
                        .setContentText(msg)
                        .setConfirmText("")
                        .setCancelText("")
                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                dialog.dismiss();
                                SmsCodeLoginActivity.launchWithPhone(PwdLoginActivity.this, et_phone.getText().toString());
                            }
                        });
                confirmDialog.show();
                break;
            // Code "-3" offers two ways out, and both clear the password field. Cancel goes to
            // phone verification, and confirm goes to SMS-code login with the phone.
            case "-3":
                confirmDialog = new MessageDialog(this, 3)
                        .setTitleText("")
                        .setContentText("")
                        .setConfirmText("")
                        .setCancelText("")
                        .setCancelClickListener(new MessageDialog.AlertClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                et_pwd.setText("");
                                dialog.dismiss();
                                VerifyPhoneActivity.start(PwdLoginActivity.this);
                            }
                        })
                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                //去验证码登录
                                et_pwd.setText("");
                                dialog.dismiss();
                                SmsCodeLoginActivity.launchWithPhone(PwdLoginActivity.this, et_phone.getText().toString());
                            }
                        });
                confirmDialog.show();
                break;
            // Code "402" shows the server message in a dialog built with type 1, whose only action
            // closes it.
            case "402":
                confirmDialog = new MessageDialog(this, 1)
                        .setTitleText("")
                        .setContentText(msg)
                        .setConfirmText("")
                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                confirmDialog.show();
                break;
            default:
                // Any other code is reported as a toast of the server message.
                ToastUtil.error(this, msg).show();
                break;
        }
    }

}
