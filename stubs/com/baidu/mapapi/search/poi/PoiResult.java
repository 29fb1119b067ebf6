// Stand-in for the Baidu Map SDK's PoiResult (a POI search answer).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    /**
     * Null when the search found nothing.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
