/*
 * Draws its text in white on a filled red circle sized to fit the text, in place of TextView's own
 * drawing. onDraw never calls super, so only the 12sp text drawn here appears. onMeasure sets
 * diameter and radius and onDraw reads them, so drawing relies on a measure having run first.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CircleBgTextView extends TextView {
    private int diameter;
    private int radius;

    Paint paint = new Paint();

    public CircleBgTextView(Context context) {
        this(context, null);
    }

    public CircleBgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs: a square of text width plus 15dp. paint is set to
        // the 12sp size here as in onDraw, so the first measure uses the drawn text size.
        paint.setTextSize(spToPx(12));
        diameter = (int)paint.measureText(getText().toString()) + dpToPx(15);

        // Example: text 40px wide at 12sp, plus 15dp equal to 30px, gives a diameter of 70 and a
        // radius of 35, which serves as both the circle's center and its radius.
        radius = diameter/2;
        this.setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // draw circle
        paint.setColor(android.graphics.Color.RED);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius, paint);


        // draw text
        String text = getText().toString();
        paint.setColor(android.graphics.Color.WHITE);

        paint.setTextSize(spToPx(12));
        paint.setAntiAlias(true);
        // The x start centers the text's width. Ascent is negative, so subtracting half of descent
        // plus ascent puts the baseline where the glyphs center on radius.
        canvas.drawText(text, (int) ((getMeasuredWidth() - paint.measureText(text)) / 2f), (int) (radius - (paint.descent() + paint.ascent()) / 2f), paint);
        canvas.restore();
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Converts through the display's scaled density, so the user's font scale changes the size.
     */
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
