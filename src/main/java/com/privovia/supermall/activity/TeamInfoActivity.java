package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamInfo;
import com.privovia.supermall.bean.TeamMemberBean;
import com.privovia.supermall.view.SettingItem;

import java.util.ArrayList;
import java.util.List;

import adapter.TeamMemberAdapter;
import alert.MessageDialog;
import dialog.InputDialog;
import toast.ToastUtil;
import util.ImageLoader;

/**
 * A team's information page, opened from the team chat. getTeamInfo fills the header, the member
 * grid and the rows, and reloads on every resume so that changes made on the screens opened from
 * here show up. Identity "1" (manager) or "2" (owner) shows the manage row.
 */
public class TeamInfoActivity extends BaseActivity implements HttpInterface, View.OnClickListener, CompoundButton.OnCheckedChangeListener, InputDialog.OnInputListener {

    /**
     * onCreate uses these right after super.onCreate, so they must be bound by then.
     */
    @BindView(R.id.team_member)
    public GridView teamMember;
    @BindView(R.id.team_count)
    public TextView team_count;
    @BindView(R.id.team_icon)
    public ImageView team_icon;
    @BindView(R.id.team_name)
    public SettingItem team_name;
    @BindView(R.id.team_intro)
    public SettingItem team_intro;
    @BindView(R.id.team_manage)
    public SettingItem team_manage;
    @BindView(R.id.history_message)
    public SettingItem history_message;
    @BindView(R.id.team_alias)
    public SettingItem team_alias;
    @BindView(R.id.team_announcement)
    public TextView team_announcement;
    @BindView(R.id.team_id)
    public SettingItem team_id;
    @BindView(R.id.clear_message)
    public SettingItem clear_message;
    @BindView(R.id.feedback)
    public SettingItem feedback;
    @BindView(R.id.message_notify)
    public Switch message_notify;
    @BindView(R.id.set_top)
    public Switch set_top;
    @BindView(R.id.team_member_op)
    public LinearLayout team_member_op;
    @BindView(R.id.layout_team_announcement)
    public LinearLayout layout_team_announcement;

    /**
     * The grid's adapter shares this list, and each info load refills it in place.
     */
    public final ArrayList<TeamMemberBean> memberList = new ArrayList<>();
    public TeamMemberAdapter memberAdapter;
    public InputDialog aliasDialog;
    /**
     * Kept as text; every request but getTeamInfo parses it with Long.parseLong, so it must be
     * numeric.
     */
    public String teamId;
    /**
     * Null until the first info reply.
     */
    public String identity;

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("teamId");
        // The id comes from the extra, so it shows before the info reply arrives.
        team_id.setRightText(teamId);
        memberAdapter = new TeamMemberAdapter(this, memberList);
        teamMember.setAdapter(memberAdapter);
        aliasDialog = new InputDialog(this);
        aliasDialog.setOnInputListener(this);
        // These rows are not in the binding's click list, so they are wired here.
        team_manage.setOnClickListener(this);
        team_alias.setOnClickListener(this);
        clear_message.setOnClickListener(this);
        message_notify.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first open, so onCreate makes no request of its own.
        HttpClient.getTeamInfo(teamId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aliasDialog.dismiss();
    }

    /**
     * A null identity counts as no rights: before the first reply, manager views stay hidden and
     * the announcement list opens read-only.
     */
    public final boolean isManager() {
        return "1".equals(identity) || "2".equals(identity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_team_announcement:
                TeamAnnouncementListActivity.start(this, Long.parseLong(teamId), isManager());
                break;
            case R.id.layout_team_member:
                // Mode 0 is the plain member list, with no action on the rows.
                TeamMemberOperationActivity.start(this, teamId, 0);
                break;
            case R.id.layout_team_avater:
            case R.id.team_qr_code:
                // Type 2: the id is a team's.
                UserQrCodeActivity.start(this, teamId, 2);
                break;
            case R.id.team_op:
                showQuitDialog();
                break;
            case R.id.team_manage:
                // identity is passed as it stands, null if tapped before the first reply.
                TeamManageActivity.start(this, teamId, identity);
                break;
            case R.id.team_alias:
                aliasDialog.show();
                break;
            case R.id.clear_message:
                showClearDialog();
                break;
            default:
                break;
        }
    }

    public final void showQuitDialog() {
        new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText("确定退出该群聊吗？")
                .setConfirmText("退出")
                .setCancelText("取消")
                .setCancelClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        // The dialog goes first; a failed leave only shows a toast and the page
                        // stays.
                        dialog.dismiss();
                        HttpClient.leaveTeam(Long.parseLong(teamId), TeamInfoActivity.this);
                    }
                }).show();
    }

    public final void showClearDialog() {
        new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText("确定清空本群的聊天记录吗？")
                .setConfirmText("清空")
                .setCancelText("取消")
                .setCancelClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                        // Clears the local history of this team session through the NIM SDK; no
                        // request goes to this app's server.
                        NIMClient.getService(MsgService.class).clearChattingHistory(teamId, SessionTypeEnum.Team);
                        ToastUtil.success(TeamInfoActivity.this, "聊天记录已清空").show();
                    }
                }).show();
    }

    @Override
    public void onInputConfirm(String content, int type) {
        // On success the info is reloaded so the alias row shows the new text.
        HttpClient.updateTeamAlias(content, Long.parseLong(teamId), this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a touch sends the setting; setChecked from the info reply does not.
        if (!compoundButton.isPressed()) {
            return;
        }
        // The request carries only the team id, not isChecked.
        HttpClient.teamMessageNotify(Long.parseLong(teamId), this);
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/team/getTeamInfo": {
                TeamInfo info = JSON.parseObject(JSON.toJSONString(resData.getData()), TeamInfo.class);
                if (info == null) {
                    // A null reply keeps the previous values and identity.
                    return;
                }
                identity = info.getIdentity();
                ImageLoader.loadImage(this, info.getIcon(), team_icon, R.drawable.default_group);
                team_name.setRightText(info.getName());
                team_intro.setRightText(info.getIntro());
                team_alias.setRightText(info.getAlias());
                team_announcement.setText(info.getAnnouncement());
                team_count.setText("共" + info.getCount() + "人");
                // Only a remind value of exactly 1 checks the switch; null or any other value
                // leaves it off.
                message_notify.setChecked(Integer.valueOf(1).equals(info.getRemind()));
                List<TeamMemberBean> members = JSON.parseArray(JSON.toJSONString(info.getMemberList()), TeamMemberBean.class);
                // A null member list keeps the previous grid instead of emptying it.
                if (members != null) {
                    memberList.clear();
                    memberList.addAll(members);
                    memberAdapter.notifyDataSetChanged();
                }
                // The member operations row shows only for identity "1" or "2".
                team_member_op.setVisibility(isManager() ? View.VISIBLE : View.GONE);
                break;
            }
            case "im/app/team/leaveTeam":
                ToastUtil.success(this, "已退出群聊").show();
                finish();
                break;
            case "im/app/team/updateTeamAlias":
                ToastUtil.success(this, resData.getMsg()).show();
                HttpClient.getTeamInfo(teamId, this);
                break;
            case "im/app/team/teamRemind":
                // The switch already shows the touched state, so success only confirms it.
                ToastUtil.success(this, resData.getMsg()).show();
                break;
        }
    }
}
