// Stand-in for the Baidu Map SDK's PoiSearch; the POI service is not here, so every search answers "not found"
// unless a test sets what the service finds (setTestResult).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static List<PoiInfo> testResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /**
     * Sets the POIs every search finds from now on (a test's own answer of the POI service); null
     * brings back "not found".
     */
    public static void setTestResult(List<PoiInfo> pois) {
        testResult = pois;
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the search; the listener set at answer time gets, on the main looper, the POIs set by
     * setTestResult, or else a result with error RESULT_NOT_FOUND and no POIs.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    PoiResult result = new PoiResult();
                    if (testResult != null) {
                        result.allPoi = new ArrayList<>(testResult);
                    } else {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    }
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Releases the search: a later answer reaches no listener.
     */
    public void destroy() {
        listener = null;
    }
}
