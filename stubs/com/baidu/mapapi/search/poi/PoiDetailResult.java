// Stand-in for the Baidu Map SDK's PoiDetailResult (a POI detail answer).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
