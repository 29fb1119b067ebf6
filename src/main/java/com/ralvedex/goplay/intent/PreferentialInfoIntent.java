/*
 * Carries an order id under "orderId" to PreferentialInfoActivity. setOrderId must run before
 * start, and the started screen reads the id back from its own intent through getOrderId.
 */
package com.ralvedex.goplay.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.ralvedex.goplay.activity.PreferentialInfoActivity;

@SuppressLint("ParcelCreator")
public class PreferentialInfoIntent extends Intent {

    public void setOrderId(String orderId) {
        putExtra("orderId", orderId);
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public void start(Activity activity) {
        setClass(activity, PreferentialInfoActivity.class);
        activity.startActivity(this);
    }
}
