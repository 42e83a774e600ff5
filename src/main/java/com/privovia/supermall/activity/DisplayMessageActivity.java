/*
 * Shows a message history positioned at one anchor message. start puts the message in the intent;
 * initSession reads it back to get the session id, type and title; and onCreate hands these to a
 * MessageListRecord built over the inflated page. The activity acts as the ModuleProxy for that
 * list, but its input-panel, reply and footer hooks do nothing, and sendMessage returns false
 * without sending. onDestroy releases the list module, which exists only once onCreate has run.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListRecord;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

public class DisplayMessageActivity extends BaseActivity implements ModuleProxy {


    public SessionTypeEnum sessionType; // 聊天类型

    public String sessionId; // 聊天对象的 ID

    /**
     * The message the list is positioned at, and the only source of the session id and type.
     */
    public IMMessage anchorMessage;

    // module
    public MessageListRecord messageListRecord;

    /**
     * 启动消息展示界面
     *
     * @param context 上下文
     * @param message 定位的消息
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, DisplayMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The IMMessage travels as a Serializable extra under "anchor", the key that initSession
        // reads back.
        intent.putExtra("anchor",message);
        context.startActivity(intent);
    }
    public static void start(Context context, IMMessage message, boolean isFromAdapter) {
        Intent intent = new Intent();
        intent.setClass(context, DisplayMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("anchor",message);
        intent.putExtra("isFromAdapter", isFromAdapter);
        context.startActivity(intent);
    }
    public void initSession(){
        // This is read before sessionId and sessionType are used, so initSession must run before
        // the Container is built in onCreate.
        anchorMessage = (IMMessage) getIntent().getSerializableExtra("anchor");
        getIntent().getBooleanExtra("isFromAdapter", false);
        sessionId = anchorMessage.getSessionId();
        sessionType = anchorMessage.getSessionType();
        setTitle(UserInfoHelper.getUserTitleName(sessionId, sessionType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page is inflated by hand so the same root view can be set as content and then passed
        // to MessageListRecord.
        View parent = LayoutInflater.from(this).inflate(R.layout.page_message_display, null);
        setContentView(parent);
        initSession();
        // container
        Container container = new Container(this, sessionId, sessionType, this);

        messageListRecord = new MessageListRecord(container,parent,anchorMessage,true,true,true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.page_message_display;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        messageListRecord.onDestroy();
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onReplyMessage(IMMessage anchor) {

    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // Returns false and sends nothing: this screen only displays messages.
        return false;
    }
}
