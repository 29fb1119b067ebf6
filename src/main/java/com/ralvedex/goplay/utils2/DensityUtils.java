package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new AssertionError();
    }

    /**
     * Converts dp to pixels with the context's display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return toPx(context.getResources(), dpValue);
    }

    /**
     * Same conversion with the system display density, for callers that hold no context.
     */
    public static int dip2px(float dpValue) {
        return toPx(Resources.getSystem(), dpValue);
    }

    private static int toPx(Resources resources, float dpValue) {
        final float scale = resources.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
