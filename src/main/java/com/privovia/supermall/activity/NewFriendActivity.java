/*
 * Lists pending friend requests in a pull-to-refresh RecyclerView. On create it clears the unread
 * count of the new-friend session through the NIM message service and posts an EventBus event when
 * that succeeds, then sets up the list. The request list is fetched over HTTP on every resume and
 * every pull. onSuccess replaces the contents of the shared friends list that the adapter renders,
 * or shows the empty label when nothing comes back.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.api.URLConstant;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.NewFriendsListAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.NewFriend;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

import event.EventMessage;

public class NewFriendActivity extends BaseActivity implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.new_friends)
    public RecyclerView newFriends;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.ll_refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Shared with the adapter by reference, so it is updated in place with clear and addAll and
     * never reassigned.
     */
    public final ArrayList<NewFriend> friends = new ArrayList<>();
    public NewFriendsListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_friend;
    }

    /**
     * Clears unread messages for the new-friend P2P session. It posts MESSAGE_NEW_FRIEND only on
     * result code 200, so subscribers hear about it only after the clear succeeded.
     */
    public final void clearNewFriendUnreadCount() {
        NIMClient.getService(MsgService.class).clearUnreadCount(URLConstant.NEW_FRIEND, SessionTypeEnum.P2P)
                .setCallback(new RequestCallbackWrapper<Void>() {

                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == 200) {
                            EventBus.getDefault().post(new EventMessage("MESSAGE_NEW_FRIEND"));
                        }
                    }
                });

    }

    public final void initView() {
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.colorPrimaryDark, R.color.refresh_scheme_1);
        refresh.setOnRefreshListener(this);
        // Shows the spinner up front; the first load is started by onResume, which runs after
        // onCreate.
        refresh.setRefreshing(true);
        newFriends.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendsListAdapter(this, friends);
        newFriends.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNewFriendUnreadCount();
        initView();
    }

    /**
     * Stops the spinner and leaves the current list and view visibility as they were.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtil.makeText(this, msg).show();
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        HttpClient.newFriendList(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first time it is
        // shown.
        HttpClient.newFriendList(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData responseData) {
        switch (url) {
            case "im/app/applyFriendList":
                List<NewFriend> friendList = JSON.parseArray(JSON.toJSONString(responseData.getData()), NewFriend.class);
                // A null or empty reply keeps the old items in friends but hides the list and
                // shows the empty label.
                if (friendList != null && friendList.size() > 0) {
                    friends.clear();
                    friends.addAll(friendList);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    newFriends.setVisibility(View.VISIBLE);
                } else {
                    newFriends.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                refresh.setRefreshing(false);
                break;
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the screens above it
     * closed and is reused, rather than a new one being created.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
