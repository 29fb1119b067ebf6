/*
 * Location search screen: a map built in code sits above a pull-to-refresh list of search results.
 * A MapController drives searching. Once the map is ready, it gets marker-click and result
 * listeners and runs a first search with the key from the intent. Results build up in poiList and
 * feed the adapter: pull-down starts over, pull-up searches again, and onPullOver ends the
 * refresh. Tapping a marker or a list row records selectedPoi, and submit posts it on the default
 * EventBus and closes the screen.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.PoiSearchAdapter;
import com.ralvedex.goplay.customer.SearchTextView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.intent2.PoiSearchIntent;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.map.MapController;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索页面
 *
 */
public class PoiSearchActivity extends BaseLoadingActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        MapController.PullOverListener {

    /**
     * 搜索地址 输入框
     */
    private SearchTextView searchText;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 提交选择解析
     */
    private TextView submitButton;

    /**
     * 显示地图 搜索点的view
     */
    private MapView mapView;

    /**
     * 搜索列表
     */
    private PullToRefreshListView pullRefreshList;

    /**
     * Inner list of the pull-to-refresh wrapper; the adapter and item clicks attach here.
     */
    private ListView poiListView;

    private PoiSearchAdapter poiSearchAdapter;

    /**
     * Created in initLoadingData and destroyed in onDestroy.
     */
    private MapController mapSearchHelper;

    private PoiSearchIntent poiSearchIntent;

    /**
     * 选中的poi点
     */
    private PoiInfo selectedPoi;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        // The screen has its own back button and search bar, so the base toolbar is hidden.
        setToolbarVisiable(View.GONE);
    }

    @Override
    protected void initLoadingViews() {
        // The map view is made in code at 258dp height and replaces whatever the container held.
        RelativeLayout rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 258f));
        rl_map.removeAllViews();
        mapView = new MapView(this);
        mapView.setLayoutParams(params);
        rl_map.addView(mapView);


        pullRefreshList = (PullToRefreshListView) findViewById(R.id.list_view);
        pullRefreshList.setId(View.NO_ID);
        poiListView = pullRefreshList.getRefreshableView();
        backButton = (ImageView) findViewById(R.id.iv_back);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        searchText = (SearchTextView) findViewById(R.id.stv_search);
        searchText.setEditHintText("请输入搜索关键词");

    }

    @Override
    protected void initLoadingData() {

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        poiSearchAdapter = new PoiSearchAdapter(mActivity);
        poiSearchIntent = new PoiSearchIntent();
        // The prefilled key is what the first search uses once the map reports ready.
        searchText.setText(poiSearchIntent.getSearchKey(mActivity));

        poiListView.setAdapter(poiSearchAdapter);
        poiListView.setOnItemClickListener(itemClickListener);

        searchText.setOnEditorActionListener(editorActionListener);

        pullRefreshList.setOnRefreshListener(this);

        // No search runs here; the first one starts from mapLoadListener after the map is ready.
        mapSearchHelper = new MapController(mActivity, mapView, true, mapLoadListener);


    }

    /**
     * Any editor action starts a search that reports empty results, and returning true consumes
     * the action.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            search(true, true);
            return true;
        }
    };

    /**
     * ignorePull and needShowNull go unchanged to MapController.searchPoi, with this activity as
     * the listener told when the pull is over; a blank key only shows a toast and searches
     * nothing.
     */
    public void search(boolean ignorePull, boolean needShowNull) {
        String searchKey = searchText.getText().toString().trim();
        if (EmptyUtils.isEmptyString(searchKey)) {
            ToastUtils.showLongToast("请输入搜索条件");
        } else {
            mapSearchHelper.searchPoi(searchKey, ignorePull, needShowNull, this);
        }
    }

    private MapController.MapReadyListener mapLoadListener = new MapController.MapReadyListener() {
        @Override
        public void onMapReady() {
            // The listeners are set before the first search, so its results reach
            // poiResultListener.
            mapSearchHelper.setMarkerClickListener(markerClickListener);
            mapSearchHelper.setPoiResultListener(poiResultListener);
            // The initial search passes needShowNull false, while searches started by the user
            // pass true.
            search(true, false);
        }
    };

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        /**
         * 地图 Marker 覆盖物点击事件监听函数
         * @param marker 被点击的 marker
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The marker's extra bundle carries the PoiInfo under "Parcelable" and its list index
            // under "position"; the list scrolls to that row.
            mapSearchHelper.showInfoWindow(mContext, marker);
            Bundle bundle = marker.getExtraInfo();
            selectedPoi = bundle.getParcelable("Parcelable");
            poiListView.setSelection(bundle.getInt("position"));
            return true;
        }
    };

    /**
     * Results gathered across searches; cleared on pull-down and whenever the controller passes
     * needClear.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    private MapController.PoiResultListener poiResultListener = new MapController.PoiResultListener() {
        @Override
        public void onPoiResult(PoiResult poiResult, boolean needClear) {
            if (needClear) {
                poiList.clear();
            }

            // A null result empties the adapter but keeps poiList as it is, so a later append adds
            // to the earlier entries.
            if (poiResult == null || poiResult.getAllPoi() == null) {
                poiSearchAdapter.setItems(null);
                return;
            }

            poiList.addAll(poiResult.getAllPoi());
            // The origin is taken from the controller's current location before the items are set.
            poiSearchAdapter.setOrigin(mapSearchHelper.getCurrentLocation());
            poiSearchAdapter.setItems(poiList);
        }

        @Override
        public void onPoiDetail(PoiDetailResult poiDetailResult, boolean needClear) {

        }

        @Override
        public void onPoiIndoor(PoiIndoorResult poiIndoorResult, boolean needClear) {

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // pos indexes the adapter's items directly.
            PoiInfo poiInfo = poiSearchAdapter.getItems().get(pos);
            // Moves the map to the row's place, draws its marker with the row index and opens the
            // info window on that marker, then keeps the place as the selection.
            mapSearchHelper.animateTo(poiInfo.location);
            mapSearchHelper.showPoiMarker(poiInfo, pos);
            mapSearchHelper.showInfoWindow(mContext, mapSearchHelper.getMarker());
            selectedPoi = poiInfo;
        }
    };

    @Override
    public void retry(String message) {

    }

    @Override
    protected void onDestroy() {
        // The controller is released before the base teardown.
        mapSearchHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submit does nothing until a place is selected; the PoiInfo is posted on the
                // default EventBus, then the screen closes.
                if (selectedPoi != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(selectedPoi);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down clears the list and searches again with ignorePull true.
        poiList.clear();
        search(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up searches the same key with ignorePull false; results add to poiList unless the
        // controller asks to clear.
        search(false, true);
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullOver() {
        // MapController callback when a search ends; it closes the refresh indicator.
        pullRefreshList.onRefreshComplete();
    }

}
