/*
 * Shows one profile's details: a pager of videos and pictures over a fixed background, an info
 * overlay and a bottom action bar. initLoadingData reads the id through BabyInfoIntent and asks
 * BabyInfoPresenter to load it. The result arrives in setBabyInfo, which caches babyInfo and feeds
 * the overlay, pager, bottom bar, report dialog and share image. Favorite, report and blacklist
 * actions need a logged-in user and otherwise open LoginActivity, and their presenters answer
 * through favoriteBabyResult and pullToBlackSuccess. Sharing goes through a lazily created
 * ShareHelper with fixed text and the profile's head image.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.BabyInfoAdapter;
import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.customer.BabyInfoBottomView;
import com.ralvedex.goplay.customer.BabyInfoView;
import com.ralvedex.goplay.dialog.ReportBabyDialog;
import com.ralvedex.goplay.mvp.view.BabyInfoView2;
import com.ralvedex.goplay.mvp.view.FavoriteBabyView;
import com.ralvedex.goplay.mvp.view.PullToBlackView;
import com.ralvedex.goplay.presenter3.BabyInfoPresenter;
import com.ralvedex.goplay.presenter3.BlacklistPresenter;
import com.ralvedex.goplay.presenter3.FavoriteBabyPresenter;
import com.ralvedex.goplay.intent2.BabyBookIntent;
import com.ralvedex.goplay.intent2.BabyInfoIntent;
import com.ralvedex.goplay.intent2.ReportBabyIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.UrlUtils;
import com.ralvedex.goplay.utils2.share.ShareHelper;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 宝贝详情
 */
