package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * STAND-IN for NetEase NIM UIKit's BaseAction: one button of a session's "+" panel, with its icon and title.
 * The session screen gives it its container; an action asking for an activity result passes its
 * request code through makeRequestCode, and the screen hands the result back to onActivityResult.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId, titleId;
    private final String title;
    private transient Container container;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
        this.title = null;
    }

    /** An action whose title is given as text. */
    protected BaseAction(int iconResId, String title) {
        this.iconResId = iconResId;
        this.titleId = 0;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getTitle(Context context) {
        return title != null ? title : context.getString(titleId);
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    /** The peer's account or the team's id. */
    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public abstract void onClick();

    /** The result of an activity this action started with makeRequestCode(requestCode). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** Marks a request code (0-255) as this action's, so that its result comes back here. */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
