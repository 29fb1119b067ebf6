// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (makes marker icons).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    /**
     * Keeps the id only; nothing is decoded, as there is no renderer to draw it.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
