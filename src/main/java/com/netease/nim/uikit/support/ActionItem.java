package com.netease.nim.uikit.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * TitlePopup 的一项: 标题, 图标 (drawableRes 为 -1 时没有图标) 和文字颜色
 */
public class ActionItem {

    private final CharSequence title;
    private final Drawable drawable;
    private final int textColor;

    public ActionItem(Context context, String title, int drawableRes, int colorRes) {
        this.title = title;
        // -1 is the only value that means no icon. Any other value must be a real drawable id, or
        // ContextCompat.getDrawable throws Resources.NotFoundException.
        this.drawable = drawableRes == -1 ? null : ContextCompat.getDrawable(context, drawableRes);
        // colorRes must be a color resource. It is resolved here to an ARGB int.
        this.textColor = ContextCompat.getColor(context, colorRes);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getTextColor() {
        return textColor;
    }
}
