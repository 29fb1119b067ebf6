/*
 * Carries the details of a third-party login to RelateVerficationActivity. setThirdLoginInfo
 * stores the id, login mode, nickname and head image URL as four string extras and returns this,
 * and start opens the activity. Each getter reads one value back from the opened activity's intent
 * and returns null when it was not set.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.RelateVerficationActivity;

public class ThirdLoginBindPhoneIntent extends BaseIntent {

    public ThirdLoginBindPhoneIntent setThirdLoginInfo(String thirdId, String loginMode, String nickname, String headUrl) {
        putExtra("thirdId", thirdId);
        putExtra("loginMode", loginMode);
        putExtra("nickname", nickname);
        putExtra("headurl", headUrl);
        return this;
    }

    public String getThirdId(Activity context) {
        return context.getIntent().getStringExtra("thirdId");
    }

    public String getLoginMode(Activity context) {
        return context.getIntent().getStringExtra("loginMode");
    }

    public String getNickname(Activity context) {
        return context.getIntent().getStringExtra("nickname");
    }

    public String getHeadUrl(Activity context) {
        return context.getIntent().getStringExtra("headurl");
    }

    public void start(Activity activity) {
        setClass(activity, RelateVerficationActivity.class);
        activity.startActivity(this);
    }
}
