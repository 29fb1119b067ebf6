/*
 * Order form screen. Order data comes from a PlaceOrderIntent read with this activity, and fills
 * the room name, contact fields, goods list and price lines. The order type decides which
 * presenter is built. The activity is passed as the view to both presenter kinds: its getters give
 * out form input and intent values, while zeroBookSuccess and placeOrderSuccess move on to order
 * details or payment. The pay button submits through whichever presenter the type created. An
 * arrival-time checkbox and a lazily built time dialog keep each other in step, and the chosen
 * time is stored as the checkbox text.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.PayOrderDetailAdapter;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.common.UserSession;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.ArrivedTimeDialog;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.intent2.PlaceOrderIntent;
import com.ralvedex.goplay.presenter3.BookingPresenter;
import com.ralvedex.goplay.presenter3.PlaceOrderPresenter;
import com.ralvedex.goplay.mvp.view.PlaceOrderFormView;
import com.ralvedex.goplay.mvp.view.ZeroBookView;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 下单界面
 */
public class PlaceOrderActivity extends BaseLoadingActivity implements View.OnClickListener, PlaceOrderFormView, ZeroBookView {

    /**
     * Contact name and phone, prefilled from the session and read back trimmed by getPrename and
     * getPhone.
     */
    private NoExpressionEditText nameEdit;
    private NoExpressionEditText phoneEdit;

    /**
     * Checked while the time dialog is open, since any dismissal unchecks it; its text holds the
     * chosen arrival time that getArriveTime returns.
     */
    private CheckBox arrivalCheckBox;
    private TextView roomNameText;
    private NoExpressionEditText messageEdit;

    private TextView totalPriceText;
    private TextView spareSavedText;
    private TextView payPriceText;
    private Button payButton;
    private ImageView placeTimeIcon;

    /**
     * Source of the order values; each of its getters takes the activity to read from.
     */
    private PlaceOrderIntent placeOrderIntent;

    /**
     * At most one of these two presenters is created, depending on orderType; the other stays
     * null.
     */
    private PlaceOrderPresenter orderPayPresenter;
    private BookingPresenter zeroOrderPresenter;


    private PayOrderDetailAdapter orderDetailAdapter;
    private OrderType orderType;

    private AllHeightListView orderDetailList;

