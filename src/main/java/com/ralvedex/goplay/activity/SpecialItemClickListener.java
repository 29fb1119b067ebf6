package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.bean.Specialist;


/**
 * A special of goods type "0" is a room and opens SpecialRoomActivity; any other goods type opens
 * GoodDetailsActivity. Both get the item as the "Specialist" extra.
 */
class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialListActivity owner;

    SpecialItemClickListener(SpecialListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Specialist specialist = owner.specialAdapter.getItems().get(position);
        Intent intent = new Intent();
        intent.putExtra("Specialist", specialist);
        if ("0".equals(specialist.getGoodstype())) {
            intent.setClass(owner, SpecialRoomActivity.class);
        } else {
            intent.setClass(owner, GoodDetailsActivity.class);
        }
        owner.startActivity(intent);
    }
}
