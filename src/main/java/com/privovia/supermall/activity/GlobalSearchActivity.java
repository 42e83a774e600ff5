package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.GlobalSearchAdapter;
import com.privovia.supermall.adapter.SearchResultAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.GlobalMsg;

import java.util.ArrayList;
import java.util.List;

import common.ThreadPool;
import toast.ToastUtil;

/**
 * The chat tab's search: the friends and teams whose name holds the keyword (GlobalSearchAdapter,
 * under the headers 联系人 and 群组), then, under 消息记录, the messages of the recent sessions whose
 * text or red-bean remark holds it (SearchResultAdapter, which has a row for red beans).
 */
public class GlobalSearchActivity extends BaseActivity {

    /** How many of each recent session's latest messages are searched. */
    public static final int MESSAGE_LIMIT = 100;

    public EditText searchInput;
    public RecyclerView searchList;
    public final ArrayList<GlobalMsg> results = new ArrayList<>();
    public final List<Friend> friends = new ArrayList<>();
    public final List<Team> teams = new ArrayList<>();
    public final List<IMMessage> messages = new ArrayList<>();
    public GlobalSearchAdapter globalSearchAdapter;
    public SearchResultAdapter searchResultAdapter;
    /** Answers of an earlier search that arrive late are dropped. */
    public int searchCount;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_global_search;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput = findViewById(R.id.global_search_input);
        searchList = findViewById(R.id.global_search_list);
        findViewById(R.id.global_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchInput.getText().toString().trim());
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchList.setLayoutManager(new LinearLayoutManager(this));
        showResults();
    }

    public final void search(final String keyword) {
        // Each search takes the next number. Every callback compares it with searchCount and drops
        // its answer once a newer search has started.
        final int current = ++searchCount;
        // The lists are cleared and shown before the empty check, so an empty keyword leaves an
        // empty list instead of the last results.
        friends.clear();
        teams.clear();
        messages.clear();
        showResults();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The recent sessions serve twice: their team sessions are the teams searched, and each
        // session's latest messages are searched.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                // A late answer to an older search is dropped before any contacts or messages are
                // looked up.
                if (current != searchCount) return;
                searchContacts(current, keyword, recents);
                for (RecentContact recent : recents) {
                    searchMessages(current, keyword, recent);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.error(GlobalSearchActivity.this, "搜索失败: " + code).show();
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.error(GlobalSearchActivity.this, "搜索失败").show();
            }
        });
    }

    /**
     * Friends by nickname or account, and the teams of the recent sessions by name; the IM service
     * is asked off the main thread.
     */
    public final void searchContacts(final int current, final String keyword, final List<RecentContact> recents) {
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Friend> foundFriends = new ArrayList<>();
                // getUserInfoBlock and queryTeamBlock wait on the IM service, which is why this
                // loop runs on ThreadPool and not the main thread.
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfoBlock(account);
                    String name = userInfo == null ? null : userInfo.getName();
                    if (account.contains(keyword) || (name != null && name.contains(keyword))) {
                        // A match keeps only the account, with an empty alias; the name is not
                        // carried.
                        foundFriends.add(new Friend(account, ""));
                    }
                }
                final List<Team> foundTeams = new ArrayList<>();
                for (RecentContact recent : recents) {
                    // Only teams with a recent session can be found.
                    if (recent.getSessionType() != SessionTypeEnum.Team) continue;
                    Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
                    if (team != null && team.getName() != null && team.getName().contains(keyword)) {
                        foundTeams.add(team);
                    }
                }
                // The lists feed the adapters, so they are only changed on the UI thread. The
                // number is checked again because a new search may have started while the pool
                // thread ran.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (current != searchCount) return;
                        friends.addAll(foundFriends);
                        teams.addAll(foundTeams);
                        showResults();
                    }
                });
            }
        });
    }

    public final void searchMessages(final int current, final String keyword, RecentContact recent) {
        // Sessions answer separately and in any order. Each answer appends its matches and
        // redraws, so the messages build up across sessions.
        NIMClient.getService(MsgService.class).queryMessageList(recent.getContactId(), recent.getSessionType(), 0, MESSAGE_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                if (current != searchCount) return;
                for (IMMessage message : list) {
                    String text = message.getContent();
                    // A red bean is matched by its remark, not by its content.
                    if (message.getAttachment() instanceof RedBeanAttachment) {
                        text = ((RedBeanAttachment) message.getAttachment()).getRemark();
                    }
                    if (text != null && text.contains(keyword)) {
                        messages.add(message);
                    }
                }
                showResults();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /** Header types as GlobalSearchAdapter reads them: -2 联系人, -3 群组, -1 消息记录. */
    public final void showResults() {
        // Rebuilt from scratch each time. The adapters hold these same lists, so they are changed
        // in place and never replaced.
        results.clear();
        if (!friends.isEmpty()) {
            results.add(globalMsg(-2, null));
            for (Friend friend : friends) results.add(globalMsg(1, friend));
        }
        if (!teams.isEmpty()) {
            results.add(globalMsg(-3, null));
            for (Team team : teams) results.add(globalMsg(2, team));
        }
        // Messages only get their header here. Their rows come from searchResultAdapter, which
        // reads the messages list itself.
        if (!messages.isEmpty()) {
            results.add(globalMsg(-1, null));
        }
        // The first call, from onCreate, builds the ConcatAdapter once. Later calls only notify
        // both adapters.
        if (globalSearchAdapter == null) {
            globalSearchAdapter = new GlobalSearchAdapter(this, results);
            searchResultAdapter = new SearchResultAdapter(this, "", messages);
            searchList.setAdapter(new ConcatAdapter(globalSearchAdapter, searchResultAdapter));
        } else {
            globalSearchAdapter.notifyDataSetChanged();
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows use 1 for a friend and 2 for a team, next to the negative header types.
     */
    public static GlobalMsg globalMsg(int type, Object data) {
        GlobalMsg msg = new GlobalMsg();
        msg.setType(type);
        msg.setData(data);
        return msg;
    }
}
