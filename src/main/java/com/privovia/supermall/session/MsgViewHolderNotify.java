package com.privovia.supermall.session;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.NotifyAttachment;

/**
 * Chat-list view holder for system notices: the notice's title over its content.
 */
public class MsgViewHolderNotify extends MsgViewHolderBase {

    private TextView titleText;
    private TextView contentText;

    public MsgViewHolderNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notify;
    }

    @Override
    public void inflateContentView() {
        titleText = findViewById(R.id.notify_title);
        contentText = findViewById(R.id.notify_content);
    }

    @Override
    public void bindContentView() {
        // Any attachment other than NotifyAttachment fails this cast.
        NotifyAttachment attachment = (NotifyAttachment) message.getAttachment();
        // Both views are set on every bind, so a recycled row never shows an older notice's text.
        titleText.setText(attachment.getTitle());
        contentText.setText(attachment.getContent());
    }
}
