/*
 * Loads the user's saved places page by page, ten per page, and sends the current location when
 * one is known. requestFavorites chooses the page from the refresh flag and the stored counter.
 * onEntitySuccess then resets or advances that counter from a successful answer before passing the
 * entity on to the base handling. The firstPage flag set at request time lets both onEntitySuccess
 * and isFirstPage tell a refresh from a load-more.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.MyFavoriteListRequestEntity;
import com.ralvedex.goplay.bean.response.MyFavoriteListResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 我的收藏列表(分页)
 */
public class FavoritesHelper extends BaseHelper {

    /**
     * Reused across requests; page, pagesize and both coordinates are rewritten on every call.
     */
    private MyFavoriteListRequestEntity request;
    /**
     * Last page that brought items.
     */
    private int page = 1;
    /**
     * Refresh flag of the latest requestFavorites call, read later when the answer arrives.
     */
    private boolean firstPage;

    public FavoritesHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    /**
     * true asks for the first page again, false for the page after the last one that brought items.
     */
    public void requestFavorites(boolean refresh) {
        firstPage = refresh;
        if (request == null)
            request = new MyFavoriteListRequestEntity();
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        BDLocation location = App.getBdLocation();
        // Without a location fix, both coordinates are still sent, as empty strings.
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            // Coordinates go out as the default string form of the doubles, made by concatenation.
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://api.nightlife.example/api5/Home/Comment/mycollection", request, MyFavoriteListResponseEntity.class, this);
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            MyFavoriteListResponseEntity response = (MyFavoriteListResponseEntity) entity;
            if (firstPage) {
                page = 1;
            } else if (response.getCollectiontlist() != null && !response.getCollectiontlist().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
