package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * A tap on a bar opens its details; a closed bar only shows a toast.
 */
class BarListItemClickListener implements AdapterView.OnItemClickListener {
    final BarListActivity owner;
    private ClubDetailsIntent clubDetailsIntent;

    BarListItemClickListener(BarListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NightclubInfo club = owner.adapter.getItems().get(position);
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
