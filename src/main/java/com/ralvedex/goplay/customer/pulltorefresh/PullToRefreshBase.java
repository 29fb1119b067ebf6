/*
 * Wraps a scrolling view in a vertical container with a loading row above it and one below it,
 * both placed just outside the visible area. Touch handling decides when a drag at the content's
 * top or end becomes a pull. It then scrolls the whole container so the row comes into view, and
 * on release it either starts a refresh or load through the listener or springs back. The header
 * and footer states and the shared pulling flag tie the touch, release and completion paths
 * together. onRefreshComplete must be called after every started refresh or load, because touch
 * handling stays off until then.
 */
package com.ralvedex.goplay.customer.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh container. It holds a header above and a footer below the refreshable view;
 * pulling down past the header height and releasing starts a refresh, pulling up past the footer
 * height loads more (or reports that there is no more data). The header stays shown until
 * {@link #onRefreshComplete()}.
 *
 * @param <T> the scrolling view that is wrapped
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The header follows the finger at half its speed.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Length in milliseconds of every animated scroll, whether a spring back or a move to the
     * refreshing position.
     */
    private static final int SCROLL_DURATION = 250;

    /**
     * These states are shared by the header and the footer. PULL means the row is partly shown,
     * RELEASE means it has been pulled its full height, and REFRESHING means the listener has been
     * called and the result is awaited.
     */
    static final int STATE_RESET = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE = 2;
    static final int STATE_REFRESHING = 3;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int headerState = STATE_RESET;
    private int footerState = STATE_RESET;

    private boolean pullLoadEnabled = true;
    private boolean hasMoreData = true;
    private OnRefreshListener<T> refreshListener;

    private int touchSlop;
    private float initialMotionY;
    /**
     * Set once a drag has passed the touch slop in a direction where pulling is allowed;
     * pullingDown then records which row is being pulled.
     */
    private boolean pulling;
    private boolean pullingDown;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The slop is the distance a finger must travel before a move counts as a drag and not a
        // tap. This stops small jitters from starting a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        footerLayout = new LoadingLayout(context, false);
        // Child order matters: the header comes first, the wrapped view second and the footer
        // third, matching where onLayout places them.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates the wrapped view; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the wrapped view shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the wrapped view shows its end, so an upward drag pulls the footer.
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    /**
     * Turns pulling up (load more) on or off. Pulling down always refreshes.
     */
    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    /**
     * With no more data, a released pull-up calls {@link OnRefreshListener#onNoMoreData} instead
     * of {@link OnRefreshListener#onPullUpToRefresh}.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // The footer label changes at once, even while the footer is hidden.
        footerLayout.setNoMoreData(!hasMoreData);
    }

    /**
     * Starts a pull-down refresh at once: shows the header in its refreshing state and calls
     * onPullDownToRefresh. Does nothing while a refresh is running.
     */
    public void autoRefresh() {
        startPullDownRefresh(true);
    }

    /**
     * Like {@link #autoRefresh()}, after delayMillis.
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // The runnable goes on this view's message queue. It runs after the delay even if a
        // refresh has started in the meantime, but startPullDownRefresh then ignores it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefresh(smoothScroll);
            }
        }, delayMillis);
    }

    /**
     * Ends a running pull-down refresh or pull-up load and hides the header and footer.
     */
    public void onRefreshComplete() {
        headerState = STATE_RESET;
        footerState = STATE_RESET;
        headerLayout.setState(STATE_RESET);
        footerLayout.setState(STATE_RESET);
        // While a finger is still dragging, the container is not scrolled back; the drag keeps
        // control of the position.
        if (!pulling) {
            scrollToY(0, true);
        }
    }

    private boolean isRefreshing() {
        return headerState == STATE_REFRESHING || footerState == STATE_REFRESHING;
    }

    /**
     * The view scrolls to minus the header height, which shows the header row fully above the
     * content. The listener is told only after the state is set, so that a quick onRefreshComplete
     * call from inside the callback ends in the reset state.
     */
    private void startPullDownRefresh(boolean smoothScroll) {
        if (isRefreshing()) {
            return;
        }
        headerState = STATE_REFRESHING;
        headerLayout.setState(STATE_REFRESHING);
        scrollToY(-headerLayout.getMeasuredHeight(), smoothScroll);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured at their natural height, because that height is the
        // threshold for a full pull. This view's own height is the wrapped view's height, so the
        // extra rows add nothing to it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerLayout.measure(exactWidth, unspecified);
        footerLayout.measure(exactWidth, unspecified);
        // The wrapped view fills this view; header and footer lie outside it until pulled in.
        int contentHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? unspecified
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        refreshableView.measure(exactWidth, contentHeight);
        setMeasuredDimension(width, refreshableView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The header sits just above the top edge and the footer just below the bottom edge.
        // Negative scrollY brings the header into view and positive scrollY brings the footer into
        // view.
        headerLayout.layout(0, -headerLayout.getMeasuredHeight(), width, 0);
        refreshableView.layout(0, 0, width, height);
        footerLayout.layout(0, height, width, height + footerLayout.getMeasuredHeight());
        // A refresh started before the first layout could not know the header height yet.
        if (headerState == STATE_REFRESHING && !pulling && (scrollAnimator == null || !scrollAnimator.isRunning())) {
            scrollTo(0, -headerLayout.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh or load, touches go straight to the wrapped view and no pull can start.
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        // Once a drag becomes a pull, returning true takes the gesture away from the wrapped view,
        // and later moves arrive in onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                // Accepting DOWN only when a pull is possible here means other taps can still
                // reach parents.
                return isReadyForPullDown() || (pullLoadEnabled && isReadyForPullUp());
            case MotionEvent.ACTION_MOVE:
                checkPullStart(event.getY());
                if (pulling) {
                    // The offset is measured from the point where the slop was crossed. For
                    // example, a further 120 px drag gives 60 px of pull. Moving back past that
                    // starting point clamps to 0 rather than pulling the other row.
                    int offset = (int) ((event.getY() - initialMotionY) / FRICTION);
                    if (pullingDown) {
                        pullHeader(Math.max(0, offset));
                    } else {
                        pullFooter(Math.max(0, -offset));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is handled like a release, so the row is never left
                // half-pulled.
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
        }
        return false;
    }

    private void checkPullStart(float y) {
        if (pulling) {
            return;
        }
        float dy = y - initialMotionY;
        // Pulling down needs the content at its top. Pulling up also needs pull-load to be
        // enabled. Once the slop is crossed, initialMotionY is reset to the current point so the
        // row starts moving from zero.
        if (dy > touchSlop && isReadyForPullDown()) {
            pulling = true;
            pullingDown = true;
            initialMotionY = y;
        } else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
            pulling = true;
            pullingDown = false;
            initialMotionY = y;
        }
    }

    private void pullHeader(int offset) {
        scrollToY(-offset, false);
        // With a 100 px header, a pull of 100 or more, which takes about 200 px of finger travel,
        // switches the label to the release state.
        headerState = offset >= headerLayout.getMeasuredHeight() ? STATE_RELEASE : STATE_PULL;
        headerLayout.setState(headerState);
    }

    private void pullFooter(int offset) {
        scrollToY(offset, false);
        footerState = offset >= footerLayout.getMeasuredHeight() ? STATE_RELEASE : STATE_PULL;
        footerLayout.setState(footerState);
    }

    private void release() {
        if (pullingDown) {
            if (headerState == STATE_RELEASE) {
                // The header leaves RELEASE first; startPullDownRefresh then moves it to
                // REFRESHING and keeps it shown at full height.
                headerState = STATE_RESET;
                startPullDownRefresh(true);
            } else {
                headerState = STATE_RESET;
                headerLayout.setState(STATE_RESET);
                scrollToY(0, true);
            }
            return;
        }
        // A full pull-up starts a load only while more data is expected. Otherwise a full pull
        // reports onNoMoreData and springs back, and a short pull springs back silently.
        if (footerState == STATE_RELEASE && hasMoreData) {
            footerState = STATE_REFRESHING;
            footerLayout.setState(STATE_REFRESHING);
            scrollToY(footerLayout.getMeasuredHeight(), true);
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh(this);
            }
        } else {
            boolean noMore = footerState == STATE_RELEASE;
            footerState = STATE_RESET;
            footerLayout.setState(STATE_RESET);
            scrollToY(0, true);
            if (noMore && refreshListener != null) {
                refreshListener.onNoMoreData(this);
            }
        }
    }

    private void scrollToY(int y, boolean smooth) {
        // Any running animation is stopped first, so a new target never competes with an old one.
        // A jump, or an animation that would not move, is applied at once.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (!smooth || getScrollY() == y) {
            scrollTo(0, y);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * Callbacks of a pull: down refreshes, up loads more, up without more data reports so.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        void onNoMoreData(PullToRefreshBase<V> refreshView);
    }

    /**
     * Header or footer row: a spinner and a label that follows the pull state.
     */
    private static class LoadingLayout extends LinearLayout {
        private final boolean header;
        private final ProgressBar progressBar;
        private final TextView labelView;
        private boolean noMoreData;
        private int state = STATE_RESET;

        LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // A vertical padding of 14 dp is converted to pixels for the current screen density.
            // The label gets half of it as a gap on its left from the spinner.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            addView(progressBar);
            labelView = new TextView(context);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            labelView.setTextColor(Color.parseColor("#999999"));
            labelView.setPadding(padding / 2, 0, 0, 0);
            addView(labelView);
            setState(STATE_RESET);
        }

        void setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            // Re-applying the current state refreshes the label straight away.
            setState(state);
        }

        void setState(int state) {
            this.state = state;
            // The spinner is shown only while refreshing. The header ignores the no-more-data flag
            // and always shows its pull-state text.
            progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            if (header) {
                labelView.setText(state == STATE_REFRESHING ? "正在刷新..."
                        : state == STATE_RELEASE ? "松开刷新" : "下拉刷新");
            } else if (noMoreData) {
                labelView.setText("没有更多数据了");
            } else {
                labelView.setText(state == STATE_REFRESHING ? "正在加载..."
                        : state == STATE_RELEASE ? "松开加载更多" : "上拉加载更多");
            }
        }
    }
}
