package com.ralvedex.goplay.activity;

import android.widget.AbsListView;

/**
 * Keeps the floating day picker over its spacer in the club header while the header is visible,
 * and pinned to the top of the list once the header has scrolled away.
 */
class KtvScrollListener implements AbsListView.OnScrollListener {
    final KtvActivity owner;
    private final int[] spareLocation = new int[2];
    private final int[] listLocation = new int[2];

    KtvScrollListener(KtvActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = 0;
        if (firstVisibleItem < owner.listView.getHeaderViewsCount()) {
            owner.spareView.getLocationOnScreen(spareLocation);
            owner.listView.getLocationOnScreen(listLocation);
            top = Math.max(spareLocation[1] - listLocation[1], 0);
        }
        owner.floatLayout.setTranslationY(top);
    }
}
