/*
 * Requests recommended nightclubs for the current city code and location. The MAIN caller always
 * gets a first page of five. The RECOMMEND caller gets pages of eight, with refresh and load-more.
 * requestRecommend stores the refresh flag, onEntitySuccess reads it back to adjust the page
 * counter, and listeners can query it through getRefresh.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.HotRecommendedRequestEntity;
import com.ralvedex.goplay.bean.response.HotRecommendedResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

public class RecommendHelper extends BaseHelper {

    private HotRecommendedRequestEntity request;
    /**
     * Last page counted as loaded; starts at 1.
     */
    private int page = 1;

    private boolean refresh;

    private BDLocation location;

    public RecommendHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestRecommend(boolean refresh, RWhere where) {
        if (request == null)
            request = new HotRecommendedRequestEntity();

        request.citycode = App.getCityCode();
        this.refresh = refresh;

        switch (where) {
            case MAIN:
                // MAIN always asks for the first five entries, whatever the counter holds.
                request.page = "1";
                request.pagesize = "5";
                break;

            case RECOMMEND:
                request.pagesize = "8";
                if (refresh) {
                    request.page = "1";
                } else {
                    // Example: with page at 3, a load-more asks for page 4.
                    request.page = "" + (page + 1);
                }
                break;
        }

        location = App.getBdLocation();
        // Without a known location, both coordinates are sent as empty strings rather than left
        // unset.
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }

        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://service.example/api9/Home/Nightclub/recommend", request, HotRecommendedResponseEntity.class, this);
    }

    public boolean getRefresh() {
        return refresh;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        switch (api) {
            case "http://service.example/api9/Home/Nightclub/recommend":
                // Stays null when isSuccess is false, so in that case the listener receives null
                // instead of the entity.
                HotRecommendedResponseEntity response = null;
                if (entity.isSuccess()) {
                    response = (HotRecommendedResponseEntity) entity;
                    // page only moves when the list is non-empty. A refresh resets it to 1; a
                    // load-more increments it to match the page just requested.
                    if (response.getRecommendlist() != null && !response.getRecommendlist().isEmpty()) {
                        if (refresh)
                            page = 1;
                        else
                            page++;
                    }
                }
                super.onEntitySuccess(api, response);
                break;
        }
    }

    /**
     * Chooses the page size and paging behaviour that requestRecommend uses.
     */
    public static enum RWhere {
        MAIN, RECOMMEND
    }
}
