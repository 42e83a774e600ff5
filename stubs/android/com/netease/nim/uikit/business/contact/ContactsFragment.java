// STAND-IN for NetEase NIM UIKit's contacts list; the class comment below says what it does.
package com.netease.nim.uikit.business.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN for NetEase NIM UIKit's ContactsFragment (as the app's fork has it): "新的朋友" and "手机联系人"
 * entries, then the friends by the pinyin of their names, loaded again at each resume. The entries, a
 * friend's row and a friend's avatar are reported to the SessionEventListener (a row opens the P2P
 * session when no listener is set).
 */
public class ContactsFragment extends TFragment {
    private LinearLayout friends;
    private int generation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(entry(context, "新的朋友", () -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) listener.onNewFriendClick(getContext());
        }));
        root.addView(entry(context, "手机联系人", () -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) listener.onLocalContactCLick(getContext());
        }));
        friends = new LinearLayout(context);
        friends.setOrientation(LinearLayout.VERTICAL);
        root.addView(friends);
        scroll.addView(root);
        return scroll;
    }

    private View entry(Context context, String text, Runnable action) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding((int) (12 * dp), (int) (14 * dp), (int) (12 * dp), (int) (14 * dp));
        view.setOnClickListener(v -> action.run());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int mine = ++generation;
        ImLink.async(() -> {
            List<String[]> named = new ArrayList<>();
            for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                NimUserInfoCache.getInstance().getUserInfoBlock(account);
                named.add(new String[]{account, NimUserInfoCache.getInstance().getUserDisplayName(account)});
            }
            named.sort(Comparator.comparing(one -> PinYin.getPinYin(one[1])));
            return named;
        }).setCallback(new RequestCallbackWrapper<List<String[]>>() {
            @Override
            public void onResult(int code, List<String[]> named, Throwable exception) {
                if (mine != generation || named == null || getContext() == null) return;
                friends.removeAllViews();
                for (String[] one : named) friends.addView(row(one[0], one[1]));
            }
        });
    }

    private View row(String account, String name) {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        HeadImageView avatar = new HeadImageView(context);
        avatar.loadBuddyAvatar(account);
        avatar.setOnClickListener(v -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) listener.onContactAvaterClick(getContext(), account, name);
        });
        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextSize(16);
        nameView.setPadding((int) (10 * dp), 0, 0, 0);
        row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        row.addView(nameView);
        row.setOnClickListener(v -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) listener.onContactClick(getContext(), account, name);
            else NimUIKitImpl.startP2PSession(getContext(), account);
        });
        return row;
    }
}
