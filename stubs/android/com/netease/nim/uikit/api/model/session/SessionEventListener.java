package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * STAND-IN for NetEase NIM UIKit's SessionEventListener: the app's answers to taps in the kit's screens;
 * the stock avatar/ack events plus the ones the app's fork of the kit added.
 */
public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);

    void onAvatarDoubleTap(Context context, IMMessage message);

    void onContactAvaterClick(Context context, String sessionId, String sessionName);

    void onContactClick(Context context, String sessionId, String sessionName);

    void onSendSweetBugClick(Activity context, String accountOrId, SessionTypeEnum sessionType);

    void onLocalContactCLick(Context context);

    void onNewFriendClick(Context context);

    void onRecentContact(Activity context);

    void onRecentContact(Activity context, IMMessage message);

    void onP2pMessageDetailClick(Context context, String conversationId, String name, String sessionId);

    void onTeamMessageDetailClick(Context context, String sessionId);

    void onCollectClick(Activity context, int requestCode);

    void onTeamAnnouncementClick(FragmentActivity context, String teamId);
}
