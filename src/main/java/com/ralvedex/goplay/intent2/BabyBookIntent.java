/*
 * Carries a BabyInfoBean to BabyBookActivity, or to LoginActivity when the user is not logged in.
 * setBabyInfo returns this, so it can be chained into start.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.BabyBookActivity;
import com.ralvedex.goplay.view2.LoginActivity;

public class BabyBookIntent extends BaseIntent {

    public BabyBookIntent setBabyInfo(BabyInfoBean babyInfoBean) {
        putExtra("babyInfoBean", babyInfoBean);
        return this;
    }

    public BabyInfoBean getBabyInfo(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("babyInfoBean");
    }

    public void start(Context context) {
        // Without a bean, no screen opens and only a long toast is shown.
        if (getExtras() == null || getExtras().getParcelable("babyInfoBean") == null) {
            ToastUtils.showLongToast("参数错误");
        } else {
            if (App.isLogined()) {
                setClass(context, BabyBookActivity.class);
            } else {
                setClass(context, LoginActivity.class);
            }
            // The new-task flag lets start run from a Context that is not an Activity. setFlags
            // replaces any flags that were set earlier.
            setFlags(FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(this);
        }
    }
}
