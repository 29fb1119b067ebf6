package com.ralvedex.goplay.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * A tap on a bar opens its details; a closed bar only shows a toast.
 */
class BarListItemClickListener implements AdapterView.OnItemClickListener {
    final Activity owner;
    private ClubDetailsIntent clubDetailsIntent;

    BarListItemClickListener(Activity owner) {
        this.owner = owner;
    }

    /** The clubs the list shows, read at the tap: the adapter is made after this listener. */
    List<NightclubInfo> clubs() {
        return ((BarListActivity) owner).adapter.getItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NightclubInfo club = clubs().get(position);
        if (club.isOpen()) {
            if (clubDetailsIntent == null) {
                clubDetailsIntent = new ClubDetailsIntent();
            }
            clubDetailsIntent.setNightclubInfo(club);
            clubDetailsIntent.launch(owner);
        } else {
            ToastUtils.showToast("商家暂不营业");
        }
    }
}
