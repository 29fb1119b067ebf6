/*
 * Opens the evaluation screen for one order, passing the order id, club id and club name as string
 * extras. The getters return null for any value that was not set.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.activity.EvaluateActivity;
import com.ralvedex.goplay.intent2.base.BaseIntent;

public class EvaluateIntent extends BaseIntent {

    public EvaluateIntent setEvaluateInfo(String orderId, String nightclubId, String nightclubName) {
        putExtra("orderId", orderId);
        putExtra("nightclubId", nightclubId);
        // The key spellings differ in case ("nightclubId" versus "nightclubname"), so each getter
        // must use exactly the key written here.
        putExtra("nightclubname", nightclubName);
        return this;
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public String getNightclubId(Activity activity) {
        return activity.getIntent().getStringExtra("nightclubId");
    }

    public String getNightclubName(Activity activity) {
        return activity.getIntent().getStringExtra("nightclubname");
    }

    public void launch(Context context) {
        setClass(context, EvaluateActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
