package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * STAND-IN for NetEase NIM UIKit's RecentContactsCallback: the app's part in the recent-sessions list. The
 * two digest methods are asked on a background thread, while the list is prepared.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    /** The unread messages of all sessions together, after each change. */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The line shown for a session whose last message has this attachment; null: the default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The line shown for a session whose last message is a notice (no attachment the app reads); null: the default. */
    String getDigestOfTipMsg(RecentContact recent);
}
