// Stand-in for the Baidu Map SDK's MarkerOptions (describes a marker).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The Marker made here keeps only position and title; the SDK's marker also uses icon, z-index,
 * dragging and animation.
 */
public class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none
    }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;
    String title;
    MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, title);
    }
}
