package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * "+" 面板的收藏按钮: 打开我的收藏 (由 SessionHelper 的会话监听打开, 选中的收藏回到这里)
 */
public class CollectAction extends BaseAction {

    private static final int REQUEST_CODE_COLLECT = 1;

    public CollectAction() {
        super(R.drawable.ic_action_collect, "收藏");
    }

    @Override
    public void onClick() {
        // The action's local code goes through makeRequestCode before being handed to the listener
        // that opens my favorites.
        NimUIKitImpl.getSessionListener().onCollectClick(getActivity(), makeRequestCode(REQUEST_CODE_COLLECT));
    }

    /** The picked item ("message") goes out into this chat as the same kind of message. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // The "message" extra is cast to IMMessage and forwarded to this chat's account and
        // session type.
        sendMessage(MessageBuilder.createForwardMessage((IMMessage) data.getSerializableExtra("message"), getAccount(), getSessionType()));
    }
}
