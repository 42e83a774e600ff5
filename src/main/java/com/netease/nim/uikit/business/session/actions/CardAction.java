package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * "+" 面板的名片按钮: 打开最近联系人, 选一个作为名片发送 (由 SessionHelper 的会话监听打开)
 */
public class CardAction extends BaseAction {

    public CardAction() {
        super(R.drawable.ic_action_card, "名片");
    }

    @Override
    public void onClick() {
        NimUIKitImpl.getSessionListener().onRecentContact(getActivity());
    }
}
