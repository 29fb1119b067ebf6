/*
 * Opens ReportBabyActivity carrying one id under the key babyid. setBabyId returns nothing, so it
 * cannot be chained, and the opened activity reads the id with getBabyId.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ReportBabyActivity;

public class ReportBabyIntent extends BaseIntent {

    public void setBabyId(String babyId) {
        putExtra("babyid", babyId);
    }

    public String getBabyId(Activity context) {
        return context.getIntent().getStringExtra("babyid");
    }

    public void start(Activity context) {
        setClass(context, ReportBabyActivity.class);
        context.startActivity(this);
    }
}
