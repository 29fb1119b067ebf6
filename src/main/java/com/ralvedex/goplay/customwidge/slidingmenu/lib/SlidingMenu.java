/*
 * Moves an activity's content view into contentContainer, which lies over menuContainer, and opens
 * the menu by shifting that container sideways with translationX. openOffset holds the slide
 * position: animateTo drives it through a ValueAnimator, drags in onTouchEvent change it directly,
 * and setOpenOffset clamps it, moves the content, hides the menu at 0 and redraws. dispatchDraw
 * then darkens the part of the menu not yet uncovered and draws a shadow at the content edge.
 * menuShowing holds where the menu is heading, and onLayout re-applies it after a size change
 * unless a drag or animation is running. attachToActivity needs the activity's view in place,
 * because it moves the parent's first child.
 */
package com.ralvedex.goplay.customwidge.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu behind an activity's content. Opening it slides the content aside (leaving the behind
 * offset of it visible) and uncovers the menu; a tap on the shown content edge or a drag closes
 * it again.
 */
public class SlidingMenu extends FrameLayout {

    /**
     * Only MODE_LEFT is compared against; any other mode value puts the menu on the right.
     */
    private static final int MODE_LEFT = 0;
    private static final int TOUCHMODE_MARGIN = 0;
    /**
     * setTouchModeAbove may also take 2, which matches neither constant, so canStartOpening
     * refuses every drag that would open the menu.
     */
    private static final int TOUCHMODE_FULLSCREEN = 1;
    private static final int SLIDING_CONTENT = 1;
    private static final int ANIM_DURATION = 250;
    /**
     * Width of the edge strip that starts an opening drag in TOUCHMODE_MARGIN, in dp.
     */
    private static final int MARGIN_THRESHOLD_DP = 48;

    private final FrameLayout menuContainer;
    private final FrameLayout contentContainer;
    private int mode = MODE_LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content that stay visible when the menu is open; the menu width is the view width
     * minus this.
     */
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * Largest fraction of full black laid over the menu; it is scaled down as the menu opens.
     */
    private float fadeDegree;
    private final Paint fadePaint = new Paint();

    /**
     * How far the content is moved aside: 0 = closed, getMenuWidth() = open.
     */
    private float openOffset;
    /**
     * Where the menu is heading: set when it is opened or closed, kept during a drag.
     */
    private boolean menuShowing;
    private ValueAnimator animator;
    private final int touchSlop;
    /**
     * Edge strip width in pixels. Example: 48 dp at density 3 gives 144 px.
     */
    private final int marginThreshold;
    private float downX;
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SlidingMenu(Activity activity) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        marginThreshold = (int) (MARGIN_THRESHOLD_DP * getResources().getDisplayMetrics().density);
        menuContainer = new FrameLayout(activity);
        contentContainer = new FrameLayout(activity);
        // The menu is added first, so the content container is drawn above it and covers it while
        // closed.
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /**
     * 0: the menu is on the left; 1: on the right.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Relayout moves menuContainer to the side the new mode opens from.
        requestLayout();
    }

    /**
     * Where a drag may open the menu: 0 from the screen edge, 1 anywhere, 2 not by dragging.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Width of the content that stays visible when the menu is open.
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * How much the closed part of the menu is darkened, 0 to 1.
     */
    public void setFadeDegree(float fadeDegree) {
        // No redraw is requested, so the new value shows at the next draw.
        this.fadeDegree = fadeDegree;
    }

    /**
     * Puts this menu into the activity: with slideStyle 1 it wraps the activity's content view,
     * otherwise the whole window content (title bar included).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Any slideStyle other than 1 wraps the decor view instead.
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        // The parent's first child moves into contentContainer, and this menu takes its place in
        // the parent.
        View content = parent.getChildAt(0);
        parent.removeView(content);
        contentContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * Opens the menu when it is closed, else closes it.
     */
    public void toggle() {
        // Uses the target held in menuShowing, so a toggle during a slide reverses it.
        animateTo(menuShowing ? 0 : getMenuWidth());
    }

    private int getMenuWidth() {
        // Example: width 1080 and behindOffset 200 give 880; an offset wider than the view gives
        // 0.
        return Math.max(0, getWidth() - behindOffset);
    }

