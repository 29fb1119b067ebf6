/*
 * Opens the order details screen for one order id and club type. The club type is stored as its
 * int value and rebuilt with ClubType.fromValue.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.OrderDetailsActivity;

public class OrderDetailsIntent extends BaseIntent {

    /**
     * This setter returns void, so it cannot be chained. clubType must not be null, because
     * getValue() is called on it.
     */
    public void setOrderInfo(String orderId, ClubType clubType) {
        putExtra("orderId", orderId);
        putExtra("clubType", clubType.getValue());
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public ClubType getClubType(Activity activity) {
        // A missing club type reads as 0, and ClubType.fromValue decides what that maps to.
        int clubType = activity.getIntent().getIntExtra("clubType", 0);
        return ClubType.fromValue(clubType);
    }

    public void launch(Context context) {
        setClass(context, OrderDetailsActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
