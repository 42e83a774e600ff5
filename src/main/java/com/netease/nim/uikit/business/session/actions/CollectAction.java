package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * "+" 面板的收藏按钮: 打开我的收藏 (由 SessionHelper 的会话监听打开)
 */
public class CollectAction extends BaseAction {

    private static final int REQUEST_CODE_COLLECT = 1;

    public CollectAction() {
        super(R.drawable.ic_action_collect, "收藏");
    }

    @Override
    public void onClick() {
        NimUIKitImpl.getSessionListener().onCollectClick(getActivity(), makeRequestCode(REQUEST_CODE_COLLECT));
    }
}
