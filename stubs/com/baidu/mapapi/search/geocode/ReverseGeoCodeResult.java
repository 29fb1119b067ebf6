// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (coordinate-to-address answer).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    String address;

    /**
     * Null when the search found nothing.
     */
    public String getAddress() {
        return address;
    }
}
