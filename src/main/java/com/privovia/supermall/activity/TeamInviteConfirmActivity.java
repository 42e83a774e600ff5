/*
 * Shows a team's pending join applications in a list, or a text view when there are none. onCreate
 * builds the adapter over inviteItems and requests the list for the teamId extra, and onNewIntent
 * repeats that request for a new team. Replies arrive through the HttpInterface callbacks.
 * onSuccess replaces the shared list's contents and switches which of the two views is visible,
 * while onFailure shows the error text in a toast.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.TeamInviteListAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamInviteBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

public class TeamInviteConfirmActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.inviteList)
    public RecyclerView inviteList;
    @BindView(R.id.empty)
    public TextView empty;
    /**
     * Shared with the adapter and changed only in place, never reassigned, so the adapter keeps
     * reading the same list.
     */
    public final ArrayList<TeamInviteBean> inviteItems = new ArrayList<>();

    public TeamInviteListAdapter adapter;

    /**
     * teamId travels as a string extra and initView parses it with Long.parseLong. CLEAR_TOP with
     * SINGLE_TOP reuses an instance already on top instead of stacking a second one; onNewIntent
     * then loads the new team's applications.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInviteConfirmActivity.class);
        intent.putExtra("teamId", teamId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Long.parseLong throws NumberFormatException when the teamId extra is missing or not a
     * number, before any request is sent.
     */
    public final void initView() {
        inviteList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamInviteListAdapter(this, inviteItems);
        inviteList.setAdapter(adapter);
        String teamId = getIntent().getStringExtra("teamId");
        HttpClient.applyTeamList(Long.parseLong(teamId), this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_invite_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new team id instead of
        // the one from the first launch.
        setIntent(intent);
        HttpClient.applyTeamList(Long.parseLong(intent.getStringExtra("teamId")), this);
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(TeamInviteConfirmActivity.this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        // Only the applyTeamList reply is handled; replies from any other url are ignored.
        switch (url) {
            case "im/app/team/applyTeamList":
                // The untyped response data is written to a JSON string and parsed back, to get a
                // typed list of TeamInviteBean.
                List<TeamInviteBean> teamInviteBeans = JSON.parseArray(JSON.toJSONString(resData.getData()), TeamInviteBean.class);
                if (teamInviteBeans != null && teamInviteBeans.size() > 0) {
                    inviteItems.clear();
                    inviteItems.addAll(teamInviteBeans);
                    adapter.notifyDataSetChanged();
                    inviteList.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    inviteList.setVisibility(View.GONE);
                }
                break;
        }
    }

}
