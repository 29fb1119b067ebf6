/*
 * Loads the bar's room types into a radio group built at run time and keeps the chosen type in
 * selectedRoomType; choosing another type drops the drinks and prices picked for the old one. The
 * drinks market is launched with the club and room, and its choice comes back as two EventBus
 * events: DrinkSelectEvent carries the goods, and DiscountEvent carries the total and the amount
 * to pay. Booking runs BookRoomPresenter, whose view getters supply the club, room and club type.
 * On success everything goes to the order form and this screen closes.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.BookOnlineDrinksAdapter;
import com.ralvedex.goplay.bean2.others.DiscountEvent;
import com.ralvedex.goplay.bean2.others.DrinkSelectEvent;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.BarRoomTypeBean;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.BookOnlineIntent;
import com.ralvedex.goplay.intent2.DrinksIntent;
import com.ralvedex.goplay.intent2.PlaceOrderIntent;
import com.ralvedex.goplay.mvp.view.BarRoomTypeView;
import com.ralvedex.goplay.mvp.view.BookRoomView;
import com.ralvedex.goplay.presenter3.BarRoomTypePresenter;
import com.ralvedex.goplay.presenter3.BookRoomPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线预订: books a table/room type at a bar. The bar's room types are listed to choose from;
 * drinks can be picked in the drinks market, which hands the chosen goods and their totals back
 * through EventBus. Booking reserves the room type and goes on to the order form.
 */
