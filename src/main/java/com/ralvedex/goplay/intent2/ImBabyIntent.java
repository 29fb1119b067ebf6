/*
 * Opens ImBabyActivity with a single boolean flag; the flag reads false when it was not set.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ImBabyActivity;

public class ImBabyIntent extends BaseIntent {

    public ImBabyIntent setWork(boolean isWork) {
        putExtra("isWork", isWork);
        return this;
    }

    public boolean getWork(Activity activity) {
        return activity.getIntent().getBooleanExtra("isWork", false);
    }

    /**
     * It takes an Activity, so starting the screen needs no FLAG_ACTIVITY_NEW_TASK.
     */
    public void launch(Activity activity) {
        setClass(activity, ImBabyActivity.class);
        activity.startActivity(this);
    }

}
