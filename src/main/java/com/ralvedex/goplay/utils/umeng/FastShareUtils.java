/*
 * Wraps the Umeng social SDK so that an Activity can show a bottom share board and share text,
 * image and link to four platforms. The constructor captures the Activity, its UMShareAPI and a
 * loading dialog that cannot be cancelled. showShareBoard stores a ShareCallback and shows a board
 * that is built only once; ShareBoardClickListener closes the board and calls that callback by
 * button id. Each share method sets the loading text, hands the dialog to the SDK's static
 * Config.dialog and fires a ShareAction that reports to ShareResultListener. The host Activity
 * must forward its onActivityResult here.
 */
package com.ralvedex.goplay.utils.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.dialog.LoadingDialog;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class FastShareUtils {

    public enum ShareMode {
        NORMAL, HONGBAO;
    }

    // 分享模式
    private ShareMode shareMode;

    public void setShareMode(ShareMode shareMode) {
        this.shareMode = shareMode;
    }

    public ShareMode getShareMode() {
        return shareMode;
    }

    private Activity activity;
    LoadingDialog loadingDialog;
    /**
     * This is the caller's listener; the ShareAction calls in this class are given umShareListener
     * instead, never this one directly.
     */
    UMShareListener resultListener;
    /**
     * Package-private so that ShareBoardClickListener can check and dismiss it; it stays null
     * until showShareBoard first runs.
     */
    Dialog shareDialog;
    private View shareBoardView;
    private TextView wechatView;
    private TextView wechatCircleView;
    private TextView qqView;
    private TextView weiboView;
    private UMShareAPI umShareApi;
    // 分享结果实现监听
    private UMShareListener umShareListener = new ShareResultListener(this);
    // 分享Dialog点击监听
    private View.OnClickListener clickListener = new ShareBoardClickListener(this);
    /**
     * Package-private and read by ShareBoardClickListener on each click; it is null until
     * showShareBoard is called.
     */
    ShareCallback callback;

    public interface ShareCallback {
        void wechat();

        void wechatCircle();

        void qq();

        void weibo();
    }

    /**
     * 构造方法需要提供一个当前的Activity和一个UMShareListener实现程序
     */
    public FastShareUtils(Activity activity, UMShareListener resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
        // Kept for the isInstall checks made before each share, apart from the Weibo share.
        umShareApi = UMShareAPI.get(activity);
        loadingDialog = new LoadingDialog(activity);
        // Neither the back key nor an outside touch can close the loading dialog while a share is
        // running.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 展示分享面板Dialog
     */
    @SuppressWarnings("deprecation")
    public void showShareBoard(ShareCallback callback) {
        // The callback is replaced on every call even though the board is built only once, so
        // clicks always go to the most recent caller's callback.
        this.callback = callback;
        // Views and dialog are inflated only on the first call; later calls reuse them, along with
        // their listeners.
        if (shareBoardView == null) {
            shareBoardView = View.inflate(activity, R.layout.layout_share_board, null);
            shareDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
            shareDialog.setContentView(shareBoardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = shareDialog.getWindow();
            // 设置显示动画
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // These attributes take effect through onWindowAttributesChanged further down, once
            // every field has been set.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = ScreenUtils.getScreenHeight((Context) activity);
            // 设置窗口宽度为充满全屏
            wl.width = ViewGroup.LayoutParams.FILL_PARENT;
            // 设置窗口高度为包裹内容
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗体
            shareDialog.onWindowAttributesChanged(wl);
            // 点击外部Dialog消失
            shareDialog.setCanceledOnTouchOutside(true);

            // 设置点击事件
            // 微信
            wechatView = (TextView) shareBoardView.findViewById(R.id.tv_wechat);
            // All four buttons share one listener, which tells them apart by view id.
            wechatView.setOnClickListener(clickListener);
            // 朋友圈
            wechatCircleView = (TextView) shareBoardView.findViewById(R.id.tv_wechat_circle);
            wechatCircleView.setOnClickListener(clickListener);
            // QQ
            qqView = (TextView) shareBoardView.findViewById(R.id.tv_qq);
            qqView.setOnClickListener(clickListener);
            // 微博
            weiboView = (TextView) shareBoardView.findViewById(R.id.tv_weibo);
            weiboView.setOnClickListener(clickListener);
        }
        // Runs on every call, so the same dialog instance is shown again each time.
        shareDialog.show();
    }

    /**
     * 分享到微信
     */
    public void shareToWeixin(String text, UMImage umImage, String targetUrl) {
        // If the client is not installed, nothing happens and no message is shown; only shareToQq
        // reports that case.
        if (umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            loadingDialog.setLoadingText("正在进行微信分享...", true);
            // Config.dialog is a static field, so it holds the dialog and text from whichever
            // share method ran last.
            Config.dialog = loadingDialog;
            // The target URL goes through UrlBuilder.build before it is attached to the share.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withText(text)
                    .withMedia(umImage)
                    .withTargetUrl(UrlBuilder.build(targetUrl))
                    .share();
        }
    }

    /**
     * 分享到微信, with a title over the text
     */
    public void shareToWeixin(String title, String text, UMImage umImage, String targetUrl) {
        // Follows the same steps as the overload above, with a separate title added ahead of the
        // text.
        if (umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            loadingDialog.setLoadingText("正在进行微信分享...", true);
            Config.dialog = loadingDialog;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(text)
                    .withMedia(umImage)
                    .withTargetUrl(UrlBuilder.build(targetUrl))
                    .share();
        }
    }

    /**
     * 分享到朋友圈，text同时作为标题和内容
     */
    public void shareToWeixinCircle(String text, String targetUrl, UMImage umImage) {
        // The install check uses WEIXIN_CIRCLE rather than WEIXIN, matching the platform that is
        // shared to.
        if (umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            loadingDialog.setLoadingText("正在进行微信朋友圈分享...", true);
            Config.dialog = loadingDialog;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withTitle(text).withText(text)
                    .withMedia(umImage)
                    .withTargetUrl(UrlBuilder.build(targetUrl))
                    .share();
        }
    }

    /**
     * QQ分享
     */
    public void shareToQq(String text, UMImage umImage, String title, String targetUrl) {
        // This is the only share method that tells the user when the client is missing.
        if (umShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            loadingDialog.setLoadingText("正在进行QQ分享...", true);
            Config.dialog = loadingDialog;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                    .withText(text).withMedia(umImage).withTitle(title)
                    .withTargetUrl(UrlBuilder.build(targetUrl))
                    .share();
        } else {
            ToastUtils.showToast("您没有安装QQ客户端");
        }
    }

    /**
     * 微博分享
     */
    public void shareToWeibo(String text, UMImage umImage, String targetUrl) {
        // No install check is made, and no target URL is set; the built URL is appended straight
        // onto the text with no separator, so the text "Play now " becomes "Play now " followed
        // directly by the URL.
        loadingDialog.setLoadingText("正在进行微博分享...", true);
        Config.dialog = loadingDialog;
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withTitle("微博分享")
                .withText(text + UrlBuilder.build(targetUrl))
                .withMedia(umImage)
                .setContentList().share();
    }

    /**
     * 将Activity返回的结果交给UMShareAPI处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Fetches UMShareAPI again from the Activity instead of reusing umShareApi; without this
        // forwarding, the SDK never sees results coming back from the platform clients it
        // launched.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, intent);
    }
}
