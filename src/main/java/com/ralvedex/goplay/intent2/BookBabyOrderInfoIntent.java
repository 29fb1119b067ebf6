/*
 * Passes an order id under "orderId" to BookBabyOrderInfoActivity, which reads it from its own
 * intent through getOrderId. The setter returns this, so it chains into start.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.BookBabyOrderInfoActivity;

public class BookBabyOrderInfoIntent extends BaseIntent {

    public BookBabyOrderInfoIntent setOrderId(String orderId) {
        putExtra("orderId", orderId);
        return this;
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public void start(Activity activity) {
        setClass(activity, BookBabyOrderInfoActivity.class);
        activity.startActivity(this);
    }
}
