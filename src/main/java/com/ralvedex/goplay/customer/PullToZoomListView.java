/*
 * A ListView whose first header is an image that stretches when the list is pulled down at its top
 * and springs back when released. A touch move raises the header container's height by half the
 * finger travel, capped through maxScale. On release, ZoomAnimator reposts itself each frame and
 * eases the height back toward headerHeight over 200 ms. While the header is partly scrolled off,
 * onScroll shifts the image for a parallax effect. The view is its own scroll listener, so
 * setOnScrollListener only stores the caller's listener, and the callbacks are forwarded to it.
 */
package com.ralvedex.goplay.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralvedex.goplay.utils2.ScreenUtils;

public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {
    private FrameLayout headerContainer;

    private ImageView headerImage;
    private ImageView shadowView;

    private AbsListView.OnScrollListener userScrollListener;
    private ZoomAnimator zoomAnimator;

    /**
     * Base height of the header; every scale value is the current height divided by this.
     */
    private int headerHeight;
    private int screenWidth;
    /**
     * Touch-tracking fields; resetTouch returns them to these sentinel values after each gesture.
     */
    int activePointerId = INVALID_POINTER_ID;
    float lastY = -1;
    float currentScale = -1;
    float maxScale = -1;

    public PullToZoomListView(Context context) {

        super(context);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        screenWidth = ScreenUtils.getScreenHeight(getContext());

        headerContainer = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int w = ScreenUtils.getScreenWidth(getContext());
        // 16:9 header; for example, width 1080 gives 9 × 67.5 = 607.5, truncated to 607.
        int h = (int) (9 * (w / 16.0f));
        setHeaderSize(w, h);

        //添加阴影
        shadowView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        shadowView.setLayoutParams(lp);

        headerContainer.addView(headerImage);
        headerContainer.addView(shadowView);

        addHeaderView(headerContainer);

        zoomAnimator = new ZoomAnimator();

        // Calls super so that this view stays the registered scroll listener; the override below
        // would only store it.
        super.setOnScrollListener(this);
    }

    private static final Interpolator bounceInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Ease-out quint, (t − 1)^5 + 1: it gives 0 at t = 0, 0.96875 at t = 0.5 and 1 at t =
            // 1, and exceeds 1 past t = 1.
            return ((input -= 1.0f) * input * input * input * input + 1); // easeOutQuint
        }
    };

    /**
     * Shrinks the header from startScale toward scale 1, one frame per post.
     */
    class ZoomAnimator implements Runnable {

        long startTime;
        long duration;
        float startScale;
        boolean finished = true;

        public void cancel() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        //回弹动画
        @Override
        public void run() {

            // Does nothing once cancelled, or when the header was not stretched at the start.
            if (finished || (startScale <= 1))
                return;

            float t = (SystemClock.uptimeMillis() - startTime) / (float) duration;
            // For example, startScale 1.5 at t = 0.5 gives 1.5 − 0.5 × 0.96875 ≈ 1.016. At t = 1
            // the scale reaches 1 and the loop stops.
            float scale = startScale - (startScale - 1) * bounceInterpolator.getInterpolation(t);

            ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
            if (scale > 1) {
                lp.height = headerHeight;
                lp.height = (int) (scale * headerHeight);
                headerContainer.setLayoutParams(lp);
                // Reposts itself for the next frame while the scale stays above 1.
                post(this);
            } else {
                finished = true;
            }
        }

        public void start(long duration) {

            this.startTime = SystemClock.uptimeMillis();
            this.duration = duration;

            // Measured from the container's current bottom, so the spring-back starts from
            // whatever stretch the drag left.
            startScale = headerContainer.getBottom() / (float) headerHeight;
            finished = false;
            post(this);
        }
    }

    public int getZoomImageId() {
        return headerImage.getId();
    }

    public ImageView getHeaderView() {
        return headerImage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fills headerHeight from the laid-out container only when setHeaderSize left it at 0.
        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // v is how many pixels of the header are hidden above the list top; a positive value means
        // the list is scrolled up.
        float v = headerHeight - headerContainer.getBottom();
        if (v > 0 && v < headerHeight) {
            // Moves the image down by 65% of the hidden amount, so it lags the scroll. For
            // example, 100 px hidden gives scrollTo(0, -65).
            headerImage.scrollTo(0, -(int) (v * 0.65));
        } else if (headerImage.getScrollY() != 0) {
            // Resets the offset once the header is fully shown or fully gone, and skips the call
            // when it is already 0.
            headerImage.scrollTo(0, 0);
        }

        if (userScrollListener != null)
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_OUTSIDE:
                    // A new touch stops any spring-back, so the drag continues from the current
                    // height.
                    if (!zoomAnimator.finished)
                        zoomAnimator.cancel();

                    lastY = ev.getY();
                    activePointerId = ev.getPointerId(0);

                    // maxScale caps the stretched height at screenWidth pixels; currentScale
                    // starts from the header's present height.
                    maxScale = screenWidth / (float) headerHeight;
                    currentScale = headerContainer.getBottom() / (float) headerHeight;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        break;
                    }
                    if (lastY == -1) {
                        lastY = ev.getY(pointerIndex);
                    }
                    // Stretching applies only while the header is fully shown, that is, while the
                    // list is at its top.
                    final boolean isScrollToTop = (headerContainer.getBottom() >= headerHeight);
                    if (isScrollToTop) {
                        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();

                        // This is the scale the height would reach if it followed the finger
                        // exactly; the next line halves the change for a damped pull. For example,
                        // with bottom 607, headerHeight 607 and a 100 px move down from
                        // currentScale 1, scale ≈ 1.165, scrollScale ≈ 1.082 and the height ≈ 657.
                        float scale = (ev.getY(pointerIndex) - lastY + headerContainer.getBottom()) / headerHeight;

                        float scrollScale = (scale - currentScale) / 2 + currentScale;
                        // 当前缩放倍数不大于最小倍数，且手指向上滑动了
                        if (currentScale <= 1 && scrollScale < currentScale) {
                            // At base size and moving up: pin the height and let the list scroll
                            // normally.
                            lp.height = headerHeight;
                            headerContainer.setLayoutParams(lp);
                            return super.onTouchEvent(ev);
                        }
                        currentScale = Math.min(Math.max(scrollScale, 1), maxScale);
                        lp.height = (int) (headerHeight * currentScale);
                        // A height at or beyond screenWidth is not applied, so the last smaller
                        // height stays on screen.
                        if (lp.height < screenWidth) {
                            headerContainer.setLayoutParams(lp);
                        }
                        lastY = ev.getY(pointerIndex);
                        // Consumes the move, so the list does not scroll while the header is being
                        // stretched.
                        return true;
                    } else {
                        // Keeps lastY current while the list scrolls, so a later stretch starts
                        // without a jump.
                        lastY = ev.getY(pointerIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    int newPointerIndex = ev.getActionIndex();

                    lastY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);

                    // Clears the pointer fields read just above; cancel then takes the same
                    // release path as ACTION_UP.
                    resetTouch();
                    onTouchRelease();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // If the tracked pointer changes, lastY is reread from it so the next move is
                    // measured from that finger.
                    updatePointer(ev);
                    final int index = ev.findPointerIndex(activePointerId);
                    lastY = ev.getY(index);
                    break;
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    onTouchRelease();
                    break;
            }
        } catch (Exception e) {
            // A failed pointer lookup is logged, and the event still goes to the list below.
            e.printStackTrace();
        }

        return super.onTouchEvent(ev);
    }

    private void onTouchRelease() {
        // Springs back only when the header is at or above its base height; a header that has
        // scrolled up is left alone.
        if (headerContainer.getBottom() >= headerHeight) {
            zoomAnimator.start(200);
        }
    }

    private static final int INVALID_POINTER_ID = -1;

    private void updatePointer(MotionEvent event) {
        // ACTION_POINTER_ID_SHIFT extracts the pointer index carried in the event's action.
        final int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        if (event.getPointerId(pointerIndex) != activePointerId) {
            return;
        }
        // Switches tracking to pointer 0 when the pointer at that index is the tracked one and is
        // not already index 0.
        if (pointerIndex != 0) {
            lastY = event.getY(0);
            activePointerId = event.getPointerId(0);
        }
    }

    private void resetTouch() {
        activePointerId = INVALID_POINTER_ID;
        lastY = -1;
        maxScale = -1;
        currentScale = -1;
    }

    public void setHeaderSize(int w, int h) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();

        if (lp == null) {
            // The container has no params before it is added as a header, so ListView-type params
            // are created here.
            lp = new AbsListView.LayoutParams(w, h);
        }

        lp.width = w;
        lp.height = h;

        headerContainer.setLayoutParams(lp);

        // Sets the base height used by the scaling, the animation and the parallax.
        headerHeight = h;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Stored apart from the list's own listener, which stays this view; onScroll and
        // onScrollStateChanged forward to it.
        userScrollListener = scrollListener;
    }

    public void setShadow(int imgRes){
        shadowView.setBackgroundResource(imgRes);
    }
}
