/*
 * Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK). The share service is not
 * rebuilt: share() sends nothing, closes Config.dialog as the SDK does, and reports a cancel to
 * the callback, unless a test has set another result with setResult.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    /** What share() reports to its callback. */
    public enum Result {
        CANCEL, SUCCESS, ERROR
    }

    private static Result result = Result.CANCEL;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private String title;
    private UMImage media;
    private String targetUrl;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests: the result later share() calls report (CANCEL by default).
     */
    public static void setResult(Result shareResult) {
        result = shareResult;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setContentList(ShareContent... contents) {
        return this;
    }

    /**
     * Closes Config.dialog and reports the set result (a cancel by default) to the callback, if
     * there is one.
     */
    public void share() {
        UMShareAPI.closeDialog();
        if (callback == null) {
            return;
        }
        switch (result) {
            case SUCCESS:
                callback.onResult(platform);
                break;
            case ERROR:
                callback.onError(platform, new IllegalStateException("share to " + platform + " failed"));
                break;
            default:
                callback.onCancel(platform);
                break;
        }
    }
}
