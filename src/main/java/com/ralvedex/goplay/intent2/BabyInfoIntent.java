/*
 * Passes a baby id under "babyid" to BabyInfoActivity. The chained setter fills the extra, start
 * sends it, and the started screen reads it back from its own intent with getBabyId.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.BabyInfoActivity;

public class BabyInfoIntent extends BaseIntent {

    public BabyInfoIntent setBabyId(String babyId) {
        putExtra("babyid", babyId);
        return this;
    }

    public String getBabyId(Activity activity) {
        return activity.getIntent().getStringExtra("babyid");
    }

    public void start(Context context) {
        setClass(context, BabyInfoActivity.class);
        context.startActivity(this);
    }
}
