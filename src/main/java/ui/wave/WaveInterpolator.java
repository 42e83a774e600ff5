/*
 * Produces two parabolic bumps: it peaks at 0.6 when t is 0.125 and at 0.3 when t is 0.625, is
 * zero at 0, 0.25, 0.5 and 0.75, and returns 0 everywhere else.
 */
package ui.wave;

import android.view.animation.Interpolator;

public class WaveInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        if (t < 0.25F) {
            return (float) Math.pow(t - 0.125, 2) * -38.4F + 0.6F;
        } else if (t >= 0.5F && t < 0.75F) {
            return (float) Math.pow(t - 0.625, 2) * -19.2F + 0.3F;
        }
        return 0F;
    }
}
