/*
 * Empty subclass; WeChat callbacks are handled by the Umeng WXCallbackActivity it extends.
 */
package com.ralvedex.goplay.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
