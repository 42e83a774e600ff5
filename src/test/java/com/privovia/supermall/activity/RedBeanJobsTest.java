package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.view.pay.PayPassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import alert.MessageDialog;
import app.redbean.RedBeanDialog;
import certificate.CertificateChecker;
import chat.session.SessionHelper;
import util.UserSession;

/** Sending red beans in a team and to a friend, the bubble, grabbing, details, unclaimed beans and records. */
@RunWith(RobolectricTestRunner.class)
public class RedBeanJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    /** A signed-up user with the real name verified, a pay password and, if given, a paid recharge. */
    private JSONObject member(String phone, int recharge) throws Exception {
        // The password ends in the phone's last three digits: "13760000025" gives "red025", which
        // is signed in by hand below.
        JSONObject login = signIn(phone, "red" + phone.substring(8));
        ApiCall.send(l -> HttpClient.accountCertification("王五", "11010519491231002X", l));
        ApiCall.send(l -> HttpClient.setPayPwd("112233", l));
        if (recharge > 0) {
            // The recharge order is marked paid on the backend, so the balance starts at the
            // recharge, for example 100.
            ApiCall.send(l -> HttpClient.aliPay(recharge, l));
            backend.wallet.payLatestRecharge(backend.userByPhone(phone));
        }
        return login;
    }

    /** This device as the user: session, IM, the real-name flag and the certificate file. */
    private static void as(JSONObject login) throws Exception {
        switchTo(login);
        // Both the flag and the file are device state and are set on every switch. The certificate
        // file holds a single byte, not a real certificate.
        UserSession.setRealNameVerified(true);
        Files.write(CertificateChecker.getCertificateFile(RuntimeEnvironment.getApplication()).toPath(), new byte[]{1});
    }

    private static MessageActivity teamChat(String teamId) {
        // Any plain screen can serve as the one the chat is started from. `follow` reads the chat
        // it starts.
        Activity from = open(AboutUsActivity.class);
        NimUIKitImpl.startTeamSession(from, teamId);
        return follow(from, MessageActivity.class);
    }

    /** Fills the send screen's tab and fields and sends; the pay sheet is answered with the password. */
    private static void send(SendGroupRedBeanActivity screen, int tab, String amount, String count, String password) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        type(screen, R.id.input_sweet_buts_count, amount);
        type(screen, R.id.red_bean_count, count);
        type(screen, R.id.remark, "tab" + tab);
        press(screen, R.id.btn_send_red_packet);
        // Without a password the helper stops after pressing send. This covers the cases that are
        // refused before the pay sheet appears.
        if (password == null) return;
        ApiCall.idleUntil(() -> screen.payPassDialog != null);
        keys(screen.payPassDialog.getPayView(), password);
    }

    private static void keys(PayPassView view, String digits) {
        // Keypad positions 0 to 8 hold 1 to 9, and 0 sits at position 10: '1' is 0 and '5' is 4.
        // The looper is drained so the last digit is handled before returning.
        for (char digit : digits.toCharArray()) view.keypadGrid.performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the bubble with the remark and answers what the open dialog shows: true when it offers the grab. */
    private static RedBeanDialog tapBubble(MessageActivity chat, String remark) {
        View view = awaitText(chat, remark);
        while (view.getId() != R.id.bri_rev && view.getId() != R.id.bri_send) view = (View) view.getParent();
        view.performClick();
        RedBeanDialog dialog = awaitDialog(RedBeanDialog.class);
        // The dialog asks the backend first. It is ready once it shows either the grab button or
        // the failure view.
        ApiCall.idleUntil(() -> dialog.grabButton.getVisibility() == View.VISIBLE || dialog.failView.getVisibility() == View.VISIBLE);
        return dialog;
    }

    private BigDecimal balance(JSONObject login) {
        return backend.wallet.balance(backend.user(login.getString("beanId")));
    }

    @Test
    public void teamBeanIsSentFromTheChatGrabbedOncePerMemberUntilGone() throws Exception {
        JSONObject first = member("13760000001", 0), second = member("13760000002", 0), sender = member("13760000000", 100);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(first.getString("beanId") + "," + second.getString("beanId"), l)).response.getData());
        as(sender);
        MessageActivity chat = teamChat(teamId);
        withText(chat.getWindow().getDecorView(), "红包").performClick();
        SendGroupRedBeanActivity screen = follow(chat, SendGroupRedBeanActivity.class);
        // On tab 0 the amount is per bean. Three each for 2 beans costs 6, so 100 leaves 94.
        send(screen, 0, "3", "2", "112233");
        ApiCall.idleUntil(screen::isFinishing);
        awaitText(chat, "tab0");
        assertEquals(new BigDecimal("94.00"), balance(sender));

        List<String> grabbed = new ArrayList<>();
        for (JSONObject member : List.of(first, second)) {
            as(member);
            MessageActivity memberChat = teamChat(teamId);
            RedBeanDialog dialog = tapBubble(memberChat, "tab0");
            assertEquals(View.GONE, dialog.exclusiveTag.getVisibility());
            dialog.grabButton.performClick();
            Intent detail = nextStarted(memberChat);
            assertEquals(RedBeanReceiveDetailActivity.class.getName(), detail.getComponent().getClassName());
            grabbed.add(balance(member).toPlainString());
        }
        // Each member grabs once and gets an equal share of 3.00.
        assertEquals(List.of("3.00", "3.00"), grabbed);
        as(sender);
        // With both beans taken, even the sender sees the failure view.
        assertEquals(View.VISIBLE, tapBubble(teamChat(teamId), "tab0").failView.getVisibility());
    }

    @Test
    public void p2pBeanShowsInBothChatsAndOnlyTheFriendGrabsIt() throws Exception {
        JSONObject friend = member("13760000011", 0), sender = member("13760000010", 50);
        // Friendship is set on both sides in the IM backend, so each user can chat with the other.
        backend.im.friends(sender.getString("beanId")).add(friend.getString("beanId"));
        backend.im.friends(friend.getString("beanId")).add(sender.getString("beanId"));
        as(sender);
        Activity from = open(AboutUsActivity.class);
        SessionHelper.startP2pChat(from, friend.getString("beanId"));
        MessageActivity chat = follow(from, MessageActivity.class);
        withText(chat.getWindow().getDecorView(), "红包").performClick();
        SendSweetBudsActivity screen = follow(chat, SendSweetBudsActivity.class);
        type(screen, R.id.input_sweet_buts_count, "5");
        type(screen, R.id.remark, "for you");
        press(screen, R.id.redbean_send);
        ApiCall.idleUntil(() -> screen.payPassDialog != null);
        keys(screen.payPassDialog.getPayView(), "112233");
        ApiCall.idleUntil(screen::isFinishing);
        awaitText(chat, "for you");
        // 50 less the 5 sent.
        assertEquals(new BigDecimal("45.00"), balance(sender));

        as(friend);
        Activity again = open(AboutUsActivity.class);
        SessionHelper.startP2pChat(again, sender.getString("beanId"));
        tapBubble(follow(again, MessageActivity.class), "for you").grabButton.performClick();
        ApiCall.idleUntil(() -> balance(friend).signum() > 0);
        assertEquals(new BigDecimal("5.00"), balance(friend));
    }

    @Test
    public void luckySharesAddUpExclusiveIsForItsMemberAndEachRefusalTakesItsPath() throws Exception {
        JSONObject a = member("13760000021", 0), b = member("13760000022", 0), c = member("13760000023", 0);
        JSONObject sender = member("13760000020", 20);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(a.getString("beanId") + "," + b.getString("beanId") + "," + c.getString("beanId"), l)).response.getData());
        as(sender);
        SendGroupRedBeanActivity.startWithTeam(open(AboutUsActivity.class), teamId);
        SendGroupRedBeanActivity lucky = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup().get();
        // On tab 1 the amount is the total. 1 is split into 3 shares, each above zero, adding up
        // to 1.00.
        send(lucky, 1, "1", "3", "112233");
        ApiCall.idleUntil(lucky::isFinishing);
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject member : List.of(a, b, c)) {
            as(member);
            ApiCall.send(l -> HttpClient.grapRedBean(lastOrderId(teamId), l));
            assertTrue(balance(member).signum() > 0);
            sum = sum.add(balance(member));
        }
        assertEquals(new BigDecimal("1.00"), sum);
        // The loop ended as c, who has already grabbed.
        assertEquals("你已领取过该红包", ApiCall.send(l -> HttpClient.grapRedBean(lastOrderId(teamId), l)).failureMsg);

        as(sender);
        SendGroupRedBeanActivity exclusive = Robolectric.buildActivity(SendGroupRedBeanActivity.class,
                new Intent().putExtra("teamID", teamId).putExtra("account", a.getString("beanId"))).setup().get();
        // The screen loads the member named by the "account" extra before the send.
        ApiCall.idleUntil(() -> text(exclusive, R.id.selected_name).equals("N0021"));
        // Tab 2 needs no count. A wrong pay password clears the typed digits and keeps the sheet
        // open, so the right one goes into the same sheet.
        send(exclusive, 2, "2", "", "999999");
        assertEquals("支付密码错误", awaitToast("支付密码错误"));
        assertEquals("", exclusive.payPassDialog.getPayView().password);
        keys(exclusive.payPassDialog.getPayView(), "112233");
        ApiCall.idleUntil(exclusive::isFinishing);
        as(b);
        MessageActivity chat = teamChat(teamId);
        View name = awaitText(chat, "tab2");
        while (name.getId() != R.id.bri_rev) name = (View) name.getParent();
        assertEquals("N0021 专属", ((TextView) name.findViewById(R.id.tv_bri_name_rev)).getText().toString());
        name.performClick();
        // For anyone other than the named member, the bubble gives a toast instead of the dialog.
        assertEquals("你不可领取此专属红包", awaitToast("你不可领取此专属红包"));
        as(a);
        RedBeanDialog mine = tapBubble(teamChat(teamId), "tab2");
        assertEquals(View.VISIBLE, mine.exclusiveTag.getVisibility());
        mine.grabButton.performClick();
        // a already holds a lucky share above zero, so a balance above 2 means the exclusive 2
        // arrived.
        ApiCall.idleUntil(() -> balance(a).compareTo(new BigDecimal("2")) > 0);

        as(sender);
        SendGroupRedBeanActivity poor = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup().get();
        // 100 each for 2 beans costs 200, far above what is left of the 20. The refusal dialog
        // leads to recharge.
        send(poor, 0, "100", "2", null);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(poor).getComponent().getClassName());
        as(member("13760000024", 10));
        ApiCall.send(l -> HttpClient.setPayPwd("112233", l));
        // The backend record loses its pay password, so the send is turned towards setting one.
        backend.userByPhone("13760000024").payPassword = null;
        SendGroupRedBeanActivity noPassword = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup().get();
        send(noPassword, 0, "1", "1", null);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        assertEquals(PayPasswordActivity.class.getName(), nextStarted(noPassword).getComponent().getClassName());
        // `as()` still sets the local real-name flag, so that flag alone does not let an
        // unverified user send.
        as(signIn("13760000025", "red025"));
        SendGroupRedBeanActivity unverified = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup().get();
        send(unverified, 0, "1", "1", null);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        assertEquals(RealNameActivity.class.getName(), nextStarted(unverified).getComponent().getClassName());
    }

    @Test
    public void anAmountTypedPointFirstShowsNoTotalUntilItsDigits() throws Exception {
        as(member("13760000042", 0));
        SendGroupRedBeanActivity screen = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", "1")).setup().get();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        type(screen, R.id.red_bean_count, "2");
        type(screen, R.id.input_sweet_buts_count, ".");
        // A lone point counts as zero.
        assertEquals("0 元", text(screen, R.id.show_input_sweet_buts_count));
        type(screen, R.id.input_sweet_buts_count, ".5");
        // ".5" reads as 0.5, and 0.5 each for 2 beans gives 1.0.
        assertEquals("1.0 元", text(screen, R.id.show_input_sweet_buts_count));
    }

    @Test
    public void leavingTheSendScreenBeforeTheImRouteAnswersIsQuiet() throws Exception {
        JSONObject member = member("13760000044", 0), sender = member("13760000043", 10);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(member.getString("beanId"), l)).response.getData());
        as(sender);
        List<IMMessage> replies = new ArrayList<>();
        Observer<List<IMMessage>> replied = messages -> messages.stream().filter(m -> m.getRemoteExtension() != null
                && m.getRemoteExtension().containsKey("method")).forEach(replies::add);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(replied, true);
        // This turns on the custom IM route, whose replies carry "method" in their remote
        // extension. It is reset in finally so later tests use the default route.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putBoolean("custom_im", true).commit();
        try {
            ActivityController<SendGroupRedBeanActivity> screen = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup();
            SendGroupRedBeanActivity sending = screen.get();
            type(sending, R.id.input_sweet_buts_count, "1");
            type(sending, R.id.red_bean_count, "1");
            sending.findViewById(R.id.btn_send_red_packet).performClick();
            // The screen is closed right after the tap, before the route answers. The reply must
            // still arrive exactly once.
            screen.pause().stop().destroy();
            ApiCall.idleUntil(() -> !replies.isEmpty());
            assertEquals(1, replies.size());
        } finally {
            RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putBoolean("custom_im", false).commit();
            // The observer is removed so this list stops collecting during later tests.
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(replied, false);
        }
    }

    /** The order id of the newest red bean in the team's chat, as a member's client reads it. */
    private static String lastOrderId(String teamId) {
        List<com.netease.nimlib.sdk.msg.model.IMMessage> history = ChatJobsTest.history(teamId, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team);
        // The newest team message must be a red bean. An empty history or another message type
        // throws here.
        return ((com.netease.nim.uikit.extention.RedBeanAttachment) history.get(history.size() - 1).getAttachment()).getOrderId();
    }

    @Test
    public void detailsListTheGrabsAndUnclaimedBeansAreClaimedIntoTheBalance() throws Exception {
        JSONObject owner = member("13760000030", 0), sender = member("13760000031", 30);
        as(owner);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(sender.getString("beanId"), l)).response.getData());
        as(sender);
        // Two single beans, 4 and 6, are left unclaimed for the owner.
        for (String amount : new String[]{"4", "6"}) {
            SendGroupRedBeanActivity screen = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", teamId)).setup().get();
            send(screen, 0, amount, "1", "112233");
            ApiCall.idleUntil(screen::isFinishing);
        }
        as(owner);
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, new Intent().putExtra("teamId", teamId)).setup().get();
        ApiCall.idleUntil(() -> info.identity != null);
        info.team_manage.performClick();
        TeamManageActivity manage = follow(info, TeamManageActivity.class);
        press(manage, R.id.left_red_bean);
        LeftRedBeanActivity left = follow(manage, LeftRedBeanActivity.class);
        androidx.recyclerview.widget.RecyclerView list = left.findViewById(R.id.list);
        ApiCall.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no rows until it is measured and laid out. Without this, the row
        // lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitToast("领取成功");
        // The first row is the 4 bean.
        assertEquals(new BigDecimal("4.00"), balance(owner));
        // Pressing back claims what is left: 4 + 6 = 10.
        press(left, R.id.back);
        ApiCall.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(new BigDecimal("10.00"), balance(owner));

        as(sender);
        // The cache is cleared so names are fetched again under the sender's session, not read
        // from the owner's.
        NimUserInfoCache.getInstance().clear();
        RedBeanReceiveDetailActivity detail = Robolectric.buildActivity(RedBeanReceiveDetailActivity.class,
                new Intent().putExtra("orderId", lastOrderId(teamId))).setup().get();
        awaitText(detail, "N0030");
        assertEquals("N0031的红包", text(detail, R.id.send_name));
        assertEquals("6.00元", text(detail, R.id.amount));
        // The single 6 bean was claimed by the owner, so nothing is left.
        assertEquals("已领取1/1个，剩余0.00元", text(detail, R.id.left_count));

        RedBeanDetailActivity sent = Robolectric.buildActivity(RedBeanDetailActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ApiCall.idleUntil(() -> sent.bills.size() == 2);
        // The newest bill comes first: the 6 sent last.
        assertEquals("发出红包", sent.bills.get(0).getString("title"));
        assertEquals("-6.00", sent.bills.get(0).getString("amount"));
        as(owner);
        RedBeanDetailActivity received = Robolectric.buildActivity(RedBeanDetailActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ApiCall.idleUntil(() -> received.bills.size() == 2);
        assertEquals("+6.00", received.bills.get(0).getString("amount"));
    }

    @Test
    public void aBarredMemberCantGrabAndWithTheSendBanOnlyTheOwnerAndManagersSend() throws Exception {
        JSONObject member = member("13760000041", 10), owner = member("13760000040", 20);
        as(owner);
        // The ban and management calls take the team id as a long.
        long teamId = Long.parseLong(String.valueOf(ApiCall.send(l -> HttpClient.createTeam(member.getString("beanId"), l)).response.getData()));
        SendGroupRedBeanActivity first = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", String.valueOf(teamId))).setup().get();
        send(first, 0, "2", "1", "112233");
        ApiCall.idleUntil(first::isFinishing);
        String orderId = lastOrderId(String.valueOf(teamId));
        ApiCall.send(l -> HttpClient.banTeamMemberRose(member.getString("beanId"), teamId, 1, l));
        as(member);
        // A barred member is refused at both the check and the grab.
        assertEquals("你已被禁止领取红包", ApiCall.send(l -> HttpClient.checkRedBean(orderId, l)).failureMsg);
        assertEquals("你已被禁止领取红包", ApiCall.send(l -> HttpClient.grapRedBean(orderId, l)).failureMsg);
        as(owner);
        ApiCall.send(l -> HttpClient.relieveTeamMemberRose(member.getString("beanId"), teamId, 1, l));
        as(member);
        ApiCall.send(l -> HttpClient.grapRedBean(orderId, l));
        // 10 recharged plus the 2 grabbed.
        assertEquals(new BigDecimal("12.00"), balance(member));

        as(owner);
        ApiCall.send(l -> HttpClient.manageTeam(teamId, 4, true, l));
        as(member);
        SendGroupRedBeanActivity refused = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", String.valueOf(teamId))).setup().get();
        send(refused, 0, "1", "1", null);
        // The send is refused before the pay sheet, so no password is typed.
        assertEquals("本群已禁止发红包", awaitToast("本群已禁止发红包"));
        as(owner);
        SendGroupRedBeanActivity ownerSends = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", String.valueOf(teamId))).setup().get();
        send(ownerSends, 0, "1", "1", "112233");
        // The owner can still send while the ban is on.
        ApiCall.idleUntil(ownerSends::isFinishing);
        ApiCall.send(l -> HttpClient.manageTeam(teamId, 4, false, l));
        as(member);
        SendGroupRedBeanActivity allowed = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", String.valueOf(teamId))).setup().get();
        send(allowed, 0, "1", "1", "112233");
        ApiCall.idleUntil(allowed::isFinishing);
        // 12 less the 1 sent once the ban is lifted.
        assertEquals(new BigDecimal("11.00"), balance(member));
    }
}
