// Stand-in for the Baidu Map SDK's BitmapDescriptor (a marker icon, kept as a resource id).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
