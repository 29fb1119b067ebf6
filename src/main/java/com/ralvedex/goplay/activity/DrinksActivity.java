/*
 * Runs the drinks shop for a booked room: a category list on the left, a pinned-header goods list
 * on the right, a cart bar and a bottom cart dialog built from a separately inflated view.
 * initData reads the room and order details from the Intent, sets up the checkout buttons and asks
 * GoodsDataHelper to load goods. The answer arrives in taskSuccessEntity, which fills both
 * adapters and pre-adds any good named by the room. Each "+" or "-" goes through addGood or
 * removeGood, which keep cartCount, the two adapters' rows and the decimal string totalPrice in
 * step, then call updateCheckoutState. placeOrder turns the selection into a PlaceOrderBean and
 * starts the order form; finish() first sends a room cancel request unless noTips is set, and the
 * screen closes only when that request answers.
 */
package com.ralvedex.goplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.CancelRoomHelper;
import com.ralvedex.goplay.activity.helper.GoodsDataHelper;
import com.ralvedex.goplay.activity.helper.GoodsInfoHelper;
import com.ralvedex.goplay.adapter.DrinksAdapter;
import com.ralvedex.goplay.adapter.DrinksMealGoodAdapter;
import com.ralvedex.goplay.adapter.GoodListAdapter;
import com.ralvedex.goplay.adapter.GoodTypeAdapter;
import com.ralvedex.goplay.adapter.ShopcartAdapter;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.GoodImageBean;
import com.ralvedex.goplay.bean.GoodInfoBean;
import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.GoodTypesBean;
import com.ralvedex.goplay.bean.PlaceOrderBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.CancelRoomRequestEntity;
import com.ralvedex.goplay.bean.response.GetGoodListResponseEntity;
import com.ralvedex.goplay.bean.response.GoodDetailsResponseEntity;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.common.OrderConstans.OrderType;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.pinnedheadlistview.PinnedHeaderListView;
import com.ralvedex.goplay.dialog.GoodDetailDialog;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.intent2.PlaceOrderIntent;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.QuantityUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒水超市
 *
 */
