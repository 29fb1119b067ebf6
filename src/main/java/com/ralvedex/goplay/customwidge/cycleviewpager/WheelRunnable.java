package com.ralvedex.goplay.customwidge.cycleviewpager;

/**
 * Auto-scroll tick of a CycleViewPager: turns the page unless the user turned one within the
 * last interval, in which case it waits for the next tick.
 */
class WheelRunnable implements Runnable {

    final CycleViewPager pager;

    WheelRunnable(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (!pager.wheel || !pager.host.isContextAlive()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - pager.lastScrollTime > pager.interval - 500) {
            pager.host.sendEmptyMessage(pager.startMessageWhat);
        } else {
            pager.host.sendEmptyMessage(pager.stopMessageWhat);
        }
    }
}
