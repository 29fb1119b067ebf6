package com.ralvedex.goplay.customer.pinnedheadlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a {@link SectionedBaseAdapter} that keeps the header of the section at the top
 * pinned while its rows scroll under it; the next section's header pushes it out. A listener
 * hears when the section at the top changes.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private View currentHeader;
    private int currentSection = -1;
    private OnHeaderScrollListener scrollItemListener;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setScrollItemListener(OnHeaderScrollListener listener) {
        this.scrollItemListener = listener;
    }

    private SectionedBaseAdapter getSectionedAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SectionedBaseAdapter adapter = getSectionedAdapter();
        if (adapter == null || adapter.getCount() == 0 || visibleItemCount == 0) {
            return;
        }
        int section = adapter.getSectionForPosition(firstVisibleItem);
        if (section != currentSection) {
            currentSection = section;
            if (scrollItemListener != null) {
                scrollItemListener.onScrollItem(firstVisibleItem, section);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SectionedBaseAdapter adapter = getSectionedAdapter();
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // The header row itself is on screen at the very top: nothing to pin over it.
        if (adapter.isSectionHeader(first) && getChildAt(0).getTop() >= 0) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        currentHeader = adapter.getSectionHeaderView(section, currentHeader, this);
        measureHeader(currentHeader);
        int offset = 0;
        if (getChildCount() > 1 && adapter.isSectionHeader(first + 1)) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < currentHeader.getMeasuredHeight()) {
                offset = nextTop - currentHeader.getMeasuredHeight();
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        currentHeader.draw(canvas);
        canvas.restore();
    }

    private void measureHeader(View header) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public interface OnHeaderScrollListener {
        /**
         * The section shown at the top changed.
         *
         * @param firstVisiblePosition list position of the first visible row
         * @param section              index of the section now at the top
         */
        void onScrollItem(int firstVisiblePosition, int section);
    }
}
