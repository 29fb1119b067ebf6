/*
 * Loads the city list, stores a JSON copy of each successful reply in a CityCache, and then hands
 * the reply to a CityListListener. The cache is opened in the constructor. If opening it throws
 * IOException, the field stays null, and replies are still shown but not saved. loadCityList
 * starts the call, and cancel, getUrl and retry forward to the same api object.
 */
package com.ralvedex.goplay.request2;

import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.CityListListener;
import com.ralvedex.goplay.utils2.cache.CityCache;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取城市列表
 */

public class CityListRequest extends BaseCallback<CityListResponse> {

    private final CityListListener view;
    private final com.ralvedex.goplay.request.CityListRequest api;
    /**
     * Null when CityCache could not be created. onResponse checks for that before saving.
     */
    private CityCache cache;

    public CityListRequest(BaseView view) {
        super(view);
        this.view = (CityListListener) view;

        api = new com.ralvedex.goplay.request.CityListRequest(this);
        try {
            cache = new CityCache(App.getContext());
        } catch (IOException e) {
            // The exception is only printed, so construction still succeeds with no cache.
            e.printStackTrace();
        }
    }

    /**
     * 请求城市列表
     *
     * @param memberId  登陆ID
     * @param longitude 定位的坐标
     * @param latitude  定位的坐标
     */
    public void loadCityList(String memberId, String longitude, String latitude) {
        api.load(memberId,longitude,latitude);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
        CityListResponse bean = response.body();

        if (bean == null)
            view.showError();
        else if (bean.isSuccess()) {
            // Saving happens before the view update, under the key cityList, and only for
            // successful replies. Error replies leave whatever was cached before untouched.
            if (cache != null)
                cache.save("cityList", new Gson().toJson(bean));
            view.showCityList(bean);
        }
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<CityListResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
