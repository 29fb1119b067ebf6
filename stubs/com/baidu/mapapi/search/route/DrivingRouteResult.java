// Stand-in for the Baidu Map SDK's DrivingRouteResult (a driving route answer).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

    List<DrivingRouteLine> routeLines;

    /**
     * Null when the search found nothing.
     */
    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
