package com.ralvedex.goplay.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The filter bar floats over the list; once it has its height, the list and the empty view are
 * moved down below it.
 */
class BarListGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BarListActivity owner;

    BarListGlobalLayoutListener(BarListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.firstFilterLoad && owner.filterView.getHeight() > 0) {
            owner.firstFilterLoad = false;
            owner.listParams.topMargin = owner.filterView.getHeight();
            owner.refreshList.setLayoutParams(owner.listParams);
            owner.emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(owner.listParams));
        }
    }
}
