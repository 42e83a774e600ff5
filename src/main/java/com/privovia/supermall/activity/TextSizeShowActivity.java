package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import util.UserSession;

/**
 * Sets the font size level BaseActivity scales text by (level 1 is normal, each level adds a tenth).
 * The sample shows the chosen size at once; screens opened afterwards use it.
 */
public class TextSizeShowActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public TextView preview;
    /** The sample's size at level 1, in sp. */
    public float baseSize;

    public static void start(Context context) {
        Intent intent = new Intent(context, TextSizeShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_text_size_show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = findViewById(R.id.tv_preview);
        // This screen's own text is already scaled by the stored level.
        baseSize = preview.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        SeekBar slider = findViewById(R.id.fontSliderBar);
        // The slider's positions 0..3 are levels 1..4.
        slider.setProgress(UserSession.getFontSizeLevel() - 1);
        slider.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress in onCreate also calls this with fromUser false. Returning here keeps it
        // from storing or resizing.
        if (!fromUser) {
            return;
        }
        // Stored on every move, not on release. The last position touched is the one kept.
        UserSession.setFontSizeLevel(progress + 1);
        // The sample is set in pixels, so the scale this screen was created with does not apply twice.
        preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * getResources().getDisplayMetrics().density * (1 + 0.1f * progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
