package com.privovia.supermall.session;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.ReceiverAttachment;

/**
 * Chat-list view holder for "red bean received" messages: who took it and how much.
 */
public class MsgViewHolderReceiver extends MsgViewHolderBase {

    private TextView nameText;
    private TextView amountText;

    public MsgViewHolderReceiver(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_receiver;
    }

    @Override
    public void inflateContentView() {
        nameText = findViewById(R.id.receiver_name);
        amountText = findViewById(R.id.receiver_amount);
    }

    @Override
    public void bindContentView() {
        // Any attachment other than ReceiverAttachment fails this cast.
        ReceiverAttachment attachment = (ReceiverAttachment) message.getAttachment();
        // Only the name varies; the suffix is fixed. A null name shows as "null" through string
        // concatenation.
        nameText.setText(attachment.getName() + " 领取了你的红包");
        amountText.setText(attachment.getAmount());
    }
}
