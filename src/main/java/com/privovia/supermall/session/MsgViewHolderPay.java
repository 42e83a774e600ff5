package com.privovia.supermall.session;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.PayAttachment;

/**
 * Chat-list view holder for payment messages: the amount and the remark.
 */
public class MsgViewHolderPay extends MsgViewHolderBase {

    private TextView amountText;
    private TextView remarkText;

    public MsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_pay;
    }

    @Override
    public void inflateContentView() {
        amountText = findViewById(R.id.pay_amount);
        remarkText = findViewById(R.id.pay_remark);
    }

    @Override
    public void bindContentView() {
        // Any attachment other than PayAttachment fails this cast.
        PayAttachment attachment = (PayAttachment) message.getAttachment();
        // Both views are set on every bind, so a reused row keeps nothing from the previous
        // payment.
        amountText.setText(attachment.getAmount());
        remarkText.setText(attachment.getRemark());
    }
}
