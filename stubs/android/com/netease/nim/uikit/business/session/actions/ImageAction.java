package com.netease.nim.uikit.business.session.actions;

/** STAND-IN for NetEase NIM UIKit's ImageAction: picks a picture and sends its name as "[图片] name". */
public class ImageAction extends PickFileAction {
    public ImageAction() {
        super("相册", "image/*", "[图片]");
    }
}
