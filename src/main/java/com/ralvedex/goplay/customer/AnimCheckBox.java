/*
 * Draws a round check box and animates between its two looks. setChecked stores the new state,
 * tells the listener at once and starts a ValueAnimator that moves progress toward 0 or 1; each
 * animation step triggers a redraw. onDraw uses checked to colour the ring, and progress to size
 * the filled disc and set how much of the white tick is drawn. A click goes through performClick,
 * which toggles before the normal click handling runs.
 */
package com.ralvedex.goplay.customer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvedex.goplay.R;

/**
 * Round check box whose tick is drawn in with a short animation. A click toggles it.
 */
public class AnimCheckBox extends View {

    private static final int ANIM_DURATION = 200;

    private boolean checked;
    /**
     * 0 = unchecked look, 1 = fully checked look.
     */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final Path drawnPath = new Path();
    private final int checkedColor;
    private final float strokeWidth;

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super means an OnClickListener called from super.performClick already
        // sees the new state.
        toggle();
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state with the animation; the listener hears of a change.
     */
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing: no animation and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateTo(checked ? 1f : 0f);
        if (listener != null) {
            // The listener is told at once, before the animation has finished.
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void animateTo(float target) {
        // Cancelling stops the old animator from writing progress alongside the new one. The new
        // animator starts from wherever progress stopped, so unchecking at 0.6 animates from 0.6
        // to 0 over the full 200 ms.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        // resolveSize keeps the 20 dp default unless the parent fixes a size or allows less. At
        // density 2, for example, the default is 40 px.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the ring inside the view. For example, a 40 px view
        // with a 3 px stroke gives a radius of 17.
        float radius = size / 2f - strokeWidth;
        // Ring when unchecked, filled disc when checked.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(checked ? checkedColor : Color.parseColor("#bbbbbb"));
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress <= 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checkedColor);
        canvas.drawCircle(cx, cy, radius * progress, paint);
        tickPath.reset();
        tickPath.moveTo(cx - radius * 0.5f, cy);
        tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
        tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
        PathMeasure measure = new PathMeasure(tickPath, false);
        drawnPath.reset();
        // Drawing only the first progress share of the tick's length makes the tick look traced.
        // With radius 17 the tick runs from cx-8.5 to cx+8.5; at progress 0.5, half of it is shown
        // over a disc of radius 8.5.
        measure.getSegment(0, measure.getLength() * progress, drawnPath, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(drawnPath, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AnimCheckBox checkBox, boolean isChecked);
    }
}
