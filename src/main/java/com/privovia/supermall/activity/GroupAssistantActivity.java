package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

/**
 * A team's assistant: its account and token, and a button that makes the server issue a new one (the old one
 * stops working), after which the info is loaded again.
 */
public class GroupAssistantActivity extends BaseActivity implements HttpInterface {

    public TextView tokenText;
    public long teamId;

    /**
     * The id goes in as a string and is parsed as a long in onCreate, so a non-numeric id throws
     * there.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, GroupAssistantActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_assistant;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = Long.parseLong(getIntent().getStringExtra("teamId"));
        tokenText = findViewById(R.id.helper_token);
        findViewById(R.id.refresh_token).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpClient.refreshTeamToken(teamId, GroupAssistantActivity.this);
            }
        });
        // The activity is the callback for both requests, and onSuccess tells them apart by the
        // request path.
        HttpClient.getTeamHelper(teamId, this);
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        // Any other path is ignored.
        switch (url) {
            case "im/app/team/getTeamHelperInfo":
                // The data is written back to JSON and parsed again, so the fields can be read
                // whatever type it arrived as.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(resData.getData()));
                if (jsonObject != null) {
                    ((TextView) findViewById(R.id.helper_account)).setText(jsonObject.getString("account"));
                    tokenText.setText(jsonObject.getString("token"));
                }
                break;
            case "im/app/team/teamHelperRefreshToken":
                ToastUtil.success(this, resData.getMsg()).show();
                // The refresh answer is only a message. Loading again puts the new token on
                // screen.
                HttpClient.getTeamHelper(teamId, this);
                break;
        }
    }
}
