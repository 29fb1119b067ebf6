package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.utils.umeng.FastShareUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of a share from the club page. A shared club is reported to the server, whose reply
 * (the red packet earned) the screen shows; a shared red packet only gets a toast.
 */
class KtvShareListener implements UMShareListener {
    final KtvActivity owner;

    KtvShareListener(KtvActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (FastShareUtils.ShareMode.HONGBAO.equals(owner.shareUtils.getShareMode())) {
            ToastUtils.showToast("分享成功");
        } else {
            owner.clubHelper.share(owner.nightclublist.getNightclubid(), shareMode(platform));
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享已取消");
    }

    /**
     * 分享方式: 1 微信, 2 朋友圈, 3 QQ, 4 微博
     */
    private String shareMode(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "1";
            case WEIXIN_CIRCLE:
                return "2";
            case QQ:
                return "3";
            default:
                return "4";
        }
    }
}
