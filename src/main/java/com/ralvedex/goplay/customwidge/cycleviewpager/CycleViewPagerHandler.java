package com.ralvedex.goplay.customwidge.cycleviewpager;

import android.content.Context;
import android.os.Message;

/**
 * Turns the pages of a CycleViewPager. startMessageWhat moves to the next page (unless the user
 * is dragging) and schedules the next turn; stopMessageWhat only schedules it, after a page the
 * user just turned by hand.
 */
class CycleViewPagerHandler extends CycleHandler {

    final CycleViewPager pager;

    CycleViewPagerHandler(CycleViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (pager.pageViews.isEmpty()) {
            return;
        }
        if (msg.what == pager.startMessageWhat) {
            if (!pager.dragging) {
                // In cycle mode the end placeholder page is swapped for the real one once the
                // scroll is idle (CycleViewPager.onPageScrollStateChanged).
                int position = (pager.currentPosition + 1) % pager.pageViews.size();
                pager.viewPager.setCurrentItem(position, true);
            }
            pager.lastScrollTime = System.currentTimeMillis();
            removeCallbacks(pager.autoScrollTask);
            postDelayed(pager.autoScrollTask, pager.interval);
        } else if (msg.what == pager.stopMessageWhat) {
            removeCallbacks(pager.autoScrollTask);
            postDelayed(pager.autoScrollTask, pager.interval);
        }
    }
}
