/*
 * Handles the bar map's two buttons. The route button plans a driving route from the device's last
 * known location to the bar. The navigation button opens a chooser dialog. All state lives in the
 * owning BarMapActivity.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.dialog.PhotoChooseDialog;
import com.ralvedex.goplay.utils2.ToastUtils;

class BarMapClickListener implements View.OnClickListener {
    final BarMapActivity owner;

    BarMapClickListener(BarMapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_way: // 路线
                // Without a location fix no route is searched; the user sees a message and nothing
                // else changes.
                if (App.getBdLocation() == null) {
                    ToastUtils.showToast("未获取到您的位置");
                    return;
                }
                // 当前位置
                owner.currentLatLng = new LatLng(App.getBdLocation().getLatitude(), App.getBdLocation().getLongitude());
                // The current position is stored on the owner and used as the route start, with
                // the bar as the end.
                owner.mapHelper.searchDrivingRoute(owner.currentLatLng, owner.barLatLng);
                break;

            case R.id.iv_navigation: // 导航
                // The dialog is created on the first tap with the owner's callback, then reused on
                // later taps.
                if (owner.navigationDialog == null) {
                    owner.navigationDialog = new PhotoChooseDialog(owner.activity, owner.dialogCallback);
                }
                owner.navigationDialog.show();
                break;
        }

    }
}
