package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.adapter.GoodListAdapter;

/**
 * "+" / "-" on a good of the goods list: the screen updates cart count, badges and price.
 */
class DrinksGoodListCallback implements GoodListAdapter.CountChangeListener {
    final DrinksActivity owner;

    DrinksGoodListCallback(DrinksActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdd(int groupPosition, int postion, int goodPosition) {
        owner.addGood(groupPosition, postion, goodPosition);
    }

    @Override
    public void onRemove(int groupPosition, int postion, int goodPosition) {
        owner.removeGood(groupPosition, postion, goodPosition);
    }
}
