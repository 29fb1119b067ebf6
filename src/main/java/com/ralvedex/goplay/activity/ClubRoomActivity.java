/*
 * Shows one nightclub's rooms in two modes that the state button switches between: a web seat map
 * in a WebView loaded from dragUrl, and a native pull-to-refresh room list with a room-type
 * filter. A room picked in either mode goes to seatLoader.loadRoomInfo, and the reply, routed by
 * request URL in taskSuccessEntity, fills a detail view inside the shared roomInfoDialog. That
 * dialog's button calls reserveRoom, which prepares orderIntent and, once the user is logged in,
 * sends the reservation through reserveLoader. A successful reserve reply adds the order id and
 * the chosen room to orderIntent and opens DrinksActivity, so reserveRoom must run before that
 * reply arrives.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.ReserveHelper;
import com.ralvedex.goplay.activity.helper.RoomInfoHelper;
import com.ralvedex.goplay.activity.helper.RoomListHelper;
import com.ralvedex.goplay.adapter.RoomAdapter;
import com.ralvedex.goplay.adapter.RoomFilterAdapter;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.bean.RoomInfoBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.RoomTypeBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.ReserveRequestEntity;
import com.ralvedex.goplay.bean.response.ReserveResponseEntity;
import com.ralvedex.goplay.bean.response.RoomInfoResponseEntity;
import com.ralvedex.goplay.bean.response.RoomsResponseEntity;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.BiasTextView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.dialog.GoodDetailDialog;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.NetworkUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.LoginActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:场所房间点击进入界面
 */
@SuppressLint({"SimpleDateFormat", "SetJavaScriptEnabled"})
public class ClubRoomActivity extends BaseActivity {

    // Inflated with no parent, so it sits outside the activity layout and is only shown as dialog
    // content when the title checkbox is checked.
    View filterView;
    private AllHeightListView filterListView;
    private ListView roomListView;
    private PullToRefreshListView refreshListView;
    private TextView titleView;
    private TextView stateView;
    private ImageView backView;
    private RoomAdapter roomAdapter;
    WebView webView;
    RoomListHelper roomListLoader;
    // Created anew on every loadWebPage call and used both for seat-map picks from the page and
    // for room selections in the native list.
    RoomInfoHelper seatLoader;
    CheckBox titleCheckBox;
    // One dialog shared by the room detail view and the filter view; which one it shows depends on
    // the last setContent call.
    GoodDetailDialog roomInfoDialog;
    RoomFilterAdapter filterAdapter;

