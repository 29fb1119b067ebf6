/*
 * Builds a city chooser shown in a drop-down popup. A grid of hot cities sits as the header of an
 * alphabetical city list, with a letter side bar for jumping. setData fills both adapters from a
 * city-list response. Choices go to the OnCitySelectListener given to the constructor:
 * onHotCitySelected for grid taps, and onRegionSelected for list taps or setCitySelect. The
 * popup's content is this view itself, and showPopup and dismissPopup open and close it below an
 * anchor. The listener must be non-null, since every path calls it without a check.
 */
package com.ralvedex.goplay.customwidge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.CityListAdapter;
import com.ralvedex.goplay.adapter2.HotCityAdapter;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.bean.response.GetCityListResponseEntity;
import com.ralvedex.goplay.customer.SideBar;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class BusinessCircleView extends LinearLayout {
    private Activity activity;
    private PopupWindow popupWindow;
    private SideBar sideBar;
    private TextView bigLetterView;
    private AllHeightGridView hotCityGrid;
    OnCitySelectListener listener;
    HotCityAdapter hotCityAdapter;
    CityListAdapter cityAdapter;
    ListView cityList;
    private AdapterView.OnItemClickListener gridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            listener.onHotCitySelected((HeatCityBean) parent.getAdapter().getItem(position));

        }
    };
    private AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The header grid takes list position 0, so list positions run one ahead of adapter
            // positions: a tap on position 3 selects adapter item 2.
            position -= 1;
            listener.onRegionSelected(cityAdapter.getItem(position));
        }
    };
    private SideBar.OnTouchingLetterChangedListener letterChangeListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Jumps to the first item whose letter matches, ignoring case; a letter with no match
            // leaves the list where it is.
            for (int x = 0; x < cityAdapter.getItems().size(); x++) {
                RegionLetterBean bean = cityAdapter.getItem(x);
                if (bean != null && bean.getLetter().equalsIgnoreCase(s)) {
                    //+1 是因为ListView加了一个头部
                    cityList.setSelection(x + 1);
                    break;
                }
            }
        }
    };

    public BusinessCircleView(Activity activity, OnCitySelectListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    /**
     * Reports the first list item whose city code equals cityCode, and reports nothing when there
     * is no match. cityCode must not be null.
     */
    public void setCitySelect(String cityCode) {
        for (RegionLetterBean bean : cityAdapter.getItems()) {
            if (cityCode.equals(bean.getCitycode())) {
                listener.onRegionSelected(bean);
                break;
            }
        }
    }

    public void setData(GetCityListResponseEntity entity) {
        // Both adapters are made in initViews, so these checks pass once the view is built.
        if (cityAdapter != null) {
            cityAdapter.setItems(entity.getRegionletterlist());
        }
        if (hotCityAdapter != null) {
            hotCityAdapter.setItems(entity.getHeatcitylist());
            //未选择城市时 选中defaultcity为1的热门城市
            if (EmptyUtils.isEmptyString(App.getCityCode())) {
                if (entity.getHeatcitylist() != null)
                    for (int x = 0; x < entity.getHeatcitylist().size(); x++) {
                        if ("1".equals(entity.getHeatcitylist().get(x).getDefaultcity())) {
                            listener.onHotCitySelected(entity.getHeatcitylist().get(x));
                        }
                    }
            }
        }
    }

    private void initViews() {
        cityAdapter = new CityListAdapter(activity);
        hotCityAdapter = new HotCityAdapter(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_business_circle_select, this);
        bigLetterView = (TextView) findViewById(R.id.tv_big_text);
        sideBar = (SideBar) findViewById(R.id.sb_sidrbar);
        // Inflated on its own rather than into this view, because addHeaderView places it in the
        // list.
        hotCityGrid = (AllHeightGridView) View.inflate(activity, R.layout.all_height_gridview, null);
        cityList = (ListView) findViewById(R.id.lv_city_list);
        // A colour-0 drawable is fully transparent, which hides the pressed highlight on rows and
        // grid cells.
        cityList.setSelector(new ColorDrawable(0));
        cityList.addHeaderView(hotCityGrid);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(listClickListener);
        hotCityGrid.setOnItemClickListener(gridClickListener);
        hotCityGrid.setSelector(new ColorDrawable(0));
        hotCityGrid.setAdapter(hotCityAdapter);
        sideBar.setTextView(bigLetterView);
        sideBar.setOnTouchingLetterChangedListener(letterChangeListener);
        if (popupWindow == null) {
            // The window's content is this view, and the null check keeps it from being built
            // twice.
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopWinAnimation);
        }
    }

    public void showPopup(View v, PopupWindow.OnDismissListener listener) {
        // The dismiss listener passed in replaces any set by an earlier call.
        popupWindow.setOnDismissListener(listener);
        popupWindow.showAsDropDown(v);
    }

    public void dismissPopup() {
        if (popupWindow != null & popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public interface OnCitySelectListener {
        void onHotCitySelected(HeatCityBean heatBean);

        void onRegionSelected(RegionLetterBean baseBean);
    }
}
