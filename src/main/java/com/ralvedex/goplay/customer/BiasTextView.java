/*
 * Draws a grey diagonal line across the text view whenever it has text, underneath the text
 * itself.
 */
package com.ralvedex.goplay.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class BiasTextView extends TextView {

    public BiasTextView(Context context) {
        super(context);
    }

    public BiasTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BiasTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The line runs from the top-left to the bottom-right of the padded area, inset 5 px
        // horizontally and 10 px vertically; with width 100, height 40 and no padding it goes from
        // (5,10) to (95,30). Drawing before super.onDraw puts the text on top.
        if (!TextUtils.isEmpty(getText())) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(5);
            paint.setColor(Color.parseColor("#5d5d5d"));
            Canvas canvasLine = canvas;
            canvasLine.drawLine(getPaddingLeft() + 5, getPaddingTop() + 10, getWidth() - 5 - getPaddingRight(),
                    getHeight() - 10 - getPaddingBottom(), paint);
        }
        super.onDraw(canvas);
    }
}
