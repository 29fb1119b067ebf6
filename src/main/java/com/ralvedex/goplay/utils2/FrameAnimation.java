package com.ralvedex.goplay.utils2;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows a sequence of drawables in an ImageView, one frame every given number of milliseconds,
 * on the main thread. Played once, or over and over when loop is true.
 */
public class FrameAnimation {
    private final boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private int[] frames;
    private int frameDuration;
    private int index;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (index >= frames.length) {
                if (!loop) {
                    return;
                }
                index = 0;
            }
            imageView.setImageResource(frames[index++]);
            handler.postDelayed(this, frameDuration);
        }
    };

    public FrameAnimation(boolean loop) {
        this.loop = loop;
    }

    /**
     * Starts from the first frame; a sequence still running is stopped first.
     */
    public void start(ImageView imageView, int[] frames, int frameDuration) {
        stop();
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.index = 0;
        handler.post(nextFrame);
    }

    /**
     * The view keeps the frame it shows.
     */
    public void stop() {
        handler.removeCallbacks(nextFrame);
    }
}
