/*
 * Shows a banner's linked page in a full-screen WVJBWebView, with a share button in the toolbar.
 * onCreate builds the web view and the share TextView. loadData then reads an ADBean from the
 * launching intent through ADDetailsIntent, sets the title, loads the bean's link and hides
 * sharing when the bean has no share URL. Tapping share lazily creates one ShareHelper and shows
 * its platform board, and the chosen platform's callback shares the bean's title, description,
 * image and share URL. Lifecycle hooks report the page to two analytics agents under the fixed
 * name "bannerpage".
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.ADDetailsIntent;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.share.ShareHelper;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * banner详情页面
 */

public class ADDetailsActivity extends BaseWebLoadingActivity {


    private ADDetailsIntent detailsIntent;
    private ADBean adBean;
    private WVJBWebView webView;
    private TextView shareMenu;
    /**
     * Created on the first share tap and kept for the activity's life; until then onActivityResult
     * has nothing to forward to.
     */
    private ShareHelper shareHelper;
    /**
     * Built in loadData from the bean's image URL and reused by every share callback.
     */
    private UMImage shareImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        setEnableTitle(false);
        // The web view fills the whole content area under the toolbar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //分享按钮
        shareMenu = new TextView(this);
        shareMenu.setText("分享");
        shareMenu.setTextColor(ColorUtils.getColor(this,R.color.colorWhite));
        shareMenu.setPadding(0,0, DensityUtils.dip2px(this, 10.0F),0);
        // The share TextView becomes the toolbar's menu view; its right padding of 10 dp is
        // converted to pixels for the screen density.
        getToolbar().setMenuView(shareMenu);
        setContentView(webView);
        webView.setLayoutParams(params);
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // One agent's page start/end and resume/pause are paired across onResume and onPause, and
        // the other agent is paired across onStart and onStop; each start must keep its matching
        // end under the same page name.
        MobclickAgent.onPageStart("bannerpage");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this,"bannerpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bannerpage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this,"bannerpage");
    }

    @Override
    protected void loadData() {
        // Uses the webView and shareMenu built in onCreate, so it must run after onCreate. When
        // the share URL is empty the share button is hidden, so the board can only be opened from
        // the toolbar when a URL exists.
        setWebChromeClient(webView);
        detailsIntent = new ADDetailsIntent();
        adBean = detailsIntent.getAdBean(this);
        if(EmptyUtils.isEmptyString(adBean.getShareurl())){
            shareMenu.setVisibility(View.GONE);
        }
        setTitle(adBean.getTitle());
        shareImage = new UMImage(this,adBean.getImageurl());
        loadUrl(adBean.getLinkurl());
        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Each platform's helper call takes a different set and order of arguments: the friends share
     * sends title, description, image and URL, the circle share drops the description, the QQ
     * share puts the description first, and the Weibo share sends title, image and URL.
     */
    private ShareHelper.ShareListener shareCallback = new ShareHelper.ShareListener() {
        @Override
        public void wechat() {
            shareHelper.shareToWeixin(adBean.getTitle(),adBean.getDescribe(),shareImage,adBean.getShareurl());
        }

        @Override
        public void wechatCircle() {
            shareHelper.shareToWeixinCircle(adBean.getTitle(),adBean.getShareurl(),shareImage);
        }

        @Override
        public void qq() {
            shareHelper.shareToQq(adBean.getDescribe(),shareImage,adBean.getTitle(),adBean.getShareurl());
        }

        @Override
        public void weibo() {
            shareHelper.shareToWeibo(adBean.getTitle(),shareImage,adBean.getShareurl());
        }
    };
    /**
     * Passed to ShareHelper as its result listener; success, error and cancel are all ignored on
     * this screen.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
    //进行分享
    public void share(){
        if(shareHelper == null){
            shareHelper = new ShareHelper(this,shareListener);
        }
        shareHelper.showShareBoard(shareCallback);
    }

    public void onRefresh(CitySelectBean selectBean) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows come back through onActivityResult; results are forwarded only once a helper
        // exists, that is, after the first share tap.
        if(shareHelper != null){
            shareHelper.onActivityResult(requestCode,resultCode,data);
        }
    }
}
