package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.common.db.DaoRepository;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.backend.Backend;
import com.privovia.backend.ImService.Team;
import com.privovia.supermall.R;
import com.privovia.supermall.nim_activity.ContactSearchActivity;
import com.privovia.supermall.view.pay.PayPassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import app.redbean.GrabLimitDialog;
import app.redbean.RedBeanDelayDialog;
import app.redbean.TeamJoinDialog;
import app.store.DbManager;
import dialog.InputDialog;
import pay.PayPassDialog;

/** Joining teams (apply, pay, applications, rules) and the team extras (announcements, contribution, grab limit, delayed grant). */
@RunWith(RobolectricTestRunner.class)
public class TeamJoinJobsTest {
    private Backend backend;
    private JSONObject owner;
    private String teamId;
    private Team team;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    /** An owner (phone base+0) whose team has the given members, signed in as the owner. */
    private void team(String base, JSONObject... members) throws Exception {
        owner = signIn(base + "0", "joi000");
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a comma. One member with beanId 11 gives "11,", and no members
        // give "".
        for (JSONObject member : members) ids.append(member.getString("beanId")).append(',');
        // The owner signed in last, so the team is created from the owner's session.
        teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(ids.toString(), l)).response.getData());
        team = backend.im.teams.get(teamId);
        switchTo(owner);
    }

    private static <T extends Activity> T with(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private TeamManageActivity manage() {
        // Opened directly instead of through the info screen, so the identity extra is supplied
        // here.
        TeamManageActivity manage = with(TeamManageActivity.class, new Intent().putExtra("teamId", teamId).putExtra("identity", "2"));
        ApiCall.idleUntil(() -> manage.fee != null);
        return manage;
    }

    private TeamBriefInfoActivity brief(String inviter) {
        // This screen takes the team id as a long, and the inviter may be null.
        TeamBriefInfoActivity brief = with(TeamBriefInfoActivity.class, new Intent().putExtra("teamId", Long.parseLong(teamId))
                .putExtra("inviter", inviter).putExtra("applyType", 3));
        ApiCall.idleUntil(() -> brief.info != null);
        return brief;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    static <T extends View> T firstOf(View root, Class<T> kind) {
        // Depth-first and pre-order: the root itself is checked first, and null comes back when
        // nothing matches.
        if (kind.isInstance(root)) return kind.cast(root);
        if (!(root instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = firstOf(((android.view.ViewGroup) root).getChildAt(i), kind);
            if (found != null) return found;
        }
        return null;
    }

    private static void keys(PayPassView view, String digits) {
        // Keys '1' to '9' map to grid positions 0 to 8 and '0' maps to 10. For example, "405"
        // presses 3, 10 and 4.
        for (char digit : digits.toCharArray()) view.keypadGrid.performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
    }

    @Test
    public void outsiderJoinsAtOnceOrAppliesAndAnApplicationIsApproved() throws Exception {
        JSONObject first = signIn("13770000001", "joi001"), second = signIn("13770000002", "joi002"), third = signIn("13770000003", "joi003");
        team("1377000000", signIn("13770000004", "joi004"));
        switchTo(first);
        ContactSearchActivity search = open(ContactSearchActivity.class);
        type(search, R.id.contact_search_input, teamId);
        press(search, R.id.contact_search_button);
        RecyclerView hits = search.findViewById(R.id.contact_search_list);
        // A search by team id gives exactly one hit.
        ApiCall.idleUntil(() -> hits.getAdapter().getItemCount() == 1);
        row(hits, 0).itemView.findViewById(R.id.listItemLayout).performClick();
        TeamBriefInfoActivity brief = follow(search, TeamBriefInfoActivity.class);
        // Two people before joining: the owner and the one member.
        ApiCall.idleUntil(() -> "共2人".equals(text(brief, R.id.brief_count)));
        press(brief, R.id.brief_join);
        assertEquals("已加入群聊", awaitToast("已加入群聊"));
        // Joining at once opens the chat, with the team id as the account.
        assertEquals(teamId, nextStarted(brief).getStringExtra("account"));
        assertTrue(team.members.containsKey(first.getString("beanId")));

        switchTo(owner);
        TeamManageActivity manage = manage();
        // With this switch flipped, outsiders apply instead of joining, as the loop below shows.
        toggle(manage, R.id.team_invite);
        awaitToast("设置成功");
        for (JSONObject outsider : List.of(second, third)) {
            switchTo(outsider);
            TeamBriefInfoActivity waiting = brief(null);
            press(waiting, R.id.brief_join);
            assertEquals("已提交申请，等待群主审核", awaitToast("已提交申请，等待群主审核"));
            // A pending application opens no chat.
            assertNull(org.robolectric.Shadows.shadowOf(waiting).getNextStartedActivity());
        }
        switchTo(owner);
        press(manage, R.id.team_invite_check);
        TeamInviteConfirmActivity applications = follow(manage, TeamInviteConfirmActivity.class);
        ApiCall.idleUntil(() -> applications.inviteList.getAdapter().getItemCount() == 2);
        // The first row is `second`'s application, which was accepted, as the membership checks at
        // the end show. The one left after that is refused.
        row(applications.inviteList, 0).itemView.findViewById(R.id.team_invite_accept).performClick();
        ApiCall.idleUntil(() -> applications.inviteList.getAdapter().getItemCount() == 1);
        row(applications.inviteList, 0).itemView.findViewById(R.id.team_invite_refuse).performClick();
        ApiCall.idleUntil(() -> applications.inviteList.getAdapter().getItemCount() == 0);
        assertTrue(team.members.containsKey(second.getString("beanId")));
        assertFalse(team.members.containsKey(third.getString("beanId")));
    }

    @Test
    public void feeRuleIsKeptAndPaidFromTheBalanceWithThePayPassword() throws Exception {
        JSONObject member = signIn("13770000011", "joi011");
        JSONObject outsider = signIn("13770000012", "joi012");
        // The outsider signed in last, so certification and the pay password belong to the
        // outsider. team() then signs in the owner.
        ApiCall.send(l -> HttpClient.accountCertification("赵六", "11010519491231002X", l));
        ApiCall.send(l -> HttpClient.setPayPwd("445566", l));
        team("1377000001", member);
        TeamManageActivity manage = manage();
        press(manage, R.id.team_rule);
        TeamRulerActivity rule = follow(manage, TeamRulerActivity.class);
        ((Switch) rule.findViewById(R.id.fee_switch)).setChecked(true);
        type(rule, R.id.fee_input, "5");
        press(rule, R.id.ruler_save);
        assertEquals("入群规则已保存", awaitToast("入群规则已保存"));
        TeamManageActivity reopened = manage();
        press(reopened, R.id.team_rule);
        TeamRulerActivity again = follow(reopened, TeamRulerActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.fee_switch)).isChecked());
        // The saved fee comes back as "5.0".
        assertEquals("5.0", text(again, R.id.fee_input));
        switchTo(member);
        // An ordinary member may change neither the join rule nor the grab limit.
        assertEquals("只有群主或管理员可以操作", ApiCall.send(l -> HttpClient.teamApplyReluer(Long.parseLong(teamId), false, 0, l)).failureMsg);
        assertEquals("只有群主或管理员可以操作", ApiCall.send(l -> HttpClient.packetGrapLimit(Long.parseLong(teamId), 1, 1, l)).failureMsg);

        switchTo(outsider);
        TeamBriefInfoActivity brief = brief(null);
        assertEquals("入群需支付5.0元", text(brief, R.id.brief_fee));
        press(brief, R.id.brief_join);
        TeamJoinDialog join = awaitDialog(TeamJoinDialog.class);
        join.findViewById(R.id.ok).performClick();
        // The pay dialog replaces the join dialog, so wait until the latest dialog is a different
        // one.
        ApiCall.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != join);
        PayPassView pay = firstOf(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), PayPassView.class);
        keys(pay, "000000");
        assertEquals("支付密码错误", awaitToast("支付密码错误"));
        // A wrong password clears the digits already entered.
        assertEquals("", pay.password);
        keys(pay, "445566");
        assertEquals("余额不足", awaitToast("余额不足"));
        ApiCall.send(l -> HttpClient.aliPay(10, l));
        backend.wallet.payLatestRecharge(backend.userByPhone("13770000012"));
        // The failed attempt leaves digits in the view, so clear them before typing again.
        pay.clearPassword();
        keys(pay, "445566");
        ApiCall.idleUntil(brief::isFinishing);
        assertTrue(team.members.containsKey(outsider.getString("beanId")));
        // 10 recharged minus the 5 fee leaves 5.00, and the owner receives the 5.00 fee.
        assertEquals(new BigDecimal("5.00"), backend.wallet.balance(backend.userByPhone("13770000012")));
        assertEquals(new BigDecimal("5.00"), backend.wallet.balance(backend.user(owner.getString("beanId"))));
    }

    @Test
    public void announcementsArePublishedByManagersReadByMembersAndRemembered() throws Exception {
        JSONObject member = signIn("13770000021", "joi021");
        team("1377000002", member);
        TeamInfoActivity info = with(TeamInfoActivity.class, new Intent().putExtra("teamId", teamId));
        ApiCall.idleUntil(() -> info.identity != null);
        press(info, R.id.layout_team_announcement);
        TeamAnnouncementListActivity list = follow(info, TeamAnnouncementListActivity.class);
        press(list, R.id.announcement_add);
        InputDialog input = awaitDialog(InputDialog.class);
        ((TextView) input.findViewById(R.id.input_dialog_text)).setText("周六聚餐");
        input.findViewById(R.id.input_dialog_confirm).performClick();
        ApiCall.idleUntil(() -> list.announcements.size() == 1);
        // The local store must be initialised before it is read.
        DbManager.initialize(list);
        assertEquals("周六聚餐", DaoRepository.loadTeamAnnouncement(teamId).getTeamAnnouncement());

        switchTo(member);
        Activity from = open(AboutUsActivity.class);
        // Any started activity serves as the context for opening the team chat.
        NimUIKitImpl.startTeamSession(from, teamId);
        MessageActivity chat = follow(from, MessageActivity.class);
        withText(chat.getWindow().getDecorView(), "群公告").performClick();
        TeamAnnouncementListActivity readOnly = follow(chat, TeamAnnouncementListActivity.class);
        ApiCall.idleUntil(() -> readOnly.announcements.size() == 1);
        // A member sees the list read-only: no add button and no per-row action.
        assertEquals(View.GONE, readOnly.addButton.getVisibility());
        assertEquals(View.GONE, row(readOnly.announcementList, 0).itemView.findViewById(R.id.announcement_op).getVisibility());
        assertEquals("周六聚餐", text(with(TeamInfoActivity.class, new Intent().putExtra("teamId", teamId)), R.id.team_announcement));

        switchTo(owner);
        // Back as the owner, the first list screen still offers the delete action.
        row(list.announcementList, 0).itemView.findViewById(R.id.announcement_op).performClick();
        ApiCall.idleUntil(() -> list.announcements.isEmpty());
        assertEquals(View.VISIBLE, list.empty.getVisibility());
    }

    @Test
    public void contributionListsWhomEachMemberBroughtIn() throws Exception {
        JSONObject member = signIn("13770000031", "joi031"), newcomer = signIn("13770000032", "joi032");
        team("1377000003", member);
        switchTo(newcomer);
        // The inviter extra credits the newcomer to `member` in the contribution list.
        press(brief(member.getString("beanId")), R.id.brief_join);
        awaitToast("已加入群聊");
        switchTo(owner);
        TeamManageActivity manage = manage();
        manage.team_contribute.performClick();
        TeamContributeActivity contribute = follow(manage, TeamContributeActivity.class);
        ApiCall.idleUntil(() -> contribute.beans.size() == 2);
        assertEquals("N0031", contribute.beans.get(1).getNickName());
        assertEquals(1, contribute.beans.get(1).getInviteAmount());
        // `member` (index 1) has one invitee, the newcomer.
        assertEquals("N0032", contribute.beans.get(1).getInviteList().get(0).getNickName());
        row(contribute.contributeList, 1).itemView.findViewById(R.id.profile_button).performClick();
        assertEquals(member.getLongValue("beanId"), nextStarted(contribute).getLongExtra("beanId", 0));
    }

    /** A member's grab of the newest bean in the team, as their client asks for it; the failure message or null. */
    private String grabNewest() {
        List<IMMessage> history = ChatJobsTest.history(teamId, SessionTypeEnum.Team);
        // The newest message must be a red bean; any other attachment fails the cast.
        String orderId = ((RedBeanAttachment) history.get(history.size() - 1).getAttachment()).getOrderId();
        return ApiCall.send(l -> HttpClient.grapRedBean(orderId, l)).failureMsg;
    }

    /** The member's team, both of them certified, the owner with the pay password and the recharge paid. */
    private void payingTeam(String prefix, JSONObject member, int recharge) throws Exception {
        // The caller signed in `member` last, so this certifies the member. team() then signs in
        // the owner, who is certified, given the pay password and recharged.
        ApiCall.send(l -> HttpClient.accountCertification("钱七", "11010519491231002X", l));
        team(prefix, member);
        ApiCall.send(l -> HttpClient.accountCertification("孙八", "11010519491231002X", l));
        ApiCall.send(l -> HttpClient.setPayPwd("778899", l));
        ApiCall.send(l -> HttpClient.aliPay(recharge, l));
        backend.wallet.payLatestRecharge(backend.user(owner.getString("beanId")));
    }

    private void sendBean(JSONObject sender, String amount) {
        switchTo(sender);
        // Only the owner was given this pay password, so only the owner can send.
        String token = ApiCall.send(l -> HttpClient.createRedBeanPacket(2, 0, amount, 1, 1, Long.parseLong(teamId), "", l)).data().getString("payToken");
        ApiCall.send(l -> HttpClient.payRedBeanPacket("778899", token, l));
    }

    @Test
    public void grabLimitAndDelayedGrantAreKeptAndRuleLaterGrabs() throws Exception {
        JSONObject member = signIn("13770000041", "joi041");
        payingTeam("1377000004", member, 50);
        TeamManageActivity manage = manage();
        toggle(manage, R.id.group_gift_receive_frequency_switch);
        awaitToast("设置成功");
        press(manage, R.id.group_gift_receive_frequency);
        GrabLimitDialog limit = awaitDialog(GrabLimitDialog.class);
        limit.minutesInput.setText("10");
        limit.countInput.setText("1");
        limit.findViewById(R.id.ok).performClick();
        toggle(manage, R.id.red_bean_delay_switch);
        awaitToast("设置成功");
        manage.delay_count.performClick();
        RedBeanDelayDialog delay = awaitDialog(RedBeanDelayDialog.class);
        // With the threshold at 3, beans of 4 and 5 are held below while the 1 is paid at once.
        delay.valueInput.setText("3");
        delay.findViewById(R.id.ok).performClick();
        ApiCall.idleUntil(() -> !delay.isShowing());
        TeamManageActivity reopened = manage();
        assertEquals("10分钟 1次", ((TextView) reopened.group_gift_receive_frequency.findViewById(R.id.setting_item_right)).getText().toString());
        assertEquals("3元", ((TextView) reopened.delay_count.findViewById(R.id.setting_item_right)).getText().toString());

        sendBean(owner, "1");
        switchTo(member);
        assertNull(grabNewest());
        assertEquals(new BigDecimal("1.00"), backend.wallet.balance(backend.user(member.getString("beanId"))));
        sendBean(owner, "2");
        switchTo(member);
        // A second grab within the 10-minute, one-grab window is refused.
        assertEquals("抢红包过于频繁，请稍后再试", grabNewest());

        switchTo(owner);
        // With the limit off, the later grabs go through.
        toggle(reopened, R.id.group_gift_receive_frequency_switch);
        awaitToast("设置成功");
        for (String amount : new String[]{"4", "5"}) {
            sendBean(owner, amount);
            switchTo(member);
            assertNull(grabNewest());
        }
        // Both grabs succeed but pay nothing yet: the beans are held for the owner.
        assertEquals(new BigDecimal("1.00"), backend.wallet.balance(backend.user(member.getString("beanId"))));
        switchTo(owner);
        reopened.red_bean_delay_list.performClick();
        RedBeanDelayListActivity held = follow(reopened, RedBeanDelayListActivity.class);
        ApiCall.idleUntil(() -> held.beans.size() == 2);
        // The row order of the two held beans is not fixed, so the paid amount is either 4 or 5.
        row(held.list, 0).itemView.findViewById(R.id.red_bean_enter).performClick();
        ApiCall.idleUntil(() -> held.beans.size() == 1);
        row(held.list, 0).itemView.findViewById(R.id.red_bean_return).performClick();
        ApiCall.idleUntil(() -> held.beans.isEmpty());
        // Subtract the 1.00 from the first grab. If the entered bean was 5, the balance is 6.00,
        // paid is 5.00 and the owner ends with 42.00.
        BigDecimal paid = backend.wallet.balance(backend.user(member.getString("beanId"))).subtract(new BigDecimal("1.00"));
        assertTrue(paid.equals(new BigDecimal("4.00")) || paid.equals(new BigDecimal("5.00")));
        // 50 recharged, 12 sent, the refused one (4 + 5 - paid) back
        assertEquals(new BigDecimal("47.00").subtract(paid), backend.wallet.balance(backend.user(owner.getString("beanId"))));
    }

    @Test
    public void twoHeldBeansDisposedAtOnceGoEachFromTheList() throws Exception {
        JSONObject member = signIn("13770000051", "joi051");
        payingTeam("1377000005", member, 20);
        ApiCall.send(l -> HttpClient.manageTeam(Long.parseLong(teamId), 9, true, l));
        // The same threshold as the other test, set through the API instead of the dialogs.
        ApiCall.send(l -> HttpClient.setRedBeanDelayCount(3, Long.parseLong(teamId), l));
        for (String amount : new String[]{"4", "5"}) {
            sendBean(owner, amount);
            switchTo(member);
            assertNull(grabNewest());
        }
        switchTo(owner);
        RedBeanDelayListActivity held = with(RedBeanDelayListActivity.class, new Intent().putExtra("teamId", Long.parseLong(teamId)));
        ApiCall.idleUntil(() -> held.beans.size() == 2);
        Backend.User paid = backend.user(member.getString("beanId"));
        row(held.list, 0).itemView.findViewById(R.id.red_bean_enter).performClick();
        // the first answer is in before the second row is pressed: both rows were tapped at once
        for (int i = 0; i < 300 && backend.wallet.balance(paid).signum() == 0; i++) Thread.sleep(10);
        Thread.sleep(200);
        row(held.list, 1).itemView.findViewById(R.id.red_bean_enter).performClick();
        ApiCall.idleUntil(() -> held.beans.isEmpty());
        assertTrue(held.beans.isEmpty());
        // Both held beans are granted: 4 + 5 = 9.00 to a member who started at zero.
        assertEquals(new BigDecimal("9.00"), backend.wallet.balance(paid));
    }
}
