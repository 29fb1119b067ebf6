/*
 * Builds a vertically scrolling picker: rebuild wraps the source items in offset blank rows at
 * each end and adds one TextView per row, and onMeasure sizes the view to exactly 2 * offset + 1
 * rows, using the first row's height. The scroll position in rows equals the position of the
 * selected source item. selectedIndex is shared by every callback: scrolling updates it and the
 * highlight, and a touch release starts settleTask, which waits until the scroll stops, snaps to
 * the nearest row and notifies. Scrolls requested before rows have a height are held in
 * scrollPending and carried out in onLayout.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows 2 * offset + 1 rows; the middle row is the selection. offset
 * blank rows pad both ends, so the first and last items can reach the middle. After a scroll
 * stops (or after setSeletion) the wheel snaps to a row and reports it to the listener with its
 * index counted from the first padding row, so the first item has index offset.
 */
public class WheelView extends ScrollView {

    /**
     * Milliseconds between checks of whether a fling has stopped.
     */
    private static final int SETTLE_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    /**
     * Rows as shown, padding included; selectedIndex indexes this list, not sourceItems.
     */
    private final List<String> items = new ArrayList<>();
    private List<String> sourceItems = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into items of the middle row; offset means the first source item.
     */
    private int selectedIndex = 1;
    /**
     * Height in pixels of one row, taken from the first row in onMeasure and used for every row;
     * it stays 0 until the first measure.
     */
    private int itemHeight;
    private float textSize = 20;
    /**
     * Set when the scroll must be moved to selectedIndex at the next layout, e.g. after rebuild,
     * when the new rows are not measured yet.
     */
    private boolean scrollPending;
    private int lastScrollY;
    private OnWheelChangedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            // Two readings of scrollY in a row that match mean the scroll has ended; the first
            // reading is the one taken on touch release.
            if (getScrollY() != lastScrollY) {
                // Still flinging.
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            if (itemHeight <= 0) {
                return;
            }
            // Snaps to the nearest row: with itemHeight 60 and scrollY 95, round(1.58) = 2, so the
            // wheel scrolls to 120. The clamp keeps the row among the source items, and at 0 when
            // there are none.
            int row = Math.round(getScrollY() / (float) itemHeight);
            row = Math.max(0, Math.min(row, Math.max(0, sourceItems.size() - 1)));
            smoothScrollTo(0, row * itemHeight);
            // Converts back to an index into items: row 2 with offset 1 gives selectedIndex 3, the
            // third source item.
            selectedIndex = row + offset;
            notifySelected();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // The one direct child that holds all rows, as ScrollView accepts only a single child.
        addView(itemsLayout);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /**
     * Item text size in sp; applies to items set afterwards.
     */
    public void setTextSize(int size) {
        // rebuild recreates every row at the new size, so the current items take it at once.
        this.textSize = size;
        rebuild();
    }

    /**
     * Number of rows shown above and below the selection.
     */
    public void setOffset(int offset) {
        // The selected item stays selected.
        selectedIndex = selectedIndex - this.offset + offset;
        // Must follow the selectedIndex update, which reads the old offset: going from offset 1 to
        // 2 turns selectedIndex 3 into 3 - 1 + 2 = 4, still the third source item.
        this.offset = offset;
        rebuild();
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not reach the wheel; a null
        // list throws here.
        sourceItems = new ArrayList<>(list);
        // A new list moves the selection back to the first item.
        selectedIndex = offset;
        rebuild();
    }

    public void setOnWheelViewListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item at position (0 = first item); the listener hears of it once the wheel has
     * moved there.
     */
    public void setSeletion(final int position) {
        // position is stored without a range check; notifySelected calls the listener only when
        // the resulting index lies within items.
        selectedIndex = position + offset;
        scrollPending = true;
        // The scroll runs in a posted task rather than right away, and scrollPending makes the
        // next onLayout scroll to the same row once itemHeight is known. The scrollTo also
        // triggers onScrollChanged, which recomputes selectedIndex from the scroll position.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                refreshColors();
                notifySelected();
            }
        });
    }

    /**
     * Position of the selected item, 0 for the first.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    /**
     * Recreates every row from sourceItems and offset; each setter that changes either one calls
     * it.
     */
    private void rebuild() {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(sourceItems);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        itemsLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        for (String item : items) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(item);
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The old rows are gone and the new ones are not measured yet, so moving the scroll back
        // to selectedIndex waits for onLayout.
        scrollPending = true;
        refreshColors();
        requestLayout();
    }

    private void notifySelected() {
        // Passes the index into items, not the source position, so the first source item arrives
        // as offset; an index outside items is dropped without a call.
        if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            listener.onChanged(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        // Recolours every row on each call: the row at selectedIndex gets the dark colour and the
        // rest the light one.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == selectedIndex
                    ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row height comes from the first row alone, measured without limits. With itemHeight
        // 60 and offset 2, the view is forced to exactly 60 * 5 = 300 pixels tall.
        if (itemsLayout.getChildCount() > 0) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            itemsLayout.getChildAt(0).measure(unspecified, unspecified);
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        // With no rows, the parent's measure spec is used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once per request and only when rows have a height; it waits for layout because
        // ScrollView limits scrollTo to the laid-out content.
        if (scrollPending && itemHeight > 0) {
            scrollPending = false;
            scrollTo(0, (selectedIndex - offset) * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Live highlight while scrolling: scrollY 95 with itemHeight 60 and offset 1
            // highlights items index 3. The listener is not told until settleTask runs.
            selectedIndex = Math.round(t / (float) itemHeight) + offset;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a release or cancel starts the settle check; settleTask then waits out any fling
        // that follows by polling scrollY.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Cancels an earlier check so that only one polling chain runs.
            removeCallbacks(settleTask);
            postDelayed(settleTask, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Two lines frame the middle row.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    /**
     * Hears the settled selection. Override onChanged or onWheelChanged: onChanged hands on to
     * onWheelChanged.
     */
    public static class OnWheelChangedListener {
        public void onChanged(int selectedIndex, String item) {
            onWheelChanged(selectedIndex, item);
        }

        public void onWheelChanged(int selectedIndex, String item) {
        }
    }
}
