// STAND-IN for NetEase NIM UIKit's recent-contacts list; the class comment below says what it does.
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for NetEase NIM UIKit's RecentContactsFragment: the recent sessions (MsgService.queryRecentContacts,
 * again at each observeRecentContact event), newest first: avatar, name, the last message's digest, time and
 * unread count. It tells the callback when the list is loaded, the unread total, and which row was tapped.
 */
public class RecentContactsFragment extends TFragment {
    /** One prepared row. */
    private static class Row {
        RecentContact contact;
        String name, digest, icon;
    }

    private RecentContactsCallback callback;
    private LinearLayout list;
    private TextView emptyView;
    private int generation;
    private boolean loaded;
    private final Observer<List<RecentContact>> recentObserver = this::show;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(context);
        emptyView.setText("还没有会话");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 40, 0, 40);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                show(recents == null ? new ArrayList<>() : recents);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        generation++;
        super.onDestroyView();
    }

    /** Prepares the rows in the background (names, last messages, digests), then shows the newest set. */
    private void show(List<RecentContact> recents) {
        int mine = ++generation;
        RecentContactsCallback callback = this.callback;
        ImLink.async(() -> prepare(recents, callback)).setCallback(new RequestCallbackWrapper<List<Row>>() {
            @Override
            public void onResult(int code, List<Row> rows, Throwable exception) {
                if (mine != generation || rows == null || getContext() == null) return;
                render(rows);
            }
        });
    }

    private static List<Row> prepare(List<RecentContact> recents, RecentContactsCallback callback) {
        List<String> uuids = new ArrayList<>();
        for (RecentContact contact : recents) uuids.add(contact.getRecentMessageId());
        Map<String, IMMessage> last = new HashMap<>();
        if (!uuids.isEmpty()) {
            for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids)) last.put(message.getUuid(), message);
        }
        List<Row> rows = new ArrayList<>();
        for (RecentContact contact : recents) {
            Row row = new Row();
            row.contact = contact;
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                Team team = NimUIKitImpl.getTeamProvider().getTeamById(contact.getContactId());
                row.name = team == null || TextUtils.isEmpty(team.getName()) ? contact.getContactId() : team.getName();
                row.icon = team == null ? null : team.getIcon();
            } else {
                NimUserInfoCache.getInstance().getUserInfoBlock(contact.getContactId());
                row.name = NimUserInfoCache.getInstance().getUserDisplayName(contact.getContactId());
            }
            row.digest = digest(contact, last.get(contact.getRecentMessageId()), callback);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Text: itself; a picture, video or location: its line (MsgViewHolderText.textOf). Else the callback's
     * digest of the attachment, else its digest of a notice, else "[自定义消息]".
     */
    private static String digest(RecentContact contact, IMMessage message, RecentContactsCallback callback) {
        if (message == null || message.getMsgType() == MsgTypeEnum.text) return contact.getContent();
        if (message.getMsgType() != MsgTypeEnum.custom && message.getMsgType() != MsgTypeEnum.tip) return MsgViewHolderText.textOf(message);
        MsgAttachment attachment = message.getAttachment();
        String digest = null;
        if (callback != null && attachment != null) digest = callback.getDigestOfAttachment(contact, attachment);
        if (callback != null && digest == null) digest = callback.getDigestOfTipMsg(contact);
        return digest != null ? digest : "[自定义消息]";
    }

    private void render(List<Row> rows) {
        list.removeAllViews();
        int unread = 0;
        for (Row row : rows) {
            list.addView(rowView(row));
            unread += row.contact.getUnreadCount();
        }
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (callback == null) return;
        if (!loaded) {
            loaded = true;
            callback.onRecentContactsLoaded();
        }
        callback.onUnreadCountChange(unread);
    }

    private View rowView(Row row) {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        HeadImageView avatar = new HeadImageView(context);
        if (row.contact.getSessionType() == SessionTypeEnum.Team) avatar.loadTeamHead(row.icon);
        else avatar.loadBuddyAvatar(row.contact.getContactId());
        view.addView(avatar, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (10 * dp), 0, (int) (10 * dp), 0);
        TextView name = new TextView(context);
        name.setText(row.name);
        name.setTextSize(16);
        TextView digest = new TextView(context);
        digest.setText(row.digest);
        digest.setSingleLine(true);
        digest.setEllipsize(TextUtils.TruncateAt.END);
        digest.setTextColor(0xFF888888);
        texts.addView(name);
        texts.addView(digest);
        view.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = new TextView(context);
        time.setText(TimeUtil.getTimeShowString(row.contact.getTime(), true));
        time.setTextSize(12);
        time.setTextColor(0xFF888888);
        side.addView(time);
        int count = row.contact.getUnreadCount();
        if (count > 0) {
            TextView badge = new TextView(context);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setTextColor(0xFFFFFFFF);
            badge.setBackgroundColor(0xFFE64340);
            badge.setPadding((int) (5 * dp), 0, (int) (5 * dp), 0);
            side.addView(badge);
        }
        view.addView(side);
        view.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(row.contact);
        });
        return view;
    }
}
