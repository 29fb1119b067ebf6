/*
 * Passes a search key to PoiSearchActivity. The caller sets it and calls start, and the opened
 * activity reads it back from its own launching intent with getSearchKey.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.PoiSearchActivity;

public class PoiSearchIntent extends BaseIntent {

    public PoiSearchIntent setSearchKey(String searchKey){
        putExtra("searchKey",searchKey);
        return this;
    }

    public String getSearchKey(Activity activity){
        return activity.getIntent().getStringExtra("searchKey");
    }

    public void start(Activity activity){
        setClass(activity, PoiSearchActivity.class);
        activity.startActivity(this);
    }
}
