package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.dialog.GoodDetailDialog;

/**
 * A tap on a KTV room shows its details with a reserve button; a tap on a room type of another
 * club reserves that type. Positions count the list's header views.
 */
class KtvItemClickListener implements AdapterView.OnItemClickListener {
    final KtvActivity owner;

    KtvItemClickListener(KtvActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - owner.listView.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        if (owner.roomAdapter.getRoomTypes() != null) {
            owner.roomType = owner.roomAdapter.getRoomTypes().get(index);
            if (owner.promptDialog == null) {
                owner.promptDialog = new GoodDetailDialog(owner);
            }
            owner.promptDialog.setContentView(owner.buildRoomInfoView(owner.nightclub, owner.roomType));
            owner.promptDialog.show();
        } else if (owner.roomAdapter.getTypesBeans() != null) {
            owner.selectedType = owner.roomAdapter.getTypesBeans().get(index);
            owner.createRoomFromType();
        }
    }
}
