package com.netease.nim.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 公告栏: 文字从屏幕右边缘向左滚动, 整段移出左边后从右边重新进入. 先 setText, 再 init, 然后 startScroll.
 */
public class AutoScrollTextView extends TextView {

    private Paint paint;
    private String text = "";
    private float textLength; // 文字的宽度
    private float viewWidth; // 屏幕宽度
    private float step; // 已滚动的距离, 文字的横坐标为 viewWidth + textLength - step
    private float y; // 文字的基线
    private boolean isScrolling;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run after setText, because the text and its width are read once here. Change the text
     * and this has to run again.
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Uses the screen width, not the view's own width.
        viewWidth = metrics.widthPixels;
        // Starting with step equal to textLength puts x at viewWidth, so the text begins just off
        // the right edge.
        step = textLength;
        // The baseline is approximated as the text size plus the top padding.
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isScrolling = true;
        invalidate();
    }

    public void stopScroll() {
        isScrolling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before init the view draws as a plain TextView.
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        if (!isScrolling) {
            return;
        }
        // Moves 0.5 px per frame, and invalidate keeps the frames coming. Example: viewWidth 1080
        // and textLength 300 start at step 300 (x = 1080) and reset after step passes 1680 (x
        // below -300).
        step += 0.5f;
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
