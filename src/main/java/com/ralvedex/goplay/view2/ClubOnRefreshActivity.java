/*
 * Lists the clubs of one type in the selected city, both read from ClubListIntent. initFilterItems
 * builds the three popup lists (club types, the city's areas from the cached city list, and
 * sorts), and the indexes typeIndex, areaIndex and sortIndex mark the checked row in each.
 * NightclubListPresenter3 pulls the request values through the ClubListView getters: city code,
 * club type, area id, sort flag and coordinates. loadNightclubs(true) reloads from the first page,
 * on start, on pull-down and after any filter choice, while false asks for the next page on
 * pull-up. Each result replaces the adapter's rows.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.BarListAdapter;
import com.ralvedex.goplay.adapter.BarListFilterAdapter;
import com.ralvedex.goplay.bean.BarListFilterAllBean;
import com.ralvedex.goplay.bean.BarListFilterSortBean;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.response.AreaBean;
import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.customer.BarListFilterView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.intent2.ClubListIntent;
import com.ralvedex.goplay.mvp.view.ClubListView;
import com.ralvedex.goplay.presenter3.NightclubListPresenter3;
import com.ralvedex.goplay.utils2.CoordinateUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.cache.CityCache;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会所列表: the clubs of one category in the selected city, with club type, area and sort filters,
 * pull down to refresh and pull up to load the next page.
 */
public class ClubOnRefreshActivity extends BaseLoadingActivity implements ClubListView {

    /**
     * Sort names and the sort codes sent to the server, index-aligned. Index 2 is the sort used
     * when no location is known, since distance needs one.
     */
    private static final String[] SORT_NAMES = {"智能排序", "离我最近", "评分最高"};
    private static final String[] SORT_FLAGS = {"", "1", "2"};
    private static final int NO_LOCATION_SORT = 2;
    /**
     * Club types offered by the "all" tab, in display order.
     */
    private static final ClubType[] CLUB_TYPES = {ClubType.BAR9, ClubType.KTV, ClubType.BKTV, ClubType.BAR};

    private BarListFilterView filterView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View emptyView;

    private BarListAdapter clubAdapter;
    private BarListFilterAdapter filterAdapter;
    private NightclubListPresenter3 clubPresenter;
    private ClubListIntent clubListIntent;
    private ClubDetailsIntent detailsIntent;

    private CitySelectBean citySelect;
    private ClubType clubType;
    /**
     * "" is the area id of the all-areas entry and the flag of 智能排序, so a fresh list is unfiltered
     * and smart-sorted.
     */
    private String areaId = "";
    private String sort = "";

