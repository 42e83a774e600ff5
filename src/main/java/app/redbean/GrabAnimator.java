package app.redbean;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * The grab button's frame animation (RedBeanDialog): the target's background steps through the
 * frames, one every frameDuration milliseconds, starting over while repeat is set, until stop.
 */
public class GrabAnimator {
    public final ImageView target;
    public final int[] frames;
    public final int frameDuration;
    public final boolean repeat;
    /**
     * The handler runs on the main looper, so every frame changes the view on the UI thread
     * whatever thread start is called from.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GrabAnimator.AnimationListener animationListener;
    public int frameIndex;
    public boolean running;

    public GrabAnimator(ImageView target, int[] frames, int frameDuration, boolean repeat) {
        this.target = target;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.repeat = repeat;
    }

    public void setAnimationListener(GrabAnimator.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * This shows the current frame, then advances. With 4 frames at 100 ms and no repeat, frames
     * show at 0, 100, 200 and 300 ms, and onAnimationEnd fires right after the fourth.
     */
    public final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            target.setBackgroundResource(frames[frameIndex]);
            frameIndex++;
            if (frameIndex == frames.length) {
                if (!repeat) {
                    running = false;
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                    return;
                }
                // With repeat set, the index wraps to 0 and the loop runs until stop or release.
                frameIndex = 0;
            }
            handler.postDelayed(this, frameDuration);
        }
    };

    public void start() {
        running = true;
        frameIndex = 0;
        if (animationListener != null) {
            animationListener.onAnimationStart();
        }
        // The first frame is posted at once, not after frameDuration.
        handler.post(nextFrame);
    }

    /**
     * Halts on the frame showing, then hands the target back to its resting look (onReset).
     */
    public void stop() {
        // Stop never reports onAnimationEnd; listeners hear onStop and then onReset.
        handler.removeCallbacks(nextFrame);
        running = false;
        if (animationListener != null) {
            animationListener.onStop();
            animationListener.onReset();
        }
    }

    /**
     * Drops the pending frames and the listener, once the dialog is gone.
     */
    public void release() {
        handler.removeCallbacks(nextFrame);
        running = false;
        // With the listener dropped, a later stop reaches no listener.
        animationListener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onReset();

        void onStop();
    }
}
