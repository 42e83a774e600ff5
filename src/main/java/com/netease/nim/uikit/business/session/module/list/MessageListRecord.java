package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 消息记录: 只读地列出会话的消息并定位到 anchor. recordOnly, remote 和 persistClear 沿用
 * MessageListPanelEx 的参数; 记录总是只读, 消息总是取自 IM 服务, 所以这里不用它们.
 */
public class MessageListRecord {

    private final ScrollView messageListView;
    private final MsgAdapter adapter;
    private boolean destroyed;

    public MessageListRecord(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote, boolean persistClear) {
        messageListView = rootView.findViewById(R.id.messageListView);
        LinearLayout messageList = rootView.findViewById(R.id.message_list);
        adapter = new MsgAdapter(container, messageList);
        // Offset 0 and Integer.MAX_VALUE as the limit ask for the whole session history in one
        // call, with no page size.
        NIMClient.getService(MsgService.class).queryMessageList(container.account, container.sessionType, 0, Integer.MAX_VALUE)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // The reply can arrive after onDestroy, and the flag drops it then. A null
                        // list leaves the view empty.
                        if (destroyed || messages == null) {
                            return;
                        }
                        adapter.setMessages(messages);
                        scrollToAnchor(anchor);
                    }
                });
    }

    private void scrollToAnchor(IMMessage anchor) {
        // Posting defers the lookup until after layout, so getTop returns the item's laid-out
        // position rather than a pre-layout value.
        messageListView.post(() -> {
            int index = adapter.indexOf(anchor.getUuid());
            // If the anchor is not in the list, the scroll position stays where it is.
            if (index >= 0) {
                messageListView.scrollTo(0, adapter.getItemView(index).getTop());
            }
        });
    }

    public void onDestroy() {
        // This only stops a pending query's result from being applied; the request itself keeps
        // running.
        destroyed = true;
    }
}
