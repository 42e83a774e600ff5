package com.netease.nim.uikit.business.session.viewholder.robot;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * 提醒类消息: 居中的一行文字, 取消息文本, 没有文本时取扩展字段 "content"
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView tipText;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    protected void inflateContentView() {
        tipText = findViewById(R.id.tip_text);
    }

    @Override
    protected void bindContentView() {
        // This fallback shows when both the message text and the "content" extension are missing.
        String text = "未知通知提醒";
        // An empty string counts the same as null here, so blank text also falls through to the
        // extension.
        if (TextUtils.isEmpty(message.getContent())) {
            Map<String, Object> content = message.getRemoteExtension();
            if (content != null && content.get("content") != null) {
                // String.valueOf lets a non-string extension value still be displayed.
                text = String.valueOf(content.get("content"));
            }
        } else {
            text = message.getContent();
        }
        tipText.setText(text);
    }

    @Override
    protected boolean isMiddleItem() {
        // Returning true marks the item as a centred row, as the class comment describes.
        return true;
    }
}
