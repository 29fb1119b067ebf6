/*
 * Both city sources feed one selectCity routine. It rejects cities that are not open yet and
 * records the pick in the main screen's selection bean and in App. It then updates the city box
 * text, closes the popup, and reloads the home data only on a real change.
 */
package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.customwidge.BusinessCircleView;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * A city picked in the city popup (hot city or region list) becomes the selected city. The home
 * data is loaded again only when the city actually changes.
 */
class MainBusinessCircleListener implements BusinessCircleView.OnCitySelectListener {
    final MainActivity owner;

    MainBusinessCircleListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onHotCitySelected(HeatCityBean heatBean) {
        selectCity(heatBean.isOpen(), heatBean.getCityid(), heatBean.getCitycode(), heatBean.getCity());
    }

    @Override
    public void onRegionSelected(RegionLetterBean baseBean) {
        selectCity(baseBean.isOpen(), baseBean.getCityid(), baseBean.getCitycode(), baseBean.getCity());
    }

    private void selectCity(boolean isOpen, String cityid, String citycode, String city) {
        if (!isOpen) {
            ToastUtils.showToast("该城市暂未开通");
            return;
        }
        // The check runs before App is updated, because setCityCode below would make the two codes
        // equal. citycode must not be null here.
        boolean changed = !citycode.equals(App.getCityCode());
        owner.citySelectBean.cityid = cityid;
        owner.citySelectBean.setCityCode(citycode);
        App.setCityCode(citycode);
        App.setCityName(city);
        owner.cityCheckBox.setText(city);
        owner.businessCircleView.dismissPopup();
        // Picking the current city again only closes the popup, with no loading view and no
        // request.
        if (changed) {
            owner.showLoading(null, null);
            owner.mainHelper.loadHomeData();
        }
    }
}
