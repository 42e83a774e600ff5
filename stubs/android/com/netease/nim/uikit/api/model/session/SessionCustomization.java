package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * STAND-IN for NetEase NIM UIKit's SessionCustomization: what a session screen offers (the actions of its
 * "+" panel) and the hooks it calls; travels to the screen in its intent.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;

    /** Every activity result the session screen gets, after the action that asked for it had it. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** Asked before each send; false keeps the message back. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
