/*
 * Lets the user pick a location by panning a map. The starting coordinates come from
 * PositionIntent and are applied once, when the map first finishes loading. Each time the map
 * stops moving, the centre point is reverse-geocoded, and its address is shown and stored with the
 * point in a PositionEvent. The submit button only finishes the activity; onDestroy posts the
 * PositionEvent on the EventBus, and only if at least one lookup has returned.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.view.AddressView;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.bean.others.PositionEvent;
import com.ralvedex.goplay.intent.PositionIntent;

import org.greenrobot.eventbus.EventBus;

public class PositionActivity extends BaseActionBarActivity implements AddressView {
    private BaiduMap baiduMap;
    private TextView addressView;
    private MapView mapView;
    private PositionIntent positionIntent;
    private Button submitButton;
    private double latitude;
    private double longitude;
    /**
     * Makes the load callback apply the starting position only once.
     */
    private boolean mapLoaded;

    /**
     * Stays null until the first reverse-geocode result arrives, so leaving without moving the map
     * posts nothing.
     */
    private PositionEvent positionEvent;
    /**
     * Created on the first map movement and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Captured as final so the result listener can store it alongside the address returned
            // for it.
            final LatLng latLng = mapStatus.target;
            if (geoCoder == null) {
                geoCoder = GeoCoder.newInstance();
            }
            // Clears the shown address while the new lookup is pending.
            setAddress("");
            // The listener is registered again for every movement so that it captures this
            // movement's latLng.
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    String address = reverseGeoCodeResult.getAddress();
                    if (positionEvent == null) {
                        positionEvent = new PositionEvent();
                    }
                    positionEvent.setLatLng(latLng);
                    positionEvent.setAddress(address);
                    setAddress(address);

                }
            });

            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(latLng);

            geoCoder.reverseGeoCode(option);

        }
    };

    private BaiduMap.OnMapLoadedCallback mapLoadedListener = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            if (!mapLoaded) {
                // With an invalid starting position, the map keeps its default view. mapLoaded is
                // still set either way, so later load callbacks skip this block.
                if (positionIntent.isValidLocation(latitude, longitude)) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(latLng);
                    // Zoom 15 is applied at once, then the map animates to the starting point.
                    MapStatus zoom = new MapStatus.Builder().zoom(15).build();
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(zoom);
                    baiduMap.setMapStatus(statusUpdate);
                    baiduMap.animateMapStatus(center);
                }
                mapLoaded = true;
            }
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_position);
        setTitle("定位");
    }

    @Override
    protected void initData() {
        positionIntent = new PositionIntent();
        // The coordinates are read before the map is set up so that the load callback can use
        // them.
        latitude = positionIntent.getLatitude(this);
        longitude = positionIntent.getLongitude(this);
        // 地图初始化
        mapView = (MapView) findViewById(R.id.baidu_map);
        baiduMap = mapView.getMap();
        initLoadingView();
        addressView = (TextView) findViewById(R.id.tv_address);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // Clicks go to this activity's onClick, which finishes the activity on submit.
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                finish();
                break;
        }
    }

    @Override
    public void retry() {

    }

    /**
     * Registers the one-time centering callback and enables the my-location layer. It relies on
     * initData having already set baiduMap.
     */
    private void initLoadingView() {//加载完毕

        //开启定位图层
        baiduMap.setOnMapLoadedCallback(mapLoadedListener);
        baiduMap.setMyLocationEnabled(true);
    }


    @Override
    public void setAddress(String address) {
        addressView.setText(address);
    }

    @Override
    protected void onDestroy() {
        // Hands the last picked point and address to EventBus subscribers when the screen closes,
        // whether by submit or by back.
        if (positionEvent != null) {
            EventBus.getDefault().post(positionEvent);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // Tells the MapView about the destroy so it can release the map.
        mapView.onDestroy();
        super.onDestroy();
    }
}
