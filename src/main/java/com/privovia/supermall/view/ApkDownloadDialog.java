package com.privovia.supermall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.garvetro.marriage.api.DownloadInterface;
import com.garvetro.marriage.api.HttpClient;
import com.privovia.supermall.R;

import java.io.File;

import toast.ToastUtil;

/**
 * Offers a newer version, downloads its apk into the app's files dir and hands it to the installer. A forced update hides
 * the cancel button and cannot be dismissed.
 */
public class ApkDownloadDialog extends Dialog {
    public final Context context;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView updateButton;
    public final View cancelButton;
    public String downloadUrl;
    public String versionName;

    public ApkDownloadDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_apk_download);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height. The transparent background lets the layout's own shape
        // show at the edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        titleText = findViewById(R.id.apk_title);
        contentText = findViewById(R.id.apk_content);
        updateButton = findViewById(R.id.apk_update);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    public void setUpdateInfo(String downloadUrl, String versionName, boolean force, String content) {
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
        // versionName also names the downloaded file, so it must be set before download runs.
        titleText.setText("发现新版本 " + versionName);
        contentText.setText(content);
        // For a forced update this hides cancel, and setCancelable(false) also blocks the back key
        // and outside taps.
        cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
    }

    /**
     * The button stays disabled while the download runs; a failure enables it again.
     */
    public final void download() {
        // Disabled first, so a second tap can't start another download of the same file.
        updateButton.setEnabled(false);
        updateButton.setText("正在下载…");
        // The app-private files dir needs no storage permission. Example: version "2.1.0" is saved
        // as "supermall_2.1.0.apk". The FileProvider paths must cover this dir, or getUriForFile
        // throws IllegalArgumentException.
        String path = new File(context.getFilesDir(), "supermall_" + versionName + ".apk").getAbsolutePath();
        HttpClient.download(downloadUrl, path, new DownloadInterface() {
            @Override
            public void onSuccess(boolean success) {
                if (success) {
                    ToastUtil.success(context, "下载完成").show();
                    // Dismissed before the installer opens, so the dialog is gone on return.
                    dismiss();
                    // The installer opens the file through the app's FileProvider.
                    Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                    // NEW_TASK is set because context need not be an Activity. The read grant lets
                    // the installer open the content URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    downloadFailed("下载失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                downloadFailed(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Restores the button's label and enables it, so the user can retry.
     */
    public final void downloadFailed(String msg) {
        ToastUtil.error(context, msg).show();
        updateButton.setEnabled(true);
        updateButton.setText(R.string.apk_update_now);
    }
}
