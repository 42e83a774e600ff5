/*
 * Downloads an image by URL with Glide and saves it as a PNG in shared storage, choosing the write
 * path by Android version. On Android 11 and above it creates a pending MediaStore row first,
 * streams the bitmap into it, and then publishes or deletes the row. Below that it writes a file
 * in the external storage root and asks the media scanner to index it. Both paths run
 * asynchronously and report the outcome with toasts.
 */
package com.netease.nim.uikit.utils;

import com.bumptech.glide.request.target.SimpleTarget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import toast.ToastUtil;

public class PicSaveUtils {

    private static void normalSave(Context context, String url) {
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The name is the current time in the device's locale format, so its characters vary with
        // the locale.
        String fileName = "" + new Date().toLocaleString() + ".png";
        final File picfile = new File(dir, fileName);
        // 调用图片加载
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    // Called once the bitmap has loaded; compression, the scanner broadcast and
                    // the toast all happen here, after the target file name was fixed.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // 获取文件输出流
                        try (FileOutputStream out = new FileOutputStream(picfile)) {
                            // 将bitmap输出
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            // 立即将缓冲区数据强制写入到文件
                            out.flush();
                            // 关闭输出流
                            out.close();
                            // 转换成Uri文件类型
                            Uri uri = Uri.fromFile(picfile);
                            // 发送广播，通知系统更新图库
                            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            // 压缩成功才提示
                            if (compressed) {
                                // The success toast appears only when compress reports success,
                                // while the scanner broadcast is sent either way.
                                ToastUtil.success(context, "").show();
                            }
                        } catch (Exception e) {
                            // Any exception while opening or writing the file shows the error
                            // toast instead.
                            e.printStackTrace();
                            ToastUtil.error(context, "").show();
                        }
                    }
                });
    }

    /**
     * Entry point; callers need not check the API level because this picks the MediaStore path on
     * Android 11 (API 30) and above.
     */
    public static void save(Context context, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上
            save4Android11(context, url);
        } else {
            normalSave(context, url);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static void save4Android11(Context context, String url) {
        // One millisecond timestamp feeds every date column, and each value is divided by 1000
        // because MediaStore stores these dates in seconds.
        Long timestamp = System.currentTimeMillis();

        String fileName = "" + new Date().toLocaleString() + ".png";
        ContentValues values = new ContentValues();
        // Puts the image directly under the shared Pictures directory; the appended empty string
        // adds no subfolder.
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        //内容类型
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        // Expiry is one day ahead; for example, a save at 1,000,000 s expires at 1,086,400 s, so
        // the system can clean up a row that is left pending.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 keeps the row hidden from other apps while its bytes are still being
        // written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        // The row is inserted before the download starts, so every outcome below must either
        // finalize it or delete it through this uri.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 调用图片加载
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Opens a stream on the MediaStore row; a failed compress becomes an
                        // IOException so it takes the same cleanup path as a write error.
                        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                                throw new IOException("Failed to compress");
                            }
                            // Clearing values keeps the insert columns from being written again;
                            // the update only clears the pending flag and the expiry, which
                            // publishes the image.
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                            resolver.update(uri, values, null, null);
                            ToastUtil.success(context, "").show();
                        } catch (IOException e) {
                            ToastUtil.error(context, "").show();
                            // Don't leave an orphan entry in the MediaStore
                            resolver.delete(uri, null);
                        }
                    }

                    // A failed download also deletes the row inserted earlier, since no bytes were
                    // ever written to it.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ToastUtil.error(context, "").show();
                        resolver.delete(uri, null);
                    }
                });
    }

}
