/*
 * View callback that receives a CityListResponse for the view to display.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface CityListListener extends BaseView {

    void showCityList(CityListResponse response);

}
