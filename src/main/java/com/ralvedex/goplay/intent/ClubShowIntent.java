package com.ralvedex.goplay.intent;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.intent2.WebViewIntent;

/**
 * Shows a club whose details are a web page (contract types 2 and 3): its club URL, which already
 * carries the member and location parameters, opens in the web view screen.
 */
@SuppressLint("ParcelCreator")
public class ClubShowIntent extends WebViewIntent {

    public void putNightclublist(Nightclublist nightclub) {
        setUrl(nightclub.getCluburl());
        setUseDefaultUrlFormat(false);
    }

    public void startClubDetails(Activity activity) {
        start(activity);
    }
}
