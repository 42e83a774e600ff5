package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * STAND-IN for NetEase NIM UIKit's MsgViewHolderBase: one row of a session's message list. The row (built in
 * code: the sender's avatar on its side, the sender's name in teams, a bubble) holds the subclass's content,
 * inflated from getContentResId() (0: the subclass adds its own views to contentContainer). The avatar
 * reports taps, double taps and long presses to the SessionEventListener; a tap on the bubble is onItemClick,
 * a long press goes to the adapter.
 */
public abstract class MsgViewHolderBase {
    private static final Handler main = new Handler(Looper.getMainLooper());

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    /** The whole row. */
    protected View view;
    protected FrameLayout contentContainer;
    protected TextView nameTextView;
    protected HeadImageView avatarLeft, avatarRight;
    private LinearLayout column;
    private Runnable pendingAvatarClick;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** Finds the content's views, once per row. */
    protected abstract void inflateContentView();

    /** Shows the message, at each bind. */
    protected abstract void bindContentView();

    /** The bubble's background resource for received messages; 0: a plain bubble. */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    /** A centred row without avatar, name or bubble (notices). */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isReceivedMessage() {
        return !String.valueOf(message.getFromAccount()).equals(NimUIKitImpl.getAccount());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    /** Builds the row and its content, then lets the subclass find its views. */
    public final View createView(Context context, ViewGroup parent) {
        this.context = context;
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(px(d, 8), px(d, 6), px(d, 8), px(d, 6));
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatarLeft = avatar(context, px(d, 40));
        avatarRight = avatar(context, px(d, 40));
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(px(d, 6), 0, px(d, 6), 0);
        nameTextView = new TextView(context);
        nameTextView.setTextSize(12);
        nameTextView.setTextColor(0xFF888888);
        contentContainer = new FrameLayout(context);
        contentContainer.setPadding(px(d, 10), px(d, 8), px(d, 10), px(d, 8));
        column.addView(nameTextView);
        column.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(avatarLeft);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(avatarRight);
        view = row;
        if (getContentResId() != 0) LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> {
            adapter.onItemLongClick(message);
            return true;
        });
        inflateContentView();
        return view;
    }

    private static int px(float density, int dp) {
        return (int) (dp * density);
    }

    private HeadImageView avatar(Context context, int size) {
        HeadImageView avatar = new HeadImageView(context);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        avatar.setOnClickListener(v -> onAvatarClick());
        avatar.setOnLongClickListener(v -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) listener.onAvatarLongClicked(context, message);
            return true;
        });
        return avatar;
    }

    /** A second tap within the double-tap time is a double tap; a lone tap counts once that time is over. */
    private void onAvatarClick() {
        SessionEventListener listener = NimUIKitImpl.getSessionListener();
        if (listener == null) return;
        if (pendingAvatarClick != null) {
            main.removeCallbacks(pendingAvatarClick);
            pendingAvatarClick = null;
            listener.onAvatarDoubleTap(context, message);
            return;
        }
        IMMessage tapped = message;
        pendingAvatarClick = () -> {
            pendingAvatarClick = null;
            listener.onAvatarClicked(context, tapped);
        };
        main.postDelayed(pendingAvatarClick, ViewConfiguration.getDoubleTapTimeout());
    }

    /** Shows the message in the row built by createView. */
    public final void bind(IMMessage message) {
        this.message = message;
        boolean middle = isMiddleItem(), received = isReceivedMessage();
        avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        if (!middle) (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            String name = NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
            nameTextView.setText(name.equals(message.getFromAccount()) && message.getFromNick() != null ? message.getFromNick() : name);
        }
        column.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        int background = received ? leftBackground() : rightBackground();
        if (middle) {
            contentContainer.setBackground(null);
        } else if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            bubble.setColor(received ? 0xFFFFFFFF : 0xFF9EEA6A);
            contentContainer.setBackground(bubble);
        }
        bindContentView();
    }
}
