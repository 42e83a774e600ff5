package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * STAND-IN (NIM UIKit, like its PickImageAction): picks a file of one kind with the platform's chooser
 * (ACTION_GET_CONTENT) and sends its name as a text message, after a label such as "[图片]".
 */
public abstract class PickFileAction extends BaseAction {
    private static final int PICK = 1;
    private final String mimeType, label;

    protected PickFileAction(String title, String mimeType, String label) {
        super(0, title);
        this.mimeType = mimeType;
        this.label = label;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        try {
            getActivity().startActivityForResult(intent, makeRequestCode(PICK));
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(getActivity(), "没有可选择文件的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        sendMessage(MessageBuilder.createTextMessage(getAccount(), getSessionType(), label + " " + nameOf(data.getData())));
    }

    private String nameOf(Uri uri) {
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }
}
