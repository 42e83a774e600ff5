package com.privovia.supermall.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.supermall.R;

/**
 * A screen's title row: a back arrow that finishes the hosting activity, and the title, which
 * comes from the layout's barTitle attribute until setTitle replaces it.
 */
public class TitleBar extends LinearLayout {
    private final TextView titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleText = findViewById(R.id.title_bar_title);
        // If barTitle is left out, getString gives null and the title starts empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText.setText(array.getString(R.styleable.TitleBar_barTitle));
        // Recycled once the title is read; the array can't be used after this.
        array.recycle();
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished; with any other context the tap does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
