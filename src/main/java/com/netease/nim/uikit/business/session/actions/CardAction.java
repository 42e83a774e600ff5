package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * "+" 面板的名片按钮: 打开最近联系人, 选一个作为名片发送 (由 SessionHelper 的会话监听打开, 结果回到这里)
 */
public class CardAction extends BaseAction {

    public CardAction() {
        super(R.drawable.ic_action_card, "名片");
    }

    @Override
    public void onClick() {
        // The session listener opens the recent-contact picker. Its result is expected to come
        // back to onActivityResult below.
        NimUIKitImpl.getSessionListener().onRecentContact(getActivity());
    }

    /** The pick ("contactId") comes back here and goes out as a card with the name the picker showed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one without data, sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String account = data.getStringExtra("contactId");
        // The display name is looked up from the user cache at send time. The card carries both
        // that name and the account.
        CardAttachment card = new CardAttachment(NimUserInfoCache.getInstance().getUserDisplayName(account), account);
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), card));
    }
}
