/*
 * Fills the shared filter drop-down adapter with the choice list that the helper supplies for the
 * checked tab. The mode goes along with the data so the adapter knows which kind of choice it now
 * holds.
 */
package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.customer.BarListFilterView;

/**
 * A filter tab was checked: the drop-down list shows that tab's choices.
 */
class BarListFilterCallback implements BarListFilterView.CheckChangeCallBack {
    final BarListActivity owner;

    BarListFilterCallback(BarListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onModeChanged(Mode mode) {
        // A mode without a case here leaves the adapter as it was.
        switch (mode) {
            case ALL:
                owner.filterAdapter.setDataWithMode(owner.helper.getFilterAllList(), mode);
                break;
            case LOCATION:
                owner.filterAdapter.setDataWithMode(owner.helper.getAreaList(), mode);
                break;
            case SORT:
                owner.filterAdapter.setDataWithMode(owner.helper.getFilterSortList(), mode);
                break;
        }
    }
}
