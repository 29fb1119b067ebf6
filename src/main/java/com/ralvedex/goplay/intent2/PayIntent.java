/*
 * Carries what the payment screen needs: the order type, order id, original price, amount to pay,
 * club type and whether the payment started from the orders list. Enums travel as int values and
 * are rebuilt with fromValue, and prices stay strings. setDiscountPrices is a shortcut into
 * setPayInfo for discount orders.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.PayActivity;

public class PayIntent extends BaseIntent {

    public PayIntent setPayInfo(OrderType orderType, String orderId, String prePrice, String payPrice) {
        // The key is "orderType" with a capital T, unlike the "ordertype" key DrinksIntent uses,
        // so each class reads only its own spelling.
        putExtra("orderType", orderType.getValue());
        putExtra("orderid", orderId);
        putExtra("preprice", prePrice);
        putExtra("payprice", payPrice);
        return this;
    }

    /**
     * This setter returns void and cannot be chained; the flag reads false when it was not set.
     */
    public void setFromOrders(boolean isFromOrders) {
        putExtra("isFromOrders", isFromOrders);
    }

    public boolean getFromOrders(Activity activity) {
        return activity.getIntent().getBooleanExtra("isFromOrders", false);
    }

    public PayIntent setDiscountPrices(String discountId, String payPrice) {
        // Fills the discount id into the order id slot and leaves the original price empty. For
        // example, ("d1", "30.00") stores DISCOUNT_ORDER's value, orderid "d1", preprice "" and
        // payprice "30.00".
        setPayInfo(OrderType.DISCOUNT_ORDER, discountId, "", payPrice);
        return this;
    }

    public PayIntent setClubType(ClubType clubType) {
        putExtra("clubType", clubType.getValue());
        return this;
    }

    public OrderType getOrderType(Activity activity) {
        int orderType = activity.getIntent().getIntExtra("orderType", 0);
        return OrderType.fromValue(orderType);
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderid");
    }

    public String getPrePrice(Activity activity) {
        return activity.getIntent().getStringExtra("preprice");
    }

    public String getPayPrice(Activity activity) {
        return activity.getIntent().getStringExtra("payprice");
    }

    public ClubType getClubType(Activity activity) {
        // If setClubType was never called, this reads 0, and ClubType.fromValue decides the
        // result.
        int clubType = activity.getIntent().getIntExtra("clubType", 0);
        return ClubType.fromValue(clubType);
    }

    public void launch(Context context) {
        setClass(context, PayActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
