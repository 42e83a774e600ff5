package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import alert.MessageDialog;
import event.EventMessage;
import manager.ActivityStack;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.redbean.VerifyCodeDialog;
import util.UserSession;

/** Logging in, registering, the forgotten password and the forced logout, done on the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Backend backend;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
        // Each test starts signed out, so a token left by an earlier test cannot let a screen skip
        // the login it checks.
        UserSession.setToken("");
    }

    /** Asks for the SMS code as the screen does: the captcha dialog, answered right or wrong. */
    private void askSmsCode(Activity screen, int sendButton, String phone, boolean rightCaptcha) {
        press(screen, sendButton);
        VerifyCodeDialog captcha = awaitDialog(VerifyCodeDialog.class);
        String code = backend.account.captchaCode(captcha.captchaUuid);
        // A wrong answer is the right code plus 10000. It is still all digits and never equals the
        // code: "4821" becomes "14821".
        captcha.captchaInput.setText(rightCaptcha ? code : String.valueOf(10000 + Integer.parseInt(code)));
        captcha.findViewById(R.id.ok).performClick();
    }

    private SmsCodeLoginActivity smsLogin(String phone) {
        SmsCodeLoginActivity sms = open(SmsCodeLoginActivity.class);
        type(sms, R.id.et_phone, phone);
        press(sms, R.id.btn_aggreement);
        askSmsCode(sms, R.id.btn_login, phone, true);
        // The code-request button turns into the login button once the SMS is sent. The backend
        // has a code to read only after the label reads "登录".
        ApiCall.idleUntil(() -> "登录".equals(text(sms, R.id.btn_login)));
        type(sms, R.id.et_verifycode, backend.account.smsCode(phone));
        press(sms, R.id.btn_login);
        return sms;
    }

    private String pwdLoginFailure(String phone, String password) {
        PwdLoginActivity login = open(PwdLoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        press(login, R.id.check_box_layout);
        press(login, R.id.bt_next);
        MessageDialog dialog = awaitDialog(MessageDialog.class);
        return dialog.contentView.getText().toString();
    }

    @Test
    public void newPhoneRegistersThroughBasicInfoAndKnownPhoneGoesHome() throws Exception {
        // A phone with no account goes on to the basic info screen after the SMS login.
        BasicInfoActivity basic = follow(smsLogin("13700000001"), BasicInfoActivity.class);
        type(basic, R.id.etPwd, "secret7");
        type(basic, R.id.user_name, "Mei");
        press(basic, R.id.pickButton);
        File picture = File.createTempFile("avatar", ".png");
        // These are the first four bytes of the PNG signature. The picker's answer below carries
        // only the path.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath())));
        // This answers the picker that the pick button started, in its own shape: a list of paths
        // under "select_result".
        shadowOf(basic).receiveResult(nextStarted(basic), Activity.RESULT_OK, picked);
        // The upload answers asynchronously. Saving before the URL is set would store no avatar,
        // and the check below would fail.
        ApiCall.idleUntil(() -> basic.avatarUrl != null);
        press(basic, R.id.save);
        follow(basic, MainActivity.class);
        Backend.User user = backend.userByPhone("13700000001");
        assertEquals("secret7", user.password);
        assertEquals("Mei", user.nickName);
        assertEquals(basic.avatarUrl, user.avatar);

        // The same phone, which now has a profile, goes straight to the main screen.
        follow(smsLogin("13700000001"), MainActivity.class);
    }

    @Test
    public void basicInfoLeftWhileItsRequestsRunTakesTheirAnswers() throws Exception {
        Intent basicInfo = nextStarted(smsLogin("13700000007"));
        ActivityController<BasicInfoActivity> left = Robolectric.buildActivity(BasicInfoActivity.class, basicInfo).setup();
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath())));
        // The picture is handed in, then the screen is destroyed before the upload answers. The
        // answer must still reach the field and not be dropped.
        left.get().onActivityResult(1000, Activity.RESULT_OK, picked);
        left.destroy();
        ApiCall.idleUntil(() -> left.get().avatarUrl != null);
        assertNotNull(left.get().avatarUrl);

        ActivityController<BasicInfoActivity> saving = Robolectric.buildActivity(BasicInfoActivity.class, basicInfo).setup();
        type(saving.get(), R.id.etPwd, "secret7");
        type(saving.get(), R.id.user_name, "Lan");
        press(saving.get(), R.id.save);
        // The screen is destroyed right after save, yet the move to the main screen and the stored
        // password must still follow.
        saving.destroy();
        assertEquals(MainActivity.class.getName(), nextStarted(saving.get()).getComponent().getClassName());
        assertEquals("secret7", backend.userByPhone("13700000007").password);
    }

    @Test
    public void passwordsAndTokensStayOutOfTheLog() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // OkHttp writes its own messages through java.util.logging under this name. Logcat lines
        // are added afterwards.
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        JSONObject login;
        try {
            login = signIn("13700000008", "secret8");
        } finally {
            okhttp.removeHandler(handler);
        }
        ShadowLog.getLogs().forEach(entry -> logged.add(entry.msg));
        assertFalse(String.join("\n", logged).contains("secret8"));
        assertFalse(String.join("\n", logged).contains(login.getString("token")));
    }

    @Test
    public void wrongCaptchaAndWrongSmsCodeShowTheirMessages() throws Exception {
        SmsCodeLoginActivity sms = open(SmsCodeLoginActivity.class);
        type(sms, R.id.et_phone, "13700000002");
        press(sms, R.id.btn_aggreement);
        askSmsCode(sms, R.id.btn_login, "13700000002", false);
        assertEquals("图形验证码错误", awaitToast("图形验证码错误"));
        assertEquals("获取验证码", text(sms, R.id.btn_login));

        askSmsCode(sms, R.id.btn_login, "13700000002", true);
        ApiCall.idleUntil(() -> "登录".equals(text(sms, R.id.btn_login)));
        String right = backend.account.smsCode("13700000002");
        // Any six digits other than the right code will do. "111111" is used only when the right
        // code is "000000".
        type(sms, R.id.et_verifycode, right.equals("000000") ? "111111" : "000000");
        press(sms, R.id.btn_login);
        assertEquals("短信验证码错误", awaitToast("短信验证码错误"));
        // A wrong code starts no screen.
        assertEquals(null, shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void passwordLoginShowsTheScreensMessageForEachMistake() throws Exception {
        // The account needs a password first, or a known phone could not reach the wrong-password
        // dialog below.
        signIn("13700000003", "secret3");
        PwdLoginActivity login = open(PwdLoginActivity.class);
        press(login, R.id.bt_next);
        assertEquals("请输入手机号", awaitToast("请输入手机号"));
        type(login, R.id.et_phone, "13700000003");
        type(login, R.id.et_pwd, "secret3");
        ShadowToast.reset();
        press(login, R.id.bt_next);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(login.progressDialog.isShowing());

        // Both mistakes come as a dialog. Confirming the unknown-phone one opens the SMS login,
        // and cancelling the wrong-password one opens the password reset.
        assertEquals("该账号未注册或未设置密码，请使用验证码登录", pwdLoginFailure("13700000099", "secret3"));
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        assertEquals(SmsCodeLoginActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        pwdLoginFailure("13700000003", "wrong33");
        MessageDialog wrong = awaitDialog(MessageDialog.class);
        wrong.cancelButton.performClick();
        assertEquals(VerifyPhoneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        signIn("13700000004", "oldpass");
        // The reset is done signed out, as it would be from the login screen.
        UserSession.setToken("");
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class);
        type(verify, R.id.phone, "13700000004");
        askSmsCode(verify, R.id.get_code, "13700000004", true);
        // A label ending in "s" is the countdown, which appears only after the SMS was sent.
        ApiCall.idleUntil(() -> text(verify, R.id.get_code).endsWith("s"));
        type(verify, R.id.et_code, backend.account.smsCode("13700000004"));
        type(verify, R.id.et_new_pwd, "newpass");
        press(verify, R.id.reset_pwd);
        ApiCall.idleUntil(verify::isFinishing);
        assertTrue(verify.isFinishing());

        // After the reset, the old password is refused and the new one signs in.
        assertEquals("-3", ApiCall.send(l -> HttpClient.pwdLogin("13700000004", "oldpass", "d", l)).failureCode);
        assertNotEquals(null, ApiCall.send(l -> HttpClient.pwdLogin("13700000004", "newpass", "d", l)).response);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getMessage());
    }

    @Test
    public void unauthorizedAnswersOpenTheLoginScreenOnce() throws Exception {
        signIn("13700000005", "secret5");
        ActivityStack.clearAll(); // earlier tests' screens, still subscribed
        SettingActivity settings = open(SettingActivity.class);
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        // The listener is registered after the screens open, so only events from the two requests
        // below are counted.
        EventBus.getDefault().register(this);
        UserSession.setToken("expired");
        HttpClient.getUserInfo(new ApiCall());
        HttpClient.getUserConfig(new ApiCall());
        // Two refused requests give two events. Waiting for both proves the second one did not
        // open a second login screen.
        ApiCall.idleUntil(() -> events.size() == 2);
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(PwdLoginActivity.class.getName()), started());
        assertTrue(settings.isFinishing() && privacy.isFinishing());
        assertEquals("", UserSession.getToken());
    }

    @Test
    public void loginElsewhereKicksTheImSessionOutToTheLoginScreen() throws Exception {
        JSONObject login = signIn("13700000006", "secret6");
        ApiCall.logInIm(login);
        open(MainActivity.class);
        // This is called to empty the list of started screens, so the check below sees only what
        // the kick opens.
        started();
        JSONObject elsewhere = ApiCall.send(l -> HttpClient.pwdLogin("13700000006", "secret6", "other", l)).data();
        // This is an IM login with the second device's token, which pushes this device's IM
        // session out.
        String url = backend.url() + "nim/login?account=" + login.getString("beanId") + "&token=" + elsewhere.getString("imToken");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        ApiCall.idleUntil(() -> "".equals(UserSession.getAccount()));
        assertEquals(List.of(PwdLoginActivity.class.getName()), started());
        assertEquals("", UserSession.getToken());
        assertEquals("", UserSession.getAccount());
    }
}
