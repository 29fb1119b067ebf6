/*
 * Carries an order id, an order price and a pay state as string extras to BabyPayActivity.
 * setPayParams fills all three and returns this, so it can be chained into start.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.BabyPayActivity;

/**
 * 故事机 支付
 */

public class BabyPayIntent extends BaseIntent {

    public BabyPayIntent setPayParams(String orderid, String orderPrice, String paystate) {
        putExtra("orderid", orderid);
        putExtra("orderPrice", orderPrice);
        putExtra("paystate", paystate);
        return this;
    }

    /**
     * Each getter reads from the started activity's intent, and returns null when setPayParams was
     * not called.
     */
    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderid");
    }

    public String getOrderPrice(Activity activity) {
        return activity.getIntent().getStringExtra("orderPrice");
    }

    public String getPayState(Activity activity) {
        return activity.getIntent().getStringExtra("paystate");
    }

    public void start(Activity activity) {
        setClass(activity, BabyPayActivity.class);
        activity.startActivity(this);
    }

}
