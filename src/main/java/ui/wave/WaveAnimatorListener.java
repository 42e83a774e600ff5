/*
 * Redraws a WaveView on every animation frame. postInvalidate allows the update to come from a
 * thread other than the UI thread, and create returns the listener typed as the plain interface.
 */
package ui.wave;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public final class WaveAnimatorListener  implements ValueAnimator.AnimatorUpdateListener {
    public final WaveView waveView;

    public WaveAnimatorListener(WaveView waveView) {
        this.waveView = waveView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(WaveView waveView) {
        return new WaveAnimatorListener(waveView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every animation frame makes the wave redraw.
        waveView.postInvalidate();
    }
}
