package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.view.SettingItem;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import alert.MessageDialog;
import app.redbean.VerifyCodeDialog;
import dialog.InputDialog;
import util.UserSession;

/** The account screens' jobs after login: passwords, phone, pay password, settings, privacy, service and profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    /**
     * The dialog's code is read from the backend by the uuid the dialog holds, then confirmed.
     */
    private void answerCaptcha(Activity screen, int sendButton) {
        press(screen, sendButton);
        VerifyCodeDialog captcha = awaitDialog(VerifyCodeDialog.class);
        captcha.captchaInput.setText(backend.account.captchaCode(captcha.captchaUuid));
        captcha.findViewById(R.id.ok).performClick();
    }

    /**
     * Digits '1' to '9' map to keypad positions 0 to 8, and '0' maps to 10. For example, "120"
     * taps 0, 1 and 10.
     */
    private static void enterPayPassword(GridView keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            keypad.performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
        }
        // 600 ms of looper time lets work the screen posts after the last digit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * True only when the backend answered with a response for this phone and password.
     */
    private static boolean logsIn(String phone, String password) {
        return ApiCall.send(l -> HttpClient.pwdLogin(phone, password, "d", l)).response != null;
    }

    @Test
    public void loginPasswordIsChangedFromAccountSafety() throws Exception {
        signIn("13710000001", "first1");
        SettingActivity settings = open(SettingActivity.class);
        press(settings, R.id.accountSafe);
        AccountSafeActivity safe = follow(settings, AccountSafeActivity.class);
        press(safe, R.id.account_safe_change_pwd);
        ChangePwdActivity change = follow(safe, ChangePwdActivity.class);
        type(change, R.id.oldPwd, "wrong1");
        type(change, R.id.newPwd, "second2");
        type(change, R.id.newPwd2, "second2");
        press(change, R.id.submit);
        // A wrong old password gives this toast, and the screen stays open for a retry.
        assertEquals("原密码错误", awaitToast("原密码错误"));
        type(change, R.id.oldPwd, "first1");
        press(change, R.id.submit);
        ApiCall.idleUntil(change::isFinishing);
        assertTrue(change.isFinishing());
        assertFalse(logsIn("13710000001", "first1"));
        assertTrue(logsIn("13710000001", "second2"));
    }

    @Test
    public void passwordChangeAnsweredAfterTheScreenClosedStillHolds() throws Exception {
        signIn("13710000010", "first10");
        // The controller is kept so the screen can be destroyed while the request is still
        // pending.
        ActivityController<ChangePwdActivity> controller = Robolectric.buildActivity(ChangePwdActivity.class).setup();
        ChangePwdActivity change = controller.get();
        type(change, R.id.oldPwd, "first10");
        type(change, R.id.newPwd, "second10");
        type(change, R.id.newPwd2, "second10");
        // The count is taken first so the wait below ends on a toast shown after the press.
        int toasts = ShadowToast.shownToastCount();
        press(change, R.id.submit);
        controller.destroy();
        ApiCall.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The answer still finishes the screen and changes the password after destroy.
        assertTrue(change.isFinishing());
        assertTrue(logsIn("13710000010", "second10"));
    }

    @Test
    public void boundPhoneIsChangedInThreeSteps() throws Exception {
        signIn("13710000002", "phone2");
        BindPhoneStep1Activity step1 = open(BindPhoneStep1Activity.class);
        // The current phone is loaded asynchronously; pressing next before it shows would run on
        // an empty screen.
        ApiCall.idleUntil(() -> text(step1, R.id.current_phone).contains("13710000002"));
        press(step1, R.id.next);
        BindPhoneStep2Activity step2 = follow(step1, BindPhoneStep2Activity.class);
        answerCaptcha(step2, R.id.get_code);
        // The SMS code exists only once the captcha was accepted, so the test waits for it.
        ApiCall.idleUntil(() -> backend.account.smsCode("13710000002") != null);
        type(step2, R.id.code, backend.account.smsCode("13710000002"));
        press(step2, R.id.submit);
        BindPhoneStep3Activity step3 = follow(step2, BindPhoneStep3Activity.class);
        type(step3, R.id.new_phone, "13710000022");
        answerCaptcha(step3, R.id.get_code);
        ApiCall.idleUntil(() -> backend.account.smsCode("13710000022") != null);
        type(step3, R.id.code, backend.account.smsCode("13710000022"));
        press(step3, R.id.confirm);
        assertEquals("换绑成功", awaitToast("换绑成功"));
        // The new phone logs in with the old password, and the old phone no longer does.
        assertTrue(logsIn("13710000022", "phone2"));
        assertFalse(logsIn("13710000002", "phone2"));
    }

    @Test
    public void payPasswordIsSetTwiceAndMismatchesAreRefused() throws Exception {
        signIn("13710000003", "pay333");
        PayPasswordActivity pay = open(PayPasswordActivity.class);
        GridView keypad = pay.findViewById(R.id.keypad_grid_view);
        enterPayPassword(keypad, "123456");
        // A second entry that differs from the first is refused: the boxes are emptied and nothing
        // is stored.
        enterPayPassword(keypad, "654321");
        assertEquals("2次输入的密码不一致", awaitToast("2次输入的密码不一致"));
        assertEquals("", text(pay, R.id.pwd_box1));
        assertNull(backend.userByPhone("13710000003").payPassword);

        // After the refusal, one more entry of 654321 is enough to finish and store it.
        enterPayPassword(keypad, "654321");
        ApiCall.idleUntil(pay::isFinishing);
        assertEquals("654321", backend.userByPhone("13710000003").payPassword);
    }

    @Test
    public void payPasswordIsChangedBySmsCode() throws Exception {
        signIn("13710000004", "pay444");
        // The pay password is set straight on the backend, so only the SMS route changes it.
        backend.userByPhone("13710000004").payPassword = "111111";
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        press(change, R.id.send_code);
        // The code is read once the send button's text ends in "s".
        ApiCall.idleUntil(() -> text(change, R.id.send_code).endsWith("s"));
        type(change, R.id.et_code, backend.account.smsCode("13710000004"));
        type(change, R.id.et_new_pwd, "222222");
        press(change, R.id.submit);
        ApiCall.idleUntil(change::isFinishing);
        assertEquals("222222", backend.userByPhone("13710000004").payPassword);
    }

    @Test
    public void settingsKeepNotificationsTextSizeAndClearCacheAndChats() throws Exception {
        JSONObject me = signIn("13710000005", "set555");
        String friend = ApiCall.logInBySms("13710000055").getString("beanId");
        // Registering the friend by SMS comes after signIn, so the token and the IM login are set
        // back to this user before sending.
        UserSession.setToken(me.getString("token"));
        ApiCall.logInIm(me);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(friend, SessionTypeEnum.P2P, "hi"), false);
        File cached = new File(ImLink.storageRoot(), "image/picture.jpg");
        cached.getParentFile().mkdirs();
        // 3 * 1048576 bytes is 3 MiB, shown as "3.00 MB".
        Files.write(cached.toPath(), new byte[3 * 1048576]);

        SettingActivity settings = open(SettingActivity.class);
        ApiCall.idleUntil(() -> text(settings, R.id.cache_size).equals("3.00 MB"));
        assertEquals("3.00 MB", text(settings, R.id.cache_size));
        press(settings, R.id.clearCache);
        ApiCall.idleUntil(() -> text(settings, R.id.cache_size).equals("0.00 MB"));
        assertFalse(cached.exists());

        press(settings, R.id.clearChat);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        awaitToast("清空成功");
        List<RecentContact> recent = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                recent.addAll(result);
                // A trailing null marks that the callback ran, so the wait ends even on an empty
                // result. A size of 1 therefore means no recent chats.
                recent.add(null);
            }
        });
        ApiCall.idleUntil(() -> !recent.isEmpty());
        assertEquals(1, recent.size());

        press(settings, R.id.messageNotify);
        MessageNotifyActivity notify = follow(settings, MessageNotifyActivity.class);
        // The switch loads as on; the single tap then turns it off.
        ApiCall.idleUntil(() -> ((Switch) notify.findViewById(R.id.message_notify)).isChecked());
        toggle(notify, R.id.message_notify);
        awaitToast("设置成功");
        assertFalse(UserSession.isNotificationEnabled());
        assertFalse(backend.userByPhone("13710000005").newsNotice);

        press(settings, R.id.textSize);
        TextSizeShowActivity size = follow(settings, TextSizeShowActivity.class);
        SeekBar slider = size.findViewById(R.id.fontSliderBar);
        // The listener is called directly. Progress 2 shows up as fontScale 1.2 on a newly opened
        // screen.
        size.onProgressChanged(slider, 2, true);
        TextSizeShowActivity reopened = open(TextSizeShowActivity.class);
        assertEquals(2, ((SeekBar) reopened.findViewById(R.id.fontSliderBar)).getProgress());
        assertEquals(1.2f, reopened.getResources().getConfiguration().fontScale, 0.001f);
        // Size 0 is set back so the setting does not stay at 2.
        size.onProgressChanged(slider, 0, true);

        press(settings, R.id.aboutUs);
        follow(settings, AboutUsActivity.class);
    }

    @Test
    public void switchingAccountSignsOutToTheLoginScreen() throws Exception {
        JSONObject me = signIn("13710000006", "acc666");
        ApiCall.logInIm(me);
        AccountManageActivity manage = open(AccountManageActivity.class);
        press(manage, R.id.account_manage_other);
        follow(manage, PwdLoginActivity.class);
        // Switching account empties the token and the account and drops the IM login.
        assertEquals("", UserSession.getToken());
        assertEquals("", UserSession.getAccount());
        assertNull(ImLink.login);
    }

    @Test
    public void privacySwitchesAreKeptAndTheBlackListIsEmptied() throws Exception {
        // The blocked user is registered first, so signIn leaves the session on the main user.
        String blocked = ApiCall.logInBySms("13710000077").getString("beanId");
        signIn("13710000007", "pri777");
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        toggle(privacy, R.id.friend_check);
        ApiCall.idleUntil(() -> backend.userByPhone("13710000007").friendCheck);
        PrivacySettingActivity reloaded = open(PrivacySettingActivity.class);
        ApiCall.idleUntil(() -> ((Switch) reloaded.findViewById(R.id.friend_check)).isChecked());
        assertFalse(((Switch) reloaded.findViewById(R.id.disable_contact)).isChecked());
        assertFalse(((Switch) reloaded.findViewById(R.id.team_verify)).isChecked());
        // Clearing the toasts makes the wait below match only a toast with empty text shown after
        // this toggle.
        ShadowToast.reset();
        toggle(reloaded, R.id.disable_contact);
        assertEquals("", awaitToast(""));
        assertTrue(backend.userByPhone("13710000007").phoneContacts);

        // The profile screen takes beanId as a long extra.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("beanId", Long.parseLong(blocked));
        UserProfileActivity user = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
        press(user, R.id.profile_black);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        awaitToast("操作成功");
        press(reloaded, R.id.black_list);
        BlackListActivity black = follow(reloaded, BlackListActivity.class);
        ListView list = black.findViewById(R.id.list);
        ApiCall.idleUntil(() -> list.getCount() == 1);
        assertEquals("用户0077", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        awaitToast("已移出黑名单");
        ApiCall.idleUntil(() -> list.getCount() == 0);
        assertEquals(0, list.getCount());
    }

    @Test
    public void officialServiceShowsQuestionsAndOpensTheServiceChat() throws Exception {
        JSONObject me = signIn("13710000008", "ser888");
        ApiCall.logInIm(me);
        MainActivity home = open(MainActivity.class);
        // Opening home loads the service accounts that the service screen reads.
        ApiCall.idleUntil(() -> !OfficeServiceUtil.getRealService1().isEmpty());
        OfficalServiceActivity service = open(OfficalServiceActivity.class);
        RecyclerView questions = service.findViewById(R.id.question_list);
        ApiCall.idleUntil(() -> questions.getAdapter().getItemCount() == 2);
        // Measuring and laying out makes the view holders exist, so a row can be looked up by
        // position.
        questions.measure(0, 0);
        questions.layout(0, 0, 720, 1280);
        TextView answer = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_content);
        assertEquals("在 我的 > 设置 > 账号安全 中修改登录密码。", answer.getText().toString());
        press(service, R.id.first_service);
        Intent chat = nextStarted(service);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Backend.SERVICE_ACCOUNT_1, chat.getStringExtra("account"));
    }

    @Test
    public void profileNicknameAvatarAndQrCodeAreEditedFromTheMeTab() throws Exception {
        JSONObject me = signIn("13710000009", "pro999");
        ApiCall.logInIm(me);
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[3].performClick();
        press(home, R.id.edit_user_info);
        EditDetailInfoActivity edit = follow(home, EditDetailInfoActivity.class);
        SettingItem nickname = edit.findViewById(R.id.nickname);
        nickname.performClick();
        InputDialog input = awaitDialog(InputDialog.class);
        ((TextView) input.findViewById(R.id.input_dialog_text)).setText("Yun");
        input.findViewById(R.id.input_dialog_confirm).performClick();
        ApiCall.idleUntil(() -> "Yun".equals(backend.userByPhone("13710000009").nickName));

        press(edit, R.id.avater);
        File picture = File.createTempFile("avatar", ".png");
        // The picker's answer is a list of paths under "select_result".
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath())));
        // The result answers the request the edit screen just made, as if a picture had been
        // picked.
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK, picked);
        ApiCall.idleUntil(() -> !backend.userByPhone("13710000009").avatar.isEmpty());

        press(edit, R.id.qrCode);
        UserQrCodeActivity qr = follow(edit, UserQrCodeActivity.class);
        // The code text ends in "&". The part between '?' and that "&" is Base64, so for "…?abc&"
        // the decoded part is "abc".
        ApiCall.idleUntil(() -> text(qr, R.id.qrcode).endsWith("&"));
        String link = text(qr, R.id.qrcode);
        String scanned = new String(Base64.decode(link.substring(link.indexOf('?') + 1, link.length() - 1), Base64.DEFAULT));
        assertTrue(scanned.startsWith("**user_" + me.getString("beanId") + "_"));

        edit.finish();
        // Home is handed a result for the edit screen; the test then waits for the new name to
        // show.
        shadowOf(home).receiveResult(new Intent(home, EditDetailInfoActivity.class), Activity.RESULT_OK, new Intent());
        TextView name = home.findViewById(R.id.user_name);
        ApiCall.idleUntil(() -> "Yun".contentEquals(name.getText()));
        assertEquals("Yun", name.getText().toString());
    }

    @Test
    public void aNicknameEditThatCannotReachTheServerKeepsTheSavedNickname() throws Exception {
        signIn("13710000011", "pro011");
        EditDetailInfoActivity edit = open(EditDetailInfoActivity.class);
        SettingItem nickname = edit.findViewById(R.id.nickname);
        TextView shown = nickname.findViewById(R.id.setting_item_right);
        // "N0011" comes from signIn for phone 13710000011.
        ApiCall.idleUntil(() -> "N0011".contentEquals(shown.getText()));
        // Port 1 on the loopback address takes no requests, so the edit cannot reach the server.
        // The finally block points back at the backend even if the test fails.
        ApiCall.pointAt("http://127.0.0.1:1/");
        try {
            nickname.performClick();
            InputDialog input = awaitDialog(InputDialog.class);
            ((TextView) input.findViewById(R.id.input_dialog_text)).setText("Zed");
            input.findViewById(R.id.input_dialog_confirm).performClick();
            ApiCall.idleUntil(() -> ShadowToast.shownToastCount() >= 2);
        } finally {
            ApiCall.pointAt(backend.url());
        }
        // Exactly two toasts, and the shown nickname keeps its saved value.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("N0011", shown.getText().toString());
    }
}
