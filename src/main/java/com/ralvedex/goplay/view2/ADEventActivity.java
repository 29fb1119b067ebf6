/*
 * Shows an event page from an ADBean in a full-screen WVJBWebView, with the same toolbar share
 * button and analytics page name as the banner details screen. loadData loads the bean's link and
 * also registers the "clickNightClubAction" bridge handler. When the page sends a club id as JSON,
 * a lazily created NightclubDetailPresenter loads that club and reports back through the
 * ClubDetailView callback adEventClubDetailSuccess. That callback opens the club details screen
 * with the returned NightclubInfo, or shows a toast when the result is null. A successful share
 * shows a success toast.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.bean2.response.EventClubIdResponse;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.ADDetailsIntent;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.presenter3.NightclubDetailPresenter;
import com.ralvedex.goplay.mvp.view.ClubDetailView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.share.ShareHelper;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 精彩活动详情
 */
public class ADEventActivity extends BaseWebLoadingActivity implements ClubDetailView {
    private ADDetailsIntent detailsIntent;
    private ADBean adBean;
    private WVJBWebView webView;
    private TextView shareMenu;
    private ShareHelper shareHelper;
    private UMImage shareImage;
    /**
     * Created on the first club lookup result and reused for later ones.
     */
    private ClubDetailsIntent clubDetailsIntent;
    private String clubId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableTitle(false);
        webView = new WVJBWebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //分享按钮
        shareMenu = new TextView(this);
        shareMenu.setText("分享");
        shareMenu.setTextColor(ColorUtils.getColor(this,R.color.colorWhite));
        shareMenu.setPadding(0,0, DensityUtils.dip2px(this, 10.0F),0);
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
        MobclickAgent.onPageStart("bannerpage");
        // Analytics calls here pass the application context rather than the activity, and the page
        // name matches the banner details screen, so both screens report under one name.
        MobclickAgent.onResume(getApplicationContext());
    }
    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(getApplicationContext(),"bannerpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bannerpage");
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getApplicationContext(),"bannerpage");
    }

    //加载数据
    @Override
    protected void loadData() {
        // Depends on the webView and shareMenu from onCreate. The bean's share URL decides whether
        // the share button stays visible, and the chrome client is set before any page is loaded.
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

        //注册事件俱乐部id
        registerJs(webView, "clickNightClubAction", new WVJBWebView.JsHandler() {
            // Held by the handler, so one presenter serves every club tap from the page; it is
            // given this activity both as context and as its ClubDetailView.
            private NightclubDetailPresenter presenter;

            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback jsResponseCallback) {
                // The payload is parsed from data.toString(), so it must be JSON that matches
                // EventClubIdResponse. jsResponseCallback is never called, so the page gets no
                // reply.
                EventClubIdResponse response = new Gson().fromJson(data.toString(), EventClubIdResponse.class);
                if(null==presenter){
                    presenter = new NightclubDetailPresenter(ADEventActivity.this,ADEventActivity.this);
                }
                // Only the nightclub id is used from the parsed payload. A malformed payload makes
                // Gson throw, and a null data makes toString throw, both before the presenter is
                // created or called.
                presenter.loadDetail(response.getNightclubid());
            }
        });
    }
    //选择分享平台后的回调
    private ShareHelper.ShareListener shareCallback = new ShareHelper.ShareListener() {
        @Override
        public void wechat() {
            // Argument order differs per platform, so keep each call matched to the ShareHelper
            // method it targets: QQ takes the description first and the circle share leaves it
            // out.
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
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a completed share is announced; errors and cancellations stay silent.
            ToastUtils.showLongToast("分享成功");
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
            // One helper per activity, created on first use; onActivityResult forwards share
            // results to it only after this point.
            shareHelper = new ShareHelper(this,shareListener);
        }
        shareHelper.showShareBoard(shareCallback);
    }

    public void onRefresh(CitySelectBean selectBean) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(shareHelper != null){
            shareHelper.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void adEventClubDetailSuccess(NightclubInfo data) {
        // Reached from the presenter after a club load; a null result is treated as bad data
        // instead of being launched.
        if (clubDetailsIntent == null) {
            clubDetailsIntent = new ClubDetailsIntent();
        }
        if (data != null) {
            // Opens the club details screen through ClubDetailsIntent, carrying the returned info.
            clubDetailsIntent.setNightclubInfo(data).launch(mContext);
        } else {
            ToastUtils.showLongToast("数据错误");
        }
    }
}
