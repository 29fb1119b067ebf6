/*
 * Lets the list grow to the full height of all its rows when its layout height is wrap_content, so
 * it can sit inside a scrolling parent. Any other height passes through unchanged.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class AllHeightListView extends ListView {
    public AllHeightListView(Context context) {
        super(context);
    }

    public AllHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时测量出全部内容的高度
        int heightSpec = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec;
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits in the spec.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
