/*
 * Shows the detail page of one discounted room, reloading its data from the server on every resume
 * and letting a logged-in user reserve it. The Specialist parcel from the launching intent or
 * saved state supplies the nightclub and room ids. The room-info response goes to showRoomInfo,
 * which first fills the shared reserveRequest, roomType, nightclub, isLowMoney and prePrice
 * through applyRoomInfo, then renders the text, images and book button. A book click sends
 * reserveRequest, and a successful reserve response opens DrinksActivity with those shared values
 * plus the returned order id.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.ReserveHelper;
import com.ralvedex.goplay.activity.helper.RoomInfoHelper;
import com.ralvedex.goplay.adapter.ComboGoodsAdapter;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.bean.RoomImageBean;
import com.ralvedex.goplay.bean.RoomInfoBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.ReserveRequestEntity;
import com.ralvedex.goplay.bean.response.ReserveResponseEntity;
import com.ralvedex.goplay.bean.response.RoomInfoResponseEntity;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customwidge.cycleviewpager.CycleImageFactory;
import com.ralvedex.goplay.customwidge.cycleviewpager.CycleViewPager;
import com.ralvedex.goplay.utils2.DistanceFormatter;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价房台详情Activity
 */
public class SpecialRoomActivity extends BaseActivity {

    /**
     * Inflated room-detail layout that holds most of the text views below; it is removed from and
     * re-added to contentLayout on each room-info response.
     */
    private View roomDetailView;
    private RelativeLayout parentLayout;
    private CycleViewPager cycleViewPager;
    private LinearLayout contentLayout;
    private LinearLayout comboLayout;
    private LinearLayout.LayoutParams contentLayoutParams;
    /**
     * Room being shown, read from the "Specialist" intent extra and kept across recreation under
     * the same key; every room-info request and much of the displayed text read its ids and names.
     */
    private Specialist specialist;

    // ================================================
    // Base Info(Cycle ViewPager)
    // ================================================
    private ArrayList<String> imageUrls;

    // ================================================
    // View Info
    // ================================================
    private TextView nameText, roomTypeText, peopleNumText,
            distanceText, addressText, priceLowText,
            descriptionText, lowMoneyText;
    private ImageView zeroReserveImage;
    private AllHeightListView comboListView;
    private ComboGoodsAdapter comboAdapter;

    // ================================================
    // Request
    // ================================================
    ReserveRequestEntity reserveRequest;

    private RoomInfoHelper roomInfoHelper;
    /**
     * ReserveHelper sends reserveRequest when the book button is clicked; its outcome is handled
     * by the reserve URL cases in taskSuccessEntity and taskError.
     */
    ReserveHelper reserveHelper;

    /**
     * Created on the first successful reserve and reused afterwards; its extras are overwritten on
     * each later reserve.
     */
    Intent drinksIntent;

