/*
 * A PopupWindow holding a RoomTipsView that shows a tip above a TextView. setTips records whether
 * there is text and keeps the two size values returned by RoomTipsView.measureTextSize, which
 * showAt then uses to place the popup, so setTips must be called first. Tapping the tip dismisses
 * it.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvedex.goplay.utils2.EmptyUtils;

public class RoomTipsPopupwindow extends PopupWindow {
    private RoomTipsView tipsView;
    private Context context;
    private boolean hasTips;
    private int[] offsets;

    public RoomTipsPopupwindow(Context context) {
        super(context);
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        tipsView = new RoomTipsView(context);
        setContentView(tipsView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomTipsPopupwindow.this.dismiss();
            }
        });
    }

    public void setTips(String tips) {
        // With empty tips, showAt only dismisses an open popup and shows nothing.
        if (EmptyUtils.isEmptyString(tips)) {
            hasTips = false;
            return;
        }
        hasTips = true;
        offsets = tipsView.measureTextSize(tips);
    }

    public void showAt(TextView tv) {
        if (isShowing()) {
            dismiss();
        }
        if (hasTips) {
            // Measured unconstrained, so its natural size is known even before layout.
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int tvLength = tv.getMeasuredWidth();
            int tvHeight = tv.getMeasuredHeight();
            // showAsDropDown anchors at the view's lower left corner. x is (width − offsets[0]) /
            // 2, and y lifts the popup by offsets[1] plus 1.2 view heights. For example, width
            // 200, height 40 and offsets {120, 60} give x = 40 and y = −60 − 48 = −108.
            showAsDropDown(tv,(tvLength-offsets[0])/2,(int) (-offsets[1]-tvHeight*1.2));
        }
    }
}
