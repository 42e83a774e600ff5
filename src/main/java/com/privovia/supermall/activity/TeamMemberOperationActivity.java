package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamMemberBean;
import com.privovia.supermall.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import alert.MessageDialog;
import toast.ToastUtil;
import util.ImageLoader;

/**
 * A team's members with one action each, by mode: 2 mute or unmute, 3 make the owner, 5 remove
 * from the managers, 8 bar from or allow red beans again. Any other mode (0 from the team's info
 * page) only lists them. The mode is also sent as the list's type, so the server can answer the
 * members each mode works on (e.g. 5: the managers). One page of 100.
 */
public class TeamMemberOperationActivity extends BaseActivity implements HttpInterface {

    /**
     * A team's members with one action each, by mode: 2 mute or unmute, 3 make the owner, 5 remove
     * from the managers, 8 bar from or allow red beans again.
     */
    public RecyclerView memberList;
    public TextView empty;
    /**
     * The adapter reads this list, and each load refills it in place.
     */
    public final ArrayList<TeamMemberBean> members = new ArrayList<>();
    public MemberAdapter adapter;
    public String teamId;
    public int mode;

    /**
     * Started for a result with request code 1000, on which TeamManageActivity reloads its
     * settings (a manager removed or an owner changed here shows there).
     */
    public static void start(Context context, String teamId, int mode) {
        Intent intent = new Intent(context, TeamMemberOperationActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("mode", mode);
        // Only an Activity can receive the result. From any other context the screen opens with no
        // result returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_member_operation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed with Long.parseLong on every request, so it must be a decimal number string. Null
        // or text throws there.
        teamId = getIntent().getStringExtra("teamId");
        // A missing mode falls back to 0, which only lists members.
        mode = getIntent().getIntExtra("mode", 0);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(title());
        memberList = findViewById(R.id.member_list);
        empty = findViewById(R.id.empty);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter();
        memberList.setAdapter(adapter);
        loadMembers();
    }

    /**
     * The modes here must match those in actionText and onAction. A mode missing from one gets a
     * title but no action, or the reverse.
     */
    public final String title() {
        switch (mode) {
            case 2:
                return "禁言成员";
            case 3:
                return "转让群主";
            case 5:
                return "管理员列表";
            case 8:
                return "禁止领取红包";
            default:
                return "群成员";
        }
    }

    /**
     * Always page 1 of 100, so members past the first 100 are never shown.
     */
    public final void loadMembers() {
        // The wrapper sends its second argument as type, its fourth as pageNum.
        HttpClient.getTeamMemberList(Long.parseLong(teamId), mode, 100, 1, "", this);
    }

    /**
     * The action label of a member in this mode, or null for none.
     */
    public final String actionText(TeamMemberBean member) {
        switch (mode) {
            case 2:
                return member.isMute() ? "解除禁言" : "禁言";
            case 3:
                return "转让";
            case 5:
                return "移除";
            case 8:
                // The flag may be null. Boolean.TRUE.equals counts null as not barred, so such
                // members get "禁止".
                return Boolean.TRUE.equals(member.getBanTypeOs()) ? "解除" : "禁止";
            default:
                return null;
        }
    }

    /**
     * The labels change only once the reply triggers a reload, not when the request is sent.
     */
    public final void onAction(TeamMemberBean member) {
        long tid = Long.parseLong(teamId);
        switch (mode) {
            case 2:
                if (member.isMute()) {
                    HttpClient.removeMuteMember(tid, member.getBeanId(), this);
                } else {
                    HttpClient.muteMember(tid, member.getBeanId(), 1, this);
                }
                break;
            case 3:
                new MessageDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText("确定将群主转让给" + member.getNickName() + "吗？")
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
                                // The transfer is sent only from the confirm button. Cancel just
                                // closes the dialog.
                                HttpClient.teamChangeOwner(tid, member.getBeanId(), TeamMemberOperationActivity.this);
                            }
                        }).show();
                break;
            case 5:
                HttpClient.removeManager(tid, String.valueOf(member.getBeanId()), this);
                break;
            case 8:
                // Type 1: red beans.
                if (Boolean.TRUE.equals(member.getBanTypeOs())) {
                    HttpClient.relieveTeamMemberRose(String.valueOf(member.getBeanId()), tid, 1, this);
                } else {
                    HttpClient.banTeamMemberRose(String.valueOf(member.getBeanId()), tid, 1, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any failed request only shows the message. The list stays as last loaded.
     */
    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/team/getTeamMemberList":
                // Round-trips the data through a JSON string to map it onto beans. A reply with no
                // data yields null, which the guard below turns into an empty list.
                List<TeamMemberBean> list = JSON.parseArray(JSON.toJSONString(resData.getData()), TeamMemberBean.class);
                // Cleared first, so a reload after an action replaces the rows instead of
                // appending them.
                members.clear();
                if (list != null) {
                    members.addAll(list);
                }
                adapter.notifyDataSetChanged();
                empty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case "im/app/team/teamChangeOwner":
                // The owner's rights are gone, so the screen closes.
                ToastUtil.success(this, resData.getMsg()).show();
                finish();
                break;
            case "im/app/team/muteTeamMember":
            case "im/app/team/muteTeamRelieve":
            case "im/app/team/removeManager":
            case "im/app/team/banTeamMember":
                ToastUtil.success(this, resData.getMsg()).show();
                loadMembers();
                break;
        }
    }

    /**
     * One row per member: avatar, nickname and the mode's action.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached here; RecyclerView adds the row itself.
            View view = LayoutInflater.from(TeamMemberOperationActivity.this).inflate(R.layout.item_group_manager, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
            holder.bind(members.get(position));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public final ImageView avatarView;
            public final TextView nameView;
            public final TextView actionView;

            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_avatar);
                nameView = itemView.findViewById(R.id.name);
                actionView = itemView.findViewById(R.id.tv_action);
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a recycled holder acts on the
                        // member it currently shows.
                        onAction(members.get(getBindingAdapterPosition()));
                    }
                });
            }

            public void bind(TeamMemberBean member) {
                ImageLoader.loadImage(TeamMemberOperationActivity.this, member.getAvatar(), avatarView, R.drawable.default_avatar);
                nameView.setText(member.getNickName());
                String action = actionText(member);
                // A null label hides the button, which is how list-only modes show no action.
                actionView.setVisibility(action == null ? View.GONE : View.VISIBLE);
                actionView.setText(action);
            }
        }
    }
}
