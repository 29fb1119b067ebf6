/*
 * Opens the orders list filtered by a list type, which is stored as an int and rebuilt with
 * OrderListType.fromValue. A missing value reads as 0.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.enums.OrderListType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.OrdersActivity;

public class OrdersIntent extends BaseIntent {

    public OrdersIntent setOrderListType(OrderListType orderListType) {
        putExtra("orderListType", orderListType.getValue());
        return this;
    }

    public OrderListType getOrderListType(Activity activity) {
        int orderListType = activity.getIntent().getIntExtra("orderListType", 0);
        return OrderListType.fromValue(orderListType);
    }

    public void launch(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
        setClass(context, OrdersActivity.class);
        context.startActivity(this);
    }

}
