/*
 * Draws a pill-shaped track whose color blends from gray to the primary color, with a white knob
 * that slides across; both follow position, which runs from 0 to 1. A click goes through
 * performClick, which flips toggleOn, starts a slide of ANIM_DURATION ms and then calls the
 * listener. setToggle, setToggleOn and setToggleOff change the state from code without calling the
 * listener, either jumping or sliding the knob. onMeasure asks for 50 by 30 dp unless the parent
 * fixes the size.
 */
package com.ralvedex.goplay.customer.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvedex.goplay.R;

/**
 * Switch drawn as a pill with a sliding knob. A click flips it and tells the listener; setting
 * the state from code does not.
 */
public class ToggleButton extends View {

    private static final int ANIM_DURATION = 200;

    /**
     * Changes at once; position follows it, and lags behind while the slide runs.
     */
    private boolean toggleOn;
    /**
     * Knob position: 0 = off (left), 1 = on (right).
     */
    private float position;
    private ValueAnimator animator;
    private ToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor = Color.parseColor("#dadbda");

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.colorPrimary);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The listener runs right after the slide starts, so it sees the new state while the knob
        // is still moving.
        setToggle(!toggleOn, true);
        if (listener != null) {
            listener.onToggleChanged(toggleOn);
        }
        return super.performClick();
    }

    public boolean isChecked() {
        return toggleOn;
    }

    public void setToggle(boolean on) {
        setToggle(on, false);
    }

    /**
     * Switches on, with the slide when animate is true.
     */
    public void setToggleOn(boolean animate) {
        setToggle(true, animate);
    }

    /**
     * Switches off, with the slide when animate is true.
     */
    public void setToggleOff(boolean animate) {
        setToggle(false, animate);
    }

    public void setOnToggleChanged(ToggleChangedListener listener) {
        this.listener = listener;
    }

    private void setToggle(boolean on, boolean animate) {
        toggleOn = on;
        // A running slide is cancelled so that two animators never write position at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        if (!animate) {
            position = target;
            invalidate();
            return;
        }
        // The slide starts from the current position. Example: reversing at 0.4 slides from 0.4 to
        // 0 over the full 200 ms.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this asks for 100 by 60 px; resolveSize keeps an exact size from the parent
        // and shrinks to an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height, so the track ends are full semicircles and the knob center stays
        // vertically centered.
        float radius = height / 2f;
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setColor(blend(offColor, onColor, position));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob center runs from radius to width - radius. Example: width 100, height 60 and
        // position 0.5 give 30 + 40 * 0.5 = 50.
        float knobX = radius + (width - 2 * radius) * position;
        // The knob is 2 dp smaller than the track's end so a rim of track color shows around it.
        canvas.drawCircle(knobX, radius, radius - inset, paint);
    }

    private static int blend(int from, int to, float ratio) {
        // Each channel moves linearly from from to to. Example: a channel going from 200 to 0 at
        // ratio 0.5 gives 100. Alpha is not blended, so the result is always opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.rgb(r, g, b);
    }

    public interface ToggleChangedListener {
        void onToggleChanged(boolean on);
    }
}
