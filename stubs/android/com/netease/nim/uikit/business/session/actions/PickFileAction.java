package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * STAND-IN (NIM UIKit, like its PickImageAction and the video action): asks another app for a file (the
 * gallery's picture, the camera's video), copies what it hands back into the cache and sends it as a
 * picture or video message, which the IM client uploads.
 */
public abstract class PickFileAction extends BaseAction {
    private static final int PICK = 1;
    private final MsgTypeEnum type;

    protected PickFileAction(String title, MsgTypeEnum type) {
        super(0, title);
        this.type = type;
    }

    /** The request to the app that hands back the file. */
    protected abstract Intent request();

    @Override
    public void onClick() {
        try {
            getActivity().startActivityForResult(request(), makeRequestCode(PICK));
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(getActivity(), "没有可选择文件的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        String name = nameOf(data.getData());
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + "_" + name);
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), type, file, name));
        } catch (IOException | RuntimeException e) {
            ToastHelper.showToast(getActivity(), "无法读取所选文件");
        }
    }

    private String nameOf(Uri uri) {
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }
}