public class DrinksActivity extends BaseActivity {
    /**
     * Static, so the value outlives this instance until the next initData overwrites it from the
     * "NoTips" extra; when true, finish() closes without the cancel request.
     */
    public static boolean noTips;
    /**
     * One list reused for every detail dialog: createDetailView clears and refills it and hands
     * the same object to the pager adapter.
     */
    private List<ImageView> pictureViews = new ArrayList<ImageView>();
    private ViewPager picturePager;
    private PicturePagerAdapter picturePagerAdapter;
    private RelativeLayout picsLayout;
    private ImageView closeImage;
    private RelativeLayout goodDetailsLayout;
    private TextView goodName;    //商品名
    private TextView goodPrice;    //商品价格
    private TextView goodDesc;    //商品描述
    private LinearLayout setMealLayout;//套餐商品布局
    private AllHeightListView setMealList; //套餐商品列表
    private LinearLayout priceLayout;    //特价和原价布局
    private TextView goodCostPrice;        //特价
    private TextView goodSpecialPrice;    //原价
    /**
     * Inflated once by createDetailView; later detail requests only rebind its child views.
     */
    private View detailView;
    private DrinksMealGoodAdapter setMealAdapter;
    /**
     * Created on the first successful goods info response and reused for later ones.
     */
    GoodDetailDialog goodDetailDialog;
    private LinearLayout clearLayout;
    /**
     * Each cart figure has a twin in the bar and in the cart dialog view; the count, price and
     * button updates write both copies.
     */
    private TextView totalPriceLeft;
    private TextView dialogTotalPrice;
    /**
     * Created by the first prepareOrder call and kept, so its room and club fields are filled only
     * once per screen.
     */
    private PlaceOrderBean placeOrderBean;
    private Button placeOrderButton;
    private Button dialogPlaceOrderButton;
    private LinearLayout infoLayout;
    private LinearLayout dialogInfoLayout;
    private TextView dialogCartGoodNum;
    private AllHeightListView shopcartList;
    private LinearLayout shopCartDetails;
    /**
     * Shown instead of the lists when the goods response has no categories.
     */
    private LinearLayout emptyListLayout;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shopping_car);
    }

    @Override
    protected void findViews() {
        goodTypeList = (ListView) findViewById(R.id.lv_good_type);
        goodListView = (PinnedHeaderListView) findViewById(R.id.phlv_good_lists);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartGoodNum = (TextView) findViewById(R.id.tv_cart_good_num);
        // Inflated without a parent; its children are looked up here but it is only attached to a
        // window when initCartDialog puts it into the cart dialog.
        cartManageView = View.inflate(context, R.layout.layout_cart_manage, null);
        clearLayout = (LinearLayout) cartManageView.findViewById(R.id.ll_clear);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        dialogCartGoodNum = (TextView) cartManageView.findViewById(R.id.tv_dialog_cart_good_num);
        shopcartList = (AllHeightListView) cartManageView.findViewById(R.id.lv_shopcart_goods);
        totalPriceLeft = (TextView) findViewById(R.id.tv_total_price_left);
        dialogTotalPrice = (TextView) cartManageView.findViewById(R.id.tv_dialog_total_price);
        placeOrderButton = (Button) findViewById(R.id.btn_place_order);
        // The tips and button views found here are touched by initData, so findViews has to run
        // before initData.
        tips = (TextView) findViewById(R.id.tv_tips);
        dialogInfoLayout = (LinearLayout) cartManageView.findViewById(R.id.ll_dialog_info);
        dialogTips = (TextView) cartManageView.findViewById(R.id.tv_dialog_tips);
        dialogPlaceOrderButton = (Button) cartManageView.findViewById(R.id.btn_dialog_place_order);
        shopCartDetails = (LinearLayout) cartManageView.findViewById(R.id.ll_shopCart_details);
        emptyListLayout=(LinearLayout)findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onRestoreInstanceState.
        outState.putParcelable("RoomType", roomType);
        outState.putSerializable("OrderType", orderType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        roomType = (RoomType) savedInstanceState.getParcelable("RoomType");
        orderType = (OrderType) savedInstanceState.getSerializable("OrderType");
    }

    String nightClubId;
    private String roomId;
    private String preprice;
    @Override
    protected void initData() {
        cancelRoomHelper = new CancelRoomHelper(activity, this);
        goodsInfoHelper = new GoodsInfoHelper(activity, this);
        // roomType must arrive under the "RoomType" extra: the very next lines call its getters
        // with no null check.
        orderId = getIntent().getStringExtra("orderId");
        roomType = (RoomType) getIntent().getParcelableExtra("RoomType");
        isRed = roomType.getIsred();
        goodsTypeId = roomType.getGoodstypeid();
        canBeCancel = roomType.isCanbeCancel();
        goodId = roomType.getGoodId();
        orderType = (OrderType) getIntent().getSerializableExtra("OrderType");
        isLowMoney = getIntent().getBooleanExtra("isLowmoney", false);
        preprice = getIntent().getStringExtra("preprice");
        noTips = getIntent().getBooleanExtra("NoTips", false);    //是否提示是否取消
        nightclubType = getIntent().getStringExtra("nightclubtype");
        roomId = roomType.getId();

        // Turns the order type into the code sent with the goods request: PLACE_ORDER gives "1",
        // ADD_ORDER "2", GIVING_ORDER "3". Any other constant leaves orderTypeCode unassigned, and
        // a missing order type sends an empty string.
        if (orderType != null) {
            switch (orderType) {
                case PLACE_ORDER:
                    orderTypeCode = "1";
                    break;
                case ADD_ORDER:
                    orderTypeCode = "2";
                    break;
                case GIVING_ORDER:
                    orderTypeCode = "3";
                    break;
                default:
                    break;
            }
        } else {
            orderTypeCode = "";
        }

        // A club type from the Intent wins and is written back into roomType, so later reads of
        // roomType.getNightclubtype() (the loading args, the cancel request, prepareOrder) all see
        // the same value.
        if (TextUtils.isEmpty(nightclubType)) {
            nightclubType = roomType.getNightclubtype();
        } else {
            roomType.setNightclubtype(nightclubType);
        }
        if (TextUtils.isEmpty(roomId)) {
            roomId = roomType.getId();
        } else {
            roomType.setId(roomId);
        }

        // Reserve rooms turn off the minimum-spend rule by forcing isLowMoney to false, and show
        // the main button with the continue label straight away.
        if ("1".equals(roomType.getIsreserve())) {
            isReserve = true;
            isLowMoney = false;
            placeOrderButton.setVisibility(View.VISIBLE);
            placeOrderButton.setText("继续");
            dialogPlaceOrderButton.setText("继续");
        } else {
            isReserve = false;
        }

        if (!isReserve) {// 如果该订单不是预留订单
            if (isLowMoney) {// 如果有起订金额
                // Minimum-spend mode: an empty preprice is treated as "0", which
                // updateCheckoutState also relies on when it parses preprice. With preprice "50"
                // the cart is still empty, so the tip shows the full 50 as the amount still
                // missing and the button stays as laid out.
                if (TextUtils.isEmpty(preprice)) {
                    preprice = "0";
                }
                if (Double.parseDouble(preprice) == 0) {
                    placeOrderButton.setVisibility(View.VISIBLE);
                    dialogPlaceOrderButton.setVisibility(View.VISIBLE);
                } else {
                    tips.setVisibility(View.VISIBLE);
                    tips.setText("您还差" + preprice + "起订");
                    if ("1".equals(isRed)) {
                        totalPriceLeft.setText("¥" + "0.00" + "(可使用红包抵扣)");
                    } else {
                        totalPriceLeft.setText("¥" + "0.00");
                    }
                }
            } else {
                // When the room requires drinks the buttons start hidden; the first add or remove
                // goes through updateCheckoutState's else branch, which shows them again (except
                // for gift orders).
                if (roomType.isMustBeDrink()) {// 如果点了房间后需要点酒
                    placeOrderButton.setVisibility(View.GONE);
                    dialogPlaceOrderButton.setVisibility(View.GONE);
                } else {
                    placeOrderButton.setVisibility(View.VISIBLE);
                    dialogPlaceOrderButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Add and gift orders start with both buttons hidden whatever was decided above;
        // updateCheckoutState decides later.
        if (OrderType.ADD_ORDER.equals(orderType)
                || OrderType.GIVING_ORDER.equals(orderType)) {
            placeOrderButton.setVisibility(View.GONE);
            dialogPlaceOrderButton.setVisibility(View.GONE);
        }
        nightClubId = roomType.getNightclubid();
        if (TextUtils.isEmpty(nightClubId)) {
            nightClubId = getIntent().getStringExtra("nightClubId");
        }
        goodsDataHelper = new GoodsDataHelper(activity, this);
        // The category list's size comes from the data helper rather than the layout.
        goodTypeList.setLayoutParams(goodsDataHelper.getTypeListLayoutParams());
        goodTypeAdapter = new GoodTypeAdapter(activity);
        goodListAdapter = new GoodListAdapter(activity, goodListCallback, goodListListener);

        goodListAdapter.setCartView(cartLayout);
        // The goods adapter is given the cart bar and the window's decor view as well as the two
        // listeners it reports through.
        goodListAdapter.setContainer((ViewGroup) activity.getWindow().getDecorView());
        shopcartAdapter = new ShopcartAdapter(activity, cartCallback);
        // The URL is the key that taskSuccessEntity, taskError and retry switch on, and the array
        // is what retry later receives as params, in the order club id, order type code, club
        // type, room id. After the write-backs above its last two entries equal nightclubType and
        // roomId.
        showLoading("http://mapi.example/api5/Home/Goods/goods", new String[]{nightClubId, orderTypeCode, roomType.getNightclubtype(), roomType.getId()});
        goodsDataHelper.loadGoods(nightClubId, orderTypeCode, nightclubType, roomId);
    }

    @Override
    protected void setListeners() {
        // Uses the adapters created in initData, so initData has to run first.
        goodTypeList.setAdapter(goodTypeAdapter);                //点餐列表中的商品分类
        goodTypeList.setOnItemClickListener(typeItemClickListener);        //商品分类监听
        goodListView.setAdapter(goodListAdapter);                //商品列表ListView
        infoLayout.setOnClickListener(clickListener);
        clearLayout.setOnClickListener(clickListener);
        placeOrderButton.setOnClickListener(clickListener);
        shopcartList.setAdapter(shopcartAdapter);
        dialogInfoLayout.setOnClickListener(clickListener);
        dialogPlaceOrderButton.setOnClickListener(clickListener);
        // The scroll listener is built around this activity so that scrolling the goods list can
        // move the category selection.
        goodListView.setScrollItemListener(scrollItemListener);

    }

    @Override
    protected void initViews() {
        tv_title.setText("酒水超市");
    }

    @Override
    protected void titleClick() {
    }

    @Override
    public void finish() {
        // Leaving the screen normally first releases the room: the cancel request is sent with a
        // loading dialog, and the real close happens through finish(true) when the cancel answer
        // or error arrives.
        if (noTips) {
            super.finish();
        } else {
            CancelRoomRequestEntity cancelRoomRequestEntity = new CancelRoomRequestEntity();
            cancelRoomRequestEntity.orderid = orderId;
            cancelRoomRequestEntity.nightclubtype = roomType.getNightclubtype();
            cancelRoomRequestEntity.roomid = roomId;
            loadingDialog.show("正在加载中...", true);
            cancelRoomHelper.cancelRoom(cancelRoomRequestEntity);
        }
    }

    /**
     * 点单界面返回传true 直接关闭点单界面
     */
    public void finish(boolean close) {
        // Passing false does nothing; only true reaches the real finish.
        if (close) {
            super.finish();
        }
    }

    @Override
    public void taskSuccessEntity(String murl, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(murl, responseEntity);
        // Every answer ends the loading state, whichever request it belongs to.
        dismissLoading();
        switch (murl) {
            case "http://mapi.example/api5/Home/Goods/goods":
                if (responseEntity.isSuccess()) {
                    // A null or empty category list shows the empty layout and leaves the adapters
                    // and goodTypes as the response gave them.
                    goodTypes = ((GetGoodListResponseEntity) responseEntity).getGoodstypelist();
                    if (goodTypes == null || goodTypes.isEmpty()) {
                        emptyListLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyListLayout.setVisibility(View.GONE);
                        goodTypeAdapter.setItems(goodTypes);
                        goodListAdapter.setItems(goodTypes);
                        // The pre-selection runs on the list the goods adapter now holds, after
                        // both adapters have their items.
                        markSelectedGood(goodListAdapter.getItems());
                    }
                } else {
                    ToastUtils.showToast(responseEntity.getResdes());
                }
                break;
            case "http://mapi.example/api5/Home/Goods/goodsinfo":
                if (responseEntity.isSuccess()) {
                    GoodInfoBean goodInfoBean = ((GoodDetailsResponseEntity) responseEntity).getGoodsinfo();
                    if (goodDetailDialog == null) {
                        goodDetailDialog = new GoodDetailDialog(activity);
                        goodDetailDialog.setCanceledOnTouchOutside(true);
                    }
                    // The four dip values are turned into pixels for the current screen density;
                    // the 24dp sides match the 48dp that createDetailView subtracts from the
                    // screen width.
                    goodDetailDialog.setContent(createDetailView(goodInfoBean), DensityUtils.dip2px(activity, 24f), DensityUtils.dip2px(activity, 60f),
                            DensityUtils.dip2px(activity, 24f), DensityUtils.dip2px(activity, 60f));
                    goodDetailDialog.show();
                } else {
                    ToastUtils.showToast(responseEntity.getResdes());
                }
                break;
            // The screen closes once the cancel request answers, whether or not the server reports
            // success.
            case "http://mapi.example/api5/Home/Rooms/cancel":
                finish(true);
                break;
        }
    }

    @Override
    public void taskError(String murl, String result) {
        super.taskError(murl, result);
        // A failed goods load shows the error state, from which retry reloads; a failed cancel
        // still closes the screen; a failed goods info request only reaches the base class.
        switch (murl) {
            case "http://mapi.example/api5/Home/Goods/goods":
                showError(null);
                break;
            case "http://mapi.example/api5/Home/Rooms/cancel":
                finish(true);
                break;
        }
    }

    /**
     * Numbers the rows the way the pinned-header list lays them out: each category takes one row,
     * followed by its goods. With category A of 3 goods and B of 2, A is row 0, A's goods rows
     * 1-3, B row 4 and B's goods rows 5-6. Only the category whose id equals goodsTypeId has its
     * goods numbered; other categories just move the counter past their goods. Does nothing when
     * goodsTypeId is empty.
     */
    private void markSelectedGood(List<GoodTypesBean> goodTypesBeans) {
        if (!TextUtils.isEmpty(goodsTypeId) && goodTypesBeans != null) {
            int onListPosition = -1;
            for (int i = 0; i < goodTypesBeans.size(); i++) {
                onListPosition++;
                GoodTypesBean goodTypesBean = goodTypesBeans.get(i);
                goodTypesBean.setOnListPosition(onListPosition);
                // Both equals calls need non-null category and good ids from the response.
                if (goodTypesBean.getId().equals(goodsTypeId)) {
                    List<GoodListBean> goodListBeans = goodTypesBean.getGoodslist();
                    if (goodListBeans != null) {
                        for (int j = 0; j < goodListBeans.size(); j++) {
                            onListPosition++;
                            GoodListBean goodListBean = goodListBeans.get(j);
                            goodListBean.setOnListPosition(onListPosition);
                            if (goodListBean.getGoodsid().equals(goodId)) {
                                // The matching good is flagged, takes the room's cancel setting
                                // for goods types "5", "2" and "0", and is added once through the
                                // same callback a "+" tap uses, so count, price and buttons update
                                // as for a user tap.
                                goodListBean.isTakeDrink = true;
                                String typeType = goodListBean.getGoodType();
                                if ("5".equals(typeType) || "2".equals(typeType) || "0".equals(typeType)) {
                                    goodListBean.isCanbeCancel = canBeCancel;
                                }
                                goodListCallback.onAdd(j, onListPosition, i);
                                goodTypeAdapter.setSelectedPosition(i);
                                goodListAdapter.setItems(goodTypesBeans);
                            }
                        }
                    }
                } else if (goodTypesBean.getGoodslist() != null) {
                    onListPosition += goodTypesBean.getGoodslist().size();
                }
            }
        }
    }

    /**
     * The count is raised first because addPrice ends in updateCheckoutState, which reads
     * cartCount for gift orders. Row views are found as adapter position minus the first visible
     * position; getChildAt returns null when the row is off screen, and the adapters get that
     * together with the first visible position.
     */
    final void addGood(int goodListMarkPosition, int listPosition, int typeAdapterPosition) {        //商品列表点击"+"
        increaseCartCount(goodListMarkPosition, typeAdapterPosition);
        goodTypeAdapter.increaseGoodNum(goodTypeList.getChildAt(typeAdapterPosition - goodTypeList.getFirstVisiblePosition())
                , goodTypeList.getFirstVisiblePosition(), typeAdapterPosition);    //更新商品分类Adapter上相应item的已选的数量
        View selectNumView = goodListView.getChildAt(listPosition - goodListView.getFirstVisiblePosition());
        goodListAdapter.increaseCount(selectNumView, goodListView.getFirstVisiblePosition(), goodListMarkPosition, listPosition, typeAdapterPosition);
        addPrice(goodListMarkPosition, typeAdapterPosition);
    }

    /**
     * Kept as a decimal string and summed with BigDecimal so cents stay exact: "0" plus "12.50"
     * gives "12.50", plus "8" gives "20.50".
     */
    private String totalPrice = "0";

    /**
     * Goods of type "2" add their special price, all others their normal price; subtractPrice uses
     * the same rule, so removing a good takes off exactly what adding it put on.
     */
    private String addPrice(int goodListMarkPosition, int typeAdapterPosition) {
        GoodTypesBean goodTypesBean = goodTypes.get(typeAdapterPosition);
        List<GoodListBean> goodListBeans = goodTypesBean.getGoodslist();
        GoodListBean goodListBean = goodListBeans.get(goodListMarkPosition);
        if (goodListBean.getGoodType().equals("2")) {
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(goodListBean.getSpecialprice())).toString();
        } else {
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(goodListBean.getGoodsprice())).toString();
        }
        // When isRed is "1" both labels also carry the red-packet note.
        if ("1".equals(isRed)) {
            totalPriceLeft.setText("¥" + totalPrice + "(可使用红包抵扣)");
            dialogTotalPrice.setText("¥" + totalPrice + "(可使用红包抵扣)");
        } else {
            totalPriceLeft.setText("¥" + totalPrice);
            dialogTotalPrice.setText("¥" + totalPrice);
        }
        updateCheckoutState();
        return totalPrice;
    }

    /**
     * Mirror of addPrice for a "-" tap: same lookup, same price choice, then the labels and
     * buttons refresh.
     */
    private String subtractPrice(int goodListMarkPosition, int typeAdapterPosition) {
        GoodTypesBean goodTypesBean = goodTypes.get(typeAdapterPosition);
        List<GoodListBean> goodListBeans = goodTypesBean.getGoodslist();
        GoodListBean goodListBean = goodListBeans.get(goodListMarkPosition);
        if (goodListBean.getGoodType().equals("2")) {
            totalPrice = new BigDecimal(totalPrice).subtract(new BigDecimal(goodListBean.getSpecialprice())).toString();
        } else {
            totalPrice = new BigDecimal(totalPrice).subtract(new BigDecimal(goodListBean.getGoodsprice())).toString();
        }
        if ("1".equals(isRed)) {
            totalPriceLeft.setText("¥" + totalPrice + "(可使用红包抵扣)");
            dialogTotalPrice.setText("¥" + totalPrice + "(可使用红包抵扣)");
        } else {
            totalPriceLeft.setText("¥" + totalPrice);
            dialogTotalPrice.setText("¥" + totalPrice);
        }
        updateCheckoutState();
        return totalPrice;
    }

    /**
     * Same order as addGood: the count drops before subtractPrice runs updateCheckoutState.
     */
    final void removeGood(int goodListMarkPosition, int listPosition, int typeAdapterPosition) {        //商品列表点击"-"
        decreaseCartCount(goodListMarkPosition, typeAdapterPosition);
        goodTypeAdapter.decreaseGoodNum(goodTypeList.getChildAt(typeAdapterPosition - goodTypeList.getFirstVisiblePosition()),
                goodTypeList.getFirstVisiblePosition(), typeAdapterPosition);
        goodListAdapter.decreaseCount(goodListView.getChildAt(listPosition - goodListView.getFirstVisiblePosition()),
                goodListView.getFirstVisiblePosition(), goodListMarkPosition, listPosition, typeAdapterPosition);
        subtractPrice(goodListMarkPosition, typeAdapterPosition);
    }

    /**
     * Each "+" adds one unit to the badge count, so a good added twice counts as 2.
     */
    private void increaseCartCount(int goodListMarkPosition, int typeAdapterPosition) {        //购物车商品数加一
        cartGoodNum.setVisibility(View.VISIBLE);
        cartCount++;
        cartGoodNum.setText(cartCount + "");
        dialogCartGoodNum.setText(cartCount + "");
        placeOrderButton.setText("继续");
        dialogPlaceOrderButton.setText("继续");
    }

    /**
     * At zero only the badge and the main button are hidden here; subtractPrice runs right after
     * and its updateCheckoutState may set both buttons' visibility again.
     */
    private void decreaseCartCount(int goodListMarkPosition, int typeAdapterPosition) {        //购物车商品数减一
        cartCount--;
        if (cartCount == 0) {// 当购物车商品被删光时,隐藏结算按钮
            cartGoodNum.setVisibility(View.GONE);
            placeOrderButton.setVisibility(View.GONE);
        }
        if (isReserve) {
            placeOrderButton.setText("继续");
            dialogPlaceOrderButton.setText("继续");
        }
        cartGoodNum.setText(cartCount + "");
        dialogCartGoodNum.setText(cartCount + "");
    }

    private TextView tips;
    private TextView dialogTips;
    //设置结算按钮是否显示
    private void updateCheckoutState() {
        // The minimum-spend check applies only to rooms that are not reserved, have a minimum and
        // don't require drinks; initData defaulted preprice to "0" under the same condition. With
        // preprice "100" and total "60" the difference is -40, so both tips read the missing 40.0
        // and both buttons hide; once the total reaches 100 the tips go and the buttons return.
        if (!isReserve&&isLowMoney && !roomType.isMustBeDrink()) {
            double subtract = (new BigDecimal(totalPrice)).subtract(new BigDecimal(preprice)).doubleValue();
            if (subtract < 0) {
                tips.setVisibility(View.VISIBLE);
                dialogTips.setVisibility(View.VISIBLE);
                placeOrderButton.setVisibility(View.GONE);
                dialogPlaceOrderButton.setVisibility(View.GONE);
                String text = "还差¥" + (new BigDecimal(preprice)).subtract(new BigDecimal(totalPrice)).doubleValue() + "起订";
                tips.setText(text);
                dialogTips.setText(text);
            } else {
                tips.setVisibility(View.GONE);
                dialogTips.setVisibility(View.GONE);
                placeOrderButton.setVisibility(View.VISIBLE);
                dialogPlaceOrderButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside minimum-spend mode, gift orders show the buttons only while the cart holds
            // something, and every other order shows them.
            if (OrderType.GIVING_ORDER.equals(orderType)) {
                if (cartCount != 0) {
                    placeOrderButton.setVisibility(View.VISIBLE);
                    dialogPlaceOrderButton.setVisibility(View.VISIBLE);
                } else {
                    placeOrderButton.setVisibility(View.GONE);
                    dialogPlaceOrderButton.setVisibility(View.GONE);
                }
            } else {
                placeOrderButton.setVisibility(View.VISIBLE);
                dialogPlaceOrderButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the dialog from cartManageView only once; on every call its stored window attributes,
     * full width and a y offset of the screen height, are applied again.
     */
    final void initCartDialog() {
        if (cartDialog == null) {
            cartDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            cartDialog.setContentView(cartManageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = cartDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            cartDialogParams = dialogWindow.getAttributes();
            cartDialogParams.x = 0;// x小于0左移，大于0 右移
            cartDialogParams.y = ScreenUtils.getScreenHeight(context);
            cartDialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cartDialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        cartDialog.onWindowAttributesChanged(cartDialogParams);
    }

    /**
     * Needs initCartDialog to have run. The cart adapter is given the category list the goods
     * adapter holds, so it shows the current counts.
     */
    final void showCartDialog() {          //购物车列表显示
        shopcartAdapter.setGoodTypes(goodListAdapter.getItems());
        shopcartAdapter.refresh();
        cartDialog.show();
    }

    /**
     * The order form is view2.PlaceOrderActivity, which reads a PlaceOrderIntent: the cart goes over
     * as GoodBeans (the count chosen as goodsnum; the room line, which has no good id, under the
     * room's id) with the room, the club and its opening hours. A set-meal room has no room line,
     * which the form is told as its forced meal.
     */
    protected void placeOrder() {
        // Nothing is sent when prepareOrder returns false, which also covers the missing set-meal
        // choice it has already reported.
        if (prepareOrder()) {
            ArrayList<GoodBean> goodBeans = new ArrayList<GoodBean>();
            for (GoodListBean good : placeOrderBean.goodListBeans) {
                GoodBean goodBean = new GoodBean();
                goodBean.setGoodsid(TextUtils.isEmpty(good.getGoodsid()) ? roomId : good.getGoodsid());
                goodBean.setGoodsname(good.getGoodsname());
                goodBean.setGoodstypeid(good.getGoodstypeid());
                goodBean.setGoodType(TextUtils.isEmpty(good.getGoodType()) ? GoodType.NORMAL_GOOD : GoodType.fromValue(good.getGoodType()));
                goodBean.setGoodsprice(good.getGoodsprice());
                goodBean.setSpecialprice(good.getSpecialprice());
                goodBean.setGoodsunit(QuantityUtils.getUnitCode(good.getGoodsunit()));
                goodBean.setGoodsnum(good.getSelectNum());
                goodBean.setSelectNum(good.getSelectNum());
                goodBeans.add(goodBean);
            }
            // Without a room name the room's goods name is used for the form.
            RoomIntentBean room = new RoomIntentBean(roomId, TextUtils.isEmpty(placeOrderBean.roomName) ? placeOrderBean.goodsname : placeOrderBean.roomName);
            PlaceOrderIntent placeOrderIntent = new PlaceOrderIntent();
            // Add orders go through setAddOrderData, every other type through setOrderData; both
            // get the same total twice.
            if (OrderType.ADD_ORDER.equals(orderType)) {
                placeOrderIntent.setAddOrderData(goodBeans, nightClubId, ClubType.parse(placeOrderBean.nightclubtype), room, placeOrderBean.totalPrice, placeOrderBean.totalPrice);
            } else {
                placeOrderIntent.setOrderData(goodBeans, nightClubId, ClubType.parse(placeOrderBean.nightclubtype), room, placeOrderBean.totalPrice, placeOrderBean.totalPrice);
            }
            // The form's today flag is the inverse of the room's isNotToday.
            placeOrderIntent.setHasForceMeal(placeOrderBean.isBindSetMeal)
                    .setDateRange(placeOrderBean.openTime, placeOrderBean.closeTime, !placeOrderBean.isNotToday)
                    .start(context);
        }
    }

    /**
     * 准备下单需要的数据
     */
    private boolean prepareOrder() {
        // Later calls keep the fields filled the first time and only empty the goods list, so
        // tapping the button again does not duplicate lines.
        if (placeOrderBean == null) {// 如果订单不存在,为他初始化下能用的数据
            placeOrderBean = new PlaceOrderBean();
            placeOrderBean.isReserve = isReserve;
            placeOrderBean.goodListBeans = new ArrayList<GoodListBean>();
            placeOrderBean.nightclubid = nightClubId;
            placeOrderBean.orderId = orderId;
            placeOrderBean.goodsname = roomType.getGoodsname();
            placeOrderBean.nightclubtype = roomType.getNightclubtype();
            placeOrderBean.isLowmoney = isLowMoney;
            placeOrderBean.isKtvGiving = roomType.isKtvGiving();
            placeOrderBean.openTime = roomType.getOpenTime();
            placeOrderBean.closeTime = roomType.getCloseTime();
            placeOrderBean.startTime = roomType.getStarttime();
            placeOrderBean.endTime = roomType.getEndtime();
            placeOrderBean.isNotToday = roomType.isNotToday();
        } else {
            placeOrderBean.goodListBeans.clear();
        }

        // 是否是套餐房
        boolean isBindSetMeal = false;

        // 如果这是KTV房,检查有没有套餐
        if ("2".equals(placeOrderBean.nightclubtype)) {
            // For club type "2", any category with goods type "5" marks the room as set-meal,
            // which keeps the room line and room price out of the order.
            for (GoodTypesBean goodTypeBean : goodTypes) {
                if ("5".equals(goodTypeBean.getGoodstype())) {
                    isBindSetMeal = true;
                    break;
                }
            }
        }

        placeOrderBean.isBindSetMeal = isBindSetMeal;

        // The order total is rebuilt from the cart total on every call, so the room price is never
        // added twice. Cart "60" with room price "200" gives "260"; a set-meal room or an empty
        // room price leaves "60".
        placeOrderBean.totalPrice = totalPrice;

        // 不是套餐房时,总价加上房费
        if (!isBindSetMeal) {
            if (!TextUtils.isEmpty(roomType.getGoodsprice())) {
                placeOrderBean.totalPrice = (new BigDecimal(placeOrderBean.totalPrice))
                        .add(new BigDecimal(roomType.getGoodsprice()))
                        .toString();
            }
        }
        placeOrderBean.roomId = roomId;

        // PLACE_ORDER puts the room in as the first line, one unit at the room price and with no
        // goods id (placeOrder gives it the room id), except for non-KTV and set-meal rooms.
        // isHasboundMeal is true only when both goodId and goodsTypeId are set. ADD_ORDER only
        // records the room name, and gift orders set nothing here.
        switch (orderType) {
            case PLACE_ORDER:
                if (roomType.isNotKtv() || isBindSetMeal) {//如果是组队开房和套餐房不需要显示房间费用
                } else {
                    goodListBean = new GoodListBean();
                    goodListBean.setGoodsname(roomType.getGoodsname());
                    goodListBean.setGoodsprice(roomType.getGoodsprice());
                    goodListBean.setGoodsunit(QuantityUtils.getUnitCode("间"));
                    goodListBean.setSelectNum(1);
                    placeOrderBean.goodListBeans.add(goodListBean);
                }
                if (TextUtils.isEmpty(goodId) || TextUtils.isEmpty(goodsTypeId)) {
                    placeOrderBean.isHasboundMeal = false;
                    placeOrderBean.roomName = roomType.getRoomName();
                } else {
                    placeOrderBean.isHasboundMeal = true;
                    placeOrderBean.roomName = roomType.getRoomName();
                }
                break;
            case ADD_ORDER:
                placeOrderBean.roomName = roomType.getRoomName();
                break;
        }

        // Every good with a non-zero count is added after the room line. If a category of goods
        // type "5" or "0" has no pick at all, the toast is shown once and false is returned, which
        // stops placeOrder, although the selected goods are still collected.
        boolean flag = true;

        for (GoodTypesBean goodTypesBean : goodTypes) {
            List<GoodListBean> glbs = goodTypesBean.getGoodslist();
            for (int i = 0;i<glbs.size();i++) {
                goodListBean = glbs.get(i);
                if (goodListBean.getSelectNum() != 0) {
                    placeOrderBean.goodListBeans.add(goodListBean);
                } else {
                    String typeType = goodTypesBean.getGoodstype();
                    if (("5".equals(typeType) || "0".equals(typeType)) && goodTypesBean.getGoodNum() == 0) {
                        if (flag) {
                            ToastUtils.showToast("请选择一项绑定套餐!");
                            flag = false;
                        }
                    }
                }
            }
        }
        return flag;
    }

    ///////////////////////////////////////////////////////////////////////////
    // GOODS LIST HELPER / CONTROL
    ///////////////////////////////////////////////////////////////////////////
    private OrderConstans.OrderType orderType;
    private Intent intent;
    private String nightclubType;
    private String orderTypeCode;
    private String goodsTypeId;
    private String goodId;
    private RoomType roomType;
    private String orderId;

    private GoodsDataHelper goodsDataHelper;        //商品数据帮助类
    ListView goodTypeList;                //左边商品分类的列表
    PinnedHeaderListView goodListView;            //右边商品listView
    GoodTypeAdapter goodTypeAdapter;                //商品分类Adapter
    GoodListAdapter goodListAdapter;                //商品Adapter
    /**
     * Shared scratch field: prepareOrder uses it both for the room line and as its loop variable.
     */
    private GoodListBean goodListBean;            //定义一个临时的商品数据bean

    /**
     * 商品分类列表的点击事件
     */
    private android.widget.AdapterView.OnItemClickListener typeItemClickListener = new DrinksTypeItemClickListener(this);            //商品分类监听

    /**
     * 滚动listView中商品的显示状态
     */
    private PinnedHeaderListView.OnHeaderScrollListener scrollItemListener = new DrinksScrollItemListener(this);        //滚动Item监听

    @Override
    protected void retry(String murl, Object params) {
        // Only the goods request is retried; the params are the String array built in initData,
        // read back in the same order.
        switch (murl) {
            case "http://mapi.example/api5/Home/Goods/goods":
                String[] args = (String[]) params;
                goodsDataHelper.loadGoods(args[0], args[1], args[2], args[3]);
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
//	CART INFO / CONTROL
    ///////////////////////////////////////////////////////////////////////////////////////
    private RelativeLayout cartLayout;
    private TextView cartGoodNum;
    private View cartManageView;
    private boolean isReserve;
    /**
     * Units in the cart, one per "+" and one off per "-"; the info bars open the cart dialog only
     * while it is non-zero, and gift orders show their buttons only while it is non-zero.
     */
    int cartCount;
    private boolean isLowMoney;
    private String isRed;

    /**
     * Receives the goods adapter's count changes; markSelectedGood also calls its onAdd directly.
     */
    private GoodListAdapter.CountChangeListener goodListCallback = new DrinksGoodListCallback(this);

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both info bars toggle the cart dialog, creating it on first use; both order buttons
            // run placeOrder; the clear row leaves emptying the cart to the cart adapter.
            switch (v.getId()) {
                case R.id.ll_info:
                case R.id.ll_dialog_info:
                    if (cartCount != 0) {
                        if (cartDialog == null) {
                            initCartDialog();
                        }
                        if (cartDialog.isShowing()) {
                            cartDialog.dismiss();
                        } else {
                            showCartDialog();
                        }
                    }
                    break;
                case R.id.btn_place_order:
                case R.id.btn_dialog_place_order:
                    placeOrder();
                    break;
                case R.id.ll_clear:
                    shopcartAdapter.clearCart();
                    break;
            }
        }
    };

    Dialog cartDialog;        //购物车显示的dialog
    private WindowManager.LayoutParams cartDialogParams;

    ShopcartAdapter shopcartAdapter;                //购物车adapter

    /**
     * Handed to ShopcartAdapter so changes made inside the cart dialog come back to this activity.
     */
    private DrinksAdapter.OnCartChangeListener cartCallback = new DrinksCartCallback(this);

    GoodsInfoHelper goodsInfoHelper;
    GoodListAdapter.GoodClickListener goodListListener = new DrinksGoodListListener(this);
    /**
     * Starts empty so the price and order methods have a list before the first response; each
     * successful goods response replaces it with the server's list.
     */
    private List<GoodTypesBean> goodTypes = new ArrayList<GoodTypesBean>();
    private CancelRoomHelper cancelRoomHelper;
    private boolean canBeCancel;

    /**
     * Pages are the ImageViews themselves, so isViewFromObject compares identity and
     * instantiateItem just adds the view.
     */
    class PicturePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public void setImages(List<ImageView> pictures) {
            images = pictures;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged, which is needed because the same list object is cleared and
            // refilled between products.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // When the list has shrunk below the page being destroyed, every page view is removed
            // from the container.
            if (images.size() > position) {
                container.removeView((View) object);
            } else {
                container.removeAllViews();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = images.get(position);
            container.addView(view);
            return view;
        }

    }

    /**
     * The first call inflates the layout and sizes it to the screen width minus 48dp, with a 4:3
     * picture area: a 1032px width gives a 774px picture height. Every call then rebinds the name,
     * a new set-meal adapter, the pictures, loaded by Glide with a placeholder, the set-meal
     * section (shown only when the good has sub-goods) and the price views.
     */
    private View createDetailView(GoodInfoBean goodInfoBean) {            //创建商品详情视图
        if (detailView == null) {
            detailView = View.inflate(activity, R.layout.layout_drink_shop_detail, null);

            int goodDetailWidth = (ScreenUtils.getScreenWidth((Context) activity) - DensityUtils.dip2px(activity, 48f));
            RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(
                    goodDetailWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams picsLayoutParams = new LinearLayout.LayoutParams(
                    goodDetailWidth, (int) ((float) goodDetailWidth / 4 * 3));
            picsLayout = (RelativeLayout) detailView.findViewById(R.id.rl_pics);
            picturePagerAdapter = new PicturePagerAdapter();
            goodDetailsLayout = (RelativeLayout) detailView.findViewById(R.id.rl_good_details);
            picsLayout.setLayoutParams(picsLayoutParams);
            goodDetailsLayout.setLayoutParams(detailParams);
            picturePager = (ViewPager) detailView.findViewById(R.id.vp_pics);
            picturePager.setAdapter(picturePagerAdapter);
            closeImage = (ImageView) detailView.findViewById(R.id.iv_close);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodDetailDialog.dismiss();
                }
            });
            goodName = (TextView) detailView.findViewById(R.id.tv_good_name);
            goodPrice = (TextView) detailView.findViewById(R.id.tv_good_price);
            goodDesc = (TextView) detailView.findViewById(R.id.tv_good_desc);
            setMealLayout = (LinearLayout) detailView.findViewById(R.id.ll_set_meal);
            setMealList = (AllHeightListView) detailView.findViewById(R.id.ahlv_goodlist);
            priceLayout = (LinearLayout) detailView.findViewById(R.id.ll_price);
            goodCostPrice = (TextView) detailView.findViewById(R.id.tv_good_cost_price);
            goodSpecialPrice = (TextView) detailView.findViewById(R.id.tv_good_special_price);
        }
        goodName.setText(goodInfoBean.getGoodsname());
        setMealAdapter = new DrinksMealGoodAdapter(activity);
        setMealList.setAdapter(setMealAdapter);
        List<GoodImageBean> picUrls = goodInfoBean.getGoodsimagelist();
        pictureViews.clear();
        if (picUrls != null && !picUrls.isEmpty()) {
            for (int i = 0; i < picUrls.size(); i++) {
                ImageView picture = new ImageView(activity);
                picture.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = picUrls.get(i).getBigimageurl();
                com.bumptech.glide.Glide.with(activity).load(Uri.parse(url)).placeholder(R.drawable.icon_city_loading).into(picture);
                pictureViews.add(picture);
            }
        }
        picturePagerAdapter.setImages(pictureViews);
        setMealAdapter.setItems(goodInfoBean.getGoodslist());
        if (goodInfoBean.getGoodslist() != null && !goodInfoBean.getGoodslist().isEmpty()) {
            setMealLayout.setVisibility(View.VISIBLE);
        } else {
            setMealLayout.setVisibility(View.GONE);
        }
        // Type "2" shows the special and original price pair instead of the single price, and
        // types "1", "3" and "5" show the single price; any other type keeps the visibility left
        // by the previous product.
        switch (goodInfoBean.getTypetype()) {            //处理不同类型的商品
            case "1":    //单品的
                goodPrice.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                break;
            case "2":    //特价商品
                priceLayout.setVisibility(View.VISIBLE);
                goodPrice.setVisibility(View.GONE);
                goodCostPrice.setText("特价:¥" + goodInfoBean.getSpecialprice());
                goodSpecialPrice.setText("原价:¥" + goodInfoBean.getGoodsprice());
                break;
            case "3":    //酒水的
                goodPrice.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                break;
            case "5":    //套餐的
                setMealAdapter.setItems(goodInfoBean.getGoodslist());
                goodPrice.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                break;
        }
        // The single price text is written for every type, even when that view is hidden.
        goodPrice.setText("¥" + goodInfoBean.getGoodsprice());
        goodDesc.setText(goodInfoBean.getGoodsdescribe());

        return detailView;
    }


}
