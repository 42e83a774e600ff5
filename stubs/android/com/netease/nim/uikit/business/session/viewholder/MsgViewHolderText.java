package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * STAND-IN for NetEase NIM UIKit's MsgViewHolderText: a text message as plain text. It also shows messages
 * that have no holder: their text, else their remote extension's "content", else "[消息]".
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        bodyText = new TextView(context);
        bodyText.setTextSize(16);
        bodyText.setTextColor(0xFF222222);
        contentContainer.addView(bodyText);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        Map<String, Object> extension = message.getRemoteExtension();
        if (TextUtils.isEmpty(text) && extension != null && extension.get("content") != null) {
            text = String.valueOf(extension.get("content"));
        }
        bodyText.setText(TextUtils.isEmpty(text) ? "[消息]" : text);
    }
}
