package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.privovia.backend.Backend;
import com.privovia.backend.ImService.Team;
import com.privovia.supermall.R;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import alert.MessageDialog;
import dialog.InputDialog;

/** Team chat, info, management, members, leavers and the helper, with an owner and two members. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    private Backend backend;
    private JSONObject owner, first, second;
    private String teamId;
    private Team team;

    /** An owner and two members (phones base+0..2), signed in as the owner. */
    private void team(String base) throws Exception {
        backend = ApiCall.backend();
        first = signIn(base + "1", "tea111");
        second = signIn(base + "2", "tea222");
        owner = signIn(base + "0", "tea000");
        // The owner signs in last, so the team is created from the owner's session with the two
        // other members listed as comma-joined beanIds.
        teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(first.getString("beanId") + "," + second.getString("beanId"), l)).response.getData());
        // The assertions below read this object after each action without fetching it again.
        team = backend.im.teams.get(teamId);
        switchTo(owner);
    }

    private static <T extends android.app.Activity> T openWith(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private TeamInfoActivity info() {
        TeamInfoActivity info = openWith(TeamInfoActivity.class, new Intent().putExtra("teamId", teamId));
        // The screen loads the caller's identity asynchronously, and its controls depend on it.
        ApiCall.idleUntil(() -> info.identity != null);
        return info;
    }

    private TeamManageActivity manage() {
        TeamInfoActivity info = info();
        // Opened through the info screen so that it receives the extras the info screen passes on.
        info.team_manage.performClick();
        TeamManageActivity manage = follow(info, TeamManageActivity.class);
        // The fee field is filled only after the team settings arrive.
        ApiCall.idleUntil(() -> manage.fee != null);
        return manage;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView builds no view holders until it is measured and laid out; rows outside
        // the 720×1280 area come back null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The action of the member's row on a member screen. */
    private static void actOn(RecyclerView list, String name) {
        // Rows load asynchronously, so wait until the named member's row exists before scanning.
        ApiCall.idleUntil(() -> list.getAdapter().getItemCount() > 0 && withText(list, name) != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i).itemView;
            // There is no break, so every row carrying the name is tapped.
            if (withText(item, name) != null) item.findViewById(R.id.tv_action).performClick();
        }
    }

    private static int sendCode(String teamId, String text) {
        // The send's result code: 200 when the message is accepted, 804 when the sender is muted,
        // as the tests below expect.
        return ChatJobsTest.send(MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, text));
    }

    @Test
    public void teamsTabOpensTheChatWhoseMessageReachesEveryMember() throws Exception {
        team("1374000000");
        switchTo(first);
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[1].performClick();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        ((View) awaitText(home, team.name).getParent()).performClick();
        MessageActivity chat = follow(home, MessageActivity.class);
        ((EditText) withHint(chat.getWindow().getDecorView(), "输入消息")).setText("hello team");
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        for (JSONObject member : List.of(owner, second)) {
            switchTo(member);
            // The history holds two entries, and the sent text is the later one at index 1.
            ApiCall.idleUntil(() -> ChatJobsTest.history(teamId, SessionTypeEnum.Team).size() == 2);
            assertEquals("hello team", ChatJobsTest.history(teamId, SessionTypeEnum.Team).get(1).getContent());
        }
    }

    @Test
    public void teamInfoKeepsAliasAndReminderAndLeavingRemovesMe() throws Exception {
        team("1374000001");
        switchTo(first);
        TeamInfoActivity info = info();
        // Three people: the owner and the two members.
        assertEquals("共3人", info.team_count.getText().toString());
        assertEquals(3, info.memberList.size());
        info.team_alias.performClick();
        InputDialog alias = awaitDialog(InputDialog.class);
        ((TextView) alias.findViewById(R.id.input_dialog_text)).setText("Little One");
        alias.findViewById(R.id.input_dialog_confirm).performClick();
        awaitText(info, "Little One");
        assertTrue(info.message_notify.isChecked());
        toggle(info, R.id.message_notify);
        assertEquals("已关闭消息提醒", awaitToast("已关闭消息提醒"));
        // A freshly opened screen still shows the reminder off, so the setting was stored and not
        // only flipped on screen.
        assertFalse(info().message_notify.isChecked());

        press(info, R.id.team_op);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(info::isFinishing);
        // After leaving, the member's own team list is empty.
        assertEquals("[]", ApiCall.send(HttpClient::getTeamList).response.getData().toString());
        switchTo(owner);
        // The owner now counts two people: the owner and `second`.
        assertEquals("共2人", info().team_count.getText().toString());
    }

    @Test
    public void managementSwitchesAreKeptMuteAllSilencesMembersAndDismissEndsTheTeam() throws Exception {
        team("1374000002");
        TeamManageActivity manage = manage();
        int[] switches = {R.id.team_invite, R.id.team_add_friend, R.id.scan, R.id.show_red_bean_count, R.id.all_prohibit_red_bean,
                R.id.team_assistant, R.id.red_bean_delay_switch, R.id.group_gift_receive_frequency_switch};
        boolean[] was = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            was[i] = ((Switch) manage.findViewById(switches[i])).isChecked();
            toggle(manage, switches[i]);
            awaitToast("设置成功");
        }
        // Only show_red_bean_count (index 3) is known to start on; every other switch is checked
        // only as flipped.
        assertTrue(was[3]);
        TeamManageActivity again = manage();
        // A new screen shows each switch flipped from its starting state, so every change was
        // stored.
        for (int i = 0; i < switches.length; i++) assertEquals(!was[i], ((Switch) again.findViewById(switches[i])).isChecked());
        assertEquals(View.VISIBLE, again.group_assistant.getVisibility());

        toggle(again, R.id.team_mute_switch);
        assertEquals("已开启全员禁言", awaitToast("已开启全员禁言"));
        switchTo(second);
        // Under mute-all an ordinary member's message is rejected while the owner's still goes
        // through.
        assertEquals(804, sendCode(teamId, "can I talk"));
        switchTo(owner);
        assertEquals(200, sendCode(teamId, "owner talks"));

        press(again, R.id.team_dismiss);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(again::isFinishing);
        // Dismissal clears the team from both the owner's list and the member's list.
        for (JSONObject member : List.of(owner, first)) {
            switchTo(member);
            assertEquals("[]", ApiCall.send(HttpClient::getTeamList).response.getData().toString());
        }
    }

    @Test
    public void ownerMakesManagersMutesBarsAndHandsOverWhileAManagerIsRefused() throws Exception {
        team("1374000003");
        TeamManageActivity manage = manage();
        press(manage, R.id.add_manager);
        TeamNormalMemberActivity add = follow(manage, TeamNormalMemberActivity.class);
        // The row named N0031 belongs to `first`, as the role check after it shows.
        actOn(add.memberList, "N0031");
        awaitToast("添加成功");
        assertEquals("Manager", team.members.get(first.getString("beanId")));

        press(manage, R.id.disable_send_msg);
        TeamMemberOperationActivity mute = follow(manage, TeamMemberOperationActivity.class);
        actOn(mute.memberList, "N0032");
        awaitToast("已禁言");
        switchTo(second);
        assertEquals(804, sendCode(teamId, "muted?"));
        switchTo(owner);
        // Wait for the row to show the unmute action, so that the second tap lifts the mute
        // instead of repeating it.
        ApiCall.idleUntil(() -> withText(mute.memberList, "解除禁言") != null);
        actOn(mute.memberList, "N0032");
        awaitToast("已解除禁言");
        press(manage, R.id.disable_red_bean);
        TeamMemberOperationActivity bar = follow(manage, TeamMemberOperationActivity.class);
        actOn(bar.memberList, "N0032");
        awaitToast("已禁止领取红包");
        // The ban is recorded on the backend team, not only on screen.
        assertTrue(team.beanBanned.contains(second.getString("beanId")));

        // `first` is now a manager: owner-only actions and actions against the owner are refused.
        switchTo(first);
        assertEquals("只有群主可以操作", ApiCall.send(l -> HttpClient.addManager(Long.parseLong(teamId), second.getString("beanId"), l)).failureMsg);
        assertEquals("只有群主可以操作", ApiCall.send(l -> HttpClient.dismissTeam(Long.parseLong(teamId), l)).failureMsg);
        assertEquals("不能对群主或管理员操作", ApiCall.send(l -> HttpClient.muteMember(Long.parseLong(teamId), owner.getLongValue("beanId"), 1, l)).failureMsg);
        switchTo(second);
        // An ordinary member cannot mute the whole team.
        assertEquals("只有群主或管理员可以操作", ApiCall.send(l -> HttpClient.muteTeam(Long.parseLong(teamId), l)).failureMsg);

        switchTo(owner);
        press(manage, R.id.team_manager_list);
        TeamMemberOperationActivity managers = follow(manage, TeamMemberOperationActivity.class);
        // The manager role is removed first, so `first` is an ordinary member when ownership is
        // handed over.
        actOn(managers.memberList, "N0031");
        awaitToast("已取消管理员");
        manage.teamTransfer.performClick();
        TeamMemberOperationActivity transfer = follow(manage, TeamMemberOperationActivity.class);
        actOn(transfer.memberList, "N0031");
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(transfer::isFinishing);
        // After the transfer the two roles swap.
        assertEquals("Owner", team.members.get(first.getString("beanId")));
        assertEquals("Normal", team.members.get(owner.getString("beanId")));
    }

    @Test
    public void aLeaverIsListedAndInvitedBackAndTheHelperTokenRefreshes() throws Exception {
        team("1374000004");
        switchTo(second);
        // The member leaves through the API, so the leaver list is filled without going through
        // the UI.
        ApiCall.send(l -> HttpClient.leaveTeam(Long.parseLong(teamId), l));
        switchTo(owner);
        // Leaving takes effect on the backend at once.
        assertFalse(team.members.containsKey(second.getString("beanId")));
        TeamManageActivity manage = manage();
        manage.team_leaver_list.performClick();
        TeamNormalMemberActivity leavers = follow(manage, TeamNormalMemberActivity.class);
        // N0042 is `second`, as the role check after the invite shows.
        actOn(leavers.memberList, "N0042");
        awaitToast("邀请成功");
        assertEquals("Normal", team.members.get(second.getString("beanId")));

        toggle(manage, R.id.team_assistant);
        // The helper entry appears only once the assistant switch has taken effect.
        ApiCall.idleUntil(() -> manage.group_assistant.getVisibility() == View.VISIBLE);
        press(manage, R.id.group_assistant);
        GroupAssistantActivity helper = follow(manage, GroupAssistantActivity.class);
        ApiCall.idleUntil(() -> !text(helper, R.id.helper_token).isEmpty());
        // The helper account is "helper" followed by the team id.
        assertEquals("helper" + teamId, text(helper, R.id.helper_account));
        String token = text(helper, R.id.helper_token);
        press(helper, R.id.refresh_token);
        // Refreshing is asynchronous, so wait for a different token before comparing.
        ApiCall.idleUntil(() -> !text(helper, R.id.helper_token).equals(token));
        assertNotEquals(token, text(helper, R.id.helper_token));
    }
}
