/*
 * Shows one nightclub on a Baidu map. initData reads the "Nightclublist" extra, parses its
 * latitude and longitude into barLatLng and places a marker there, with the helper's location
 * display turned off. The route and navigation buttons share one BarMapClickListener. That
 * listener reads mapHelper, barLatLng, navigationDialog and dialogCallback from this activity and
 * writes currentLatLng.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.dialog.PhotoChooseDialog;
import com.ralvedex.goplay.utils.mapmapapi.BaiduMapHelper;

/**
 * 酒吧地图界面
 */

public class BarMapActivity extends BaseActivity {

    private MapView mapView;
    private ImageView wayButton, navButton; // 路线,导航

    /*get*/Nightclublist nightclub;
    /*get*/LatLng currentLatLng; // 当前位置
    /*get*/LatLng barLatLng; // 酒吧位置
    /*help*/BaiduMapHelper mapHelper;
    /*help*/PhotoChooseDialog navigationDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_barmap);
    }

    @Override
    protected void findViews() {
        mapView = (MapView) findViewById(R.id.mv_baidu_map);
        wayButton = (ImageView) findViewById(R.id.iv_way);
        navButton = (ImageView) findViewById(R.id.iv_navigation);
    }

    @Override
    protected void initData() {
        nightclub = (Nightclublist) getIntent().getSerializableExtra("Nightclublist");
        // nightclub must be present and both coordinate strings must parse as doubles; otherwise
        // initData throws before any marker is added.
        mapHelper = new BaiduMapHelper(activity, mapView);
        mapHelper.setLocationEnabled(false);

        // 酒吧位置(纬度，经度)
        barLatLng = new LatLng(Double.parseDouble(nightclub.getLatitude()), Double.parseDouble(nightclub.getLongitude()));
        mapHelper.addMarker(barLatLng);
    }

    @Override
    protected void setListeners() {
        wayButton.setOnClickListener(clickListener);
        navButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText(nightclub.getNightclubname());
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new BarMapClickListener(this);

    /**
     * Handed to the navigation dialog when BarMapClickListener first creates it.
     */
    PhotoChooseDialog.OnPhotoChooseListener dialogCallback = new BarMapNavigationCallback(this);

    @Override
    protected void retry(String method, Object data) {

    }

    @Override
    protected void titleClick() {

    }


}
