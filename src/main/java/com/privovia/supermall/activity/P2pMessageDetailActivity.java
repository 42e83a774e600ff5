package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import alert.MessageDialog;
import toast.ToastUtil;

/**
 * A one-to-one chat's settings page: the peer (sessionId, shown under name) and clearing the
 * chat's history. The conversation id the chat also hands over is not used here.
 */
public class P2pMessageDetailActivity extends BaseActivity {

    public String sessionId;

    /**
     * Only sessionId and name are read back in onCreate.
     */
    public static void start(Context context, String conversationId, String name, String sessionId) {
        Intent intent = new Intent(context, P2pMessageDetailActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", name);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_p2p_message_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // sessionId is the peer's account. It keys the avatar here and the history cleared from
        // the dialog.
        sessionId = intent.getStringExtra("sessionId");
        ((HeadImageView) findViewById(R.id.p2p_avatar)).loadBuddyAvatar(sessionId);
        ((TextView) findViewById(R.id.p2p_name)).setText(intent.getStringExtra("name"));
        findViewById(R.id.p2p_clear_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
    }

    /**
     * Nothing is cleared until the confirm button is pressed. Cancel only closes the dialog.
     */
    public final void showClearDialog() {
        new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText("确定清空和对方的聊天记录吗？")
                .setConfirmText("清空")
                .setCancelText("取消")
                .setCancelClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                        // The session type must stay P2P, because sessionId is a single account
                        // and not a team id.
                        NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);
                        // The toast does not wait on any result from the clear. It shows as soon
                        // as the call is made.
                        ToastUtil.success(P2pMessageDetailActivity.this, "聊天记录已清空").show();
                    }
                }).show();
    }
}
