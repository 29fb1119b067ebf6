package com.ralvedex.goplay.activity;

import java.util.List;

import com.ralvedex.goplay.bean2.response.NightclubInfo;

/**
 * A tap on a favorite club opens its details as on the bar list; a closed club only shows a toast.
 */
class FavoritesItemClickListener extends BarListItemClickListener {

    FavoritesItemClickListener(FavoritesActivity owner) {
        super(owner);
    }

    @Override
    List<NightclubInfo> clubs() {
        return ((FavoritesActivity) owner).adapter.getItems();
    }
}
