/*
 * Opens map navigation through MapNavigationUtil, reaching the activity through the owner of its
 * own SortItemClickListener owner.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

import com.ralvedex.goplay.utils.MapNavigationUtil;

class NavigationClickListener implements View.OnClickListener {
    final SortItemClickListener owner;

    NavigationClickListener(SortItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        MapNavigationUtil.open(owner.owner.activity);

    }
}
