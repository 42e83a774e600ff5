package com.netease.nim.uikit.common.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

/**
 * Sends the IM route's requests and hands each reply of the service accounts (its remote extension:
 * method, code, msg, data) to the one listener set last: code 200 to onSuccess, any other to onFail.
 */
public class NetEasyInterfaceManager {
    private static NetEasyInterfaceManager instance;
    /**
     * Only one listener is held. Setting a new one replaces the old, so only the latest caller
     * gets replies.
     */
    private OnNetEasyResultCompleteListsner listener;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized NetEasyInterfaceManager getInstance() {
        if (instance == null) {
            instance = new NetEasyInterfaceManager();
        }
        return instance;
    }

    /** Starts listening for the service accounts' replies. */
    public void init() {
        // Replies are only seen once this registration is in place; ones that arrive before init
        // never reach the listener.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this::onReceive, true);
    }

    public void sendmsg(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Only send failures are reported here, with a null method, what 0 and errno "-1".
                // A successful send waits for the service's reply message.
                if (code != 200 && listener != null) {
                    listener.onFail(null, 0, "-1", "消息发送失败 " + code);
                }
            }
        });
    }

    public void setOnNetEasyResultCompleteListsner(OnNetEasyResultCompleteListsner listener) {
        this.listener = listener;
    }

    public OnNetEasyResultCompleteListsner getOnNetEasyResultCompleteListsner() {
        return listener;
    }

    private void onReceive(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            Map<String, Object> reply = message.getRemoteExtension();
            // Messages without a remote extension or a "method" key are ordinary chat and are
            // skipped. With no listener set, replies are dropped.
            if (reply == null || !reply.containsKey("method") || listener == null) continue;
            String method = (String) reply.get("method");
            int what = NetEasyParamUtil.whatOf(method);
            // String.valueOf makes both a numeric 200 and the string "200" count as success. A
            // missing code becomes "null" and goes to onFail.
            String code = String.valueOf(reply.get("code"));
            if ("200".equals(code)) {
                listener.onSuccess(method, what, reply.get("data"));
            } else {
                listener.onFail(method, what, code, (String) reply.get("msg"));
            }
        }
    }

    public interface OnNetEasyResultCompleteListsner {
        void onSuccess(String method, int what, Object data);

        void onFail(String method, int what, String errno, String errmsg);
    }
}
