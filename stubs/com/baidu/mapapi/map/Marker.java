// Stand-in for the Baidu Map SDK's Marker (a point overlay).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps the position and title given at creation; only the extra info can be replaced.
 */
public class Marker extends Overlay {

    private final LatLng position;
    private final String title;
    private Bundle extraInfo;

    Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
