package com.privovia.supermall.session;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;

/**
 * Chat-list view holder for forwarded chat records: "<session>的聊天记录" and the abstract lines
 * "sender: message".
 */
public class MsgViewHolderMultiRetweet extends MsgViewHolderBase {

    private TextView titleText;
    private TextView abstractText;

    public MsgViewHolderMultiRetweet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_multi_retweet;
    }

    @Override
    public void inflateContentView() {
        titleText = findViewById(R.id.multi_retweet_title);
        abstractText = findViewById(R.id.multi_retweet_abstract);
    }

    @Override
    public void bindContentView() {
        // Any attachment other than MultiRetweetAttachment throws ClassCastException at this cast.
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) message.getAttachment();
        titleText.setText(attachment.getSessionName() + "的聊天记录");
        StringBuilder lines = new StringBuilder();
        JSONArray messageAbstract = attachment.getMessageAbstract();
        // A missing abstract leaves the text empty rather than failing.
        if (messageAbstract != null) {
            for (int i = 0; i < messageAbstract.size(); i++) {
                JSONObject item = messageAbstract.getJSONObject(i);
                // The newline goes between entries, never after the last: two entries give "A:
                // hi\nB: ok".
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                // A missing sender or message is appended as the text "null" by StringBuilder.
                lines.append(item.getString("sender")).append(": ").append(item.getString("message"));
            }
        }
        // Set on every bind, even when empty, so a recycled row never keeps an earlier record's
        // lines.
        abstractText.setText(lines);
    }
}
