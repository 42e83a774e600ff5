package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * STAND-IN for NetEase NIM UIKit's MsgViewHolderText (and its picture, video and location holders): a
 * message as plain text (textOf), a picture also as the picture itself. It also shows messages that have
 * no holder.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyText;
    private ImageView picture;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * What a message says in a line: its text; a picture, video or location as "[图片]", "[视频]" or
     * "[位置]" with its name or address; else its remote extension's "content"; else "[消息]".
     */
    public static String textOf(IMMessage message) {
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.image || type == MsgTypeEnum.video) {
            return (type == MsgTypeEnum.image ? "[图片] " : "[视频] ") + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        if (type == MsgTypeEnum.location) return "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress();
        String text = message.getContent();
        Map<String, Object> extension = message.getRemoteExtension();
        if (TextUtils.isEmpty(text) && extension != null && extension.get("content") != null) {
            text = String.valueOf(extension.get("content"));
        }
        return TextUtils.isEmpty(text) ? "[消息]" : text;
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        bodyText = new TextView(context);
        bodyText.setTextSize(16);
        bodyText.setTextColor(0xFF222222);
        picture = new ImageView(context);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        column.addView(picture, new LinearLayout.LayoutParams(size, size));
        column.addView(bodyText);
        contentContainer.addView(column);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(textOf(message));
        boolean isPicture = message.getMsgType() == MsgTypeEnum.image;
        picture.setVisibility(isPicture ? ImageView.VISIBLE : ImageView.GONE);
        if (isPicture) Glide.with(context.getApplicationContext()).load(((FileAttachment) message.getAttachment()).getUrl()).into(picture);
    }
}
