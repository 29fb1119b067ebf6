/*
 * Styles a TextView as a small grey tip bubble whose width is held between a quarter and a half of
 * the screen width. It lets callers set text and read the resulting pixel size before the view is
 * laid out.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class RoomTipsView extends TextView {

    public RoomTipsView(Context context) {
        this(context, null);
    }

    public RoomTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.room_tips_bg_shape);
        setPadding(DensityUtils.dip2px(8f), DensityUtils.dip2px(4f), DensityUtils.dip2px(8f), DensityUtils.dip2px(4f));
        // On a 1080 px wide screen the bubble stays between 270 and 540 px wide, and those bounds
        // include the 8 dp side padding.
        setMinWidth(ScreenUtils.getScreenWidth(getContext()) / 4);
        setMaxWidth(ScreenUtils.getScreenWidth(getContext()) / 2);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(11);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text, then measures with UNSPECIFIED specs, so the result is the natural text size
     * capped by the min and max width. Returns {width, height} in pixels, padding included, and
     * the text stays set afterwards.
     */
    public int[] measureTextSize(String note) {
        super.setText(note);
        int widthSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSize, heightSize);
        int tvNoteHeight = getMeasuredHeight();
        int tvNoteWidth = getMeasuredWidth();
        return new int[]{tvNoteWidth, tvNoteHeight};
    }
}
