package com.ralvedex.goplay.utils2.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route as a line through its way points, with start and end markers where the
 * subclass gives icons for them.
 */
public abstract class RouteOverlay extends MapOverlay {
    private static final int LINE_COLOR = 0xAA3385FF;
    private static final int LINE_WIDTH = 10;
    private DrivingRouteLine routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Icon of the start marker; null draws no start marker.
     */
    public abstract BitmapDescriptor getStartIcon();

    /**
     * Icon of the end marker; null draws no end marker.
     */
    public abstract BitmapDescriptor getEndIcon();

    @Override
    protected List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = getPoints();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(LINE_WIDTH).color(LINE_COLOR));
        }
        if (!points.isEmpty()) {
            if (getStartIcon() != null) {
                options.add(new MarkerOptions().position(points.get(0)).icon(getStartIcon()).zIndex(10));
            }
            if (getEndIcon() != null) {
                options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getEndIcon()).zIndex(10));
            }
        }
        return options;
    }

    /**
     * Moves the map so the whole route is in view: centred on it, at the largest zoom level
     * (3 to 19) whose span still holds it.
     */
    public void zoomToSpan() {
        List<LatLng> points = getPoints();
        if (points.isEmpty()) {
            return;
        }
        double north = -90, south = 90, east = -180, west = 180;
        for (LatLng point : points) {
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
        }
        LatLng center = new LatLng((north + south) / 2, (east + west) / 2);
        double span = Math.max(north - south, east - west);
        // At zoom level z the screen spans about 360 / 2^(z - 1) degrees.
        float zoom = span <= 0 ? 19 : (float) Math.floor(Math.log(360 / span) / Math.log(2)) + 1;
        zoom = Math.max(3, Math.min(19, zoom));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (routeLine != null && routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }
}
