/*
 * Opens BookMeOrderDetailsActivity for an order id stored under "orderid". The started screen
 * reads the id back with getOrderId.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.BookMeOrderDetailsActivity;

public class BookMeOrderDetailsIntent extends BaseIntent {

    public BookMeOrderDetailsIntent setOrderId(String orderId) {
        putExtra("orderid", orderId);
        return this;
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderid");
    }

    public void start(Activity activity) {
        setClass(activity, BookMeOrderDetailsActivity.class);
        // An empty or missing order id means nothing is started, and no message is shown to the
        // user.
        if (!EmptyUtils.isEmptyString(getStringExtra("orderid"))) {
            activity.startActivity(this);
        }
    }

}
