package com.ralvedex.goplay.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Turns the loading image round its centre, once a second, until stop.
 */
public class LoadingAnimator {
    private ImageView imageView;

    /**
     * Stops any image this animator was turning before it starts on the new one.
     */
    public void start(ImageView imageView) {
        stop();
        this.imageView = imageView;
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotation);
    }

    public void stop() {
        if (imageView != null) {
            imageView.clearAnimation();
            imageView = null;
        }
    }
}
