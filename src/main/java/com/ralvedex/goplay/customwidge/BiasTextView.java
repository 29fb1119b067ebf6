/*
 * Draws a diagonal line across a text view whenever it has text, from near the top-left to near
 * the bottom-right of the padded area. The line is drawn before the text, so the text sits on top.
 */
package com.ralvedex.goplay.customwidge;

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

    public BiasTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(getText())) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(5);
            paint.setColor(Color.parseColor("#40000000"));
            // The ends are inset 5 px across and 10 px down inside the padding. A 100 x 40 view
            // with no padding gets a line from (5, 10) to (95, 30).
            canvas.drawLine(5 + getPaddingLeft(), 10 + getPaddingTop(), getWidth() - 5 - getPaddingRight(), getHeight() - 10 - getPaddingBottom(), paint);
        }

        super.onDraw(canvas);
    }
}
