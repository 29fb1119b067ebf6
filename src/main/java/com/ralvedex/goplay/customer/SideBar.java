/*
 * Draws a vertical strip of the index letters # and A–Z and turns touches on it into letter
 * selections. Each touch position maps to a letter slot. A change of slot is reported to a
 * listener and shown in an optional hint TextView, and lifting the finger clears the selection and
 * hides the hint. currentIndex is the state shared between touch handling and drawing.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {

    private OnTouchingLetterChangedListener touchingLetterListener;
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I","J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no letter is selected; touch handling resets it to -1 on ACTION_UP.
     */
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private TextView hintTextView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slot of integer height, for example 540 px / 27 letters = 20
        // px. The baseline is the bottom edge of the slot, so letter i is drawn at y = 20 * i +
        // 20.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#000000"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#000000"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting here stops the fake bold set for the selected letter from carrying over to
            // the next letter.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = currentIndex;
        OnTouchingLetterChangedListener listener = touchingLetterListener;
        // Maps the touch y to a slot in proportion to the height. For example, y = 100 on a 540 px
        // bar gives (int)(100 / 540 * 27) = 5, the letter E. Indices outside 0..26 are ignored
        // below.
        int index = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                currentIndex = -1;
                invalidate();
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (oldChoose != index) {
                    if (index > -1 && index < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[index]);
                        }
                        if (hintTextView != null) {
                            hintTextView.setText(letters[index]);
                            hintTextView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so this view keeps receiving
        // the move and up events of the same gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener touchingLetterChangedListener) {
        this.touchingLetterListener = touchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
