/*
 * Hands a NightclubInfo parcelable to BookOnlineActivity, which is launched with the new-task flag
 * so any Context can start it. The screen reads the club back from its own intent's extras.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.BookOnlineActivity;

public class BookOnlineIntent extends BaseIntent {

    /**
     * 设置会所信息
     */
    public BookOnlineIntent setNightclubInfo(NightclubInfo nightclubInfo) {
        putExtra("nightclubInfo", nightclubInfo);
        return this;
    }

    /**
     * 获取会所信息
     */
    public NightclubInfo getNightclubInfo(Activity activity) {
        // Fails if the started intent has no extras, because getExtras() is then null.
        return activity.getIntent().getExtras().getParcelable("nightclubInfo");
    }

    public void start(Context context) {
        setClass(context, BookOnlineActivity.class);
        setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }
}
