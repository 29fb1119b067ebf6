package com.ralvedex.goplay.customwidge;

import android.view.animation.Interpolator;

/**
 * Ease-out curve of the header's zoom-back: (t - 1)^5 + 1, fast at first and slow at the end.
 */
class ZoomInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
