/*
 * View contract that receives the city list response in a single success callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * 城市列表 V 层
 */

public interface CityListView extends BaseView {
    public void getCityListSuccess(CityListResponse cityListResponse);

}
