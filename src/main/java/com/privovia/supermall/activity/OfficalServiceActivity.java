/*
 * Shows a refreshable list of questions and two buttons that open a one-to-one chat with one of
 * two service accounts. initView sets the SmartRefreshLayout to pull-to-refresh only and calls
 * autoRefresh. That fires onRefresh and so sends the first HttpClient.getQuestion request. Each
 * success replaces the shared questions list the adapter renders, and both success and failure end
 * the refresh animation.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.QuestionAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.Question;

import chat.session.SessionHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OfficalServiceActivity extends BaseActivity implements HttpInterface, OnRefreshListener {
    @BindView(R.id.question_list)
    public RecyclerView questionList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Shared with QuestionAdapter by reference, so onSuccess updates it in place.
     */
    public final ArrayList<Question> questions = new ArrayList<>();
    public QuestionAdapter adapter;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        HttpClient.getQuestion(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_offical_service;
    }

    public void scrollToLatest() {
        questionList.smoothScrollToPosition(questions.size());
    }

    /**
     * Load-more is disabled, and the header does not push the list content down while pulling.
     */
    public final void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(this);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter(this, questions);
        questionList.setAdapter(adapter);
        // autoRefresh with no delay triggers onRefresh, so the first load starts here rather than
        // in onCreate.
        refreshLayout.autoRefresh(0);
    }

    @OnClick({R.id.first_service, R.id.second_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_service:
                // The account ids come from OfficeServiceUtil at tap time and are not cached here.
                SessionHelper.startBasicP2pChat(this, OfficeServiceUtil.getRealService1());
                break;
            case R.id.second_service:
                SessionHelper.startBasicP2pChat(this, OfficeServiceUtil.getRealService2());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onFailure(String alias, String msg, String code) {
        // finishRefresh(0) stops the header at once; the old list stays on screen.
        refreshLayout.finishRefresh(0);
        ToastUtil.makeText(this, msg).show();
    }

    /**
     * The alias is not checked: any successful reply is parsed as a Question array and replaces
     * the whole list.
     */
    @Override
    public void onSuccess(String alias, BaseResponseData responseData) {
        List<Question> questionList = JSON.parseArray(JSON.toJSONString(responseData.getData()), Question.class);
        questions.clear();
        questions.addAll(questionList);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(0);
    }

    /**
     * If an instance is already in the task, the screens above it are closed and that instance is
     * reused.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OfficalServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
