package com.privovia.supermall.session;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.CardAttachment;
import com.privovia.supermall.nim_activity.UserProfileActivity;

/**
 * Chat-list view holder for business-card messages: the card's name and account; a tap opens the profile.
 */
public class MsgViewHolderCard extends MsgViewHolderBase {

    private TextView nameText;
    private TextView accountText;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_card;
    }

    @Override
    public void inflateContentView() {
        nameText = findViewById(R.id.card_name);
        accountText = findViewById(R.id.card_account);
    }

    @Override
    public void bindContentView() {
        // The cast assumes a CardAttachment. A message with any other attachment fails here.
        CardAttachment attachment = (CardAttachment) message.getAttachment();
        nameText.setText(attachment.getName());
        accountText.setText(attachment.getAccount());
    }

    /** A tap opens the carded user's profile. */
    @Override
    public void onItemClick() {
        // The card's account must parse as a decimal long for Long.valueOf. aesId is null, so the
        // profile takes it from the relation reply.
        UserProfileActivity.start(context, Long.valueOf(((CardAttachment) message.getAttachment()).getAccount()), null);
    }
}
