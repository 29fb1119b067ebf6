package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.adapter.GoodListAdapter;
import com.ralvedex.goplay.bean.GoodListBean;

/**
 * A tap on a good asks for its details; the screen shows them in the detail dialog when the
 * goodsinfo reply arrives.
 */
class DrinksGoodListListener implements GoodListAdapter.GoodClickListener {
    final DrinksActivity owner;

    DrinksGoodListListener(DrinksActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGoodClick(GoodListBean bean) {
        owner.goodsInfoHelper.requestGoodInfo(owner.nightClubId, bean.getGoodType(), bean.getGoodsid());
    }
}
