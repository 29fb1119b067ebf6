/*
 * Carries a gift order's data to GivingOrderActivity as intent extras. setOrderData and
 * setBusinessHours write them and return this, so calls chain before launch. The getters read from
 * the started activity's own intent, not from this object, so the receiving screen can call them
 * on a new instance.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.GivingOrderActivity;

import java.util.ArrayList;

/**
 * The gift form: the drinks chosen in the drinks market with their totals, and the club's hours
 * for the delivery time.
 */
public class GivingOrderIntent extends BaseIntent {

    public GivingOrderIntent setOrderData(ArrayList<GoodBean> goodBeans, String nightclubId, ClubType clubType,
                                          String prePrice, String payPrice) {
        putParcelableArrayListExtra("goodBeens", goodBeans);
        putExtra("nightclubId", nightclubId);
        // The club type travels as its int value. getClubType turns it back with
        // ClubType.fromValue, which gets 0 when the extra is missing.
        putExtra("clubType", clubType.getValue());
        putExtra("preprice", prePrice);
        putExtra("payprice", payPrice);
        return this;
    }

    public GivingOrderIntent setBusinessHours(String openTime, String closeTime) {
        putExtra("opentime", openTime);
        putExtra("closetime", closeTime);
        return this;
    }

    /**
     * The key must match the "goodBeens" written in setOrderData; without that extra the list is
     * null.
     */
    public ArrayList<GoodBean> getGoodBeans(Activity activity) {
        return activity.getIntent().getParcelableArrayListExtra("goodBeens");
    }

    public String getNightclubId(Activity activity) {
        return activity.getIntent().getStringExtra("nightclubId");
    }

    public ClubType getClubType(Activity activity) {
        return ClubType.fromValue(activity.getIntent().getIntExtra("clubType", 0));
    }

    public String getPrePrice(Activity activity) {
        return activity.getIntent().getStringExtra("preprice");
    }

    public String getPayPrice(Activity activity) {
        return activity.getIntent().getStringExtra("payprice");
    }

    public String getOpenTime(Activity activity) {
        return activity.getIntent().getStringExtra("opentime");
    }

    public String getCloseTime(Activity activity) {
        return activity.getIntent().getStringExtra("closetime");
    }

    public void launch(Context context) {
        setClass(context, GivingOrderActivity.class);
        // NEW_TASK lets the drinks market start it from the application context.
        setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }
}