    // ================================================
    // Bottom Book Button
    // ================================================
    private Button bookButton;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_special_details);
    }

    @Override
    protected void findViews() {
        cycleViewPager = (CycleViewPager) findViewById(R.id.cycle_viewpager);
        zeroReserveImage = (ImageView) findViewById(R.id.iv_zero_reserve);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);

        // ================================================
        // Bottom Book Button
        // ================================================
        bookButton = (Button) findViewById(R.id.tv_booked);

        // ================================================
        // View Info
        // ================================================
        roomDetailView = View.inflate(context, R.layout.layout_room_details, null);

        // These lookups run on roomDetailView rather than the activity window because the views
        // exist only in the inflated detail layout.
        nameText = (TextView) roomDetailView.findViewById(R.id.tv_name);
        roomTypeText = (TextView) roomDetailView.findViewById(R.id.tv_room_type);
        peopleNumText = (TextView) roomDetailView.findViewById(R.id.tv_people_num);
        distanceText = (TextView) roomDetailView.findViewById(R.id.tv_distance);
        addressText = (TextView) roomDetailView.findViewById(R.id.tv_address);
        priceLowText = (TextView) roomDetailView.findViewById(R.id.tv_price_low);
        comboListView = (AllHeightListView) roomDetailView.findViewById(R.id.ahlv_combo);
        descriptionText = (TextView) roomDetailView.findViewById(R.id.tv_description);
        // Unlike its neighbours, contentLayout is found in the activity layout; it is the
        // container that receives roomDetailView.
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        lowMoneyText = (TextView) roomDetailView.findViewById(
                R.id.tv_lowmoney);
        comboLayout = (LinearLayout) roomDetailView.findViewById(R.id.ll_combo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launching intent's extra, so specialist can be read back after
        // the activity is recreated.
        outState.putParcelable("Specialist", specialist);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        specialist = (Specialist) savedInstanceState.getParcelable(
                "Specialist");
    }

    @Override
    protected void initData() {
        // Both helpers also get this activity; taskSuccessEntity and taskError below switch on the
        // room-info and reserve URLs.
        reserveHelper = new ReserveHelper(activity, this);

        specialist = (Specialist) getIntent().getParcelableExtra("Specialist");

        roomInfoHelper = new RoomInfoHelper(activity, this);

        // Banner height keeps a 394:233 width-to-height ratio of the screen width; on a
        // 1080-pixel-wide screen, 1080 / 394 * 233 is about 638.7, truncated to 638. Setting it on
        // parentLayout relies on findViews having run already.
        int height = (int) ((ScreenUtils.getScreenWidth(context) /
                394.0f) * 233);
        contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, height);
        parentLayout.setLayoutParams(contentLayoutParams);

        // The adapter is attached in setListeners and receives set-meal items in showRoomInfo.
        comboAdapter = new ComboGoodsAdapter(activity);

    }

    @Override
    protected void setListeners() {
        // One listener serves both clickable views and dispatches on the view id.
        bookButton.setOnClickListener(clickListener);
        distanceText.setOnClickListener(clickListener);

        comboListView.setAdapter(comboAdapter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void titleClick() {

    }

    // ================================================
    // 业务
    // ================================================
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_booked:
                    // The request sent is reserveRequest as last filled by applyRoomInfo; a user
                    // who is not logged in goes to FastLoginActivity and nothing is sent.
                    if (App.isLogined()) {
                        loadingDialog.show("正在预订...", true);
                        reserveHelper.reserve(reserveRequest);
                    } else {
                        startActivity(new Intent(context, FastLoginActivity.class));
                    }
                    break;
                case R.id.tv_distance:
                    // nightclub stays null until a room-info response carries both latitude and
                    // longitude, so until then the tap does nothing.
                    if (nightclub != null) {
                        Intent mapIntent = new Intent(context, BarMapActivity
                                .class);
                        mapIntent.putExtra("Nightclublist", nightclub);
                        startActivity(mapIntent);
                    }
                    break;
            }
        }
    };

    // ================================================
    // 根据网络相应更新页面
    // ================================================

    @Override
    protected void onResume() {
        // Because this runs on every resume, returning from login, the map or DrinksActivity
        // reloads and redraws the whole page.
        super.onResume();
        showLoading("http://mapi.nightlife.example/api5/Home/Rooms/roominfo", null);
        roomInfoHelper.requestRoomInfo(specialist.getNightclubid(), specialist.getRoomid
                (), "");
    }

    private boolean isLowMoney;
    private String prePrice;
    private RoomType roomType = new RoomType();

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity t) {
        super.taskSuccessEntity(url, t);
        dismissLoading();
        // Both URL cases run only for a successful response; a failed response of either kind just
        // shows its resdes as a toast after the loading view is dismissed.
        if (t.isSuccess()) {
            switch (url) {
                case "http://mapi.nightlife.example/api5/Home/Rooms/roominfo":
                    showRoomInfo(((RoomInfoResponseEntity) t).getRoominfo());
                    break;
                case "http://service.example/api9/Home/Temp/reserve":
                    ReserveResponseEntity preOrderResponseEntity = ((ReserveResponseEntity) t);

                    if (drinksIntent == null)
                        drinksIntent = new Intent(context, DrinksActivity
                                .class);

                    // isLowMoney, roomType and prePrice come from the last applyRoomInfo call, so
                    // they describe the room as it was last loaded.
                    drinksIntent.putExtra("isLowmoney", isLowMoney);
                    drinksIntent.putExtra("RoomType", roomType);
                    drinksIntent.putExtra("OrderType", OrderConstans
                            .OrderType.PLACE_ORDER);
                    drinksIntent.putExtra("preprice", prePrice + "");
                    drinksIntent.putExtra("orderId", preOrderResponseEntity
                            .getOrderid());
                    startActivity(drinksIntent);
                    break;
            }
        } else {
            ToastUtils.showToast(t.getResdes());
        }

    }

    Nightclublist nightclub;

    /**
     * Copies the room response into the shared reserve state: nightclub for the map,
     * reserveRequest for the reserve call, and roomType, isLowMoney and prePrice for
     * DrinksActivity. reserveRequest and roomType are reused objects whose fields are overwritten
     * on each response.
     */
    private void applyRoomInfo(RoomInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean
                .getLongitude())) {
            nightclub = new Nightclublist();
            nightclub.setLatitude(bean.getLatitude());
            nightclub.setLongitude(bean.getLongitude());
            nightclub.setNightclubname(bean.getNightclubname());
            nightclub.setInfourl(specialist.getInfourl());
            nightclub.setShareurl(specialist.getShareurl());
        }

        if (reserveRequest == null)
            reserveRequest = new ReserveRequestEntity();
        roomType.setGoodId(bean.getSetmealid());
        roomType.setGoodType("2");
        roomType.setGoodstypeid(bean.getTypeid());
        reserveRequest.goodsname = bean.getRoomname();
        // 零元预订
        if ("1".equals(bean.getIsreserve())) {
            // 零元预定
            reserveRequest.goodsprice = "0";
            // isLowMoney is false only when isreserve is "1", in which case the request price is
            // "0".
            isLowMoney = false;
        } else {
            isLowMoney = true;
            // Discounted rooms send specialprice, others lowmoney; for example, isreserve "0" with
            // isdiscount "1" sends specialprice and leaves isLowMoney true.
            if (bean.getIsdiscount().equals("1")) {
                reserveRequest.goodsprice = bean.getSpecialprice();
            } else {
                reserveRequest.goodsprice = bean.getLowmoney();
            }
        }
        // notKtv is false only when coordinates were received and the specialist's nightclubtype
        // is "2"; a type "2" club without coordinates still counts as not KTV.
        if (nightclub == null || !"2".equals(specialist
                .getNightclubtype())) {
            roomType.setNotKtv(true);
        } else {
            roomType.setNotKtv(false);
        }
        // prePrice copies the price just chosen, so DrinksActivity receives the same price the
        // reserve request carried.
        prePrice = reserveRequest.goodsprice;
        reserveRequest.nightclubid = bean.getNightclubid();
        reserveRequest.nightclubtype = specialist.getNightclubtype();
        reserveRequest.roomid = bean.getRoomid();
        roomType.setGoodsname(bean.getRoomname());
        roomType.setNightclubtype(specialist.getNightclubtype());
        roomType.setNightclubid(specialist.getNightclubid());
        roomType.setId(bean.getRoomid());
        roomType.setIsreserve(bean.getIsreserve());
    }

    private void showRoomInfo(RoomInfoBean bean) {

        tv_title.setText(specialist.getNightclubname() + "  " + bean
                .getRoomname());

        // applyRoomInfo runs before rendering, so the reserve state is ready by the time the book
        // button is shown and enabled below.
        applyRoomInfo(bean);

        showRoomImages(bean);

        // This runs on every resume, and adding roomDetailView at the end while it still had a
        // parent would throw IllegalStateException, hence the removal first.
        contentLayout.removeAllViews();
        nameText.setText(bean.getRoomname());
        roomTypeText.setText("房台类型:" + specialist.getRoomtype());
        peopleNumText.setText("人数:" + bean.getPeoplenum() + "人");
        // The distance comes from the specialist, not the response; an empty value hides the view,
        // and nothing here makes it visible again.
        if (TextUtils.isEmpty(specialist.getNightclubdistance())) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setText(DistanceFormatter.formatDistance("距离", specialist
                    .getNightclubdistance()));
        }
        addressText.setText(bean.getNightclubaddress());
        // 零元预约
        if ("1".equals(bean.getIsreserve())) {
            zeroReserveImage.setVisibility(View.VISIBLE);
        } else {
            zeroReserveImage.setVisibility(View.GONE);
        }
        // 特价
        if ("1".equals(bean.getIsdiscount())) {
            priceLowText.setText("特价:¥" + bean.getSpecialprice());
            // The original price is shown only for discounted rooms with a non-empty lowmoney;
            // otherwise lowMoneyText keeps whatever it already showed.
            if (!TextUtils.isEmpty(bean.getLowmoney())) {
                lowMoneyText.setText("原价:¥" + bean.getLowmoney());
            }
        } else {
            priceLowText.setText("¥" + bean.getLowmoney());
        }

        // 套餐
        if (bean.getSetmeallist() != null && !bean.getSetmeallist().isEmpty()) {
            comboLayout.setVisibility(View.VISIBLE);
            comboAdapter.setItems(bean.getSetmeallist());
        } else {
            comboLayout.setVisibility(View.GONE);
        }

        bookButton.setVisibility(View.VISIBLE);
        // An ispre of "1" enables booking; any other value shows a disabled button with different
        // text, and the button is made visible in both cases.
        if (bean.getIspre().equals("1")) {// 可以预定
            bookButton.setBackgroundResource(R.drawable
                    .booked_enable_shape);
            bookButton.setText("抢订");
            bookButton.setEnabled(true);
        } else {
            bookButton.setBackgroundResource(R.drawable
                    .booked_disenable_shape);
            bookButton.setText("已被抢订");
            bookButton.setEnabled(false);
        }

        // 房台描述
        descriptionText.setText("    " + bean.getRoomdescribe());
        contentLayout.addView(roomDetailView);

    }

    /**
     * Builds the pager from each item's small image: n urls give n + 2 views, with a copy of the
     * last in front and of the first at the end. For example, A, B, C becomes C, A, B, C, A, while
     * imageUrls stays A, B, C. An empty list leaves the pager untouched.
     */
    private void showRoomImages(RoomInfoBean roomInfo) {
        // =====================================
        // Cycle Image View Pager
        // =====================================
        List<RoomImageBean> imageUrlList = roomInfo.getRoomimagelist();

        // imageUrls is reused across responses and cleared so that urls from earlier loads do not
        // pile up.
        if (imageUrls == null)
            imageUrls = new ArrayList<>();
        imageUrls.clear();
        for (RoomImageBean bean : imageUrlList) {
            imageUrls.add(bean.getSmallimg());
        }
        List<ImageView> imageViews = new ArrayList<ImageView>();
        if (!imageUrlList.isEmpty()) {
            imageViews.clear();
            // 将最后一个ImageView添加进来
            imageViews.add(CycleImageFactory.getImageView(context, imageUrlList.get(imageUrlList
                    .size() - 1).getSmallimg()));
            for (int i = 0; i < imageUrlList.size(); i++) {
                imageViews.add(CycleImageFactory.getImageView(context, imageUrls.get(i)));
            }
            // 将第一个ImageView添加进来
            imageViews.add(CycleImageFactory.getImageView(context, imageUrlList.get(0)
                    .getSmallimg()));
            // 设置循环
            cycleViewPager.setCycle(true);
            // 加载数据
            cycleViewPager.setData(imageViews, imageUrls, null);
            // 设置轮播
            cycleViewPager.setWheel(true);
            // 设置轮播时间
            cycleViewPager.setTime(2000);
            cycleViewPager.layoutIndicator();
        }
    }

    @Override
    public void taskError(String url, String message) {
        // Room-info failures show the retryable error view; reserve failures only show a toast.
        super.taskError(url, message);
        switch (url) {
            case "http://mapi.nightlife.example/api5/Home/Rooms/roominfo":
                showError("获取特价房台的信息失败,点我重试");
                break;
            case "http://service.example/api9/Home/Temp/reserve":
                ToastUtils.showToast("预定失败,请重试");
                break;
        }

    }

    @Override
    protected void retry(String url, Object params) {
        // Whatever URL failed, this requests room info again with the same ids; a failed reserve
        // is not resent here.
        roomInfoHelper.requestRoomInfo(specialist.getNightclubid(), specialist.getRoomid
                (), "");
    }
}
