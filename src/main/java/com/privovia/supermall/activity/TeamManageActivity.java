/*
 * Lets a team owner or manager view and change team settings: permission switches, muting,
 * red-bean delay rules, gift receive limits and links to member screens. onCreate reads the teamId
 * and identity extras, and initView builds the dialogs and adapter and asks for the team's manage
 * info. onSuccess for that reply sets every switch first and only then attaches this activity as
 * its checked-change listener. A user toggle sends manageTeam with a type code, or muteTeam, and
 * the managerTeamConfig reply updates the rows that depend on it. The delay and limit dialogs call
 * back into the activity to update row text directly.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamMemberBean;
import com.privovia.supermall.view.SettingItem;

import java.util.ArrayList;
import java.util.List;

import app.redbean.GrabLimitDialog;
import app.redbean.RedBeanDelayDialog;
import alert.MessageDialog;
import adapter.TeamMemberAdapter;
import toast.ToastUtil;

public class TeamManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, HttpInterface, View.OnClickListener, RedBeanDelayDialog.DelayListener, GrabLimitDialog.GrabLimitListener {

    @BindView(R.id.team_invite)
    public Switch team_invite;
    @BindView(R.id.team_add_friend)
    public Switch team_add_friend;
    @BindView(R.id.scan)
    public Switch scan;
    @BindView(R.id.show_red_bean_count)
    public Switch show_red_bean_count;
    @BindView(R.id.all_prohibit_red_bean)
    public Switch all_prohibit_red_bean;
    @BindView(R.id.team_manager_container)
    public GridView team_manager_container;
    @BindView(R.id.team_mute_switch)
    public Switch team_mute_switch;
    @BindView(R.id.team_assistant)
    public Switch team_assistant;
    @BindView(R.id.group_assistant)
    public RelativeLayout group_assistant;
    @BindView(R.id.team_contribute)
    public SettingItem team_contribute;
    @BindView(R.id.team_dismiss)
    public SettingItem team_dismiss;
    @BindView(R.id.disable_red_bean)
    public SettingItem disable_red_bean;
    @BindView(R.id.delay_time)
    public SettingItem delay_time;
    @BindView(R.id.delay_count)
    public SettingItem delay_count;
    @BindView(R.id.red_bean_delay_switch)
    public Switch red_bean_delay_switch;
    @BindView(R.id.red_bean_left_container)
    public LinearLayout red_bean_left_container;
    @BindView(R.id.red_bean_delay_list)
    public SettingItem red_bean_delay_list;
    @BindView(R.id.group_gift_receive_frequency)
    public SettingItem group_gift_receive_frequency;
    @BindView(R.id.group_gift_receive_frequency_switch)
    public Switch group_gift_receive_frequency_switch;
    @BindView(R.id.add_manager)
    public SettingItem add_manager;
    @BindView(R.id.team_transfer)
    public SettingItem teamTransfer;
    @BindView(R.id.team_leaver_list)
    public SettingItem team_leaver_list;

    /**
     * Backs memberAdapter and is refilled in place from the memberList array of the manage info.
     */
    public final ArrayList<TeamMemberBean> memberList = new ArrayList<>();
    /**
     * Kept as a string, and each request parses it with Long.parseLong, so a missing or
     * non-numeric extra throws in initView.
     */
    public String teamId;
    /**
     * Only compared with "2" in onSuccess, where that value shows the dismiss, add-manager and
     * transfer rows.
     */
    public String identity;
    public TeamMemberAdapter memberAdapter;
    public MessageDialog dismissDialog;
    public RedBeanDelayDialog delayDialog;
    public GrabLimitDialog limitDialog;
    /**
     * fee and feeEnabled stay null until the manage info arrives, and a team_rule click is ignored
     * while either is null.
     */
    public Double fee;
    public Boolean feeEnabled;
    /**
     * The current gift limit, set from the manage info when limitSwitch is on and from
     * onLimitSelected; it is given to limitDialog as the preselection and may still be null.
     */
    public Integer limitTime;
    public Integer limitNum;

    public static void start(Context context, String teamId, String identity) {
        Intent intent = new Intent(context, TeamManageActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("identity", identity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void showDismissDialog() {
        // Cancel only closes the dialog. Confirm closes it and requests dismissTeam, and the
        // removeTeam reply in onSuccess ends this screen.
        dismissDialog = new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText("群聊解散后将无法恢复")
                .setConfirmText("确定")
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
                        HttpClient.dismissTeam(Long.parseLong(teamId), TeamManageActivity.this);
                    }
                });
        dismissDialog.show();
    }

    @Override
    public void onDelayTimeSet(int time) {
        delay_time.setRightText(time + "分钟");
    }

    public final void initView() {
        // Both dialogs are built once here and reused on each click; onDestroy dismisses them.
        limitDialog = new GrabLimitDialog(teamId, this, this);
        delayDialog = new RedBeanDelayDialog(this, Long.parseLong(teamId), this);
        memberAdapter = new TeamMemberAdapter(this, memberList);
        team_manager_container.setAdapter(memberAdapter);

        // These rows get their click listener in code, outside the @OnClick list; rows that have a
        // case in onClick then navigate or open a dialog.
        teamTransfer.setOnClickListener(this);
        team_leaver_list.setOnClickListener(this);
        disable_red_bean.setOnClickListener(this);
        team_contribute.setOnClickListener(this);
        delay_time.setOnClickListener(this);
        delay_count.setOnClickListener(this);
        red_bean_delay_list.setOnClickListener(this);
        group_gift_receive_frequency_switch.setOnClickListener(this);
        // The switches have no checked-change listener yet; onSuccess attaches it once this reply
        // has set their states.
        HttpClient.getTeamManageInfo(Long.parseLong(teamId), this);
    }

    @Override
    public void onDelayCountSet(int count) {
        delay_count.setRightText(count + "元");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the manage info whatever the result code, so changes made on
        // the returned-from screen show here.
        if (requestCode == 1000) {
            HttpClient.getTeamManageInfo(Long.parseLong(teamId), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        identity = intent.getStringExtra("identity");
        initView();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked in onSuccess also fires this listener once a reload runs after the listeners
        // are attached. The isPressed check lets only a user's touch send a request.
        if (!compoundButton.isPressed()) {
            return;
        }
        // Each switch sends its own manageTeam type code; the reply echoes the type, and types 8,
        // 9 and 10 update related rows in onSuccess.
        switch (compoundButton.getId()) {
            case R.id.team_invite:
                HttpClient.manageTeam(Long.parseLong(teamId), 2, isChecked, this);
                break;
            case R.id.team_add_friend:
                HttpClient.manageTeam(Long.parseLong(teamId), 1, isChecked, this);
                break;
            case R.id.show_red_bean_count:
                HttpClient.manageTeam(Long.parseLong(teamId), 6, isChecked, this);
                break;
            case R.id.all_prohibit_red_bean:
                HttpClient.manageTeam(Long.parseLong(teamId), 4, isChecked, this);
                break;
            case R.id.team_assistant:
                HttpClient.manageTeam(Long.parseLong(teamId), 8, isChecked, this);
                break;
            case R.id.scan:
                HttpClient.manageTeam(Long.parseLong(teamId), 7, isChecked, this);
                break;
            case R.id.team_mute_switch:
                // Muting sends no checked state, so isChecked is not used in this case.
                HttpClient.muteTeam(Long.parseLong(teamId), this);
                break;
            case R.id.red_bean_delay_switch:
                HttpClient.manageTeam(Long.parseLong(teamId), 9, isChecked, this);
                break;
            case R.id.group_gift_receive_frequency_switch:
                HttpClient.manageTeam(Long.parseLong(teamId), 10, isChecked, this);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.team_manager_list, R.id.team_manager_list2, R.id.disable_red_bean, R.id.team_dismiss, R.id.group_assistant, R.id.team_rule, R.id.add_manager, R.id.group_gift_receive_frequency,
            R.id.disable_send_msg, R.id.team_invite_check, R.id.left_red_bean
    })
    public void onClick(View view) {
        // Ids arrive both from the @OnClick list and from the listeners set in initView.
        switch (view.getId()) {
            case R.id.team_transfer:
                TeamMemberOperationActivity.start(this, teamId, 3);
                break;
            case R.id.team_manager_list:
            case R.id.team_manager_list2:
                TeamMemberOperationActivity.start(this, teamId, 5);
                break;
            case R.id.disable_send_msg:
                TeamMemberOperationActivity.start(this, teamId, 2);
                break;
            case R.id.disable_red_bean:
                TeamMemberOperationActivity.start(this, teamId, 8);
                break;
            case R.id.team_dismiss:
                showDismissDialog();
                break;
            case R.id.group_assistant:
                GroupAssistantActivity.start(this, teamId);
                break;
            case R.id.team_contribute:
                TeamContributeActivity.start(this, teamId);
                break;
            case R.id.add_manager:
                TeamNormalMemberActivity.start(this, teamId, 6);
                break;
            case R.id.red_bean_delay_list:
                RedBeanDelayListActivity.start(this, Long.parseLong(teamId));
                break;
            case R.id.group_gift_receive_frequency:
                // Preselects the last known limit, which is null until the manage info arrives
                // with limitSwitch on or a value is chosen in the dialog.
                limitDialog.selectValues(limitTime, limitNum);
                limitDialog.show();
                break;
            case R.id.left_red_bean:
                LeftRedBeanActivity.start(this, teamId);
                break;
            case R.id.team_invite_check:
                TeamInviteConfirmActivity.start(this, teamId);
                break;
            case R.id.delay_count:
                // The delay dialog is shared: mode 1 edits the amount on delay_count, mode 2 edits
                // the minutes on delay_time.
                delayDialog.showForMode(1);
                break;
            case R.id.delay_time:
                delayDialog.showForMode(2);
                break;
            case R.id.team_rule:
                // The rule screen needs both fee values from the manage info; before they arrive,
                // this click does nothing.
                if (feeEnabled != null && fee != null) {
                    TeamRulerActivity.start(this, Long.parseLong(teamId), feeEnabled, fee);
                }
                break;
            case R.id.team_leaver_list:
                TeamNormalMemberActivity.start(this, teamId, 7);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialogs keeps their windows from outliving the activity that owns them.
        super.onDestroy();
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
        if (delayDialog != null) {
            delayDialog.dismiss();
        }
        if (limitDialog != null) {
            limitDialog.dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_manage;
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(TeamManageActivity.this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        // Shared by the manage-info and managerTeamConfig cases, each of which parses its own
        // response into it.
        JSONObject jsonObject;
        switch (url) {
            case "im/app/team/getTeamManagerInfo": {
                // The untyped data is written to JSON and parsed back, to read fields by key.
                jsonObject = JSON.parseObject(JSON.toJSONString(resData.getData()));
                jsonObject.getBoolean("vipSwitch");
                Boolean inviteSwitch = jsonObject.getBoolean("inviteSwitch");
                Boolean friendSwitch = jsonObject.getBoolean("friendSwitch");
                Boolean beanAmountSwitch = jsonObject.getBoolean("beanAmountSwitch");
                Boolean scanSwitch = jsonObject.getBoolean("scanSwitch");
                Boolean beanBanSwitch = jsonObject.getBoolean("beanBanSwitch");
                Boolean helperSwitch = jsonObject.getBoolean("helperSwitch");
                Boolean delaySwitch = jsonObject.getBoolean("delaySwitch");
                Boolean limitSwitch = jsonObject.getBoolean("limitSwitch");
                // A missing or null flag counts as off. setChecked runs before the listener is
                // attached, so loading the state sends no request.
                group_gift_receive_frequency_switch.setChecked(limitSwitch != null && limitSwitch);
                group_gift_receive_frequency_switch.setOnCheckedChangeListener(this);
                // limitTime and limitNum are read only while the limit is on; when it is off they
                // keep their earlier values.
                if (group_gift_receive_frequency_switch.isChecked()) {
                    group_gift_receive_frequency.setVisibility(View.VISIBLE);
                    limitTime = jsonObject.getInteger("limitTime");
                    limitNum = jsonObject.getInteger("limitNum");
                    // For example, limitTime 5 and limitNum 3 show as "5分钟 3次".
                    group_gift_receive_frequency.setRightText(limitTime + "分钟 " + limitNum + "次");
                } else {
                    group_gift_receive_frequency.setVisibility(View.GONE);
                }
                Boolean muteSwitch = jsonObject.getBoolean("muteSwitch");
                // Either value may be null if its key is absent, which keeps the team_rule click
                // inactive.
                feeEnabled = jsonObject.getBoolean("feeSwitch");
                fee = jsonObject.getDouble("fee");
                List<TeamMemberBean> manageList = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("memberList")), TeamMemberBean.class);
                // When the parsed member list is null, the previous members stay shown.
                if (manageList != null) {
                    memberList.clear();
                    memberList.addAll(manageList);
                    memberAdapter.notifyDataSetChanged();
                }
                team_mute_switch.setChecked(muteSwitch != null && muteSwitch);
                team_mute_switch.setOnCheckedChangeListener(this);
                team_invite.setChecked(inviteSwitch != null && inviteSwitch);
                team_invite.setOnCheckedChangeListener(this);
                team_add_friend.setChecked(friendSwitch != null && friendSwitch);
                team_add_friend.setOnCheckedChangeListener(this);
                scan.setChecked(scanSwitch != null && scanSwitch);
                scan.setOnCheckedChangeListener(this);
                show_red_bean_count.setChecked(beanAmountSwitch != null && beanAmountSwitch);
                show_red_bean_count.setOnCheckedChangeListener(this);
                all_prohibit_red_bean.setChecked(beanBanSwitch != null && beanBanSwitch);
                all_prohibit_red_bean.setOnCheckedChangeListener(this);
                team_assistant.setChecked(helperSwitch != null && helperSwitch);
                team_assistant.setOnCheckedChangeListener(this);
                if (team_assistant.isChecked()) {
                    group_assistant.setVisibility(View.VISIBLE);
                } else {
                    group_assistant.setVisibility(View.GONE);
                }

                red_bean_delay_switch.setChecked(delaySwitch != null && delaySwitch);
                red_bean_delay_switch.setOnCheckedChangeListener(this);
                if (red_bean_delay_switch.isChecked()) {
                    red_bean_left_container.setVisibility(View.VISIBLE);
                    // getIntValue yields 0 for a missing key, so an absent amount shows "0元"
                    // rather than failing.
                    delay_count.setRightText(jsonObject.getIntValue("delayAmount") + "元");
                    delay_time.setRightText(jsonObject.getIntValue("delayTime") + "分钟");
                } else {
                    red_bean_left_container.setVisibility(View.GONE);
                }

                // Only identity "2" sees dismiss, add manager and transfer; any other value, null
                // included, hides them.
                if ("2".equals(identity)) {
                    team_dismiss.setVisibility(View.VISIBLE);
                    add_manager.setVisibility(View.VISIBLE);
                    teamTransfer.setVisibility(View.VISIBLE);
                } else {
                    team_dismiss.setVisibility(View.GONE);
                    add_manager.setVisibility(View.GONE);
                    teamTransfer.setVisibility(View.GONE);
                }
                break;
            }
            case "im/app/team/removeTeam":
                // dismissDialog is set here, because removeTeam is requested only from its confirm
                // listener.
                dismissDialog.dismiss();
                ToastUtil.success(TeamManageActivity.this, "群聊解散成功").show();
                finish();
                break;
            case "im/app/team/muteTeamAll":
                ToastUtil.success(TeamManageActivity.this, resData.getMsg()).show();
                break;
            case "im/app/team/managerTeamConfig":
                ToastUtil.success(TeamManageActivity.this, resData.getMsg()).show();
                // With no data, only the toast is shown and no rows change.
                if (resData.getData() != null) {
                    jsonObject = JSON.parseObject(JSON.toJSONString(resData.getData()));
                    // type echoes the code sent from onCheckedChanged; getIntValue gives 0 when it
                    // is missing, which matches no branch.
                    int type = jsonObject.getIntValue("type");
                    if (type == 10) {
                        Boolean limitSwitch = jsonObject.getBoolean("limitSwitch");
                        // These locals shadow the fields, so this reply changes the row text but
                        // not the values later given to limitDialog.
                        Integer limitTime = jsonObject.getInteger("limitTime");
                        Integer limitNum = jsonObject.getInteger("limitNum");
                        if (limitSwitch != null && limitSwitch) {
                            group_gift_receive_frequency.setVisibility(View.VISIBLE);
                            group_gift_receive_frequency.setRightText(limitTime + "分钟 " + limitNum + "次");
                        } else {
                            group_gift_receive_frequency.setVisibility(View.GONE);
                        }
                    } else if (type == 9) {
                        Boolean delaySwitch = jsonObject.getBoolean("delaySwitch");
                        // delayAmount is read as a Double here, so 5 shows as "5.0元", while the
                        // initial load uses getIntValue and shows "5元".
                        Double delayAmount = jsonObject.getDouble("delayAmount");
                        Integer delayTime = jsonObject.getInteger("delayTime");
                        if (delaySwitch != null && delaySwitch) {
                            red_bean_left_container.setVisibility(View.VISIBLE);
                            delay_count.setRightText(delayAmount + "元");
                            delay_time.setRightText(delayTime + "分钟");
                        } else {
                            red_bean_left_container.setVisibility(View.GONE);
                        }
                    } else if (type == 8) {
                        // This reply carries the assistant state under "teamSwitch", while the
                        // manage info uses "helperSwitch".
                        Boolean helperSwitch = jsonObject.getBoolean("teamSwitch");
                        if (helperSwitch != null && helperSwitch) {
                            group_assistant.setVisibility(View.VISIBLE);
                        } else {
                            group_assistant.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onLimitSelected(int minutes, int frequency) {
        group_gift_receive_frequency.setRightText(minutes + "分钟 " + frequency + "次");
        this.limitTime = minutes;
        this.limitNum = frequency;
    }
}
