package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.customer.pinnedheadlistview.PinnedHeaderListView;

/**
 * While the goods list scrolls, the type whose header is pinned is marked in the type list.
 */
class DrinksScrollItemListener implements PinnedHeaderListView.OnHeaderScrollListener {
    final DrinksActivity owner;

    DrinksScrollItemListener(DrinksActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollItem(int firstVisiblePosition, int section) {
        owner.goodTypeAdapter.setSelectedPosition(section);
        owner.goodTypeList.setSelection(section);
    }
}
