package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;
import android.provider.MediaStore;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** STAND-IN for NetEase NIM UIKit's VideoAction: a video the camera records, sent as a video message. */
public class VideoAction extends PickFileAction {
    public VideoAction() {
        super("视频", MsgTypeEnum.video);
    }

    @Override
    protected Intent request() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }
}
