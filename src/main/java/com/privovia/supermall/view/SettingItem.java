package com.privovia.supermall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.supermall.R;

/**
 * A settings row: its name on the left (settingTitle) and a value on the right (settingRightText,
 * or setRightText).
 */
public class SettingItem extends LinearLayout {
    private final TextView rightText;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views under this row, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);
        TextView titleText = findViewById(R.id.setting_item_title);
        rightText = findViewById(R.id.setting_item_right);
        // An attribute left out of the layout gives null from getString, which leaves that text
        // empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        titleText.setText(array.getString(R.styleable.SettingItem_settingTitle));
        rightText.setText(array.getString(R.styleable.SettingItem_settingRightText));
        // Recycled once both values are read; the array can't be used after this.
        array.recycle();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
