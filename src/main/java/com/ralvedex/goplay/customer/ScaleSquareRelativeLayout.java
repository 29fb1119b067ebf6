/*
 * Makes a RelativeLayout take the width its parent offers and work out its height from a
 * width:height ratio read from XML attributes. When either ratio is zero or unset, it measures
 * like a plain RelativeLayout.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.AppR;
import com.ralvedex.goplay.R;

public class ScaleSquareRelativeLayout extends RelativeLayout {

    private float widthRatio;
    private float heightRatio;

    public ScaleSquareRelativeLayout(Context context) {
        this(context, null);
    }

    public ScaleSquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Both ratios default to 0, which turns off ratio sizing in onMeasure; recycle releases the
     * TypedArray once the two floats have been read.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppR.Styleables.ScaleSquareLayoutAttrs);
        widthRatio = typedArray.getFloat(R.styleable.ScaleSquareRelativeLayout_widthRatio, 0f);
        heightRatio = typedArray.getFloat(R.styleable.ScaleSquareRelativeLayout_heightRatio, 0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 != widthRatio && 0 != heightRatio) {
            int size = MeasureSpec.getSize(widthMeasureSpec);

            // The ratio is applied to the width inside the padding, while the final width spec
            // keeps the full size. For example, size 400 with 10 px padding on each side gives
            // 380, and a 16:9 ratio gives a height spec of (int)(380 / 16 * 9) = 213.
            int measureWidth = size - getPaddingLeft() - getPaddingRight();
            int measureHeight;
            // An equal ratio, such as 1:1 or 2:2, makes the height spec equal to the width inside
            // the padding; the final size is still set by super.onMeasure below.
            if (widthRatio / heightRatio == 1) {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

                measureHeight = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
                measureWidth = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            } else {
                // height follows the width in pixels, scaled by the ratio
                measureHeight = MeasureSpec.makeMeasureSpec((int) (measureWidth / widthRatio * heightRatio), MeasureSpec.EXACTLY);
                measureWidth = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }

            super.onMeasure(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
