package com.privovia.supermall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.common.db.DaoRepository;
import com.lxg.scan.activity.CaptureActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.supermall.activity.*;
import com.privovia.supermall.nim_activity.ContactSearchActivity;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.shop.activity.*;
import com.privovia.supermall.shop.bean.ShopDetailBean;
import com.torsatra.liveness.AgainClickListener;
import com.torsatra.liveness.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.store.DbManager;
import app.store.User;
import picker.ImagePicker;
import util.UserSession;

/** Every activity the manifest declares opens, started the way its callers start it, and binds its views. */
@RunWith(RobolectricTestRunner.class)
public class EveryActivityOpensTest {
    @Test
    public void everyDeclaredActivityOpensWithItsCallersExtras() throws Exception {
        String pictures = ApiCall.backend().url() + "nim/nos/file?id=none";
        // The friend only needs an account; the session, IM login and team below belong to the
        // second account.
        String friend = ApiCall.logInBySms("13600000002").getString("beanId");
        JSONObject login = ApiCall.logInBySms("13600000001");
        UserSession.setAccount(login.getString("beanId"));
        ApiCall.logInIm(login);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(friend, l)).response.getData());
        // Initialized before O100 is saved; OrderDetailActivity opens that order below.
        DbManager.initialize(RuntimeEnvironment.getApplication());
        DaoRepository.saveOrder(new User(null, "O100", "待付款", "street 1", "130", "2026-12-13", "Li"));
        // Passed to DisplayMessageActivity and RecentContactListActivity.
        IMMessage message = MessageBuilder.createTextMessage(friend, SessionTypeEnum.P2P, "hi");
        // Sent as the "result" extra to SuccessActivity, both directly and on the way to
        // LivenessMainActivity.
        Bundle passed = new Bundle();
        passed.putString("code", "0");
        passed.putString("passImgPath", "");

        // One entry per declared activity, each starting it from a plain host the way its callers
        // do; nothing is launched, and the started intent is read back from the host.
        Map<Class<?>, Consumer<Activity>> starts = new HashMap<>();
        starts.put(MainActivity.class, MainActivity::start);
        starts.put(AboutUsActivity.class, AboutUsActivity::start);
        starts.put(AccountManageActivity.class, AccountManageActivity::start);
        starts.put(AccountSafeActivity.class, AccountSafeActivity::start);
        starts.put(AliBindActivity.class, AliBindActivity::start);
        starts.put(BasicInfoActivity.class, a -> BasicInfoActivity.start(a, login.getString("token"), login.getString("beanId"), login.getString("imToken")));
        starts.put(BindPhoneStep1Activity.class, BindPhoneStep1Activity::start);
        starts.put(BindPhoneStep2Activity.class, a -> BindPhoneStep2Activity.start(a, "13600000001"));
        starts.put(BindPhoneStep3Activity.class, a -> BindPhoneStep3Activity.start(a, "token"));
        starts.put(BlackListActivity.class, BlackListActivity::start);
        starts.put(CertificateActivity.class, CertificateActivity::start);
        starts.put(ChangePasswordActivity.class, ChangePasswordActivity::start);
        starts.put(ChangePwdActivity.class, ChangePwdActivity::start);
        starts.put(DisplayMessageActivity.class, a -> DisplayMessageActivity.start(a, message, true));
        // Started for a result, as its callers start it.
        starts.put(EditDetailInfoActivity.class, a -> a.startActivityForResult(new Intent(a, EditDetailInfoActivity.class), 1000));
        starts.put(GlobalSearchActivity.class, GlobalSearchActivity::start);
        starts.put(GroupAssistantActivity.class, a -> GroupAssistantActivity.start(a, teamId));
        starts.put(HtmlUrlActivity.class, a -> HtmlUrlActivity.start(a, "0"));
        starts.put(LeftRedBeanActivity.class, a -> LeftRedBeanActivity.start(a, teamId));
        starts.put(LocalContactsActivity.class, LocalContactsActivity::start);
        starts.put(MessageNotifyActivity.class, MessageNotifyActivity::start);
        starts.put(MyBankCardActivity.class, a -> MyBankCardActivity.start(a, false));
        starts.put(MyCollectionActivity.class, MyCollectionActivity::start);
        starts.put(MyWalletActivity.class, a -> a.startActivity(new Intent(a, MyWalletActivity.class)));
        starts.put(NewFriendActivity.class, NewFriendActivity::start);
        starts.put(OfficalServiceActivity.class, OfficalServiceActivity::start);
        starts.put(P2pMessageDetailActivity.class, a -> P2pMessageDetailActivity.start(a, friend, "Wu", friend));
        starts.put(PayPasswordActivity.class, PayPasswordActivity::start);
        starts.put(PrivacySettingActivity.class, PrivacySettingActivity::start);
        starts.put(PwdLoginActivity.class, PwdLoginActivity::start);
        starts.put(RealNameActivity.class, RealNameActivity::start);
        starts.put(RecentContactListActivity.class, a -> RecentContactListActivity.start(a, message));
        starts.put(RechargeActivity.class, RechargeActivity::start);
        // These starters take the team id as a number, so the id must parse as a long.
        starts.put(RedBeanDelayListActivity.class, a -> RedBeanDelayListActivity.start(a, Long.parseLong(teamId)));
        starts.put(RedBeanDetailActivity.class, a -> RedBeanDetailActivity.start(a, 1));
        starts.put(RedBeanReceiveDetailActivity.class, a -> RedBeanReceiveDetailActivity.start(a, "P1", "", teamId));
        starts.put(SendGroupRedBeanActivity.class, a -> SendGroupRedBeanActivity.startWithTeam(a, teamId));
        starts.put(SendSweetBudsActivity.class, a -> SendSweetBudsActivity.launch(a, friend));
        starts.put(SettingActivity.class, a -> a.startActivity(new Intent(a, SettingActivity.class)));
        starts.put(SmsCodeLoginActivity.class, SmsCodeLoginActivity::launch);
        starts.put(SupportCardActivity.class, a -> a.startActivity(new Intent(a, SupportCardActivity.class)));
        starts.put(TeamAnnouncementListActivity.class, a -> TeamAnnouncementListActivity.start(a, Long.parseLong(teamId), true));
        starts.put(TeamBriefInfoActivity.class, a -> TeamBriefInfoActivity.startTeamInfo(a, Long.parseLong(teamId), 1));
        starts.put(TeamContributeActivity.class, a -> TeamContributeActivity.start(a, teamId));
        starts.put(TeamInfoActivity.class, a -> TeamInfoActivity.start(a, teamId));
        starts.put(TeamInviteConfirmActivity.class, a -> TeamInviteConfirmActivity.start(a, teamId));
        starts.put(TeamManageActivity.class, a -> TeamManageActivity.start(a, teamId, "2"));
        starts.put(TeamMemberOperationActivity.class, a -> TeamMemberOperationActivity.start(a, teamId, 2));
        starts.put(TeamNormalMemberActivity.class, a -> TeamNormalMemberActivity.start(a, teamId, 6));
        starts.put(TeamRulerActivity.class, a -> TeamRulerActivity.start(a, Long.parseLong(teamId), false, 0.0));
        starts.put(TextSizeShowActivity.class, TextSizeShowActivity::start);
        starts.put(UserQrCodeActivity.class, a -> UserQrCodeActivity.start(a, friend, 1));
        starts.put(VerifyPhoneActivity.class, VerifyPhoneActivity::start);
        starts.put(WatchPicActivity.class, a -> WatchPicActivity.start(a, new ArrayList<>(List.of(pictures)), 0));
        starts.put(WithdrawActivity.class, a -> WithdrawActivity.start(a, 10.0));
        starts.put(ContactSearchActivity.class, ContactSearchActivity::start);
        starts.put(UserProfileActivity.class, a -> UserProfileActivity.start(a, Long.valueOf(friend), null));
        starts.put(AddAddressActivity.class, a -> AddAddressActivity.startAddressEdit(a, null));
        starts.put(LocateActivity.class, LocateActivity::start);
        starts.put(OrderConfirmActivity.class, a -> OrderConfirmActivity.start(a, new ArrayList<>(List.of(new ShopDetailBean()))));
        starts.put(OrderDetailActivity.class, a -> OrderDetailActivity.start(a, "O100"));
        starts.put(OrderListActivity.class, a -> OrderListActivity.start(a, 1));
        starts.put(ReceiveAddressActivity.class, a -> ReceiveAddressActivity.start(a, true));
        starts.put(ShoppingDetailActivity.class, a -> ShoppingDetailActivity.start(a, 1));
        starts.put(ShoppingListActivity.class, a -> ShoppingListActivity.start(a, 2, ""));
        starts.put(ShoppingSearchActivity.class, ShoppingSearchActivity::start);
        starts.put(picker.PickerRelayActivity.class, a -> ImagePicker.create().count(1).start(a, 1));
        starts.put(SuccessActivity.class, a -> a.startActivity(new Intent(a, SuccessActivity.class).putExtra("result", passed)));
        // Reached only through SuccessActivity's retry click: the built SuccessActivity is clicked
        // and its next started intent is forwarded through the host.
        starts.put(com.torsatra.liveness.LivenessMainActivity.class, a -> {
            SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class,
                    new Intent().putExtra("result", passed)).setup().get();
            new AgainClickListener(success).onClick(null);
            a.startActivity(shadowOf(success).getNextStartedActivity());
        });
        starts.put(com.netease.nim.uikit.business.session.activity.MessageActivity.class, a -> NimUIKit.startP2PSession(a, friend));
        starts.put(com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity.class,
                a -> NimUIKit.startContactSelector(a, TeamHelper.getCreateContactSelectOption(new ArrayList<>(), 10), 1));
        starts.put(CaptureActivity.class, a -> a.startActivityForResult(new Intent(a, CaptureActivity.class), 1));

        // Every activity in the merged manifest, including those from libraries.
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : declared) {
            // Outside the try, so a declared class that cannot be loaded fails the whole test at
            // once instead of being collected.
            Class<?> type = Class.forName(info.name);
            // A fresh host for each activity, so the next started intent is this start's own.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            try {
                // A declared activity with no entry gets null here; the call throws and is
                // recorded as a failure.
                starts.get(type).accept(host);
                Intent intent = shadowOf(host).getNextStartedActivity();
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
                // Runs work posted during creation inside the try, so its errors are blamed on
                // this activity.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                failures.add(info.name + ": " + e);
            }
        }
        // Every declared activity has an entry, so equal sizes mean the map has no entries beyond
        // the manifest.
        assertEquals(starts.size(), declared.length);
        // Compared with an empty list, so one failed run shows every failing activity with its
        // error.
        assertEquals(new ArrayList<String>(), failures);
    }
}
