/*
 * Builds the intent for PreferentialToPayActivity with a title, a club id and a discount as string
 * extras. The started activity reads those extras back from its own intent through the getters.
 */
package com.ralvedex.goplay.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.ralvedex.goplay.activity.PreferentialToPayActivity;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * 优惠去支付Intent
 */

@SuppressLint("ParcelCreator")
public class PreferentialToPayIntent extends Intent {

    public void setPaymentParams(String nightclubid, String discount) {
        putExtra("title", "支付买单");
        putExtra("nightclubid", nightclubid);
        putExtra("discount", discount);
    }

    public void start(Activity activity) {
        setClass(activity, PreferentialToPayActivity.class);
        activity.startActivity(this);
    }

    public String getTitle(Activity activity) {
        String title = activity.getIntent().getStringExtra("title");
        // Falls back to "支付" when the title extra is missing or empty, so a sender that skipped
        // setPaymentParams still gets a title.
        return (EmptyUtils.isEmptyString(title)) ? "支付" : title;
    }

    public String getNightClubId(Activity activity) {
        return activity.getIntent().getStringExtra("nightclubid");
    }

    public String getDiscount(Activity activity) {
        return activity.getIntent().getStringExtra("discount");
    }

}
