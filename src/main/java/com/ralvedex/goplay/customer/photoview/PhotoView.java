/*
 * Draws the drawable through a matrix built from two parts: baseMatrix fits the picture centred in
 * the view and is recomputed when the size or the drawable changes, and zoomMatrix collects the
 * user's pinch, pan and double-tap changes in view coordinates. applyMatrix combines them, then
 * shifts zoomMatrix so the picture leaves no gap at an edge it can cover and stays centred on an
 * axis where it is smaller. Touches go to a scale detector and a gesture detector, and single taps
 * still reach performClick.
 */
package com.ralvedex.goplay.customer.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view and lets the user zoom it (pinch, or double tap
 * to switch between fit and 2x) and pan it while zoomed.
 */
public class PhotoView extends ImageView {

    /**
     * Upper limit of the user zoom over the fitted size; zoomBy also keeps it at 1 or more.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-center matrix of the current drawable; the user's zoom and pan are applied on top.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates, applied after baseMatrix; its X scale is read as the
     * current zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Work matrix holding base plus zoom, handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix set in applyMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are last position minus current, so they are negated to move
                // the picture with the finger; applyMatrix then stops the pan at the edges.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin treats rounding near 1 as unzoomed. When zoomed in, a double tap
                // returns to the fit; otherwise it zooms from 1 to 2 around the tap point.
                if (getZoom() > 1.01f) {
                    zoomMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    /**
     * A new picture starts unzoomed and fitted. ImageView's constructor may set a drawable before
     * the matrices exist.
     */
    private void resetZoom() {
        if (zoomMatrix == null) {
            return;
        }
        zoomMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Until the view has a size and the drawable a known intrinsic size there is nothing to
        // fit; onSizeChanged calls again once the size is set.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 2000x1000 picture in a 1000x1000 view scales by 0.5 to 1000x500 and moves
        // down 250 to sit centred.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Scaling is always uniform, so the X scale is the zoom level; translations alone leave it
        // at 1.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // Clamps the resulting zoom, not the factor: at zoom 2.5 a pinch factor of 2 gives min(3,
        // 5) = 3, so the applied step is 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        // Scaling about the focus point keeps the spot under the fingers in place.
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the picture covering the view where it can and centred where it is smaller.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Rebuilt from both parts each time, so a new baseMatrix takes effect on the next call.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float dx = correction(displayRect.left, displayRect.right, getWidth());
        float dy = correction(displayRect.top, displayRect.bottom, getHeight());
        // The correction goes into zoomMatrix as well, so later gestures start from the corrected
        // position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    /**
     * Shift for one axis. When the picture is no larger than the view, it is centred: left 100,
     * right 500 in a 1000 view gives (1000 - 400) / 2 - 100 = 200. When larger, a gap at the start
     * moves it back by start, a gap at the end moves it forward by viewSize - end, and with no gap
     * nothing moves.
     */
    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed in, a pager around this view must not take the drag.
        if (getParent() != null) {
            // Set again on every event, so the parent may take drags once more as soon as the zoom
            // returns to the fit.
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1.01f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every event is consumed, so this view receives the whole gesture even when neither
        // detector acts on it.
        return true;
    }
}