    private void animateTo(float target) {
        // The target is recorded when the slide starts, so isMenuShowing already reports the new
        // state while it runs.
        menuShowing = target > 0;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a slide that interrupts a drag or another slide
        // continues from where the content is.
        animator = ValueAnimator.ofFloat(openOffset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOpenOffset(float offset) {
        // Example: menuWidth 880 and an offset of 900 from a drag give 880; in right mode the
        // content moves left by the same amount.
        openOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        contentContainer.setTranslationX(mode == MODE_LEFT ? openOffset : -openOffset);
        // Fully covered, the menu is set invisible, so it neither draws nor takes touches.
        menuContainer.setVisibility(openOffset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int menuWidth = getMenuWidth();
        if (mode == MODE_LEFT) {
            // The menu is laid out against the side it opens from, menuWidth wide.
            menuContainer.layout(0, 0, menuWidth, bottom - top);
        } else {
            menuContainer.layout(width - menuWidth, 0, width, bottom - top);
        }
        // The content always fills the view; only translationX moves it.
        contentContainer.layout(0, 0, width, bottom - top);
        // Re-snaps the offset to the current target after a size change, but leaves it alone while
        // a drag or animation is setting it.
        if (!dragging && (animator == null || !animator.isRunning())) {
            setOpenOffset(menuShowing ? menuWidth : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measured every child at full size; the menu is measured again at exactly
        // menuWidth.
        int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
        menuContainer.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (openOffset <= 0) {
            return;
        }
        // Darken the part of the menu that is still being uncovered.
        int menuWidth = getMenuWidth();
        // Fraction of the menu still covered. Example: menuWidth 880 and openOffset 220 give 0.75,
        // and with fadeDegree 0.4 the alpha is 255 * 0.4 * 0.75 = 76. Math.max(1, ...) avoids
        // dividing by zero when menuWidth is 0.
        float closedPart = 1f - openOffset / Math.max(1, menuWidth);
        fadePaint.setColor(Color.argb((int) (255 * fadeDegree * closedPart), 0, 0, 0));
        // The x where the shifted content begins (left mode) or ends (right mode).
        float contentEdge = mode == MODE_LEFT ? openOffset : getWidth() - openOffset;
        if (mode == MODE_LEFT) {
            // The dark layer covers the whole uncovered menu area up to the content edge.
            canvas.drawRect(0, 0, contentEdge, getHeight(), fadePaint);
        } else {
            canvas.drawRect(contentEdge, 0, getWidth(), getHeight(), fadePaint);
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            int edge = (int) contentEdge;
            if (mode == MODE_LEFT) {
                // The shadow lies on the menu side of the content edge, shadowWidth wide.
                shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            } else {
                shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * True when the touch lies on the content that stays visible beside the open menu.
     */
    private boolean isOnOpenContent(float x) {
        // In right mode the shifted content covers x from 0 to width - openOffset. Example: width
        // 1080 and openOffset 880 leave 0 to 200.
        return mode == MODE_LEFT ? x >= openOffset : x <= getWidth() - openOffset;
    }

    private boolean canStartOpening(float x) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove != TOUCHMODE_MARGIN) {
            return false;
        }
        // Left mode accepts the strip at the left edge and right mode the strip at the right edge.
        return mode == MODE_LEFT ? x <= marginThreshold : x >= getWidth() - marginThreshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                // A new gesture starts as a tap until the slop is passed.
                dragging = false;
                // While open, the content beside the menu only closes it.
                return isMenuShowing() && isOnOpenContent(event.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // The check uses where the gesture went down, not where the finger is now.
                boolean allowed = isMenuShowing() || canStartOpening(downX);
                // Once this returns true the rest of the gesture goes to onTouchEvent; lastX is
                // reset so the slop distance does not move the content in one jump.
                if (allowed && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                // Down reaches here only when no child took it; returning false drops the gesture
                // when the menu is closed and the touch is outside the allowed area.
                return isMenuShowing() || canStartOpening(downX);
            case MotionEvent.ACTION_MOVE:
                // Slop test for gestures that came straight here instead of through
                // onInterceptTouchEvent; lastX is not reset here, so the first step includes the
                // distance moved before the slop was passed.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // In left mode a move to the right opens the menu further; in right mode a
                    // move to the left does.
                    float delta = event.getX() - lastX;
                    lastX = event.getX();
                    // A running slide is cancelled so the finger is the only thing moving the
                    // content.
                    if (animator != null) {
                        animator.cancel();
                    }
                    setOpenOffset(openOffset + (mode == MODE_LEFT ? delta : -delta));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Sign made so that a positive velocity always means opening.
                    float velocity = mode == MODE_LEFT ? velocityTracker.getXVelocity() : -velocityTracker.getXVelocity();
                    // Above 1000 px/s the direction decides; slower, the halfway point decides.
                    // Example: menuWidth 880 and openOffset 500 > 440 opens the menu.
                    boolean open = Math.abs(velocity) > 1000 ? velocity > 0 : openOffset > getMenuWidth() / 2f;
                    animateTo(open ? getMenuWidth() : 0);
                } else if (isMenuShowing()) {
                    // A tap on the visible content closes the menu.
                    animateTo(0);
                }
                dragging = false;
                // Recycled after each gesture; onTouchEvent obtains a new one on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }
}
