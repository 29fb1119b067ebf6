/*
 * Keeps one child view per adapter item and scrolls the content vertically through scrollY, by
 * touch drag and by fling. The adapter's observer only sets dataChanged and requests layout; a
 * subclass rebuilds the children by calling syncChildren and reports contentHeight from its
 * layout, which bounds every scroll through getMaxScrollY. A gesture passes through
 * onInterceptTouchEvent and onTouchEvent, which share dragging, lastMotionY and downY. A drag past
 * the touch slop moves scrollY, a release starts an OverScroller fling that computeScroll steps
 * frame by frame, and a touch without a drag clicks the item under the finger. Scroll state
 * changes and visible-item counts go to the OnScrollListener.
 */
package com.ralvedex.goplay.customer.pulltorefresh.watterflow.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Scrolling list over a ListAdapter. One child view is kept per adapter item (child i shows item
 * i); subclasses place the children and report the content height. The list scrolls its content
 * by touch drag and fling, reports scroll events and turns taps on an item into item clicks.
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * onChanged and onInvalidated both count as a full change: the flag is set here and the
     * rebuild waits until syncChildren runs.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };
    /**
     * Set when the adapter's data changed; the next measure rebuilds the children.
     */
    private boolean dataChanged;
    /**
     * View type of each current child at its index, from the last syncChildren; it decides whether
     * that child may go back to the adapter as a convert view.
     */
    private int[] childViewTypes = new int[0];

    /**
     * Height of all laid-out content, padding included; set by the subclass in onLayout.
     */
    protected int contentHeight;

    private OnScrollListener onScrollListener;
    /**
     * Last state sent to the listener; setScrollState compares against it so each state is
     * reported once.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * lastMotionY is the y each scroll step measures from; downY is where the gesture went down
     * and is used only for the slop test.
     */
    private float lastMotionY;
    private float downY;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so a drag found by either one carries on
     * in the other.
     */
    private boolean dragging;

    public PLA_AbsListView(Context context) {
        this(context, null);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer mark this list
        // dirty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Children and their types are dropped together, so no view of the old adapter is handed
        // to the new one as a convert view; the list also returns to the top.
        removeAllViewsInLayout();
        childViewTypes = new int[0];
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * Makes the children match the adapter: one view per item, old children passed back to the
     * adapter as convert views when their view type still fits.
     */
    protected void syncChildren() {
        // Without a change since the last call this returns at once, so calling it on every
        // measure is cheap.
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        int oldCount = getChildCount();
        // The old children are copied out first because after removeAllViewsInLayout getChildAt
        // can no longer reach them.
        View[] oldChildren = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldChildren[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        // A null adapter gives zero items, so the list ends up empty.
        int count = adapter == null ? 0 : adapter.getCount();
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = adapter.getItemViewType(i);
            // Reuse needs the same index and the same view type. Example: old types [0, 0, 1] and
            // new item 2 of type 0 gives no convert view, so the adapter builds a new one; item 5
            // is past the old count and also gets null.
            View convertView = i < oldCount && i < childViewTypes.length && childViewTypes[i] == types[i]
                    ? oldChildren[i] : null;
            View child = adapter.getView(i, convertView, this);
            // A view the adapter built without a parent may carry no params, so it gets the
            // full-width, wrap-height default.
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // The true flag keeps each add from requesting another layout while the list is being
            // rebuilt.
            addViewInLayout(child, i, params, true);
        }
        childViewTypes = types;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Example: content 2000 px in an 800 px view allows scrollY from 0 to 1200; content shorter
     * than the view gives 0, so no scrolling.
     */
    private int getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content may have shrunk, so the scroll position is brought back into range.
        if (getScrollY() > getMaxScrollY()) {
            scrollTo(0, getMaxScrollY());
        }
        // Reports after every layout so the listener sees new item counts even when scrollY did
        // not move.
        notifyScroll();
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The range is never below the view height, so content that fits fills the whole scrollbar
        // track.
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = downY = event.getY();
                // A down during a running fling counts as a drag at once, so the touch stops the
                // fling and is taken from the children instead of reaching one as a tap.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: touchSlop 16 and down at y 100: a move to 117 starts the drag.
                // lastMotionY is reset to that move so the slop distance is not scrolled in one
                // jump.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastMotionY = event.getY();
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = downY = event.getY();
                scroller.forceFinished(true);
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastMotionY = event.getY();
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    // Example: lastMotionY 300.0 and the finger at 279.6 give delta 20 (cast down
                    // from 20.4); scrollY grows by 20 and lastMotionY becomes 280.0, so the
                    // leftover 0.4 counts in the next step.
                    int delta = (int) (lastMotionY - event.getY());
                    lastMotionY -= delta;
                    scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), getScrollY() + delta)));
                    // While scrolled below the top the parent may not intercept; at scrollY 0 it
                    // may take the gesture again.
                    getParent().requestDisallowInterceptTouchEvent(getScrollY() > 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in px per second, capped at maxFlingVelocity. It is negated for the
                    // fling because the finger moving down scrolls toward smaller scrollY.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScrollY());
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        // Starts the frame loop that computeScroll keeps going until the fling
                        // ends.
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    // A gesture that never passed the slop counts as a tap.
                    clickItemAt((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void clickItemAt(int x, int y) {
        Rect frame = new Rect();
        // Child hit rects are in content coordinates and the touch is in view coordinates.
        // Example: a tap at y 100 with scrollY 500 tests y 600.
        int contentY = y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains(x, contentY)) {
                // The child index is the adapter position, since syncChildren adds child i for
                // item i.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame clamps the new y to the content and asks for the next
        // frame; once it ends a fling state drops back to idle.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), scroller.getCurrY())));
            postInvalidateOnAnimation();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScroll();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void notifyScroll() {
        if (onScrollListener == null) {
            return;
        }
        int top = getScrollY();
        int bottom = top + getHeight();
        // first is the lowest child index whose box overlaps the window [scrollY, scrollY +
        // height); it stays -1 when none does and is reported as 0.
        int first = -1;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > top && child.getTop() < bottom) {
                if (first < 0) {
                    first = i;
                }
                visible++;
            }
        }
        onScrollListener.onScroll(this, Math.max(first, 0), visible, getChildCount());
    }

    /**
     * Scroll callbacks of the list; states are the SCROLL_STATE_ constants.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
