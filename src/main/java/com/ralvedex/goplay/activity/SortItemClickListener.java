/*
 * Item click handler for the bar list filter popup. The adapter's current mode decides which
 * helper list the position indexes and which request field it sets. Then the adapter marks the
 * row, the popup closes, and BarListHelper requests the first page of nightclubs again. A distance
 * sort without a location stops early and shows a dialog, built once and reused, whose OK button
 * passes on to NavigationClickListener.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.BarListFilterAllBean;
import com.ralvedex.goplay.bean.BarListFilterSortBean;
import com.ralvedex.goplay.bean2.response.AreaBean;
import com.ralvedex.goplay.customer.BarListFilterView.CheckChangeCallBack.Mode;
import com.ralvedex.goplay.dialog.QushuaDialog;

/**
 * A choice in the filter drop-down (type, area or sort, whichever tab is open) is put into the
 * request, shown on its tab, and the list is loaded again from the first page. The screen also
 * calls this with a null parent and view to pick a sort when there is no location.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
    final BarListActivity owner;
    /**
     * Built lazily on the first distance sort attempted without a location and reused on later
     * attempts.
     */
    private QushuaDialog locationDialog;

    SortItemClickListener(BarListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent and view are never read, which is why the call with nulls works; only the mode
        // and position matter.
        Mode mode = owner.filterAdapter.getMode();
        switch (mode) {
            case ALL:
                // Position indexes the fixed type list in BarListHelper.init, e.g. position 1 sets
                // nightclubtype "3".
                BarListFilterAllBean type = owner.helper.getFilterAllList().get(position);
                owner.requestEntity.nightclubtype = type.barTypeFlag;
                owner.filterView.setModeText(mode, type.barTypeName);
                break;
            case LOCATION:
                // Index 0 is the "全部" entry with an empty area id, so choosing it sends an empty
                // areaid.
                AreaBean area = owner.helper.getAreaList().get(position);
                owner.requestEntity.areaid = area.getAreaid();
                owner.filterView.setModeText(mode, area.getArea());
                break;
            case SORT:
                BarListFilterSortBean sort = owner.helper.getFilterSortList().get(position);
                // Sorting by distance needs the user's location.
                if ("1".equals(sort.sortTypeFlag) && !App.latLngIsEnable()) {
                    owner.filterView.dismissPopup();
                    showLocationDialog();
                    // Returning here skips setSelected and the reload, so the request keeps its
                    // previous sort.
                    return;
                }
                owner.requestEntity.sort = sort.sortTypeFlag;
                owner.filterView.setModeText(mode, sort.sortTypeName);
                break;
        }
        owner.filterAdapter.setSelected(position);
        owner.filterView.dismissPopup();
        owner.showLoading("http://api.nightlife.example/api5/Home/Nightclub/nightclub", owner.requestEntity);
        // refresh true asks for page 1, so the list is replaced rather than appended to.
        owner.helper.requestNightclubList(owner.requestEntity, true);
    }

    private void showLocationDialog() {
        if (locationDialog == null) {
            final View.OnClickListener navigationListener = new NavigationClickListener(this);
            locationDialog = new QushuaDialog(owner.activity);
            locationDialog.setMessage("未获取到您的位置,请开启定位后再按距离排序")
                    .setOkText("去开启")
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locationDialog.dismiss();
                            navigationListener.onClick(v);
                        }
                    })
                    .setCancelText("取消")
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locationDialog.dismiss();
                        }
                    });
        }
        locationDialog.show();
    }
}
