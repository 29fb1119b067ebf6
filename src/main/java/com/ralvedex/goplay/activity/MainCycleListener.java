/*
 * Opens the ad details screen for the tapped banner, using the ad at the same position in the main
 * screen's advert list. Banner order must therefore match that list.
 */
package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.customwidge.cycleviewpager.CycleViewPager;
import com.ralvedex.goplay.intent2.ADDetailsIntent;

/**
 * A tap on a banner opens that ad.
 */
class MainCycleListener implements CycleViewPager.OnItemClickListener {
    final MainActivity owner;

    MainCycleListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        ADDetailsIntent intent = new ADDetailsIntent();
        intent.setAdBean(owner.advertEntity.getAdvertlist().get(position));
        intent.start(owner);
    }
}
