package com.ralvedex.goplay.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.ralvedex.goplay.activity.PayActivity;
import com.ralvedex.goplay.bean.request.PayRequestEntity;

/**
 * 支付Intent (older pay screen). The pay request carries the order id and prices.
 */
@SuppressLint("ParcelCreator")
public class PayIntent extends Intent {

    /**
     * Where the pay screen was opened from: NORMAL for an order, PREFERENTIAL for a preferential
     * (优惠买单) order.
     */
    public enum From {
        NORMAL, PREFERENTIAL
    }

    /**
     * Marks the screen as paying a normal order.
     */
    public void putPayRequest(PayRequestEntity payRequest) {
        putExtra("payRequest", payRequest);
        putExtra("from", From.NORMAL);
    }

    public void startPay(Activity activity) {
        setClass(activity, PayActivity.class);
        activity.startActivity(this);
    }

    public PayRequestEntity getPayRequest(Activity activity) {
        return activity.getIntent().getParcelableExtra("payRequest");
    }

    public From getFrom(Activity activity) {
        return (From) activity.getIntent().getSerializableExtra("from");
    }

    public String getTitle(Activity activity) {
        return From.PREFERENTIAL.equals(getFrom(activity)) ? "支付买单" : "订单支付";
    }

    public String getOrderId(Activity activity) {
        return getPayRequest(activity).orderid;
    }

    public String getPayPrice(Activity activity) {
        return getPayRequest(activity).payprice;
    }
}
