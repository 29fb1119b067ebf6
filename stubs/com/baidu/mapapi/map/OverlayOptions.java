// Stand-in for the Baidu Map SDK's OverlayOptions (describes an overlay to add).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Makes the overlay that BaiduMap.addOverlay adds. */
    abstract Overlay createOverlay();
}
