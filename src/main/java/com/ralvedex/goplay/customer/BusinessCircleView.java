/*
 * Shows a city picker in a drop-down PopupWindow whose content is this view. It holds a ListView
 * of cities by letter with a grid of hot cities as its header, plus a SideBar for jumping to a
 * letter. Picks go to the CitySelectListener given at construction: open cities through
 * onHotCitySelected or onRegionSelected, others through onCitySelected with code and name. setData
 * fills both adapters and picks a starting city, either the one matching App.getCityCode() or the
 * hot city flagged as default. showAt and dismiss pair the analytics page start and end calls
 * around the time the popup is visible.
 */
package com.ralvedex.goplay.customer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.CityListAdapter;
import com.ralvedex.goplay.adapter2.HotCityAdapter;
import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.customwidge.AllHeightGridView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商圈选择View
 */
public class BusinessCircleView extends LinearLayout{

    /**
     * An open hot city is reported as the whole bean; a closed one is reported only by code and
     * name.
     */
    private AdapterView.OnItemClickListener hotCityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (hotCityAdapter != null && listener != null) {

                HeatCityBean city = hotCityAdapter.getItems().get(i);
                if (city.isOpen()) {
                    listener.onHotCitySelected(city);
                } else {
                    listener.onCitySelected(city.getCitycode(),city.getCity());
                }


            }
        }
    };

    private AdapterView.OnItemClickListener cityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (hotCityAdapter != null && listener != null) {
                // The hot-city grid is the list's header at position 0, so list position i maps to
                // adapter item i - 1.
                RegionLetterBean city = cityAdapter.getItems().get(i - 1);
                if (city.isOpen()) {
                    listener.onRegionSelected(city);
                } else {
                    listener.onCitySelected(city.getCitycode(),city.getCity());
                }
            }
        }
    };

    private SideBar.OnTouchingLetterChangedListener sideBarListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (cityAdapter != null) {
                // "#" scrolls to position 0, which is the header grid.
                if (s.equals("#")) {
                    cityListView.setSelection(0);
                } else {
                    int position = cityAdapter.getPositionForLetter(s.charAt(0)); //这两句用于点击的时候,listview移动的
                    if (position != -1) {
                        // Adding 1 skips the header; -1 means no city starts with that letter, and
                        // the list stays where it is.
                        cityListView.setSelection(position + 1);
                    }
                }
            }
        }
    };

    public interface CitySelectListener {
        void onHotCitySelected(HeatCityBean city);

        void onRegionSelected(RegionLetterBean regionLetterBean);

        void onCitySelected(String cityCode,String cityName);
    }

    private PopupWindow popupWindow;

    private ListView cityListView;
    private AllHeightGridView hotCityGrid;

    private CitySelectListener listener;

    private Activity activity;

    private CityListAdapter cityAdapter;
    private HotCityAdapter hotCityAdapter;

    private TextView bigTextView;

    private SideBar sideBar;

    private boolean dataLoaded;

    public BusinessCircleView(Activity activity, CitySelectListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    /**
     * designated cityCode
     * @param cityCode
     */
    public void setCitySelect(String cityCode) {

        // Reports the first adapter item whose city code equals cityCode, and reports nothing when
        // none match. The adapter must already hold data from setData.
        List<RegionLetterBean> citys = cityAdapter.getItems();

        for (int i=0;i<citys.size();i++){
            RegionLetterBean city = citys.get(i);
            if(cityCode.equals(city.getCitycode())){
                listener.onRegionSelected(city);
                break;
            }
        }
    }

    public void setData(CityListResponse data) {

        // isDataLoaded reports this flag, which stays true once set.
        dataLoaded = true;

        if(cityAdapter!=null) {
            cityAdapter.setItems(data.getRegionletterlist());
        }
        if(hotCityAdapter!=null) {
            hotCityAdapter.setItems(data.getHeatcitylist());

            // With a saved city code, the matching region is selected; without one, the first hot
            // city whose defaultcity is "1" is chosen. If nothing matches, no callback fires.
            if(!EmptyUtils.isEmptyString(App.getCityCode())){
                for(int i=0;i<data.getRegionletterlist().size();i++) {
                    RegionLetterBean bean = data.getRegionletterlist().get(i);
                    if (App.getCityCode().equals(bean.getCitycode())) {
                        listener.onRegionSelected(bean);
                        break;
                    }
                }
            }else{
                if(data.getHeatcitylist()!=null) {
                    for (int i = 0; i < data.getHeatcitylist().size(); i++) {

                        if ("1".equals((data.getHeatcitylist().get(i)).getDefaultcity())) {

                            listener.onHotCitySelected((data.getHeatcitylist().get(i)));

                            break;
                        }
                    }
                }
            }
        }

    }

    private void initViews() {
        cityAdapter = new CityListAdapter(activity);
        hotCityAdapter = new HotCityAdapter(activity);

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_business_circle_select, this);

        bigTextView = (TextView) findViewById(R.id.tv_big_text);
        sideBar = (SideBar) findViewById(R.id.sb_sidrbar);

        // Inflated without a parent and attached below as the list header at position 0, which the
        // click and side bar handlers offset for.
        hotCityGrid = (AllHeightGridView) View.inflate(activity, R.layout.all_height_gridview, null);

        cityListView = (ListView) findViewById(R.id.lv_city_list);
        cityListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        cityListView.addHeaderView(hotCityGrid);

        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(cityClickListener);

        hotCityGrid.setOnItemClickListener(hotCityClickListener);
        hotCityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        hotCityGrid.setAdapter(hotCityAdapter);

        // The side bar shows the touched letter in bigTextView.
        sideBar.setTextView(bigTextView);
        sideBar.setOnTouchingLetterChangedListener(sideBarListener);



        if (popupWindow == null) {
            // Created once, with this view as its content, full width and wrapped height.
            popupWindow = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopWinAnimation);
        }

    }

    /**
     * The dismiss listener passed in replaces any set earlier. The popup opens just below anchor,
     * and page tracking for "selectcitypage" starts in TCAgent and MobclickAgent.
     */
    public void showAt(View anchor, PopupWindow.OnDismissListener listener) {

        popupWindow.setOnDismissListener(listener);

        popupWindow.showAsDropDown(anchor);
        // 友盟统计
        TCAgent.onPageStart(getContext(), "selectcitypage");
        MobclickAgent.onPageStart("selectcitypage");
        MobclickAgent.onResume(getContext());
    }

    /**
     * Page tracking ends only when the popup was showing, so it pairs with the start in showAt.
     */
    public void dismiss() {
        if (popupWindow != null & popupWindow.isShowing()) {
            popupWindow.dismiss();
            // 友盟统计
            TCAgent.onPageEnd(getContext(), "selectcitypage");
            MobclickAgent.onPageEnd("selectcitypage");
            MobclickAgent.onPause(getContext());
        }
    }

    public boolean isDataLoaded(){
        return dataLoaded;
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }
}
