package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/** STAND-IN for NetEase NIM UIKit's MsgViewHolderFactory: which view holder shows a message. */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipHolder;

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipHolder = viewHolder;
    }

    /**
     * Text, a picture, a video or a location: MsgViewHolderText. An attachment: the holder registered for
     * its class or nearest superclass; none (or no attachment that could be read): the tip holder, else
     * MsgViewHolderText.
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom && message.getMsgType() != MsgTypeEnum.tip) return MsgViewHolderText.class;
        MsgAttachment attachment = message.getAttachment();
        for (Class<?> type = attachment == null ? null : attachment.getClass(); type != null; type = type.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = holders.get(type);
            if (holder != null) return holder;
        }
        return tipHolder != null ? tipHolder : MsgViewHolderText.class;
    }
}
