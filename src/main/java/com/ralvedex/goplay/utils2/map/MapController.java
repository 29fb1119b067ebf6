/*
 * Drives a Baidu MapView for an activity. Construction configures the map and a LocationHelper
 * with a 10 s interval, and continuous locating starts only once the map reports loaded. Each
 * valid fix updates currentLocation and the app-wide location and moves the location dot, and in
 * follow mode it also recenters the camera. POI city searches report through the listener set by
 * setPoiResultListener, and driving routes are drawn as a route overlay. destroy releases the
 * searches, stops locating and destroys the map view, after which the controller must not be used.
 */
package com.ralvedex.goplay.utils2.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.map.overlay.MapOverlay;
import com.ralvedex.goplay.utils2.map.overlay.RouteOverlay;

import java.util.List;

public class MapController {

    /**
     * Obtained from mapView in initMap. All drawing, camera moves and listeners go through it.
     */
    private BaiduMap baiduMap;
    private MapView mapView;
    private Activity activity;
    /**
     * Set when the map finishes loading. The first-fix check in the location callback also tests
     * it, alongside firstLocation.
     */
    private boolean mapLoaded;
    private boolean locationReceived;    // 是否获取到定位
    private LatLng currentLocation;    // 定位得到的当前坐标
    private LocationHelper locator;
    /**
     * Only the second constructor sets this. With the first constructor it stays false, so the
     * camera never follows fixes.
     */
    private boolean followLocation;
    private MapReadyListener readyListener;
    private float zoom;
    private boolean needCenter = true;
    private LatLng center;
    private PoiSearch poiSearch;
    /**
     * Holds the marker most recently added by showPoiMarkers or showPoiMarker; addMarker does not
     * update it. clearOverlays and removeMarker clear the map only when it is non-null.
     */
    private Marker marker;
    /**
     * Written by each searchPoi call and read when a result arrives, so a result is reported with
     * the flag from the most recent call.
     */
    private boolean firstPage;    // 标识poi搜索结果是否为第一页
    // 标注图标
    private BitmapDescriptor pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);

    /**
     * 地图加载完毕回调
     */
    private BaiduMap.OnMapLoadedCallback mapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            // Locating starts only here, after mapLoaded is set, so every fix sees mapLoaded as
            // true.
            mapLoaded = true;
            // 开启持续定位(传入监听器)
            locator.startLocating(locationListener);
            // This is the first of up to two onMapReady calls; the first valid fix may make a
            // second.
            if (readyListener != null) {
                readyListener.onMapReady();
            }
        }
    };
    /**
     * 百度定位回调接口
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        // 定位结果回调
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Set before any checks, so even a null or failed fix counts as received.
            locationReceived = true;
            if (location != null && mapView != null) {
                // A failed fix shows the toast and is neither stored nor drawn.
                if (location.getLocType() == 63 || location.getLocType() == 0 || location.getLocType() == 67) {
                    ToastUtils.showToast("定位失败!");
                    return;
                }
                // 记录定位结果
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                // Publishing the fix app-wide lets a later MapController start centered on it (see
                // initMap).
                App.setBdLocation(location);

                // Every fix (about every 10 s, see initMap) moves the location dot; when following,
                // it also recenters at zoom 15.
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                if (followLocation) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    animateTo(latLng);
                }

                // When following, the first fix also clears needCenter here, and animateTo runs
                // again toward the same point.
                if (needCenter && followLocation) {
                    needCenter = false;
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    animateTo(latLng);
                }
                // Fires onMapReady at most once from a fix. firstLocation is cleared only when a
                // listener is present, so without one it stays true.
                if (firstLocation && mapLoaded && locationReceived) {
                    if (readyListener != null) {
                        firstLocation = false;
                        readyListener.onMapReady();
                    }
                }
            }
        }
    };

    /**
     * Follow mode stays off with this constructor. The ready listener may be called from map load
     * and again from the first valid fix.
     */
    public MapController(Activity activity, MapView mapView, boolean showLocation, MapReadyListener readyListener) {
        this.readyListener = readyListener;
        this.activity = activity;
        mapView.showZoomControls(false);
        this.mapView = mapView;
        initMap(showLocation);
    }

    /**
     * No ready listener is passed here, so readyListener stays null and neither onMapReady path
     * runs.
     */
    public MapController(Activity activity, MapView mapView, boolean showLocation, boolean followLocation) {
        setLocationFollow(followLocation);
        this.activity = activity;
        mapView.showZoomControls(false);
        this.mapView = mapView;
        initMap(showLocation);
    }

    private void initMap(boolean showLocation) {
        // When an earlier fix was stored app-wide, the map starts centered on it rather than at
        // the SDK default.
        if (App.getBdLocation() != null) {
            center = new LatLng(App.getBdLocation().getLatitude(), App.getBdLocation().getLongitude());
            BaiduMapOptions baiduMapOptions = new BaiduMapOptions()
                    .mapStatus(new MapStatus.Builder().target(center).build());
        }
        baiduMap = mapView.getMap();
        if (center != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
        }
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The load callback dereferences locator, which this method assigns at its end.
        baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
        // showLocation only toggles drawing of the location layer. Locating still starts once the
        // map loads.
        baiduMap.setMyLocationEnabled(showLocation);
        locator = new LocationHelper();
        // 10000 ms is at least 1000, so LocationHelper keeps it as is.
        locator.setScanInterval(10 * 1000);
    }

    /**
     * 地图动画移动到某个点
     *
     * @param latLng
     */
    public void animateTo(LatLng latLng) {
        // Always zooms to 15, whatever the current zoom, both when following fixes and when called
        // directly.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(latLng).zoom(15f).build());
        // 地图状态跟随位置发生移动（动画）
        baiduMap.animateMapStatus(statusUpdate);
    }

    /**
     * 移除所有覆盖物
     */
    public void clearOverlays() {
        // Clears only once a POI marker has been recorded. baiduMap.clear then removes every
        // overlay on the map, including pins from addMarker.
        if (marker != null) {
            baiduMap.clear();
        }
    }

    /**
     * 0-based page counter shared by all searchPoi calls.
     */
    private int pageNum = 0;

    /**
     * 周边搜索
     *
     * @param key            检索关键字
     * @param firstPage      是否第一页
     * @param showMsgIfNoLoc 如无位置信息是否提示
     * @param pullOverIf     搜索完毕回调接口
     */
    public void searchPoi(String key, boolean firstPage, boolean showMsgIfNoLoc, PullOverListener pullOverIf) {
        // Created lazily, so searching works even if setPoiResultListener was never called, though
        // results then reach no listener.
        ensurePoiSearch();
        this.firstPage = firstPage;
        // Example: calls with firstPage true, false, false request pages 0, 1 and 2. The counter
        // advances even when no request is sent because location is unknown.
        if (firstPage) {
            pageNum = 0;
        } else {
            pageNum++;
        }

        // A search needs a valid fix. Until one arrives, only the optional toast is shown.
        if (currentLocation != null) {
            PoiCitySearchOption nearbyOption = new PoiCitySearchOption();
            nearbyOption.keyword(key == null ? "" : key);
            // Ten results per page, searched across the city from App.getCityCode. The current
            // coordinate only gates the search and is not passed to it.
            nearbyOption.pageCapacity(10);
            nearbyOption.city(App.getCityCode());//城市ID
            nearbyOption.pageNum(pageNum);

            poiSearch.searchInCity(nearbyOption);
        } else {
            if (showMsgIfNoLoc) {
                ToastUtils.showLongToast("正在获取您当前位置");
            }
        }
        // Called right after the request is issued or skipped, not when results arrive, since
        // PoiSearch delivers results later through its listener.
        if (pullOverIf != null) {
            pullOverIf.onPullOver();
        }
    }

    /**
     * poiSearch对象初始化
     */
    private void ensurePoiSearch() {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
    }

    /**
     * 设置poi搜索结果监听器
     *
     * @param listener
     */
    public void setPoiResultListener(final PoiResultListener listener) {
        ensurePoiSearch();
        // Only onGetPoiResult is forwarded; indoor and detail results are dropped, so onPoiDetail
        // and onPoiIndoor are never called from here.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult result) {
                if (listener != null) {
                    listener.onPoiResult(result, firstPage);
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }
        });
    }

    /**
     * Implementers must supply all three methods, though this class invokes only onPoiResult.
     */
    public interface PoiResultListener {
        public void onPoiResult(PoiResult result, boolean firstPage);

        public void onPoiDetail(PoiDetailResult result, boolean firstPage);

        public void onPoiIndoor(PoiIndoorResult result, boolean firstPage);
    }

    /**
     * 路径规划
     */
    RoutePlanSearch routeSearch = null;
    /**
     * Only driving results are handled; the walking, transit and biking callbacks do nothing.
     */
    private OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null result or any error shows the not-found toast and draws nothing.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtils.showToast("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The previous route is removed first, so at most one route overlay is tracked at
                // a time.
                MapController.this.clearRouteOverlay();
                RouteOverlay routeOverlay = new DrivingRouteOverlay(baiduMap);
                // The route overlay becomes the marker click listener, replacing any listener set
                // through setMarkerClickListener.
                baiduMap.setOnMarkerClickListener(routeOverlay);
                MapController.this.routeOverlay = routeOverlay;
                // Only the first route line is drawn; zoomToSpan then fits the camera to it.
                routeOverlay.setRouteLine(result.getRouteLines().get(0));
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    /**
     * 搜索驾车路线
     *
     * @param location
     * @param mDestination
     */
    public void searchDrivingRoute(LatLng location, LatLng mDestination) {
        // One search object is created on first use and reused for later calls.
        if (routeSearch == null) {
            routeSearch = RoutePlanSearch.newInstance();
            routeSearch.setOnGetRoutePlanResultListener(routeListener);
        }
        // The result arrives later through routeListener, which draws the route.
        routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(PlanNode.withLocation(location)).to(
                PlanNode.withLocation(mDestination)));
    }

    /**
     * 添加标注
     */
    public void addMarker(LatLng latLng) {
        // Drawn at z-index 6, below the POI markers at 11. It is not recorded in marker.
        OverlayOptions markOptions = new MarkerOptions().position(latLng).icon(pinIcon)
                .zIndex(6).draggable(true);
        ((MarkerOptions) markOptions).animateType(MarkerOptions.MarkerAnimateType.none);
        // Moves the camera to the pin at zoom 12, which lies inside the accepted 0 to 20 range.
        animateToLatLng(latLng.latitude, latLng.longitude, 12);
        baiduMap.addOverlay(markOptions);
    }

    /**
     * Supplies null start and end icons to the RouteOverlay base class.
     */
    private class DrivingRouteOverlay extends RouteOverlay {
        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return null;
        }
    }

    /**
     * Set by the driving route callback and cleared by clearRouteOverlay. Typed as the overlay
     * base, so removal needs only removeFromMap.
     */
    MapOverlay routeOverlay = null;

    public void clearRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
    }

    /**
     * 跳转到百度地图应用查线路
     *
     * @param startLatLng
     * @param endLatLng
     * @param startLocation
     * @param endLocation
     */
    public void openNavi(LatLng startLatLng, LatLng endLatLng, String startLocation, String endLocation) {
        // Hands the trip to the Baidu Maps app. If the SDK throws its not-supported exception, the
        // user is offered an install instead.
        try {

            BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption()
                    .startPoint(startLatLng)
                    .endPoint(endLatLng).startName(startLocation).endName(endLocation), App.getContext());
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showInstallMapDialog();
        }
    }

    private void showInstallMapDialog() {
        // Built on the activity rather than the application context, because an AlertDialog needs
        // a window token.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls the SDK helper for getting the latest Baidu Maps app.
                OpenClientUtil.getLatestBaiduMapApp(App.getContext());
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Returns the last marker added by the POI methods, or null before any.
     */
    public Marker getMarker() {
        return marker;
    }

    /**
     * 显示多个Marker
     *
     * @param infoList 数据列表
     */
    public void showPoiMarkers(List<PoiInfo> infoList) {

        // Any exception is logged rather than thrown, and markers added before it stay on the map.
        try {
            if (baiduMap != null) {
                // A null list counts as empty, so nothing is added and marker keeps its old value.
                int size = infoList == null ? 0 : infoList.size();
                for (int i = 0; i < size; i++) {
                    PoiInfo info = infoList.get(i);
                    LatLng latLng = info.location;
                    OverlayOptions options = new MarkerOptions().position(latLng).icon(pinIcon)
                            .zIndex(11).title(info.name);
                    // Existing overlays stay, each call adds to them, and marker ends up pointing
                    // at the last one added.
                    marker = (Marker) baiduMap.addOverlay(options);
                    Bundle bundle = new Bundle();
                    // The list index and the PoiInfo travel in the marker's extras under the keys
                    // position and Parcelable, for click handlers to read back.
                    bundle.putInt("position", i);
                    bundle.putParcelable("Parcelable", info);
                    marker.setExtraInfo(bundle);
                }
            }
        } catch (Exception e) {
            Logger.logError("baidu_map", "" + e.getMessage());
        }
    }

    /**
     * 清除覆盖物后显示单个Marker
     *
     * @param info     兴趣点信息
     * @param position 位置序号
     */
    public void showPoiMarker(PoiInfo info, int position) {
        // Clears the map only when an earlier POI marker exists. Unlike showPoiMarkers, info must
        // not be null here.
        clearOverlays();
        LatLng latLng = info.location;
        OverlayOptions options = new MarkerOptions().position(latLng).icon(pinIcon)
                .zIndex(11).title(info.name);
        marker = (Marker) baiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        // Same extras as showPoiMarkers, with the caller's position in place of a list index.
        bundle.putInt("position", position);
        bundle.putParcelable("Parcelable", info);
        marker.setExtraInfo(bundle);
    }

    /**
     * 显示infowindow
     *
     * @param context 上下文
     * @param marker
     */
    public void showInfoWindow(Context context, Marker marker) {
        double lat = marker.getPosition().latitude;
        double lon = marker.getPosition().longitude;
        // Inflated without a parent; its text view shows the marker's title.
        View view = LayoutInflater.from(context).inflate(R.layout.map_position_info, null);
        TextView titleView = (TextView) view.findViewById(R.id.text_view);
        LatLng ll = new LatLng(lat, lon);
        titleView.setText(marker.getTitle());
        // Anchored at the marker's position with a y offset of -20.
        InfoWindow infoWindow = new InfoWindow(view, ll, -20);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 设置Marker点击监听器
     *
     * @param listener
     */
    public void setMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        // The route overlay replaces this listener whenever a driving route is drawn.
        baiduMap.setOnMarkerClickListener(listener);
    }

    /**
     * 设置当前位置跟随模式
     *
     * @param follow
     */
    private void setLocationFollow(boolean follow) {
        this.followLocation = follow;
    }

    /**
     * Cleared only when onMapReady is fired from a fix.
     */
    private boolean firstLocation = true;

    /**
     * 获取当前位置
     *
     * @return
     */
    public LatLng getCurrentLocation() {
        // Null until the first valid fix; failed fixes do not overwrite it.
        return currentLocation;
    }

    /**
     * 移动中心到某个经纬度并设置缩放比例
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param zoomLevel 缩放比例
     */
    public void animateToLatLng(double latitude, double longitude, float zoomLevel) {
        // An out-of-range zoom falls back to 15: -1 or 25 becomes 15, while 12 is kept.
        if (zoomLevel < 0 || zoomLevel > 20) {
            zoomLevel = 15.0f;
        }
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        // Zoom is applied at once, then the center moves with animation. zoom records the level
        // read right afterwards.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
        // 地图状态跟随位置发生移动（动画）
        baiduMap.animateMapStatus(statusUpdate);
        zoom = baiduMap.getMapStatus().zoom;
    }

    /**
     * 移除overlay
     */
    private void removeMarker() {
        if (marker != null) {
            baiduMap.clear();
        }
    }

    /**
     * 地图销毁时资源销毁
     */
    public void destroy() {
        pinIcon = null;
        clearRouteOverlay();
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        // stopLocating checks isStarted, so a client that never started is left as is.
        if (locator != null) {
            locator.stopLocating();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // Searches and locating are released before the view is destroyed. mapView is null from
        // here on.
        mapView.onDestroy();
        mapView = null;
        // Runs after the view is destroyed and acts only if a POI marker was recorded.
        removeMarker();
    }

    public interface MapReadyListener {
        public void onMapReady();
    }

    public interface PullOverListener {
        public void onPullOver();
    }
}
