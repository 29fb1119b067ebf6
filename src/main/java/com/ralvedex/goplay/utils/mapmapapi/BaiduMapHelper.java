package com.ralvedex.goplay.utils.mapmapapi;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.ralvedex.goplay.utils2.map.MapController;

/**
 * MapController for the older map screen, which switches the own-location layer after building
 * the map.
 */
public class BaiduMapHelper extends MapController {
    private final MapView mapView;

    public BaiduMapHelper(Activity activity, MapView mapView) {
        super(activity, mapView, true, false);
        this.mapView = mapView;
    }

    /**
     * Shows or hides the own-location layer.
     */
    public void setLocationEnabled(boolean enabled) {
        mapView.getMap().setMyLocationEnabled(enabled);
    }
}
