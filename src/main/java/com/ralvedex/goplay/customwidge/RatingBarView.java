/*
 * A RatingBar whose wrap_content size is computed from the empty-star bitmap instead of the
 * default measurement.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ralvedex.goplay.R;

public class RatingBarView extends RatingBar {
    /**
     * Decoded once per instance in a field initializer, which runs after the superclass
     * constructor so resources are available.
     */
    private Bitmap emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.star_ratingbar_empty);

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int height = heightMeasureSpec;
        int width = widthMeasureSpec;

        // getLayoutParams must be non-null when measuring; wrap_content height becomes vertical
        // padding plus the bitmap height.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = measureHeight(emptyStar);
        }

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = measureWidth(emptyStar);
        } else {
            // Any width other than wrap_content takes the spec's size.
            width = View.MeasureSpec.getSize(width);
        }
        setMeasuredDimension(width, height);
    }

    private int measureWidth(Bitmap bitmap) {
        // One bitmap width per star plus horizontal padding; e.g. 5 stars of 40 px with 8 px each
        // side gives 216.
        int n = bitmap.getWidth() * getNumStars();
        n += getPaddingLeft();
        n += getPaddingRight();
        return n;
    }

    private int measureHeight(Bitmap bitmap) {
        int n = getPaddingBottom()
                + getPaddingTop() + bitmap.getHeight();
        return n;
    }

}
