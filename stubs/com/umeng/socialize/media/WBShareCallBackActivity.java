/*
 * Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (the Umeng screen Weibo returns
 * to after a share). There is no Weibo client to return anything, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