public class BookOnlineActivity extends BaseLoadingActivity implements View.OnClickListener,
        BarRoomTypeView, BookRoomView {

    private TextView clubNameText;
    private RadioGroup roomTypeGroup;
    private TextView roomDescText;
    private View emptyRoomView;
    private Button selectDrinksButton;
    private AllHeightListView drinksListView;
    private TextView totalPriceText, realPayText;
    private Button bookButton;

    /**
     * Read from the launching intent; its club id and type go into every request and into the
     * order form.
     */
    private NightclubInfo nightclubInfo;
    private List<BarRoomTypeBean> roomTypes;
    private BarRoomTypeBean selectedRoomType;
    /**
     * Never null: the drink event handler swaps a null list for an empty one, and the booking step
     * tests the list for emptiness.
     */
    private ArrayList<GoodBean> selectedGoods = new ArrayList<>();
    /**
     * Kept as the strings the discount event gives and shown as they are; both stay "0" until
     * drinks are priced.
     */
    private String totalPrice = "0";
    private String realPay = "0";

    private BookOnlineDrinksAdapter drinksAdapter;
    private BarRoomTypePresenter roomTypePresenter;
    private BookRoomPresenter bookRoomPresenter;
    private DrinksIntent drinksIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_online);
        // Paired with the unregister in onDestroy; the drinks market answers through EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLoadingViews() {
        clubNameText = (TextView) findViewById(R.id.tv_club_name);
        roomTypeGroup = (RadioGroup) findViewById(R.id.rg_room_type);
        roomDescText = (TextView) findViewById(R.id.tv_room_desc);
        emptyRoomView = findViewById(R.id.ll_empty_room);
        selectDrinksButton = (Button) findViewById(R.id.btn_select_drinks);
        drinksListView = (AllHeightListView) findViewById(R.id.lv_drinks);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        realPayText = (TextView) findViewById(R.id.tv_real_pay);
        bookButton = (Button) findViewById(R.id.btn_book);
    }

    @Override
    protected void initLoadingData() {
        setTitle("在线预订");
        nightclubInfo = new BookOnlineIntent().getNightclubInfo(this);
        clubNameText.setText(nightclubInfo.getNightclubname());

        drinksAdapter = new BookOnlineDrinksAdapter(this);
        drinksListView.setAdapter(drinksAdapter);
        // Shows ¥0 for both amounts before any drinks are chosen.
        showPrices();

        // Set before the room types load, so the check(1) at the end of loading already fills
        // selectedRoomType.
        roomTypeGroup.setOnCheckedChangeListener(roomTypeListener);
        selectDrinksButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);

        bookRoomPresenter = new BookRoomPresenter(this, this);
        roomTypePresenter = new BarRoomTypePresenter(this, this);
        roomTypePresenter.loadBarRoomTypes(nightclubInfo.getNightclubid());
    }

    @Override
    public void retry(String retryTag) {
        roomTypePresenter.onRetry();
    }

    @Override
    public void getBarRoomTypeSuccess(List<BarRoomTypeBean> barTypeList) {
        // Stored before the empty test, so the listener's bounds check uses the latest list.
        roomTypes = barTypeList;
        // Cleared so that a retried load does not add a second set of buttons.
        roomTypeGroup.removeAllViews();
        if (EmptyUtils.isEmptyList(barTypeList)) {
            emptyRoomView.setVisibility(View.VISIBLE);
            roomDescText.setVisibility(View.GONE);
            return;
        }
        emptyRoomView.setVisibility(View.GONE);
        // Each room type is one radio button; its index in the group is its index in the list.
        for (int i = 0; i < barTypeList.size(); i++) {
            RadioButton typeButton = new RadioButton(this);
            // Ids start at 1, so id n maps to roomTypes.get(n - 1) and no button takes -1, the id
            // RadioGroup reports when nothing is checked. For example, three types get ids 1, 2
            // and 3.
            typeButton.setId(i + 1);
            typeButton.setText(barTypeList.get(i).getRoomtypename());
            roomTypeGroup.addView(typeButton);
        }
        // Checking the first type fires the listener, so a room type is chosen as soon as any
        // exist.
        roomTypeGroup.check(1);
    }

    private RadioGroup.OnCheckedChangeListener roomTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ignores the -1 of a cleared group and any id outside the current list.
            if (checkedId < 1 || roomTypes == null || checkedId > roomTypes.size()) {
                return;
            }
            BarRoomTypeBean roomType = roomTypes.get(checkedId - 1);
            // Drinks were priced for the previous room type, so a new choice starts without them.
            if (selectedRoomType != null && selectedRoomType != roomType) {
                selectedGoods.clear();
                totalPrice = "0";
                realPay = "0";
                drinksAdapter.setItems(selectedGoods);
                showPrices();
            }
            selectedRoomType = roomType;
            // The description line is hidden when the type has no text.
            roomDescText.setVisibility(EmptyUtils.isEmptyString(roomType.getTypedesc()) ? View.GONE : View.VISIBLE);
            roomDescText.setText(roomType.getTypedesc());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_drinks:// 选酒水
                // Both actions need a room type, because getRoomIntentBean and getRoomId read
                // selectedRoomType.
                if (selectedRoomType == null) {
                    ToastUtils.showLongToast("请选择房台类型");
                    return;
                }
                if (drinksIntent == null) {
                    drinksIntent = new DrinksIntent();
                }
                drinksIntent.setOrderParams(nightclubInfo.getNightclubid(), nightclubInfo.getNightclubtype(),
                        getRoomIntentBean(), OrderType.ORDER, false, false, false).launch((Context) this);
                break;
            case R.id.btn_book:// 预订
                if (selectedRoomType == null) {
                    ToastUtils.showLongToast("请选择房台类型");
                    return;
                }
                // Its success answer arrives in bookRoomSuccess.
                bookRoomPresenter.bookRoom();
                break;
        }
    }

    @Subscribe
    public void onEvent(DrinkSelectEvent event) {
        // Replaces the selection rather than adding to it; prices are left alone here and arrive
        // with the DiscountEvent.
        selectedGoods = event.getGoodBeans() == null ? new ArrayList<GoodBean>() : event.getGoodBeans();
        drinksAdapter.setItems(selectedGoods);
    }

    @Subscribe
    public void onEvent(DiscountEvent event) {
        totalPrice = event.getTotalPrice();
        realPay = event.getRealPay();
        showPrices();
    }

    private void showPrices() {
        totalPriceText.setText("合计:¥" + totalPrice);
        realPayText.setText("实付:¥" + realPay);
    }

    /**
     * The room type is reserved; the order form follows, with the chosen drinks or, without any,
     * as a zero-deposit booking.
     */
    @Override
    public void bookRoomSuccess(boolean hasDrink) {
        if (hasDrink) {
            ToastUtils.showLongToast("您有可兑换的酒水券");
        }
        PlaceOrderIntent placeOrderIntent = new PlaceOrderIntent();
        // Tonight's arrival times run through the club's opening hours.
        placeOrderIntent.setDateRange(nightclubInfo.getOpentime(), nightclubInfo.getClosetime(), true);
        // Without drinks the order carries no goods or prices; with drinks, the totals from the
        // last DiscountEvent go along.
        if (EmptyUtils.isEmptyList(selectedGoods)) {
            placeOrderIntent.setZeroOrderData(nightclubInfo.getNightclubid(), nightclubInfo.getNightclubtype(),
                    getRoomIntentBean());
        } else {
            placeOrderIntent.setOrderData(selectedGoods, nightclubInfo.getNightclubid(), nightclubInfo.getNightclubtype(),
                    getRoomIntentBean(), totalPrice, realPay);
        }
        placeOrderIntent.start(this);
        // Closes this screen, so going back from the order form skips it.
        finish();
    }

    private RoomIntentBean getRoomIntentBean() {
        return new RoomIntentBean(selectedRoomType.getRoomid(), selectedRoomType.getRoomtypename());
    }

    @Override
    public String getNightClubId() {
        return nightclubInfo.getNightclubid();
    }

    @Override
    public String getRoomId() {
        // Needs a chosen room type; onClick checks for one before it starts the booking.
        return selectedRoomType.getRoomid();
    }

    @Override
    public String getNightClubType() {
        return nightclubInfo.getNightclubtype().toString();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
