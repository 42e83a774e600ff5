// STAND-IN for NetEase NIM UIKit's contact selector; the class comment below says what it does.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN for NetEase NIM UIKit's ContactSelectActivity: a list of candidates (the friends, or a team's
 * members; never oneself) with check boxes. "确定" returns the picked accounts as an ArrayList<String> under
 * RESULT_DATA; "取消" or back returns nothing.
 */
public class ContactSelectActivity extends FragmentActivity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER
    }

    /** What to offer: whose accounts, the title, one or several, whether none is an answer. */
    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String title = "联系人选择器";
        /** The team of TEAM_MEMBER. */
        public String teamId;
        public boolean allowSelectEmpty = false;
        public boolean multi = true;
        /** Accounts shown checked and not to be picked (already in). */
        public ArrayList<String> itemDisableFilter;
        public int maxSelectNum = 2000;
    }

    private Option option;
    private LinearLayout list;
    private TextView emptyView;
    private final List<String> accounts = new ArrayList<>();
    private final List<CheckBox> boxes = new ArrayList<>();

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, ContactSelectActivity.class).putExtra(EXTRA_DATA, option), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) option = new Option();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> done());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        emptyView = new TextView(this);
        emptyView.setText("正在加载…");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load();
    }

    private void load() {
        if (option.type == ContactSelectType.TEAM_MEMBER) {
            NIMClient.getService(TeamService.class).queryMemberList(option.teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    List<String> found = new ArrayList<>();
                    if (members != null) for (TeamMember member : members) found.add(member.getAccount());
                    show(found);
                }
            });
        } else {
            ImLink.async(() -> NIMClient.getService(FriendService.class).getFriendAccounts()).setCallback(new RequestCallbackWrapper<List<String>>() {
                @Override
                public void onResult(int code, List<String> friends, Throwable exception) {
                    show(friends == null ? new ArrayList<>() : friends);
                }
            });
        }
    }

    /** Fetches the names, then lists the candidates by the pinyin of their names. */
    private void show(List<String> found) {
        ImLink.async(() -> {
            List<String[]> named = new ArrayList<>();
            for (String account : found) {
                if (account.equals(NimUIKitImpl.getAccount())) continue;
                NimUserInfoCache.getInstance().getUserInfoBlock(account);
                named.add(new String[]{account, NimUserInfoCache.getInstance().getUserDisplayName(account)});
            }
            named.sort(Comparator.comparing(one -> PinYin.getPinYin(one[1])));
            return named;
        }).setCallback(new RequestCallbackWrapper<List<String[]>>() {
            @Override
            public void onResult(int code, List<String[]> named, Throwable exception) {
                if (isDestroyed() || named == null) return;
                emptyView.setText("没有可选择的联系人");
                emptyView.setVisibility(named.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                for (String[] one : named) addRow(one[0], one[1]);
            }
        });
    }

    private void addRow(String account, String name) {
        float dp = getResources().getDisplayMetrics().density;
        boolean disabled = option.itemDisableFilter != null && option.itemDisableFilter.contains(account);
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        CheckBox box = new CheckBox(this);
        box.setClickable(false);
        box.setChecked(disabled);
        box.setEnabled(!disabled);
        HeadImageView avatar = new HeadImageView(this);
        avatar.loadBuddyAvatar(account);
        TextView nameView = new TextView(this);
        nameView.setText(name);
        nameView.setPadding((int) (10 * dp), 0, 0, 0);
        row.addView(box);
        row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        row.addView(nameView);
        int index = accounts.size();
        row.setOnClickListener(v -> toggle(index));
        accounts.add(account);
        boxes.add(box);
        list.addView(row);
    }

    /** Checks or unchecks; one only unless multi, and never more than maxSelectNum. */
    private void toggle(int index) {
        CheckBox box = boxes.get(index);
        if (!box.isEnabled()) return;
        if (box.isChecked()) {
            box.setChecked(false);
            return;
        }
        if (!option.multi) {
            for (CheckBox other : boxes) if (other.isEnabled()) other.setChecked(false);
        } else if (picked().size() >= option.maxSelectNum) {
            ToastHelper.showToast(this, "最多选择" + option.maxSelectNum + "人");
            return;
        }
        box.setChecked(true);
    }

    private ArrayList<String> picked() {
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isEnabled() && boxes.get(i).isChecked()) picked.add(accounts.get(i));
        }
        return picked;
    }

    private void done() {
        ArrayList<String> picked = picked();
        if (picked.isEmpty() && !option.allowSelectEmpty) {
            ToastHelper.showToast(this, "请选择联系人");
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
        finish();
    }
}
