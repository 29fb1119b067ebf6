/*
 * Lays out a list's children in two equal columns by placing each child, in order, under whichever
 * column is currently shortest. It records the resulting content height for the base list, then
 * draws a divider in the gap below every child.
 */
package com.ralvedex.goplay.customer.pulltorefresh.watterflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvedex.goplay.customer.pulltorefresh.watterflow.internal.PLA_AbsListView;

/**
 * Waterfall list with two columns: each item goes under the currently shorter column, so items
 * of different heights pack without gaps. The divider is drawn under each item.
 */
public class MultiColumnListView extends PLA_AbsListView {

    private static final int COLUMN_COUNT = 2;

    private Drawable divider;
    private int dividerHeight;

    public MultiColumnListView(Context context) {
        super(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        invalidate();
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
        requestLayout();
    }

    private int getColumnWidth() {
        // Integer division drops any odd pixel. For example, a content width of 721 gives two
        // columns of 360.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view's size is set before the children are measured, because getColumnWidth reads
        // the measured width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        syncChildren();
        int columnSpec = MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getLayoutParams().height;
            // A fixed height in the layout params is kept exactly. MATCH_PARENT and WRAP_CONTENT
            // are both negative, so they fall to unspecified and the child takes its natural
            // height.
            int heightSpec = height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(columnSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = getColumnWidth();
        int[] columnBottoms = new int[COLUMN_COUNT];
        for (int c = 0; c < COLUMN_COUNT; c++) {
            columnBottoms[c] = getPaddingTop();
        }
        for (int i = 0; i < getChildCount(); i++) {
            int column = 0;
            // The strict comparison sends a tie to the lower-numbered column, so the first item
            // always goes to the left.
            for (int c = 1; c < COLUMN_COUNT; c++) {
                if (columnBottoms[c] < columnBottoms[column]) {
                    column = c;
                }
            }
            View child = getChildAt(i);
            int left = getPaddingLeft() + column * columnWidth;
            int top = columnBottoms[column];
            child.layout(left, top, left + columnWidth, top + child.getMeasuredHeight());
            // The divider gap is added below each child, including the last one in a column. For
            // example, heights 300, 200 and 150 with no divider put item 2 under item 1, in column
            // 1, because 200 < 300.
            columnBottoms[column] = top + child.getMeasuredHeight() + dividerHeight;
        }
        int bottom = 0;
        for (int c = 0; c < COLUMN_COUNT; c++) {
            bottom = Math.max(bottom, columnBottoms[c]);
        }
        // The tallest column plus the bottom padding becomes contentHeight, which is set before
        // the superclass layout runs.
        contentHeight = bottom + getPaddingBottom();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dividers are drawn after the children and only when there is both a drawable and a
        // positive height.
        if (divider == null || dividerHeight <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight);
            divider.draw(canvas);
        }
    }
}
