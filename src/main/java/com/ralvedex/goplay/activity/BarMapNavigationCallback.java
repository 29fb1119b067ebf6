/*
 * Handles the three buttons of the navigation chooser, which reuses the photo-chooser callback
 * interface. Each path dismisses the dialog first. The first button hands the user's position and
 * the bar's position to the map helper for Baidu navigation, and the second builds an Amap
 * navigation intent. The bar position, club and dialog come from the owning map screen, and the
 * user's position comes from the location stored in App.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.StorageConfig;
import com.ralvedex.goplay.dialog.PhotoChooseDialog;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * The navigation chooser of the bar map: its first button navigates with Baidu Map from the
 * current position, its second with Amap.
 */
class BarMapNavigationCallback implements PhotoChooseDialog.OnPhotoChooseListener {
    final BarMapActivity owner;

    BarMapNavigationCallback(BarMapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGallerySelected() {
        owner.navigationDialog.dismiss();
        // Without a stored fix there is no start point, so navigation stops with a toast.
        if (App.getBdLocation() == null) {
            ToastUtils.showToast("未获取到您的位置");
            return;
        }
        owner.currentLatLng = new LatLng(App.getBdLocation().getLatitude(), App.getBdLocation().getLongitude());
        owner.mapHelper.openNavi(owner.currentLatLng, owner.barLatLng, "我的位置", owner.nightclub.getNightclubname());
    }

    /**
     * Amap reads GCJ-02 coordinates, so the Baidu (BD-09) position of the bar is converted first.
     */
    @Override
    public void onCameraSelected() {
        owner.navigationDialog.dismiss();
        // The fixed offsets are removed and the point is taken to polar form. Small corrections
        // are applied to the radius and the angle, and the result is turned back into longitude
        // and latitude.
        double x = owner.barLatLng.longitude - 0.0065;
        double y = owner.barLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double longitude = z * Math.cos(theta);
        double latitude = z * Math.sin(theta);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + Uri.encode(owner.getString(R.string.app_name)) + "&poiname=" + Uri.encode(owner.nightclub.getNightclubname())
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        // The package restriction limits resolution to Amap; resolveActivity returns null when no
        // such activity exists, and the toast is shown instead of starting.
        intent.setPackage(StorageConfig.amapPackage);
        if (intent.resolveActivity(owner.getPackageManager()) != null) {
            owner.startActivity(intent);
        } else {
            ToastUtils.showLongToast("您尚未安装高德地图");
        }
    }

    @Override
    public void onCancel() {
        owner.navigationDialog.dismiss();
    }
}
