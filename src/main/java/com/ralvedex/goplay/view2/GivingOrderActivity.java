/*
 * Builds a gift order. The goods, prices and club come from GivingOrderIntent, GivingRoomPresenter
 * loads the club's room types and rooms into two linked lists, and the friend's name and phone, a
 * delivery time from GivingTimeDialog and a message are entered here. Picking a type swaps the
 * room list, and picking a room sets selectedRoom and the room label. When pay is tapped,
 * OrderSubmitPresenter reads everything through the getters; the returned order opens the pay
 * screen as a GIVE_ORDER and this page closes. Fields a gift order has no input for return empty
 * strings.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.GivingRoomTypeAdapter;
import com.ralvedex.goplay.adapter.GivingRoomsAdapter;
import com.ralvedex.goplay.adapter.PayOrderDetailAdapter;
import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.bean2.response.RoomInfoBean;
import com.ralvedex.goplay.common.UserSession;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.dialog.GivingTimeDialog;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.GivingOrderIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.mvp.view.GivingRoomView;
import com.ralvedex.goplay.mvp.view.PlaceOrderView;
import com.ralvedex.goplay.presenter3.GivingRoomPresenter;
import com.ralvedex.goplay.presenter3.OrderSubmitPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送: drinks chosen in the drinks market are sent to a friend in one of the club's rooms. The
 * club's room types and rooms come from the server; the friend's name and phone, the delivery
 * time (inside the club's hours) and a message are filled in here. The gift order then goes on
 * to payment.
 */
