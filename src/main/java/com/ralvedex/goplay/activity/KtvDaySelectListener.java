package com.ralvedex.goplay.activity;

import android.view.View;

import com.ralvedex.goplay.bean.DateBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.TypesBean;
import com.ralvedex.goplay.customwidge.KTVDaySelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Day picker of the club page. Clubs without time slots list the room types of the chosen day; a
 * day without anything to book empties the list.
 */
class KtvDaySelectListener implements KTVDaySelectView.DaySelectListener {
    final KtvActivity owner;

    KtvDaySelectListener(KtvActivity owner) {
        this.owner = owner;
    }

    /**
     * The day view then shows that day's slots or types, which come back through the other two
     * callbacks.
     */
    @Override
    public void onDateSelected(int position, DateBean dateBean) {
    }

    @Override
    public void onTypesSelected(int postion, List<TypesBean> types) {
        owner.roomAdapter.setItems(types);
        owner.emptyView.setVisibility(types == null || types.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoTimeslots() {
        owner.roomAdapter.setItems(new ArrayList<RoomType>());
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
