/*
 * Turns each share-board platform button into one share call on the owner's share utilities,
 * choosing the content by share mode. In red packet mode it sends the red packet text, the app
 * icon and the currency URL from the last share reply. Otherwise it sends the club's name, share
 * text, image and share URL. Each platform method takes its arguments in its own order, so each
 * branch passes its values in that order.
 */
package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.utils.umeng.FastShareUtils;

/**
 * The platform chosen on the share board: the club page is shared, or, after a reward, the red
 * packet page.
 */
class KtvShareCallback implements FastShareUtils.ShareCallback {
    final KtvActivity owner;

    KtvShareCallback(KtvActivity owner) {
        this.owner = owner;
    }

    /**
     * The constant is compared first, so a null share mode counts as club sharing instead of
     * throwing.
     */
    private boolean isRedPacket() {
        return FastShareUtils.ShareMode.HONGBAO.equals(owner.shareUtils.getShareMode());
    }

    @Override
    public void wechat() {
        if (isRedPacket()) {
            owner.shareUtils.shareToWeixin(owner.redPacketShareText, owner.appIconImage, owner.shareResponse.getCurrencyurl());
        } else {
            owner.shareUtils.shareToWeixin(owner.shareText, owner.shareImage, owner.nightclublist.getShareurl());
        }
    }

    @Override
    public void wechatCircle() {
        if (isRedPacket()) {
            owner.shareUtils.shareToWeixinCircle(owner.redPacketShareText, owner.shareResponse.getCurrencyurl(), owner.appIconImage);
        } else {
            owner.shareUtils.shareToWeixinCircle(owner.nightclublist.getNightclubname(), owner.nightclublist.getShareurl(), owner.shareImage);
        }
    }

    @Override
    public void qq() {
        if (isRedPacket()) {
            owner.shareUtils.shareToQq(owner.redPacketShareText, owner.appIconImage, owner.redPacketShareText, owner.shareResponse.getCurrencyurl());
        } else {
            owner.shareUtils.shareToQq(owner.shareText, owner.shareImage, owner.nightclublist.getNightclubname(), owner.nightclublist.getShareurl());
        }
    }

    @Override
    public void weibo() {
        if (isRedPacket()) {
            owner.shareUtils.shareToWeibo(owner.redPacketShareText, owner.appIconImage, owner.shareResponse.getCurrencyurl());
        } else {
            // Weibo takes a single text, so the club name is put in front of the share text.
            owner.shareUtils.shareToWeibo(owner.nightclublist.getNightclubname() + owner.shareText, owner.shareImage, owner.nightclublist.getShareurl());
        }
    }
}
