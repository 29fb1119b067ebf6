/*
 * UMShareListener for the recommend-reward share: each of the three outcomes (success, error,
 * cancel) maps to its own toast, and neither the platform nor the error is inspected.
 */
package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.utils2.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of sharing the recommend link: the user is told how it went.
 */
class ShareResultListener implements UMShareListener {
    final RecommendRewardActivity owner;

    ShareResultListener(RecommendRewardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享已取消");
    }
}
