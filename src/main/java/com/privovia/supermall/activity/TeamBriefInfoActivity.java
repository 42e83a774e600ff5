package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import app.redbean.TeamJoinDialog;
import toast.ToastUtil;

/**
 * A team seen from outside (found by search, or scanned): its icon, name, introduction and size,
 * and a button to join. A team with a joining fee is joined by paying it (TeamJoinDialog), any
 * other by applying. applyType says how the team was found (1 search, 3 scan); inviter, when a
 * scanned code names one, is the account that shared it.
 */
public class TeamBriefInfoActivity extends BaseActivity implements HttpInterface {

    public HeadImageView iconView;
    public TextView nameView;
    public TextView introView;
    public TextView countView;
    public TextView feeView;
    public long teamId;
    public String inviter;
    public int applyType;
    /**
     * Null until the info reply; the join button does nothing before it.
     */
    public JSONObject info;

    public static void startTeamInfo(Context context, Long teamId, int applyType) {
        startTeamInfoForBean(context, teamId, null, applyType);
    }

    public static void startTeamInfoForBean(Context context, Long teamId, String inviter, int applyType) {
        Intent intent = new Intent(context, TeamBriefInfoActivity.class);
        // longValue throws a NullPointerException when teamId is null, before anything starts.
        intent.putExtra("teamId", teamId.longValue());
        intent.putExtra("inviter", inviter);
        intent.putExtra("applyType", applyType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_brief_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        teamId = intent.getLongExtra("teamId", 0);
        inviter = intent.getStringExtra("inviter");
        // A missing extra counts as a search (1).
        applyType = intent.getIntExtra("applyType", 1);
        iconView = findViewById(R.id.brief_icon);
        nameView = findViewById(R.id.brief_name);
        introView = findViewById(R.id.brief_intro);
        countView = findViewById(R.id.brief_count);
        feeView = findViewById(R.id.brief_fee);
        findViewById(R.id.brief_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
        HttpClient.teamApplyInfo(teamId, this);
    }

    /**
     * A fee applies only when feeSwitch is exactly true and fee is above 0. A missing switch,
     * false, or fee 0 or missing (read as 0) means joining by application.
     */
    public final boolean hasFee() {
        return info != null && Boolean.TRUE.equals(info.getBoolean("feeSwitch")) && info.getDoubleValue("fee") > 0;
    }

    public final void join() {
        if (info == null) {
            return;
        }
        if (hasFee()) {
            TeamJoinDialog joinDialog = new TeamJoinDialog(this, String.valueOf(teamId), inviter, applyType);
            joinDialog.bindTeamInfo(info.getString("icon"), info.getString("name"), info.getString("intro"), info.getDouble("fee"), info.getDouble("fee"));
            // The dialog opens the team chat itself once paid.
            joinDialog.setPayCallback(new TeamJoinDialog.PayCallback() {
                @Override
                public void onPaySuccess() {
                    finish();
                }
            });
            joinDialog.show();
        } else {
            // inviter, when present, must be numeric text, since Long.valueOf throws on anything
            // else; null or empty is sent as no inviter.
            HttpClient.applyTeam(TextUtils.isEmpty(inviter) ? null : Long.valueOf(inviter), teamId, applyType, this);
        }
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/team/teamApplyInfo":
                // info is set before the null check, so a null reply keeps join() inert.
                info = JSON.parseObject(JSON.toJSONString(resData.getData()));
                if (info == null) {
                    return;
                }
                iconView.loadTeamHead(info.getString("icon"));
                nameView.setText(info.getString("name"));
                introView.setText(info.getString("intro"));
                // A missing count reads as 0; count 12 shows "共12人".
                countView.setText("共" + info.getIntValue("count") + "人");
                feeView.setVisibility(hasFee() ? View.VISIBLE : View.GONE);
                // The text is set even when the view is hidden; a missing fee shows as 0.0.
                feeView.setText("入群需支付" + info.getDoubleValue("fee") + "元");
                break;
            case "im/app/team/applyTeamMember":
                ToastUtil.success(this, resData.getMsg()).show();
                // data: true when the team took the user in at once (no join check), false when
                // the application waits for a manager.
                if (Boolean.TRUE.equals(resData.getData())) {
                    NimUIKitImpl.startTeamSession(this, String.valueOf(teamId));
                }
                finish();
                break;
        }
    }
}
