/*
 * Handles clicks on the share board's four buttons for a FastShareUtils instance by closing its
 * dialog and then calling the stored ShareCallback method that matches the clicked view's id.
 */
package com.ralvedex.goplay.utils.umeng;

import android.view.View;

import com.ralvedex.goplay.R;

//分享弹框
class ShareBoardClickListener implements View.OnClickListener {
    final FastShareUtils shareUtils;

    ShareBoardClickListener(FastShareUtils shareUtils) {
        this.shareUtils = shareUtils;
    }

    @Override
    public void onClick(View view) {
        // The board is dismissed before dispatch, so it is already closed when the callback starts
        // a share and its loading dialog.
        if (shareUtils.shareDialog != null && shareUtils.shareDialog.isShowing()) {
            shareUtils.shareDialog.dismiss();
        }
        // With a null callback, a click only closes the board; unknown ids fall to the default
        // branch and do nothing.
        if (shareUtils.callback != null) {
            switch (view.getId()) {
                case R.id.tv_wechat:
                    shareUtils.callback.wechat();
                    break;
                case R.id.tv_wechat_circle:
                    shareUtils.callback.wechatCircle();
                    break;
                case R.id.tv_qq:
                    shareUtils.callback.qq();
                    break;
                case R.id.tv_weibo:
                    shareUtils.callback.weibo();
                    break;
                default:
                    break;
            }
        }
    }
}
