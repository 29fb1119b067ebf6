package com.ralvedex.goplay;

/**
 * Resource handles the custom views read their XML attributes through.
 */
public final class AppR {

    /**
     * Attribute arrays of the custom views, in the order the views read them by index.
     */
    public static final class Styleables {
        /** starSpacing, starSize, starCount, starEmpty, starFill, starIsIndicator, starRating, starStep */
        public static final int[] RatingBar = R.styleable.RatingBarView;
        /** reportText */
        public static final int[] ReportBabyItemView = R.styleable.ReportBabyItemView;
        /** widthRatio, heightRatio */
        public static final int[] ScaleSquareLayoutAttrs = R.styleable.ScaleSquareRelativeLayout;
    }
}
