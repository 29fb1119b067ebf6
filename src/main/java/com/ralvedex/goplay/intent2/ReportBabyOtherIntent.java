/*
 * Opens ReportBabyOtherActivity carrying one id under the key babyid. The opened activity reads it
 * from its launching intent via getBabyId, which returns null when it was not set.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ReportBabyOtherActivity;

public class ReportBabyOtherIntent extends BaseIntent {

    public void setBabyId(String babyId){
        putExtra("babyid",babyId);
    }

    public String getBabyId(Activity context){
        return context.getIntent().getStringExtra("babyid");
    }

    public void start(Activity context){
        setClass(context, ReportBabyOtherActivity.class);
        context.startActivity(this);
    }
}
