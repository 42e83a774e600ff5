package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * "+" 面板的红包按钮: 单聊发红包, 群聊发群红包 (由 SessionHelper 的会话监听打开)
 */
public class RedBeanAction extends BaseAction {

    public RedBeanAction() {
        super(R.drawable.ic_action_red_bean, "红包");
    }

    @Override
    public void onClick() {
        // Account and session type are passed along so the listener can choose between a
        // single-chat and a group red packet.
        NimUIKitImpl.getSessionListener().onSendSweetBugClick(getActivity(), getAccount(), getSessionType());
    }
}