    // Comes from the launch intent extra or from saved state under the same "Nightclublist" key;
    // most methods read it without a null check.
    Nightclublist nightclub;
    // Current seat-map address; it is rebuilt on each in-page navigation, so a retry reloads the
    // last page rather than the first.
    String dragUrl;
    // An empty string stands for all types and matches the "全部" entry that is inserted at index 0
    // of the filter list.
    String selectedTypeId = "";

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_room_list);
    }

    @Override
    protected void findViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        titleCheckBox = (CheckBox) findViewById(R.id.cb_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wb_webView);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        refreshListView.setId(View.NO_ID);

        // The filter list lives in this detached view and is looked up through it, not through the
        // activity.
        filterView = View.inflate(context, R.layout.layout_room_filter, null);
        filterListView = (AllHeightListView) filterView.findViewById(R.id.ahlv_filter);

        stateView = (TextView) findViewById(R.id.tv_state);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the club across process death; onRestoreInstanceState reads it back under the same
        // key.
        outState.putSerializable("Nightclublist", nightclub);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        nightclub = (Nightclublist) savedInstanceState.getSerializable("Nightclublist");
    }

    @Override
    protected void initData() {
        reserveLoader = new ReserveHelper(activity, this);
        roomListLoader = new RoomListHelper(activity, this);
        filterAdapter = new RoomFilterAdapter(activity);
        roomAdapter = new RoomAdapter(activity);
        nightclub = (Nightclublist) getIntent().getSerializableExtra("Nightclublist");
        roomInfoDialog = new GoodDetailDialog(activity);
        // Starts empty; reserveRoom sets its goods name and the reserve reply sets its club type
        // and id.
        roomTypeInfo = new RoomType();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings.setLoadWithOverviewMode(true);
        // The page can call login_and.status(...) to open login and getseat_and.getseat_id(roomId)
        // to open room details; both bridges are inner classes at the end of this class.
        webView.addJavascriptInterface(new Login(), "login_and");
        webView.addJavascriptInterface(new RoomId(), "getseat_and");

        if (nightclub != null) {
            // The first URL carries the member id along with and_type=1; later navigations in
            // setListeners append only and_type=1.
            dragUrl = UrlBuilder.build(nightclub.getDragurl() + "&and_type=1&memberid=" + App.getMemberId());
        }
    }

    @Override
    protected void setListeners() {
        stateView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        filterListView.setAdapter(filterAdapter);
        titleCheckBox.setOnCheckedChangeListener(checkedListener);
        roomInfoDialog.setOnDismissListener(dismissListener);
        filterListView.setOnItemClickListener(itemClickListener);
        roomListView = refreshListView.getRefreshableView();
        roomListView.setAdapter(roomAdapter);

        refreshListView.setOnRefreshListener(refreshListener);
        roomListView.setOnItemClickListener(itemClickListener);
        roomAdapter.setListener(reserveClickListener);

        // Every in-page navigation is taken over: the URL is passed through UrlBuilder, stored in
        // dragUrl and loaded in the same WebView with "&and_type=1"; returning true stops the
        // default load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                dragUrl = UrlBuilder.build(url);
                webView.loadUrl(dragUrl + "&and_type=1");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading overlay, and page finish or a load error
                // replaces it.
                showLoading(null, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A null flag here means a later retry goes to the web-reload branch of retry.
                showError(null);
            }
        });
    }

    @Override
    protected void initViews() {
        // Start-up is in web mode, matching the default isWebMode = true.
        titleCheckBox.setText("全部");
        loadWebPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In list mode the room list is fetched again on each return to this screen, for example
        // back from login or ordering.
        if (!isWebMode) {
            loadRoomList();
        }
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        dismissLoading();
        switch (url) {
            case "http://mapi.example/api5/Home/Rooms/room":
                // Ends a pull-to-refresh gesture if one is running.
                refreshListView.onRefreshComplete();
                titleCheckBox.setVisibility(View.VISIBLE);
                RoomsResponseEntity roomsResponse = (RoomsResponseEntity) entity;
                List<RoomTypeBean> roomtypelist = roomsResponse.getRoomtypelist();
                if (roomtypelist == null) {
                    roomtypelist = new ArrayList<>();
                }

                // Adds a synthetic "all" entry with type id "" at the front of the server list;
                // for example [A, B] becomes [全部, A, B], and position 0 then selects every type.
                RoomTypeBean bean = new RoomTypeBean();
                bean.setTypeid("");
                bean.setTypename("全部");
                roomtypelist.add(0, bean);

                filterAdapter.setItems(roomtypelist);
                roomAdapter.setItems(roomsResponse.getRoomlist());
                break;
            case "http://mapi.example/api5/Home/Rooms/roominfo":
                RoomInfoResponseEntity roomInfoResponse = (RoomInfoResponseEntity) entity;
                RoomInfoBean roominfo = roomInfoResponse.getRoominfo();
                // The padding values are given in dp and converted to pixels for the current
                // screen density.
                roomInfoDialog.setContent(buildRoomInfoView(nightclub, roominfo), DensityUtils.dip2px(context, 5.0F), 0,
                        DensityUtils.dip2px(context, 5.0F), DensityUtils.dip2px(context, 20.0F));
                roomInfoDialog.show();
                break;
            case "http://service.example/api9/Home/Temp/reserve":
                // The reserve call was started with loadingDialog.show in reserveRoom, so that
                // dialog is closed here whatever the result.
                loadingDialog.dismiss();
                if (entity.isSuccess()) {
                    ReserveResponseEntity reserveResponse = (ReserveResponseEntity) entity;
                    roomTypeInfo.setNightclubtype(nightclub.getNightclubtype());
                    roomTypeInfo.setNightclubid(nightclub.getNightclubid());
                    // orderIntent and selectedRoomType were prepared by reserveRoom for this same
                    // reservation.
                    orderIntent.putExtra("orderId", reserveResponse.getOrderid());
                    orderIntent.putExtra("RoomType", selectedRoomType);
                    startActivity(orderIntent);
                } else {
                    ToastUtils.showToast(entity.getResdes());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void taskError(String url, String message) {
        super.taskError(url, message);
        refreshListView.onRefreshComplete();
        switch (url) {
            case "http://mapi.example/api5/Home/Rooms/room":
                showError("房台列表获取失败,点我重试");
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void loadWebPage() {
        webView.setVisibility(View.VISIBLE);
        webView.clearCache(true);
        titleView.setVisibility(View.VISIBLE);
        titleCheckBox.setVisibility(View.GONE);
        titleView.setText("选座预订");
        stateView.setText("传统预订");
        seatLoader = new RoomInfoHelper(activity, this);
        webView.loadUrl(dragUrl);
    }

    // Switches to list mode; showLoading gets the room-list URL as flag and the club id as param,
    // the same pair retry later casts back to a String id.
    final void loadRoomList() {
        webView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        stateView.setText("选座预订");
        titleCheckBox.setVisibility(View.VISIBLE);
        showLoading("http://mapi.example/api5/Home/Rooms/room", nightclub.getNightclubid(), "正在获取房台列表...");
        roomListLoader.loadRooms(nightclub.getNightclubid(), selectedTypeId, true);
    }

    /**
     * 下单参数
     */
    private Intent orderIntent;
    /**
     * 选中的房台，包括套餐信息
     */
    private RoomType selectedRoomType;
    /**
     * 预约参数
     */
    private ReserveRequestEntity reserveRequest;
    /**
     * 预订加载对象
     */
    private ReserveHelper reserveLoader;
    /**
     * 房台预约的房台
     */
    private RoomType roomTypeInfo;

    // Reached from the list row button or the detail dialog's OK button; it sets the price extras,
    // the selected room and the request, then either reserves or asks for login.
    protected void reserveRoom(RoomInfoBean bean) {
        Logger.logDebug("RoomInfoBean", bean.toString());
        if (selectedRoomType == null) {
            selectedRoomType = new RoomType();
        }
        // Reuses this activity's own intent object, so its existing extras such as Nightclublist
        // travel on to DrinksActivity; setClass below redirects it.
        orderIntent = getIntent();
        roomTypeInfo.setGoodsname(bean.getRoomname());
        // If isreserve is "1", no minimum is sent; otherwise preprice is specialprice when
        // isdiscount is "1", or lowmoney when it is not.
        if ("1".equals(bean.getIsreserve())) {
            orderIntent.putExtra("isLowmoney", false);
        } else {
            if ("1".equals(bean.getIsdiscount())) {
                orderIntent.putExtra("isLowmoney", true);
                orderIntent.putExtra("preprice", bean.getSpecialprice());
            } else {
                orderIntent.putExtra("isLowmoney", true);
                orderIntent.putExtra("preprice", bean.getLowmoney());
            }
        }

        orderIntent.setClass(activity, DrinksActivity.class);
        orderIntent.putExtra("OrderType", OrderConstans.OrderType.PLACE_ORDER);
        selectedRoomType.setId(bean.getRoomid());
        selectedRoomType.setNightclubid(nightclub.getNightclubid());
        // Combines the type and room names, for example a type "大包" and a room "A01" give
        // "大包-A01".
        selectedRoomType.setGoodsname(bean.getTypename() + "-" + bean.getRoomname());
        selectedRoomType.setNightclubtype(nightclub.getNightclubtype());
        selectedRoomType.setGoodId(bean.getGoodsid());
        selectedRoomType.setGoodstypeid(bean.getGoodstypeid());
        selectedRoomType.setBookedPrice(roomTypeInfo.getBookedPrice());
        selectedRoomType.setNotKtv(true);
        selectedRoomType.setIsreserve(bean.getIsreserve());
        selectedRoomType.setOpenTime(nightclub.getOpentime());
        selectedRoomType.setCloseTime(nightclub.getClosetime());
        // Turns isred into a String by concatenation with an empty string.
        selectedRoomType.setIsred("" + nightclub.getIsred());

        reserveRequest = new ReserveRequestEntity();
        reserveRequest.nightclubid = nightclub.getNightclubid();
        reserveRequest.nightclubtype = nightclub.getNightclubtype();
        reserveRequest.roomid = bean.getRoomid();

        // When not logged in, only the login screen opens; no request is kept, so the user must
        // choose the room again after logging in.
        if (App.isLogined()) {
            loadingDialog.show("正在预订中...", true);
            reserveLoader.reserve(reserveRequest);
        } else {
            startActivity(new Intent(context, FastLoginActivity.class));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_state:
                    // Each tap flips the mode and reloads the matching view from scratch.
                    isWebMode = !isWebMode;
                    if (isWebMode) {
                        loadWebPage();
                    } else {
                        loadRoomList();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 房台预订点击监听
     */
    private RoomAdapter.OnRoomClickListener reserveClickListener = new RoomAdapter.OnRoomClickListener() {
        // A row's reserve action skips the detail dialog and goes straight to reserveRoom.
        @Override
        public void onRoomClicked(RoomInfoBean roomInfo) {
            reserveRoom(roomInfo);
        }

        @Override
        public void onRoomSelected(RoomInfoBean roominfo) {
            loadingDialog.show("正在加载信息...", true);
            // Uses the same request as a seat-map pick, with an empty second argument and the
            // row's room id.
            seatLoader.loadRoomInfo(nightclub.getNightclubid(), "", roominfo.getRoomid());
        }
    };

    /**
     * 房台列表下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down and pull-up both keep the current club and type filter and differ only in
            // the boolean flag passed to loadRooms.
            roomListLoader.loadRooms(nightclub.getNightclubid(), selectedTypeId, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            roomListLoader.loadRooms(nightclub.getNightclubid(), selectedTypeId, false);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

        }
    };
    /**
     * 房类型过滤器点击监听事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Shared by the room list and the filter list, but only clicks from the list with id
        // ahlv_filter are acted on.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.ahlv_filter:

                    // The position indexes the adapter items, including the "全部" entry at 0, which
                    // gives selectedTypeId "".
                    RoomTypeBean bean = filterAdapter.getItems().get(position);
                    selectedTypeId = bean.getTypeid();
                    titleCheckBox.setText(bean.getTypename());
                    roomListLoader.loadRooms(nightclub.getNightclubid(), selectedTypeId, true);
                    // Closing the dialog also runs dismissListener, which unchecks the title
                    // checkbox in list mode.
                    roomInfoDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 套餐说明
     */
    private TextView setDescView;
    /**
     * 预订房台按钮
     */
    private Button okButton;
    private TextView lookOutView;
    private ImageView zeroReserveView;

    private View ktvInfoView;
    private TextView specialPriceView;
    private BiasTextView priPriceView;
    private TextView roomInfoView;
    private ImageView ktvPicView;
    /**
     * 房台图片布局参数
     */
    private RelativeLayout.LayoutParams picLayoutParams;
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Unchecking the title in list mode lets the next tap check it again and reopen the
            // filter.
            if (!isWebMode) {
                titleCheckBox.setChecked(false);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only checking acts; the filter is closed through the dialog, whose dismissal
            // unchecks the box.
            if (isChecked) {
                roomInfoDialog.setContent(filterView, 0, 0, 0, 0);
                roomInfoDialog.showAtTop();
            }
        }
    };
    // Chooses which view onResume, the state button and the dismiss listener act on; true means
    // the seat map.
    boolean isWebMode = true;

    @Override
    protected void titleClick() {
        if (webView.getVisibility() == View.VISIBLE) {
            webView.scrollTo(0, 0);
        }
        if (roomListView.getVisibility() == View.VISIBLE) {
            roomListView.setSelection(0);
        }
    }

    @Override
    public void finish() {
        // The zoom controls are detached before the WebView is destroyed, and the field is cleared
        // so this activity no longer holds the destroyed view.
        View zoomControls = webView.getZoomControls();
        webView.removeView(zoomControls);
        webView.destroy();
        webView = null;
        super.finish();
    }

    /**
     * @return 房台详细界面
     */
    private View buildRoomInfoView(final Nightclublist nightclublist, final RoomInfoBean roomInfo) {
        if (ktvInfoView == null) {
            ktvInfoView = View.inflate(context, R.layout.layout_ktv_info, null);
            okButton = (Button) ktvInfoView.findViewById(R.id.btn_ok);
            specialPriceView = (TextView) ktvInfoView.findViewById(R.id.tv_special_price);
            priPriceView = (BiasTextView) ktvInfoView.findViewById(R.id.tv_pri_price);
            roomInfoView = (TextView) ktvInfoView.findViewById(R.id.tv_room_info);
            setDescView = (TextView) ktvInfoView.findViewById(R.id.tv_set_desc);
            lookOutView = (TextView) ktvInfoView.findViewById(R.id.tv_look_out);
            ktvPicView = (ImageView) ktvInfoView.findViewById(R.id.iv_ktv_pic);
            zeroReserveView = (ImageView) ktvInfoView.findViewById(R.id.tv_zero_reserve);

            ktvInfoView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomInfoDialog.dismiss();
                }
            });

            if (picLayoutParams == null) {
                int picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0F);
                // Keeps a 173:110 width-to-height ratio; for example a 1080px-wide screen at
                // density 3 gives width 1080 - 90 = 990 and height (int)(990 / 173 × 110) = 629.
                int picHeight = (int) (picWidth / 173.0f * 110.0f);
                picLayoutParams = new RelativeLayout.LayoutParams(picWidth, picHeight);
                picLayoutParams.setMargins(DensityUtils.dip2px(context, 10.0F), 0, DensityUtils.dip2px(context, 10.0F), 0);
                ktvPicView.setLayoutParams(picLayoutParams);
            }
        }

        // A value of "1" shows the zero-deposit badge; any other value, including null, hides it.
        if ("1".equals(roomInfo.getIsreserve())) {
            zeroReserveView.setVisibility(View.VISIBLE);
        } else {
            zeroReserveView.setVisibility(View.GONE);
        }

        // Only ispre "1" enables booking; otherwise the button is disabled and greyed out.
        if ("1".equals(roomInfo.getIspre())) {
            okButton.setEnabled(true);
            okButton.setBackgroundResource(R.drawable.booked_enable_shape);
        } else {
            okButton.setEnabled(false);
            okButton.setBackgroundResource(R.drawable.booked_disenable_shape);
        }
        // 点击按钮 触发预订转向界面
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserveRoom(roomInfo);
            }
        });

        // isdiscount：单房台是否有特价 1:有
        if ("1".equals(roomInfo.getIsdiscount())) {
            specialPriceView.setText("特价:¥" + roomInfo.getSpecialprice());
            priPriceView.setText("原价:¥" + roomInfo.getLowmoney());
            priPriceView.setVisibility(View.VISIBLE);
        } else {
            specialPriceView.setText("低消:¥" + roomInfo.getLowmoney());
            priPriceView.setVisibility(View.GONE);
        }

        roomInfoView.setText(roomInfo.getTypename() + "-" + roomInfo.getRoomname() + "(适合"
                + roomInfo.getPeoplenum() + "人)");
        lookOutView.setText("");

        // An empty or null set-meal description means the room has no required package.
        if (TextUtils.isEmpty(roomInfo.getSetmealdesc())) {
            setDescView.setText("未绑定基础套餐，可在酒水超市中选购商品或到店购买。");
        } else {
            setDescView.setText("已绑定必选套餐，请在酒水超市“必选套餐”中任选一个套餐类型。");
        }

        // Shows the first image's large version, with the loading drawable as placeholder while it
        // loads or when the list is empty.
        if (roomInfo.getRoomimagelist() != null && !roomInfo.getRoomimagelist().isEmpty()) {
            com.bumptech.glide.Glide.with(activity).load(Uri.parse(roomInfo.getRoomimagelist().get(0).getBigimg()))
                    .placeholder(R.drawable.icon_city_loading).into(ktvPicView);
        } else {
            com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.icon_city_loading)).into(ktvPicView);
        }
        return ktvInfoView;
    }

    @Override
    protected void retry(String flag, Object param) {
        if ("http://mapi.example/api5/Home/Rooms/room".equals(flag)) {
            String nightclubId = (String) param;
            roomListLoader.loadRooms(nightclubId, selectedTypeId, true);
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                showLoading(null, null);
                webView.loadUrl(dragUrl + "&and_type=1");
            } else {
                showError("当前无网络,点我重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // JavaScript bridge methods run off the UI thread, so the call is posted to it; the argument
    // from the page is ignored.
    class Login {
        @JavascriptInterface
        public void status(String attr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            });
        }
    }

    // The page passes the chosen seat's room id as attr, and it is forwarded as the room id of a
    // room info request.
    class RoomId {
        @JavascriptInterface
        public void getseat_id(final String attr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show("正在加载信息...", true);
                    seatLoader.loadRoomInfo(nightclub.getNightclubid(), "", attr);
                }
            });
        }
    }
}
