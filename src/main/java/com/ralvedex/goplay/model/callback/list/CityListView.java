/*
 * View contract that receives one whole CityListResponse, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.model.callback.BaseView;

/**
 * 城市列表
 */
public interface CityListView extends BaseView {

    void showCities(CityListResponse cityList);
}
