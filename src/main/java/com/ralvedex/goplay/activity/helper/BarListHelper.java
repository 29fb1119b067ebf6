/*
 * Helper behind the bar list screen. init fills three filter lists: fixed bar types, fixed sort
 * orders, and areas starting with only "全部". setCitySelect stores the city and fetches the region
 * list, whose areas for that city replace the area entries. That reply is handled here and never
 * reaches the screen. requestNightclubList reads the stored city code, so setCitySelect must run
 * first. It pages through nightclubs using the page counter and firstPage flag shared with
 * onEntitySuccess.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.BarListFilterAllBean;
import com.ralvedex.goplay.bean.BarListFilterSortBean;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.GetCityListRequestEntity;
import com.ralvedex.goplay.bean.request.GetNightclubListRequestEntity;
import com.ralvedex.goplay.bean.response.GetCityListResponseEntity;
import com.ralvedex.goplay.bean.response.GetNightclubListResponseEntity;
import com.ralvedex.goplay.bean2.response.AreaBean;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒吧列表:夜店列表分页请求,以及筛选栏的三组数据(综合/位置/排序)
 */
public class BarListHelper extends BaseHelper {

    /**
     * The callbacks compare the api string against these URLs to tell region replies from
     * nightclub replies.
     */
    private static final String REGION_URL = "http://api.nightlife.example/api5/Home/Area/androidregion";
    private static final String NIGHTCLUB_URL = "http://api.nightlife.example/api5/Home/Nightclub/nightclub";

    /**
     * Set by setCitySelect and null before it.
     */
    private CitySelectBean citySelect;
    private List<BarListFilterAllBean> filterAllList;
    private List<BarListFilterSortBean> filterSortList;
    private List<AreaBean> areaList;

    /**
     * Number of the last page loaded; a load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Whether the request in flight is a refresh; read in onEntitySuccess and by the screen
     * through isFirstPage.
     */
    private boolean firstPage;

    public BarListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
        // Order matters: the screen selects index 0 for bar type 1, 1 for type 3, 2 for type 2 and
        // 3 for type 4.
        filterAllList = new ArrayList<BarListFilterAllBean>();
        filterAllList.add(newAllItem("酒吧", "1"));
        filterAllList.add(newAllItem("商务KTV", "3"));
        filterAllList.add(newAllItem("量贩KTV", "2"));
        filterAllList.add(newAllItem("清吧", "4"));

        // Only "离我最近" needs a location; the screen falls back to index 2 when there is none.
        filterSortList = new ArrayList<BarListFilterSortBean>();
        // Flag "1" is the value SortItemClickListener checks before requiring a location.
        filterSortList.add(newSortItem("离我最近", "1"));
        filterSortList.add(newSortItem("人均最低", "2"));
        filterSortList.add(newSortItem("评分最高", "3"));
        filterSortList.add(newSortItem("人气最高", "4"));

        areaList = new ArrayList<AreaBean>();
        AreaBean allAreas = new AreaBean();
        // Choosing this entry sends an empty areaid.
        allAreas.setAreaid("");
        allAreas.setArea("全部");
        areaList.add(allAreas);
    }

    private BarListFilterAllBean newAllItem(String name, String flag) {
        BarListFilterAllBean bean = new BarListFilterAllBean();
        bean.barTypeName = name;
        bean.barTypeFlag = flag;
        return bean;
    }

    private BarListFilterSortBean newSortItem(String name, String flag) {
        BarListFilterSortBean bean = new BarListFilterSortBean();
        bean.sortTypeName = name;
        bean.sortTypeFlag = flag;
        return bean;
    }

    /**
     * Keeps the city and asks for the city list, from which the areas of this city fill the
     * location filter.
     */
    public void setCitySelect(CitySelectBean citySelect) {
        this.citySelect = citySelect;
        GetCityListRequestEntity request = new GetCityListRequestEntity();
        // Without a location, empty strings are sent and the request still goes out.
        BDLocation location = App.getBdLocation();
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, REGION_URL, request, GetCityListResponseEntity.class, this);
    }

    public List<BarListFilterAllBean> getFilterAllList() {
        return filterAllList;
    }

    public List<BarListFilterSortBean> getFilterSortList() {
        return filterSortList;
    }

    /**
     * "全部" first, then the areas of the selected city once the city list has arrived.
     */
    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void requestNightclubList(GetNightclubListRequestEntity request, boolean refresh) {
        firstPage = refresh;
        // Example: after pages 1 and 2 have loaded, page is 2 and a load-more sends "3"; a refresh
        // always sends "1".
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        // citySelect is only set by setCitySelect, which therefore has to run before this call.
        request.citycode = citySelect.getCityCode();
        BDLocation location = App.getBdLocation();
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, NIGHTCLUB_URL, request, GetNightclubListResponseEntity.class, this);
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        // Region replies are split off first, so they never move the page counter.
        if (REGION_URL.equals(api)) {
            // The city list only feeds the location filter; the screen does not hear of it.
            if (entity.isSuccess()) {
                keepAreas((GetCityListResponseEntity) entity);
            }
            return;
        }
        if (entity.isSuccess()) {
            GetNightclubListResponseEntity response = (GetNightclubListResponseEntity) entity;
            // A refresh resets the counter to 1. A later page advances it only if it brought
            // items, so an empty page is asked for again on the next pull-up.
            if (firstPage) {
                page = 1;
            } else if (response.getNightclublist() != null && !response.getNightclublist().isEmpty()) {
                page++;
            }
        }
        // Failed replies also go on to the screen, with the counter unchanged.
        super.onEntitySuccess(api, entity);
    }

    @Override
    public void onError(String api, VolleyError error) {
        // Without the city list the location filter keeps only "全部".
        if (!REGION_URL.equals(api)) {
            // Nightclub errors are passed on; region errors stop here.
            super.onError(api, error);
        }
    }

    private void keepAreas(GetCityListResponseEntity response) {
        // Hot cities are searched first; the letter-grouped list is searched only if no hot city
        // matched.
        List<AreaBean> areas = null;
        if (response.getHeatcitylist() != null) {
            for (HeatCityBean city : response.getHeatcitylist()) {
                if (city.getCityid() != null && city.getCityid().equals(citySelect.cityid)) {
                    // There is no break, so if several entries share the city id, the last one
                    // wins.
                    areas = city.getArealist();
                }
            }
        }
        if (areas == null && response.getRegionletterlist() != null) {
            for (RegionLetterBean city : response.getRegionletterlist()) {
                if (city.getCityid() != null && city.getCityid().equals(citySelect.cityid)) {
                    areas = city.getArealist();
                }
            }
        }
        // If the city is in neither list, the current areas stay unchanged.
        if (areas != null) {
            // The "全部" entry from init stays at index 0, and areas of a previously chosen city are
            // dropped.
            AreaBean allAreas = areaList.get(0);
            areaList.clear();
            areaList.add(allAreas);
            areaList.addAll(areas);
        }
    }
}
