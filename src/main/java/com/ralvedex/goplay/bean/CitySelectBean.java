package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 当前选中的城市, cached as JSON under "citySelected" and passed between screens.
 */
public class CitySelectBean extends BaseBean {

    /**
     * 城市ID
     */
    public String cityid;
    /**
     * 城市编码
     */
    private String citycode;

    public String getCityCode() {
        return citycode;
    }

    public void setCityCode(String citycode) {
        this.citycode = citycode;
    }
}
