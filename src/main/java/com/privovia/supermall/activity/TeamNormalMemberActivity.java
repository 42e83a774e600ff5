package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.TeamNormalMemberListAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamMemberBean;
import com.privovia.supermall.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * Mode 6: the team's normal members, each with "添加" to make them a manager. Mode 7: the members
 * who left, each with "重新邀请". One page of 100 either way.
 */
public class TeamNormalMemberActivity extends BaseActivity implements HttpInterface {

    /**
     * Mode 6: the team's normal members, each with "添加" to make them a manager. Mode 7: the
     * members who left, each with "重新邀请".
     */
    public RecyclerView memberList;
    public TextView empty;
    /**
     * The adapter shares this list, and the reply refills it in place.
     */
    public final ArrayList<TeamMemberBean> members = new ArrayList<>();
    public TeamNormalMemberListAdapter adapter;
    public String teamId;
    public int mode;

    /**
     * Started for a result with request code 1000, on which TeamManageActivity reloads its
     * settings (a member made a manager here shows in its manager grid).
     */
    public static void start(Context context, String teamId, int mode) {
        Intent intent = new Intent(context, TeamNormalMemberActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("mode", mode);
        // Only an Activity can receive the result. From any other context nothing is returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_normal_member;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("teamId");
        // A missing mode falls back to 6, the add-manager list.
        mode = getIntent().getIntExtra("mode", 6);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(mode == 6 ? "添加管理员" : "退群成员");
        memberList = findViewById(R.id.member_list);
        empty = findViewById(R.id.empty);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamNormalMemberListAdapter();
        // The adapter reads this same instance. Refilling it in place, not replacing it, keeps the
        // two in step.
        adapter.members = members;
        adapter.activity = this;
        adapter.teamId = teamId;
        // The adapter's mode 0 adds a manager; any other mode invites a member who left again.
        adapter.mode = mode == 6 ? 0 : mode;
        memberList.setAdapter(adapter);
        // Both wrappers send their second argument as pageSize and their third as pageNum.
        if (mode == 6) {
            // Always page 1 of 100; later members are not shown.
            HttpClient.getTeamNormalMemberList(Long.parseLong(teamId), 100, 1, this);
        } else {
            HttpClient.getTeamLeaveList(Long.parseLong(teamId), 100, 1, this);
        }
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            // Each screen sends only one of these two requests, so both replies can refill the
            // same list.
            case "im/app/team/memberList":
            case "im/app/team/getTeamLeaveList":
                List<TeamMemberBean> list = JSON.parseArray(JSON.toJSONString(resData.getData()), TeamMemberBean.class);
                members.clear();
                if (list != null) {
                    members.addAll(list);
                }
                // The empty view shows exactly when the reply had no members.
                adapter.notifyDataSetChanged();
                empty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
