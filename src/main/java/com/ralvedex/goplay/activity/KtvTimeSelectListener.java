/*
 * Replaces the room list with the rooms of the chosen time slot. The list goes to the adapter
 * exactly as the slot returns it, and the empty view is shown when that list is null or empty and
 * hidden otherwise.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.TimeslotBean;
import com.ralvedex.goplay.customwidge.KTVDaySelectView;

import java.util.List;

/**
 * A KTV time slot was chosen: the list shows the rooms of that slot.
 */
class KtvTimeSelectListener implements KTVDaySelectView.TimeSelectListener {
    final KtvActivity owner;

    KtvTimeSelectListener(KtvActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeslotSelected(int position, TimeslotBean timeslotBean) {
        List<RoomType> rooms = timeslotBean.getRoomlist();
        owner.roomAdapter.setItems(rooms);
        owner.emptyView.setVisibility(rooms == null || rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
