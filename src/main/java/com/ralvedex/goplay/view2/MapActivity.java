package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.StorageConfig;
import com.ralvedex.goplay.dialog.PhotoChooseDialog;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.map.MapController;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 地图: shows one place (a club or a booking address) from MapIntent on the map, draws the
 * driving route from the user's position, and hands navigation to the Baidu or Amap app chosen
 * in the map chooser dialog.
 */
public class MapActivity extends BaseLoadingActivity implements View.OnClickListener {

    private MapView mapView;
    private ImageView wayButton, navigationButton;// 路线, 导航
    private MapController mapController;
    private PhotoChooseDialog mapChooseDialog;

    private String placeName;
    private LatLng placeLatLng;
    private boolean markerAdded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void initLoadingViews() {
        mapView = (MapView) findViewById(R.id.mv_baidu_map);
        wayButton = (ImageView) findViewById(R.id.iv_way);
        navigationButton = (ImageView) findViewById(R.id.iv_navigation);
    }

    @Override
    protected void initLoadingData() {
        MapIntent mapIntent = new MapIntent();
        placeName = mapIntent.getName(this);
        placeLatLng = new LatLng(mapIntent.getLatitude(this), mapIntent.getLongitude(this));
        setTitle(placeName);

        mapController = new MapController(this, mapView, true, mapReadyListener);
        wayButton.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
    }

    @Override
    public void retry(String retryTag) {
    }

    /**
     * The controller reports ready when the map has loaded and again on the first location fix;
     * the place is marked once.
     */
    private MapController.MapReadyListener mapReadyListener = new MapController.MapReadyListener() {
        @Override
        public void onMapReady() {
            if (!markerAdded) {
                markerAdded = true;
                mapController.addMarker(placeLatLng);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_way:// 路线
                LatLng myLatLng = getMyLatLng();
                if (myLatLng == null) {
                    ToastUtils.showToast("未获取到您的位置");
                } else {
                    mapController.searchDrivingRoute(myLatLng, placeLatLng);
                }
                break;
            case R.id.iv_navigation:// 导航
                if (mapChooseDialog == null) {
                    mapChooseDialog = new PhotoChooseDialog(this, mapChooseListener);
                }
                mapChooseDialog.show();
                break;
        }
    }

    /**
     * The map chooser reuses the photo dialog: its first button is Baidu Map, its second Amap.
     */
    private PhotoChooseDialog.OnPhotoChooseListener mapChooseListener = new PhotoChooseDialog.OnPhotoChooseListener() {
        @Override
        public void onGallerySelected() {
            mapChooseDialog.dismiss();
            LatLng myLatLng = getMyLatLng();
            if (myLatLng == null) {
                ToastUtils.showToast("未获取到您的位置");
            } else {
                mapController.openNavi(myLatLng, placeLatLng, "我的位置", placeName);
            }
        }

        @Override
        public void onCameraSelected() {
            mapChooseDialog.dismiss();
            openAmapNavi();
        }

        @Override
        public void onCancel() {
            mapChooseDialog.dismiss();
        }
    };

    /**
     * The controller's latest fix when it is a real one (not the no-fix Double.MIN_VALUE point),
     * else the last one stored app-wide, else null.
     */
    private LatLng getMyLatLng() {
        LatLng current = mapController.getCurrentLocation();
        if (current != null && current.latitude != Double.MIN_VALUE && current.longitude != Double.MIN_VALUE) {
            return current;
        }
        if (App.latLngIsEnable()) {
            return new LatLng(App.getBdLocation().getLatitude(), App.getBdLocation().getLongitude());
        }
        return null;
    }

    /**
     * Opens Amap's navigation to the place. Amap reads GCJ-02 coordinates, so the Baidu (BD-09)
     * position is converted first.
     */
    private void openAmapNavi() {
        double x = placeLatLng.longitude - 0.0065;
        double y = placeLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double longitude = z * Math.cos(theta);
        double latitude = z * Math.sin(theta);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + Uri.encode(getString(R.string.app_name)) + "&poiname=" + Uri.encode(placeName)
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        intent.setPackage(StorageConfig.amapPackage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showLongToast("您尚未安装高德地图");
        }
    }

    @Override
    protected void onDestroy() {
        mapController.destroy();
        super.onDestroy();
    }
}
