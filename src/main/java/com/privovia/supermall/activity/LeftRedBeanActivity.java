package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.adapter.LeftRedBeanAdapter;
import com.privovia.supermall.base.BaseActivity;

import app.redbean.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * Lists a team's red beans and lets the user claim them; teamId comes from the "teamId" extra and
 * must parse as a long.
 */
public class LeftRedBeanActivity extends BaseActivity implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.empty)
    public TextView empty;
    public final List<RedBeanAttachment> redBeans = new ArrayList<>();
    public LeftRedBeanAdapter adapter;
    public String teamId;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_left_red_bean;
    }

    /**
     * The team id travels as a string and is only parsed to a long when a request is made.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, LeftRedBeanActivity.class);
        intent.putExtra("teamId", tid);
        context.startActivity(intent);
    }

    /**
     * Both the initial load and a pull-to-refresh come here; the dialog is dismissed in onSuccess
     * or onFailure.
     */
    public final void loadRedBeans(){
        progressDialog.show();
        // A missing or non-numeric "teamId" extra throws NumberFormatException here.
        HttpClient.leftRedBeanList(Long.parseLong(teamId), this);
    }

    public LoadingDialog progressDialog;
    /**
     * teamId must be read before loadRedBeans, which parses it.
     */
    public final void initView(){
        teamId = getIntent().getStringExtra("teamId");
        progressDialog = new LoadingDialog(this, "请稍等");
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.colorPrimaryDark, R.color.refresh_scheme_1);
        refresh.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeftRedBeanAdapter(this, redBeans);
        list.setAdapter(adapter);
        // Shows the spinner for the first load; onRefresh covers later ones, when the layout sets
        // it itself.
        refresh.setRefreshing(true);
        loadRedBeans();
    }

    /**
     * The view with id back sends a request to claim the team's red beans instead of closing the
     * screen.
     */
    @OnClick({R.id.back})
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.back) {
            progressDialog.show();
            HttpClient.leftRedBean(Long.parseLong(teamId), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Shared by the list request and the claim request, so both the dialog and the refresh spinner
     * are cleared.
     */
    @Override
    public void onFailure(String url, String msg, String errno) {
        progressDialog.dismiss();
        refresh.setRefreshing(false);
        // Error code "562" means real-name verification is missing; the dialog offers to open
        // RealNameActivity.
        if("562".equals(errno)){
            new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法领取 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog myAlertDialog) {
                            RealNameActivity.start(LeftRedBeanActivity.this);
                            myAlertDialog.dismiss();
                        }
                    }).show();
        }else {
            ToastUtil.warning(this, msg).show();
        }
    }

    @Override
    public void onRefresh() {
        loadRedBeans();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url){
            case "pay/app/beanPacket/getCanReceiveTeamPacket":
                progressDialog.dismiss();
                refresh.setRefreshing(false);
                List<RedBeanAttachment> resultData = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanAttachment.class);
                // A null or empty result only swaps in the empty view; the old items stay in
                // redBeans.
                if(resultData != null && resultData.size()>0){
                    redBeans.clear();
                    redBeans.addAll(resultData);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }else{
                    list.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                break;
            // A successful claim empties the local list without reloading it.
            case "pay/app/beanPacket/batchGetTeamBeanPacket":
                progressDialog.dismiss();
                redBeans.clear();
                adapter.notifyDataSetChanged();
                list.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                break;
        }
    }
}