public class GivingOrderActivity extends BaseLoadingActivity implements PlaceOrderView, GivingRoomView,
        View.OnClickListener {

    private AllHeightListView goodsListView;
    private AllHeightListView roomTypeListView;
    private AllHeightListView roomListView;
    private TextView roomText;
    private NoExpressionEditText giveNameEdit;
    private NoExpressionEditText givePhoneEdit;
    private NoExpressionEditText phoneEdit;
    private TextView timeText;
    private NoExpressionEditText messageEdit;
    private TextView payPriceText;
    private Button submitButton;

    private GivingOrderIntent givingOrderIntent;
    private GivingRoomTypeAdapter roomTypeAdapter;
    private GivingRoomsAdapter roomsAdapter;
    /**
     * Null until a room is tapped, and getRoomId then returns an empty string.
     */
    private RoomInfoBean selectedRoom;
    /**
     * Null until a time is chosen, and getArriveTime then returns an empty string.
     */
    private String deliveryTime;
    private GivingTimeDialog timeDialog;

    private GivingRoomPresenter roomPresenter;
    private OrderSubmitPresenter submitPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giving_order);
    }

    @Override
    protected void initLoadingViews() {
        goodsListView = (AllHeightListView) findViewById(R.id.ahlv_order_details);
        roomTypeListView = (AllHeightListView) findViewById(R.id.ahlv_room_type);
        roomListView = (AllHeightListView) findViewById(R.id.ahlv_rooms);
        roomText = (TextView) findViewById(R.id.tv_room);
        giveNameEdit = (NoExpressionEditText) findViewById(R.id.et_give_name);
        givePhoneEdit = (NoExpressionEditText) findViewById(R.id.et_give_phone);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_telphone);
        timeText = (TextView) findViewById(R.id.tv_giving_time);
        messageEdit = (NoExpressionEditText) findViewById(R.id.et_message);
        payPriceText = (TextView) findViewById(R.id.tv_spare_result_price);
        submitButton = (Button) findViewById(R.id.btn_pay);
    }

    @Override
    protected void initLoadingData() {
        setTitle("赠送");
        givingOrderIntent = new GivingOrderIntent();

        PayOrderDetailAdapter goodsAdapter = new PayOrderDetailAdapter(this);
        goodsListView.setAdapter(goodsAdapter);
        // The goods come from the intent and are fixed for this screen; getGoodList reads the same
        // list again for the order.
        goodsAdapter.setItems(givingOrderIntent.getGoodBeans(this));
        // The pay price string is shown as the intent gives it, so 88.00 displays as 实际支付88.00元.
        payPriceText.setText("实际支付" + givingOrderIntent.getPayPrice(this) + "元");
        // The giver's phone is filled in from the session but can still be edited.
        phoneEdit.setText(UserSession.getTelephone());

        roomTypeAdapter = new GivingRoomTypeAdapter(this);
        roomTypeListView.setAdapter(roomTypeAdapter);
        roomTypeListView.setOnItemClickListener(roomTypeClickListener);
        roomsAdapter = new GivingRoomsAdapter(this);
        roomListView.setAdapter(roomsAdapter);
        roomListView.setOnItemClickListener(roomClickListener);

        timeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        submitPresenter = new OrderSubmitPresenter(this, this);
        roomPresenter = new GivingRoomPresenter(this, this);
        // The club id is the same one getNightClubId later gives to the order.
        roomPresenter.loadGivingRooms(getNightClubId());
    }

    @Override
    public void retry(String tag) {
        roomPresenter.onRetry();
    }

    /**
     * The first type is checked by the adapter; its rooms are shown.
     */
    @Override
    public void showGivingRooms(List<GivingRoomBean> array) {
        roomTypeAdapter.setItems(array);
        // With an empty list no type's rooms are shown, and the room list keeps whatever it held
        // before.
        if (!EmptyUtils.isEmptyList(array)) {
            showRoomsOf(array.get(0));
        }
    }

    private void showRoomsOf(GivingRoomBean type) {
        // The type is stored on the rooms adapter, and the room label and getRoomTypeName read it
        // back from there.
        roomsAdapter.setSelectedType(type);
        roomsAdapter.setItems(type.getRoomlist());
    }

    private AdapterView.OnItemClickListener roomTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // selectType marks the tapped type and the rooms below switch, but selectedRoom keeps
            // its earlier value until another room is tapped.
            roomTypeAdapter.selectType(position);
            showRoomsOf(roomTypeAdapter.getItems().get(position));
        }
    };

    private AdapterView.OnItemClickListener roomClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedRoom = roomsAdapter.getItems().get(position);
            // The label joins type and room name with a space, so type 大包 and room 808 show as 大包
            // 808.
            roomText.setText(roomsAdapter.getSelectedType().getTypename() + " " + selectedRoom.getRoomname());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_giving_time:
                // Built once: showDialog fills the time slots, which setBusinessHours then cuts to
                // the club's hours.
                if (timeDialog == null) {
                    timeDialog = new GivingTimeDialog(this);
                    timeDialog.showDialog(timeListener);
                    timeDialog.setBusinessHours(givingOrderIntent.getOpenTime(this), givingOrderIntent.getCloseTime(this));
                }
                timeDialog.show();
                break;
            case R.id.btn_pay:
                // The presenter reads the form through the getters below and answers with
                // placeOrderSuccess.
                submitPresenter.submitOrder();
                break;
        }
    }

    private GivingTimeDialog.TimeSelectListener timeListener = new GivingTimeDialog.TimeSelectListener() {
        @Override
        public void onTimeSelected(String selectedTime) {
            // A null selection keeps the time chosen before.
            if (selectedTime != null) {
                deliveryTime = selectedTime;
                timeText.setText(selectedTime);
            }
        }
    };

    /**
     * The gift order is kept; it is paid next.
     */
    @Override
    public void showOrder(OrderInfo data) {
        PayIntent payIntent = new PayIntent();
        // The order id and both prices are taken from the server's reply, not from the intent.
        payIntent.setPayInfo(OrderType.GIVE_ORDER, data.getOrderid(), data.getPreprice(), data.getPayprice());
        payIntent.setClubType(givingOrderIntent.getClubType(this));
        // The cast picks the launch overload that takes a Context.
        payIntent.launch((Context) this);
        // This page closes, so going back from payment does not return to the filled form.
        finish();
    }

    @Override
    public void placeOrderSuccess(OrderInfo data) {
        // The new order goes to payment the same way showOrder sends it.
        showOrder(data);
    }

    @Override
    public String getNightClubId() {
        return givingOrderIntent.getNightclubId(this);
    }

    @Override
    public String getNightClubType() {
        // The club type is sent as its toString text.
        return givingOrderIntent.getClubType(this).toString();
    }

    @Override
    public String getPreprice() {
        return givingOrderIntent.getPrePrice(this);
    }

    @Override
    public String getPayprice() {
        return givingOrderIntent.getPayPrice(this);
    }

    @Override
    public ArrayList<GoodBean> getGoodList() {
        return givingOrderIntent.getGoodBeans(this);
    }

    @Override
    public String getRoomId() {
        return selectedRoom == null ? "" : selectedRoom.getRoomid();
    }

    @Override
    public String getRoomTypeName() {
        // Reads the type stored by showRoomsOf, which is the last type tapped and can differ from
        // the type of selectedRoom if a type was tapped after the room.
        return roomsAdapter.getSelectedType() == null ? "" : roomsAdapter.getSelectedType().getTypename();
    }

    /**
     * The giver's phone.
     */
    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getPrename() {
        // A gift order has no field for this name, so it is sent empty.
        return "";
    }

    /**
     * The friend the gift is for.
     */
    @Override
    public String getContactName() {
        return giveNameEdit.getText().toString().trim();
    }

    @Override
    public String getContactPhone() {
        return givePhoneEdit.getText().toString().trim();
    }

    @Override
    public String getReceiverId() {
        // The friend is identified by the phone typed for them, the same value sent as the contact
        // phone.
        return getContactPhone();
    }

    @Override
    public String getGivingMessage() {
        // Both interface methods return the same message text.
        return getMessage();
    }

    @Override
    public String getMessage() {
        return messageEdit.getText().toString().trim();
    }

    @Override
    public String getArriveTime() {
        return deliveryTime == null ? "" : deliveryTime;
    }

    @Override
    public String getArriveDate() {
        // No date or headcount is asked for on this screen, so both are sent empty and only the
        // chosen time goes with the order.
        return "";
    }

    @Override
    public String getPersonNum() {
        return "";
    }

    /**
     * Paid on the pay screen that follows.
     */
    @Override
    public String getPayType() {
        return "";
    }

    @Override
    public String getCouponId() {
        return "";
    }
}
