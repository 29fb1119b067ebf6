/*
 * Holds two lists, of hot cities and of region-letter groups, each with a plain getter and setter.
 * The getters return the stored references, so a null list stays null and edits made by callers
 * change this entity.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class GetCityListResponseEntity extends BaseResponseEntity {
    private List<HeatCityBean> heatcitylist;
    private List<RegionLetterBean> regionletterlist;

    public List<HeatCityBean> getHeatcitylist() {
        return heatcitylist;
    }

    public void setHeatcitylist(List<HeatCityBean> heatcitylist) {
        this.heatcitylist = heatcitylist;
    }

    public List<RegionLetterBean> getRegionletterlist() {
        return regionletterlist;
    }

    public void setRegionletterlist(List<RegionLetterBean> regionletterlist) {
        this.regionletterlist = regionletterlist;
    }
}
