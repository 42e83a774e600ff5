/*
 * Phone login by SMS code in two steps, chosen by the text on btnLogin. While it reads "获取验证码", a
 * click checks the phone and agreement box and calls HttpClient.getVerifyCode; an "appCode" reply
 * carries a captcha image and uuid that VerifyCodeDialog shows, and its onCodeInput requests the
 * SMS. The "im/app/sms/sendCode" reply reveals the code row, relabels the button "登录" and starts a
 * 60-second resend countdown; a click then sends phone and code. The "im/app/login/phoneNumber"
 * reply carries the tokens NimLoginHelper uses for the IM login, after which the session is stored
 * and the next screen opens. Every server reply returns through onSuccess or onFailure, keyed by
 * method tag.
 */
package com.privovia.supermall.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import app.redbean.VerifyCodeDialog;

import app.store.Token;

import util.ImageLoader;
import util.UserSession;

public class SmsCodeLoginActivity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyCodeListener {

    @BindView(R.id.layout_sms_code)
    public RelativeLayout layoutSmsCode;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.aggrement)
    public CheckBox aggrement;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_verifycode)
    public EditText etVerifyCode;
    @BindView(R.id.resend)
    public TextView resend;
    @BindView(R.id.layout_xieyi)
    public LinearLayout layout_xieyi;

    /**
     * Resend countdown, created on each "im/app/sms/sendCode" reply and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Captcha dialog built once in initView; it reports the typed code and its uuid back through
     * onCodeInput.
     */
    public VerifyCodeDialog captchaHelper;
    public Animation shakeAnimation;
    /**
     * Number passed by launchWithPhone under the extra "phone"; launch passes none, so it is null
     * then.
     */
    public String phone;
    public EasyProgressDialog progressDialog;

    /**
     * Returns the activity's progressDialog; the NimLoginHelper callbacks use it to dismiss the
     * dialog that loginWithSms showed.
     */
    public static EasyProgressDialog getProgressDialog(SmsCodeLoginActivity activity){
        return activity.progressDialog;
    }

    public static void launch(Context context){
        Intent intent = new Intent(context,SmsCodeLoginActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithPhone(Context context,String phone){
        Intent intent = new Intent(context,SmsCodeLoginActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    public final void sendVerifyCode(){
        // Checks run in order: an empty phone stops first, then an unchecked agreement, which also
        // shakes layout_xieyi; only when both pass is the progress dialog shown and the request
        // made.
        if (TextUtils.isEmpty(etPhone.getText().toString())){
            ToastUtil.warning(this,"请输入手机号").show();
            return;
        }
        if (!aggrement.isChecked()) {
            ToastUtil.warning(this,"请先阅读并同意协议").show();
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }
        progressDialog.show();
        ImageLoader.hideSoftKeyboard(this);
        HttpClient.getVerifyCode(this);
    }

    public final void loginWithSms(){
        ImageLoader.hideSoftKeyboard(this);
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.warning(this,"请输入手机号").show();
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)){
            ToastUtil.warning(this,"请输入验证码").show();
            return;
        }
        if (!aggrement.isChecked()) {
            ToastUtil.warning(this,"请先阅读并同意协议").show();
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }
        progressDialog.show();
        // Spaces are stripped only for the request, e.g. "123 4567 8901" is sent as "12345678901";
        // the empty checks above run on the raw text.
        HttpClient.loginSms("",phone.replaceAll(" ", ""),verifyCode,DeviceUtil.getDeviceId(this),this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sms_code_login;
    }

    public final void initView() {
        phone = getIntent().getStringExtra("phone");
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setVerifyListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        progressDialog = new EasyProgressDialog(this,"请稍等");
        // With no extra, getStringExtra returns null and the field keeps its layout text.
        if (!TextUtils.isEmpty(phone)){
            etPhone.setText(phone);
        }
    }

    @OnClick({R.id.btn_pwd_login, R.id.btn_back, R.id.btn_aggreement, R.id.user_agreement, R.id.privacy_policy, R.id.resend, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pwd_login:
                PwdLoginActivity.start(this);
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_aggreement:
                // Flips the same checkbox, so tapping btn_aggreement works like tapping the box.
                if (aggrement.isChecked()) {
                    aggrement.setChecked(false);
                } else {
                    aggrement.setChecked(true);
                }
                break;
            // Codes as PwdLoginActivity gives them: "1" the user agreement, "0" the privacy policy
            // (these two were swapped here).
            case R.id.user_agreement:
                HtmlUrlActivity.start(this, "1");
                break;
            case R.id.privacy_policy:
                HtmlUrlActivity.start(this, "0");
                break;
            case R.id.resend:
                // The resend label is the guard: while it shows the countdown, such as "45s", a
                // click does nothing; only the "重新发送" set by onFinish lets it start over from the
                // captcha step.
                if ("重新发送".equals(resend.getText().toString())){
                    sendVerifyCode();
                }
                break;
            case R.id.btn_login:
                ImageLoader.hideSoftKeyboard(this);
                // the button's label tells which step of the login is shown
                if ("获取验证码".equals(btnLogin.getText().toString())) {
                    sendVerifyCode();
                }else
                if ("登录".equals(btnLogin.getText().toString())) {
                    loginWithSms();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to resend after the screen is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Every window this screen may own is dismissed so none outlives the activity.
        if (captchaHelper != null){
            captchaHelper.dismiss();
            captchaHelper = null;
        }
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (shakeAnimation != null){
            shakeAnimation.cancel();
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public MessageDialog dialog;

    @Override
    public void onFailure(String methodTag, String error, String errorCode) {
        progressDialog.dismiss();
        // errorCode must not be null, since a switch on a null String throws NullPointerException.
        // "402" opens a dialog with the server's message that the user must acknowledge; every
        // other code gets a short error toast.
        switch (errorCode){
            case "402":
                dialog = new MessageDialog(this, 3).setTitleText("提示").setContentText(error).setConfirmText("知道了").setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                ToastUtil.error(this,error,Toast.LENGTH_SHORT,true).show();
                break;
        }
    }

    /**
     * Latest captcha uuid from the "appCode" reply; onCodeInput takes its uuid from the dialog,
     * not from this field.
     */
    public String uuid;

    @Override
    public void onSuccess(String methodTag, BaseResponseData responseData) {
        switch (methodTag) {
            case "appCode":
                progressDialog.dismiss();
                // The data is written back to JSON and parsed again, so its keys can be read
                // whatever type getData returned.
                JSONObject captcha = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                String img = captcha.getString("img");
                uuid = captcha.getString("uuid");
                captchaHelper.showCaptcha(img, uuid);
                break;
            case "im/app/sms/sendCode":
                ToastUtil.success(SmsCodeLoginActivity.this, "验证码发送成功!", Toast.LENGTH_SHORT, true).show();
                // Only the first successful send animates: the button slides down by its height
                // plus 24 dp from ImageLoader.dp2px while the code row fades in, both over 700 ms;
                // e.g. a 48 px button with 24 dp worth 72 px moves 120 px. A resend only restarts
                // the countdown.
                if (layoutSmsCode.getVisibility() != View.VISIBLE) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(btnLogin, "translationY", 0, btnLogin.getHeight() + ImageLoader.dp2px(SmsCodeLoginActivity.this, 24f));
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(700);
                    animator.start();

                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(700);
                    layoutSmsCode.startAnimation(alphaAnimation);
                    layoutSmsCode.setVisibility(View.VISIBLE);
                    // The new label switches the next btn_login click from sendVerifyCode to
                    // loginWithSms.
                    btnLogin.setText("登录");
                }
                // 60,000 ms in 1,000 ms steps; onTick shows whole seconds left by integer
                // division, e.g. 45,600 ms left shows "45s".
                countDownTimer = new CountDownTimer(60 * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        resend.setText(millisUntilFinished / 1000L + "s");
                    }

                    @Override
                    public void onFinish() {
                        resend.setText("重新发送");
                    }
                }.start();
                break;
            case "im/app/login/phoneNumber":
                JSONObject userJo = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                String imtoken = userJo.getString("imToken");
                String token = userJo.getString("token");
                String accid = userJo.getString("beanId");
                String sex = userJo.getString("sex");
                String nickName = userJo.getString("nickName");
                String avatar = userJo.getString("avatar");
                boolean isAccount = userJo.getBoolean("isAccount");
                // The account flag and HTTP token are saved before the IM login result is known,
                // so a failed IM login leaves just these two set.
                UserSession.setAccountLogin(isAccount);
                UserSession.setToken(token);
                // The IM login is asynchronous; only onLoginSuccess stores the full session, and
                // every outcome dismisses the progress dialog.
                NimLoginHelper.login(this, token, accid, imtoken, new NimLoginHelper.LoginCallback() {
                    @Override
                    public void onLoginSuccess(LoginInfo loginInfo) {
                        DaoRepository.clearUsers();
                        Token tokenInfo = new Token();
                        tokenInfo.setHttpToken(token);
                        tokenInfo.setAccid(accid);
                        tokenInfo.setDeviceId(nickName);
                        tokenInfo.setRefreshToken(avatar);
                        tokenInfo.setUserToken(imtoken);
                        DaoRepository.saveUser(tokenInfo);
                        UserSession.setAccount(accid);
                        UserSession.setImToken(imtoken);
                        UserSession.setToken(token);
                        NimUIKit.setAccount(accid);
                        DataCacheManager.buildDataCache();
                        ToastUtil.success(SmsCodeLoginActivity.this, "登录成功").show();
                        SmsCodeLoginActivity.getProgressDialog(SmsCodeLoginActivity.this).dismiss();
                        // The activity is finished before the next screen starts; isAccount, read
                        // from the reply, picks that screen.
                        finish();
                        // A new account (no login password yet) first sets its basic info.
                        if (isAccount) {
                            MainActivity.start(SmsCodeLoginActivity.this);
                        } else {
                            BasicInfoActivity.start(SmsCodeLoginActivity.this, token, accid, imtoken);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        SmsCodeLoginActivity.getProgressDialog(SmsCodeLoginActivity.this).dismiss();
                        ToastUtil.error(SmsCodeLoginActivity.this,"登录失败 code = " + code, Toast.LENGTH_SHORT,true).show();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        SmsCodeLoginActivity.getProgressDialog(SmsCodeLoginActivity.this).dismiss();
                        ToastUtil.error(SmsCodeLoginActivity.this,"登录失败", Toast.LENGTH_SHORT,true).show();
                    }
                });
                break;
        }
    }

    @Override
    public void onCodeInput(String code, String uuid) {
        // Sends the typed captcha and its uuid with the space-stripped phone; the reply arrives as
        // "im/app/sms/sendCode" or through onFailure.
        HttpClient.sendCode(etPhone.getText().toString().replaceAll(" ", ""),code,uuid,this);
    }

}
