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
import com.privovia.supermall.adapter.RedBeanDelayItemAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.RedBeanDelayBean;

import java.util.ArrayList;
import java.util.List;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

//延迟发放的红包
public class RedBeanDelayListActivity extends BaseActivity implements HttpInterface, RedBeanDelayItemAdapter.OnListEmptyListener {

    public long teamId;
    public RecyclerView list;
    public TextView empty;
    public final List<RedBeanDelayBean> beans = new ArrayList<>();
    public RedBeanDelayItemAdapter adapter;
    public LoadingDialog loadingDialog;

    public static void start(Context context, long teamId) {
        Intent intent = new Intent(context, RedBeanDelayListActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_bean_delay_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadingDialog.show();
        // The first page of the team's held-back red beans.
        HttpClient.getRedBeanDelayList(teamId, 1, 20, this);
    }

    public final void initView() {
        // This must be read before the adapter below and the request in onCreate. It is 0 when the
        // extra is absent.
        teamId = getIntent().getLongExtra("teamId", 0);
        loadingDialog = new LoadingDialog(this, "请稍等");
        empty = findViewById(R.id.empty);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Profiles opened from a row are told they came from this team.
        adapter = new RedBeanDelayItemAdapter(this, beans, String.valueOf(teamId), this);
        list.setAdapter(adapter);
    }

    /**
     * This is called by the adapter. It only ever shows the empty view and never hides it.
     */
    @Override
    public void onListEmpty() {
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // A null data parses to a null list, which leaves the list empty.
        List<RedBeanDelayBean> result = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDelayBean.class);
        beans.clear();
        if (result != null) {
            beans.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // Unlike onListEmpty, this shows or hides the empty view to match the new list.
        empty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
