/*
 * Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (the Umeng screen WeChat returns
 * to after a share or sign-in). There is no WeChat client to return anything, so it just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
