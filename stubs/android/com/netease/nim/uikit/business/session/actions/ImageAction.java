package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** STAND-IN for NetEase NIM UIKit's ImageAction: a picture from the gallery, sent as a picture message. */
public class ImageAction extends PickFileAction {
    public ImageAction() {
        super("相册", MsgTypeEnum.image);
    }

    @Override
    protected Intent request() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }
}
