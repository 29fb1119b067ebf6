/*
 * Click handler that moves the business circle view's city selection to the city code of the given
 * BDLocation, then dismisses the dialog held by the location listener.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

import com.baidu.location.BDLocation;

class MainActivity$10$1 implements View.OnClickListener {
    final MainLocationListener listener;
    final BDLocation location;

    MainActivity$10$1(MainLocationListener listener, BDLocation location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        listener.mainActivity.businessCircleView.setCitySelect(location.getCityCode());
        listener.dialog.dismiss();
    }
}
