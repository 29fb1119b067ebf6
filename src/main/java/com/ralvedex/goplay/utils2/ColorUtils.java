package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ralvedex.goplay.App;

/**
 * Reads colors, strings and dimensions from the app's resources.
 */
public class ColorUtils {

    private ColorUtils() {
        throw new AssertionError();
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Uses the application context, so it works where no other context is at hand.
     */
    public static String getString(int stringResId) {
        return App.getContext().getString(stringResId);
    }

    /**
     * The dimension in dp, rounded: a dimension of 48dp gives 48 on every screen.
     */
    public static int getDimension(Context context, int dimenResId) {
        return Math.round(context.getResources().getDimension(dimenResId)
                / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The dimension in sp, as TextView.setTextSize(float) expects it.
     */
    public static float getTextSize(Context context, int dimenResId) {
        return context.getResources().getDimension(dimenResId)
                / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
