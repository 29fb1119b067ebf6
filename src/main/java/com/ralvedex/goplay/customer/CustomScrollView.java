/*
 * A ScrollView that leaves mostly horizontal drags to its children.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private float lastX;
    private float lastY;
    private float totalDeltaX;
    private float totalDeltaY;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the absolute movement on each axis since ACTION_DOWN and stops intercepting once the
     * horizontal total is larger; otherwise ScrollView decides. Example: moves of 10,2 then 8,3
     * total 18 against 5, so it returns false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //当判断条件不成立时执行父类的拦截事件处理机制；
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals restart with every gesture.
                totalDeltaX = 0.0F;
                totalDeltaY = 0.0F;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                //判断X轴的偏移量和Y轴的偏移量的大小；如果X轴方向的大于Y轴方向的，就不拦截；
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
        }
            // Down events and mostly vertical moves reach this line.
            return super.onInterceptTouchEvent(ev);
    }
}
