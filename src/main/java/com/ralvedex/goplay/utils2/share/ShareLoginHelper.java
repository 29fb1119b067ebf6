package com.ralvedex.goplay.utils2.share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

/**
 * Third-party sign-in (WeChat, Weibo, QQ) through the Umeng SDK for one Activity. The login
 * calls authorize with the platform and report to the listener given here; the host Activity
 * must pass its results on through onActivityResult.
 */
public class ShareLoginHelper {
    private final Activity activity;
    private final UMAuthListener authListener;
    private final UMShareAPI shareAPI;

    public ShareLoginHelper(Activity activity, UMAuthListener authListener) {
        this.activity = activity;
        this.authListener = authListener;
        this.shareAPI = UMShareAPI.get(activity);
    }

    public void loginWechat() {
        shareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    public void loginWeibo() {
        shareAPI.doOauthVerify(activity, SHARE_MEDIA.SINA, authListener);
    }

    public void loginQq() {
        shareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, authListener);
    }

    /**
     * Second step after authorization: the user's profile (nickname, head image) on platform.
     */
    public void authorize(SHARE_MEDIA platform, UMAuthListener listener) {
        shareAPI.getPlatformInfo(activity, platform, listener);
    }

    /**
     * Second step of the Weibo sign-in: the user's Weibo profile.
     */
    public void fetchFriendInfo(UMFriendListener listener) {
        shareAPI.getFriend(activity, SHARE_MEDIA.SINA, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
