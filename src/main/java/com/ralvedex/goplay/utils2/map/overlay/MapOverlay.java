package com.ralvedex.goplay.utils2.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays drawn on a BaiduMap together and removed together.
 */
public abstract class MapOverlay implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();

    public MapOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * What this group draws.
     */
    protected abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Draws the group, replacing what it drew before.
     */
    public void addToMap() {
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * A click on one of this group's own markers is consumed; other markers are left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
