// Stand-in for the Baidu Map SDK's Overlay (anything drawn on the map).
package com.baidu.mapapi.map;

public abstract class Overlay {

    /** The map this overlay was added to; null once removed. */
    BaiduMap map;

    /**
     * Takes the overlay off its map.
     */
    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
