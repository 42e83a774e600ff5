package com.netease.nim.uikit.business.session.actions;

/** STAND-IN for NetEase NIM UIKit's VideoAction: picks a video and sends its name as "[视频] name". */
public class VideoAction extends PickFileAction {
    public VideoAction() {
        super("视频", "video/*", "[视频]");
    }
}
