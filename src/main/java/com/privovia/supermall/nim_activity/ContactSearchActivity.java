package com.privovia.supermall.nim_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.SearchUserAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * "添加朋友" and "添加群聊" from the chat tab's "+" menu: the users and teams im/app/searchUser finds
 * for the keyword; a row opens the user's profile or the team's brief info (SearchUserAdapter).
 */
public class ContactSearchActivity extends BaseActivity implements HttpInterface {

    public EditText searchInput;
    public RecyclerView searchList;
    public TextView empty;
    /**
     * Filled in place and never replaced, so the list given to the adapter in onCreate is the one
     * that gets updated.
     */
    public final List<UserBean> users = new ArrayList<>();
    public SearchUserAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_search;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput = findViewById(R.id.contact_search_input);
        searchList = findViewById(R.id.contact_search_list);
        empty = findViewById(R.id.contact_search_empty);
        // The adapter reads its list without a null check, so it gets one before it is shown.
        adapter = new SearchUserAdapter(this);
        adapter.setUsers(users);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(adapter);
        findViewById(R.id.contact_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches. Returning false leaves other actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public final void search() {
        // Trimmed, so a keyword of only spaces counts as empty and sends no request.
        String keyword = searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtil.warning(this, "请输入ID或昵称").show();
            return;
        }
        // Replies carry no keyword. The last reply to arrive replaces the list, whichever search
        // it answers.
        HttpClient.searchUser(keyword, this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // data: an array of UserBean; a row with a teamId is a team.
        List<UserBean> result = JSON.parseArray(JSON.toJSONString(data.getData()), UserBean.class);
        users.clear();
        if (result != null) {
            users.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // The empty label changes only on success. A failure leaves the earlier results and label
        // as they were.
        empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtil.error(this, msg).show();
    }
}
