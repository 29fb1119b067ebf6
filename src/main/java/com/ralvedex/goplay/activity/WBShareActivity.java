package com.ralvedex.goplay.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享到微博的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