    private List<BarListFilterAllBean> typeItems = new ArrayList<>();
    private List<AreaBean> areaItems = new ArrayList<>();
    private List<BarListFilterSortBean> sortItems = new ArrayList<>();
    /**
     * Positions in typeItems, areaItems and sortItems. All start at 0 until initFilterItems sets
     * typeIndex and a missing location moves sortIndex.
     */
    private int typeIndex, areaIndex, sortIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_on_refresh);
    }

    @Override
    protected void initLoadingViews() {
        filterView = (BarListFilterView) findViewById(R.id.blfv_filter);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setPullLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        emptyView = findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initLoadingData() {
        clubListIntent = new ClubListIntent();
        citySelect = clubListIntent.getCitySelectBean(this);
        clubType = clubListIntent.getClubType(this);
        // clubType must not be null; the title, the type filter and getNightClubType all use it.
        setTitle(clubType.getLabel());

        clubAdapter = new BarListAdapter(this);
        listView.setAdapter(clubAdapter);
        listView.setOnItemClickListener(itemClickListener);
        refreshListView.setOnRefreshListener(refreshListener);

        initFilterItems();
        filterAdapter = new BarListFilterAdapter(this);
        filterView.setAdapter(filterAdapter);
        filterView.setCheckChangeCallBack(filterCallback);
        filterView.getListView().setOnItemClickListener(filterItemClickListener);
        filterView.setModeText(BarListFilterView.CheckChangeCallBack.Mode.ALL, clubType.getLabel());
        // Index 0 always exists, because initFilterItems adds the all-areas entry before any city
        // area.
        filterView.setModeText(BarListFilterView.CheckChangeCallBack.Mode.LOCATION, areaItems.get(0).getArea());

        // Without a location fix the distance sort is useless, so the list starts rating-sorted.
        if (!App.latLngIsEnable()) {
            sortIndex = NO_LOCATION_SORT;
            sort = SORT_FLAGS[NO_LOCATION_SORT];
        }
        // Marks the starting sort in its list. With no location, index 2 (评分最高) is checked and
        // sort becomes "2".
        sortItems.get(sortIndex).isCheckedSort = true;
        filterView.setModeText(BarListFilterView.CheckChangeCallBack.Mode.SORT, SORT_NAMES[sortIndex]);

        clubPresenter = new NightclubListPresenter3(this, this);
        // true loads from the first page with the filter values set above.
        clubPresenter.loadNightclubs(true);
    }

    /**
     * Builds the three filter lists. Areas come from the city list that the city picker cached,
     * with an "all areas" entry first.
     */
    private void initFilterItems() {
        for (int i = 0; i < CLUB_TYPES.length; i++) {
            BarListFilterAllBean typeItem = new BarListFilterAllBean();
            typeItem.barTypeName = CLUB_TYPES[i].getLabel();
            typeItem.barTypeFlag = CLUB_TYPES[i].toString();
            // When clubType is not among CLUB_TYPES, no type row is checked and typeIndex stays 0.
            if (CLUB_TYPES[i] == clubType) {
                typeItem.isCheckedBarType = true;
                typeIndex = i;
            }
            typeItems.add(typeItem);
        }

        AreaBean allArea = new AreaBean();
        allArea.setAreaid("");
        allArea.setArea("全部商圈");
        // Checked to match areaIndex 0, and its empty id means no area filter.
        allArea.setCheckedArea(true);
        areaItems.add(allArea);
        List<AreaBean> cityAreas = loadCityAreas();
        // When the cache is missing or does not hold the city, the list offers only the all-areas
        // entry.
        if (!EmptyUtils.isEmptyList(cityAreas)) {
            areaItems.addAll(cityAreas);
        }

        for (int i = 0; i < SORT_NAMES.length; i++) {
            BarListFilterSortBean sortItem = new BarListFilterSortBean();
            sortItem.sortTypeName = SORT_NAMES[i];
            sortItem.sortTypeFlag = SORT_FLAGS[i];
            sortItems.add(sortItem);
        }
    }

    /**
     * The areas of the selected city, looked up in the cached city list (hot cities first), or
     * null when the list was never cached or does not hold the city.
     */
    private List<AreaBean> loadCityAreas() {
        String cityList;
        try {
            // CityCache.get can throw IOException, which is logged and treated like an empty
            // cache.
            cityList = new CityCache(App.getContext()).get("cityList");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (EmptyUtils.isEmptyString(cityList)) {
            return null;
        }
        CityListResponse cities = new Gson().fromJson(cityList, CityListResponse.class);
        if (cities.getHeatcitylist() != null) {
            for (HeatCityBean city : cities.getHeatcitylist()) {
                // Matched by city id; TextUtils.equals tolerates null on either side, and the hot
                // list is searched first, so its match wins.
                if (TextUtils.equals(citySelect.cityid, city.getCityid())) {
                    return city.getArealist();
                }
            }
        }
        if (cities.getRegionletterlist() != null) {
            for (RegionLetterBean city : cities.getRegionletterlist()) {
                if (TextUtils.equals(citySelect.cityid, city.getCityid())) {
                    return city.getArealist();
                }
            }
        }
        return null;
    }

    @Override
    public void retry(String retryTag) {
        clubPresenter.onRetry();
    }

    /**
     * Filter tabs: each mode shows its own list in the shared popup, with the current choice
     * checked.
     */
    private BarListFilterView.CheckChangeCallBack filterCallback = new BarListFilterView.CheckChangeCallBack() {
        @Override
        public void onModeChanged(Mode mode) {
            switch (mode) {
                case ALL:
                    // setDataWithMode swaps the shared popup's rows, and setSelected restores that
                    // mode's check from its index.
                    filterAdapter.setDataWithMode(typeItems, mode);
                    filterAdapter.setSelected(typeIndex);
                    break;
                case LOCATION:
                    filterAdapter.setDataWithMode(areaItems, mode);
                    filterAdapter.setSelected(areaIndex);
                    break;
                case SORT:
                    filterAdapter.setDataWithMode(sortItems, mode);
                    filterAdapter.setSelected(sortIndex);
                    break;
            }
        }
    };

    /**
     * A choice in the popup updates the filter, its tab label, and reloads the first page.
     */
    private AdapterView.OnItemClickListener filterItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup's mode is the one last set in onModeChanged, so position refers to that
            // mode's list.
            BarListFilterView.CheckChangeCallBack.Mode mode = filterAdapter.getMode();
            filterAdapter.setSelected(position);
            switch (mode) {
                case ALL:
                    typeIndex = position;
                    // typeItems was built in CLUB_TYPES order, so the same position picks the club
                    // type.
                    clubType = CLUB_TYPES[position];
                    setTitle(clubType.getLabel());
                    filterView.setModeText(mode, clubType.getLabel());
                    break;
                case LOCATION:
                    areaIndex = position;
                    // Position 0 gives the empty id of the all-areas entry, which lifts the area
                    // filter.
                    areaId = areaItems.get(position).getAreaid();
                    filterView.setModeText(mode, areaItems.get(position).getArea());
                    break;
                case SORT:
                    sortIndex = position;
                    sort = sortItems.get(position).sortTypeFlag;
                    filterView.setModeText(mode, sortItems.get(position).sortTypeName);
                    break;
            }
            filterView.dismissPopup();
            // Scrolling to the top before reloading means the new first page is shown from its
            // start.
            listView.setSelection(0);
            clubPresenter.loadNightclubs(true);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NightclubInfo nightclub = clubAdapter.getItems().get(position);
            if (detailsIntent == null) {
                detailsIntent = new ClubDetailsIntent();
            }
            // mActivity is cast to Context, and one ClubDetailsIntent is reused for every tap.
            detailsIntent.setNightclubInfo(nightclub).launch((Context) mActivity);
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            clubPresenter.loadNightclubs(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            clubPresenter.loadNightclubs(false);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
            // Pulling up with nothing left to load ends the refresh indicator without a request.
            refreshListView.onRefreshComplete();
        }
    };

    @Override
    public void getClubListSuccess(List<NightclubInfo> clubList, boolean hasMore, boolean clean) {
        // The presenter hands over the whole list loaded so far, so it replaces the rows.
        clubAdapter.setItems(clubList);
        // hasMore turns pull-up loading on or off for the next pull.
        refreshListView.setHasMoreData(hasMore);
        // An empty result shows the empty-list view in place of the list.
        emptyView.setVisibility(EmptyUtils.isEmptyList(clubList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public String getCityCode() {
        return citySelect.getCityCode();
    }

    @Override
    public String getNightClubType() {
        return clubType.toString();
    }

    @Override
    public String getAreaid() {
        return areaId;
    }

    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public String getLatitude() {
        // Coordinates are sent only while a location fix is known, else empty strings; this
        // matches the rating sort chosen at start.
        return App.latLngIsEnable() ? CoordinateUtils.format(App.getBdLocation().getLatitude()) : "";
    }

    @Override
    public String getLongitude() {
        // Formatted by CoordinateUtils in the same way as the latitude.
        return App.latLngIsEnable() ? CoordinateUtils.format(App.getBdLocation().getLongitude()) : "";
    }

    /**
     * Back first closes an open filter popup.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && filterView.isPopupShowing()) {
            filterView.dismissPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