    /**
     * Built on the first check and reused afterwards.
     */
    private ArrivedTimeDialog timeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place);
    }

    @Override
    protected void initLoadingViews() {
        // initLoadingViews must run before initLoadingData, which uses all of these views.
        orderDetailList = (AllHeightListView) findViewById(R.id.ahlv_order_details);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price_left);
        spareSavedText = (TextView) findViewById(R.id.tv_qushua_spare);
        payPriceText = (TextView) findViewById(R.id.tv_spare_result_price);
        payButton = (Button) findViewById(R.id.btn_pay);
        roomNameText = (TextView) findViewById(R.id.tv_room);
        nameEdit = (NoExpressionEditText) findViewById(R.id.et_name);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_telphone);
        arrivalCheckBox = (CheckBox) findViewById(R.id.cb_arrival_time);
        messageEdit = (NoExpressionEditText) findViewById(R.id.et_message);
        placeTimeIcon = (ImageView) findViewById(R.id.iv_place_time);

        // Replaces the icon's layout params with a fixed 30dp square pinned to the right edge of
        // its RelativeLayout parent; dip2px converts the size to pixels for the screen density.
        RelativeLayout.LayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 30f), DensityUtils.dip2px(this, 30f));
        timeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        placeTimeIcon.setLayoutParams(timeLayoutParams);
    }

    @Override
    protected void initLoadingData() {

        setTitle("下单");
        placeOrderIntent = new PlaceOrderIntent();

        roomNameText.setText(placeOrderIntent.getRoomIntentBean(this).getRoomName());
        nameEdit.setText(UserSession.getNickname());
        phoneEdit.setText(UserSession.getTelephone());

        payButton.setOnClickListener(this);

        orderDetailAdapter = new PayOrderDetailAdapter(this);
        orderDetailList.setAdapter(orderDetailAdapter);

        arrivalCheckBox.setOnCheckedChangeListener(arrivalCheckListener);

        // The adapter shows the full goods list from the intent; getGoodList may submit a shorter
        // copy.
        orderDetailAdapter.setItems(placeOrderIntent.getGoodBeans(this));
        orderType = placeOrderIntent.getOrderType(this);
        // Only ORDER and ZERO_ORDER create a presenter, and onClick picks the presenter by the
        // same type, so the two places must stay in step.
        switch (orderType) {
            case ORDER:
                orderPayPresenter = new PlaceOrderPresenter(this, this);
                break;
            case ZERO_ORDER:
                zeroOrderPresenter = new BookingPresenter(this, this);
                break;
        }

        // When the price changed, the saving and the original total are shown above the pay
        // amount; otherwise the total line is hidden.
        if (placeOrderIntent.isPriceChanged(this)) {
            spareSavedText.setVisibility(View.VISIBLE);
            spareSavedText.setText("乐途为您省了" + placeOrderIntent.getPriceDifference(this) + "元");
            totalPriceText.setVisibility(View.VISIBLE);
            totalPriceText.setText("总价" + placeOrderIntent.getPrePrice(this) + "元");
        } else {
            totalPriceText.setVisibility(View.GONE);
        }

        // The amount to pay is shown whether or not the price changed.
        payPriceText.setText("实际支付" + placeOrderIntent.getPayPrice(this) + "元");

    }

    @Override
    public void retry(String message) {

    }

    /**
     * Checking the box opens the dialog for the intent's start-end window and today flag;
     * unchecking closes it.
     */
    private CompoundButton.OnCheckedChangeListener arrivalCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_arrival_time:
                    showArrivalTimeDialog(isChecked, placeOrderIntent.getStart(mActivity), placeOrderIntent.getEnd(mActivity), placeOrderIntent.isToday(mActivity));
                    break;
            }
        }
    };


    private void showArrivalTimeDialog(boolean isChecked, String start, String end, boolean isToday) {
        // Lazy creation attaches the confirm and dismiss listeners exactly once.
        if (timeDialog == null) {
            timeDialog = new ArrivedTimeDialog(this, timeSelectListener);
            timeDialog.setOnDismissListener(dialogDismissListener);
        }

        if (isChecked) {
            // Data is set again on every show, so the dialog matches the current intent values.
            timeDialog.setData(start, end, isToday);
            timeDialog.show();
        } else {
            timeDialog.dismiss();
        }
    }

    /**
     * Confirm stores the chosen time as the checkbox text, where getArriveTime reads it.
     */
    private ArrivedTimeDialog.ArrivedTimeListener timeSelectListener = new ArrivedTimeDialog.ArrivedTimeListener() {
        @Override
        public void onConfirm(String time) {
            arrivalCheckBox.setText(time);
        }
    };

    /**
     * setChecked fires the change listener only when the state changes. A dismissal caused by
     * unchecking therefore does not loop, and any other dismissal leads to one more dismiss call
     * on the already closed dialog.
     */
    private DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            arrivalCheckBox.setChecked(false);
        }
    };


    @Override
    public String getNightClubId() {
        return placeOrderIntent.getNightclubId(this);
    }

    @Override
    public String getNightClubType() {
        // Sent as the enum's string; zeroBookSuccess turns it back into a ClubType with
        // ClubType.parse.
        return placeOrderIntent.getClubType(this).toString();
    }

    @Override
    public String getRoomId() {
        return placeOrderIntent.getRoomIntentBean(this).getRoomId();
    }


    @Override
    public String getRoomTypeName() {
        return placeOrderIntent.getRoomIntentBean(this).getRoomName();
    }


    @Override
    public String getPreprice() {
        return placeOrderIntent.getPrePrice(this);
    }

    @Override
    public String getPayprice() {
        return placeOrderIntent.getPayPrice(this);
    }

    @Override
    public String getPrename() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getPersonNum() {
        return "";
    }

    @Override
    public String getArriveDate() {
        return "";
    }

    @Override
    public String getArriveTime() {
        // Trimmed checkbox text, set when the time dialog is confirmed.
        return arrivalCheckBox.getText().toString().trim();
    }

    @Override
    public String getMessage() {
        return messageEdit.getText().toString().trim();
    }

    @Override
    public ArrayList<GoodBean> getGoodList() {
        ArrayList<GoodBean> goodBeans;
        // For KTV clubs without a forced meal, the first goods entry is left out of the submitted
        // list, e.g. [A, B, C] becomes [B, C]; in that case the list must hold at least one item.
        if (placeOrderIntent.getClubType(this).isKtv()) {
            if (placeOrderIntent.isHasForceMeal(this)) {
                goodBeans = placeOrderIntent.getGoodBeans(this);
            } else {
                // clone makes a shallow copy, so removing the first entry leaves the list returned
                // by the intent untouched.
                goodBeans = (ArrayList<GoodBean>) placeOrderIntent.getGoodBeans(this).clone();
                goodBeans.remove(0);
            }
        } else {
            goodBeans = placeOrderIntent.getGoodBeans(this);
        }

        return goodBeans;

    }


    @Override
    public void zeroBookSuccess(String orderId) {
        // A zero booking goes straight to its order details and closes this form.
        OrderDetailsIntent orderDetailsIntent = new OrderDetailsIntent();
        orderDetailsIntent.setOrderInfo(orderId, ClubType.parse(getNightClubType()));
        orderDetailsIntent.launch((Context) this);
        finish();
    }

    @Override
    public void placeOrderSuccess(OrderInfo orderInfo) {
        // Payment gets the order type, the order id and both prices from the response; this form
        // is not finished, so it stays behind the payment screen.
        PayIntent payIntent = new PayIntent();
        payIntent.setPayInfo(placeOrderIntent.getOrderType(this), orderInfo.getOrderid(), orderInfo.getPreprice(), orderInfo.getPayprice());
        payIntent.setClubType(placeOrderIntent.getClubType(this));
        payIntent.launch((Context) this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay://提交订单
                // The same event is reported to two analytics agents before submitting.
                MobclickAgent.onEvent(getApplicationContext(), "event4");
                TCAgent.onEvent(getApplicationContext(), "event4");
                // Submission goes to the presenter built for this order type in initLoadingData.
                if (orderType.isOrder()) {
                    orderPayPresenter.placeOrder();
                } else if (orderType.isZeroOrder()) {
                    zeroOrderPresenter.submitBooking();
                }
                break;
        }
    }
}
