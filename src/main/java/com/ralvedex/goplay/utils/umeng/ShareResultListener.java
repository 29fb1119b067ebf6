package com.ralvedex.goplay.utils.umeng;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

//分享结果: closes the loading dialog, then hands the result to the owner's listener, if it has one
//(ShareHelper may be built without one)
class ShareResultListener implements UMShareListener {
    final FastShareUtils shareUtils;

    ShareResultListener(FastShareUtils shareUtils) {
        this.shareUtils = shareUtils;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        shareUtils.loadingDialog.dismiss();
        if (shareUtils.resultListener != null) {
            shareUtils.resultListener.onResult(platform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        shareUtils.loadingDialog.dismiss();
        if (shareUtils.resultListener != null) {
            shareUtils.resultListener.onError(platform, t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        shareUtils.loadingDialog.dismiss();
        if (shareUtils.resultListener != null) {
            shareUtils.resultListener.onCancel(platform);
        }
    }
}