public class BabyInfoActivity extends BaseLoadingActivity
        implements BabyInfoAdapter.ClickListener, FavoriteBabyView, PullToBlackView, BabyInfoView2 {

    private ViewPager viewPager;
    private ImageView backgroundView;
    private BabyInfoAdapter pagerAdapter;
    private BabyInfoPresenter infoLoader;
    private String babyId;
    private BlacklistPresenter statusPresenter;
    /**
     * Blacklist key chosen in the report dialog. It is exposed through getStatus, which is part of
     * the view interface handed to BlacklistPresenter.
     */
    private String status;
    private ReportBabyDialog reportDialog;

    private BabyInfoView infoView;
    private BabyInfoBottomView bottomView;
    private FavoriteBabyPresenter favoritePresenter;
    private BabyInfoIntent infoIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_baby_info);
    }

    @Override
    protected void initLoadingViews() {
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        infoView = (BabyInfoView) findViewById(R.id.baby_info_view);
        bottomView = (BabyInfoBottomView) findViewById(R.id.baby_operate_view);
    }

    @Override
    protected void initLoadingData() {
        // The background is a bundled image, loaded independently of the profile data.
        Glide.with(this)
                .load(R.mipmap.baby_info_bg)
                .into(backgroundView);

        pagerAdapter = new BabyInfoAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Taps on the pager arrive in onClick, which toggles the overlay, and the overlay listener
        // mirrors that toggle onto the bottom bar.
        pagerAdapter.setClickListener(this);

        infoIntent = new BabyInfoIntent();
        // Appending an empty string turns a null id into the text "null" rather than leaving it
        // null.
        babyId = infoIntent.getBabyId(this) + "";

        // The loaded profile comes back through setBabyInfo, and retry reruns the same load
        // through onRetry.
        infoLoader = new BabyInfoPresenter(this, this);
        infoLoader.loadBabyInfo(babyId);

        infoView.setInfoClickListener(infoViewListener);
        bottomView.setListener(bottomListener);

        favoritePresenter = new FavoriteBabyPresenter(this, this);
        // setBabyInfo dereferences reportDialog, so the load result has to arrive after this line
        // runs.
        reportDialog = new ReportBabyDialog(this, reportListener);
        statusPresenter = new BlacklistPresenter(this,this);
    }


    @Override
    public void retry(String tag) {
        infoLoader.onRetry();
    }

    @Override
    public String getBabyId() {
        // Returns the raw id from the intent, without the string conversion applied to the babyId
        // field.
        return infoIntent.getBabyId(this);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void pullToBlackSuccess() {
        // Flips the dialog's blacklist state locally after the server call succeeds, rather than
        // reloading the profile.
        reportDialog.toggleBlacklisted();
    }

    @Override
    public void setBabyInfo(BabyInfoBean babyInfo) {
        // Cached for the favorite, book and share callbacks. Those callbacks read babyInfo later
        // and assume this method has already run.
        this.babyInfo = babyInfo;
        reportDialog.setBlacklisted(babyInfo.isPullToBlack());
        infoView.setData(babyInfo);
        // The share image is fixed on the first load only. A missing head URL falls back to the
        // app icon.
        if (null == shareImage) {
            if (EmptyUtils.isEmptyString(babyInfo.getHeadurl())) {
                shareImage = new UMImage(this, R.mipmap.ic_launcher);
            } else {
                shareImage = new UMImage(this, babyInfo.getHeadurl());
            }
        }
        pagerAdapter.setData(babyInfo.getVideourl(), babyInfo.getPicurl());
        bottomView.setIsWork(babyInfo.isWork());
    }


    @Override
    public void onClick() {
        infoView.toggleVisibility();
    }

    @Override
    public void favoriteBabyResult(boolean isFavorite) {
        // The hot count moves by one in the direction of the result, so the overlay stays current
        // without a reload.
        infoView.setIsFavorite(isFavorite);
        if (isFavorite) {
            infoView.incrementHotNum();
        } else {
            infoView.decrementHotNum();
        }
        ToastUtils.showLongToast(isFavorite ? "收藏成功" : "已取消收藏");
    }

    /**
     * 信息栏点击回调（显示切换、收藏、更多）
     */

    private BabyInfoView.InfoClickListener infoViewListener = new BabyInfoView.InfoClickListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            // Keeps the bottom bar's visibility in step with the overlay's.
            bottomView.setVisibility(visibility); // same with info view
        }

        @Override
        public void onFavoriteClick(boolean isFavorite) {
            if (App.isLogined()) {
                // The result returns through favoriteBabyResult, which updates the overlay and
                // shows a toast.
                favoritePresenter.favoriteBaby(babyInfo.getBabyid(), isFavorite);
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }

        @Override
        public void onMoreClick() {
            reportDialog.show();
        }
    };


    private BabyBookIntent bookIntent;
    private BabyInfoBean babyInfo;
    /**
     * 底部按钮回调
     */
    private BabyInfoBottomView.ActionListener bottomListener = new BabyInfoBottomView.ActionListener() {
        @Override
        public void onShareClick() {
            forShare();
        }

        @Override
        public void onBookClick() {
            // Created once and reused, but babyInfo is set again on every tap so the booking
            // screen receives the latest profile.
            if (bookIntent == null) {
                bookIntent = new BabyBookIntent();
            }
            bookIntent.setBabyInfo(babyInfo);
            bookIntent.start(mContext);
        }

        @Override
        public void onCloseClick() {
            finish();
        }
    };

    private ShareHelper shareHelper;

    /**
     * All callbacks have empty bodies, so share outcomes produce no feedback on this screen.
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
    private UMImage shareImage;


    private ShareHelper.ShareListener shareChannelListener = new ShareHelper.ShareListener() {
        // The same title and text are used for every share channel.
        private String shareTitle = "最大的幸运是遇见你";
        private String shareContent = "一生至少该有一次为了某人而忘了自己，在我最美的年华里遇到你......";

        @Override
        public void wechat() {
            shareHelper.shareToWeixin(
                    shareTitle,
                    shareContent,
                    shareImage,
                    getShareUrl());
        }

        @Override
        public void wechatCircle() {
            // This channel receives the title and text joined by a newline as one string, whereas
            // wechat and qq receive them as separate arguments.
            shareHelper.shareToWeixinCircle(
                    shareTitle + "\n" + shareContent,
                    getShareUrl(),
                    shareImage);
        }

        @Override
        public void qq() {
            shareHelper.shareToQq(
                    shareContent,
                    shareImage,
                    shareTitle,
                    getShareUrl());

        }

        @Override
        public void weibo() {
            shareHelper.shareToWeibo(shareTitle + "\n" + shareContent, shareImage, getShareUrl());
        }

    };

    public String getShareUrl() {

        // Appends the user id parameters to the fixed share endpoint, and every channel shares
        // this same link.
        String url = UrlUtils.appendUserIdParams("http://api.partyapp.example/api9/Home/ActiveShare/babydetailShare?");
        return url;
    }

    private ReportBabyDialog.ReportListener reportListener = new ReportBabyDialog.ReportListener() {

        // Created on the first report and reused, with the current id set on each call.
        private ReportBabyIntent reportIntent;

        @Override
        public void onReport() {
            if (App.isLogined()) {
                if (reportIntent == null) {
                    reportIntent = new ReportBabyIntent();
                }
                reportIntent.setBabyId(getBabyId());
                reportIntent.start(BabyInfoActivity.this);
            } else {
                startActivity(new Intent(BabyInfoActivity.this, LoginActivity.class));
            }
        }

        @Override
        public void onPullBlack(String key) {
            if (App.isLogined()) {
                // The key is stored first so that getStatus returns it once pullToBlack starts.
                setStatus(key);
                statusPresenter.pullToBlack();
            } else {
                startActivity(new Intent(BabyInfoActivity.this, LoginActivity.class));
            }
        }

        @Override
        public void onCancel() {
            reportDialog.dismiss();
        }
    };


    public void forShare() {
        // The helper is created on the first share and reused afterwards, always bound to
        // shareListener.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this, shareListener);
        }

        shareHelper.showShareBoard(shareChannelListener);
    }

}
