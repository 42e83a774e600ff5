package com.privovia.supermall.activity;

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
import com.privovia.supermall.adapter.ContributeAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.ContributeBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * What each member of a team has contributed: the people they invited. The team id is handed to
 * the adapter as the source of the profiles it opens.
 */
public class TeamContributeActivity extends BaseActivity implements HttpInterface {

    public RecyclerView contributeList;
    public TextView empty;
    /**
     * The adapter shares this list, and the reply refills it in place.
     */
    public final ArrayList<ContributeBean> beans = new ArrayList<>();
    public ContributeAdapter adapter;

    /**
     * teamId must be numeric text: onCreate parses it with Long.parseLong, which throws on null or
     * anything else.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamContributeActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_contribute;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String teamId = getIntent().getStringExtra("teamId");
        contributeList = findViewById(R.id.contribute_list);
        empty = findViewById(R.id.empty);
        contributeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the team id as text, as the source of the profiles it opens.
        adapter = new ContributeAdapter(this, teamId, beans);
        contributeList.setAdapter(adapter);
        // One request, on create; there is no reload.
        HttpClient.teamContribution(Long.parseLong(teamId), this);
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/team/queryGroupDevote":
                // Null data leaves the list empty, so the empty view shows.
                List<ContributeBean> list = JSON.parseArray(JSON.toJSONString(resData.getData()), ContributeBean.class);
                beans.clear();
                if (list != null) {
                    beans.addAll(list);
                }
                adapter.notifyDataSetChanged();
                empty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
