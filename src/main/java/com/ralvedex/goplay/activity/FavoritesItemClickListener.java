package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * A tap on a favorite club opens its details; a closed club only shows a toast.
 */
class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity owner;
    private ClubDetailsIntent clubDetailsIntent;

    FavoritesItemClickListener(FavoritesActivity owner) {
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
