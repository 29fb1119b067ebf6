/*
 * Opens UserInformationActivity from whatever Context the caller passes, with no extras and no
 * added flags.
 */
package com.ralvedex.goplay.intent2;

import android.content.Context;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.UserInformationActivity;

public class UserInformationIntent extends BaseIntent {

    public void start(Context context) {
        setClass(context, UserInformationActivity.class);
        context.startActivity(this);
    }

}
