/*
 * Builds the home screen: a pull-to-refresh scroll view wrapping an inflated layout with an ad
 * banner, four category tiles and a recommended-club list. The layout is created in onLayoutReady,
 * its children are looked up in onContentViewCreated, and onPostActivityCreated creates the two
 * presenters and sizes every view from the screen width against a 640-unit design width. The
 * presenters report back through showAdList, showClubList and onRefreshComplete. The refresh
 * listener and onCitySelected call the presenters, so they need onPostActivityCreated to have run
 * first. adList links banner taps to ad details, and citySelected is passed to the club list
 * opened from a tile.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.MainActivityHelper;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshScrollView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.mvp.view.AdListView;
import com.ralvedex.goplay.mvp.view.ClubSearchView;
import com.ralvedex.goplay.presenter3.AdPresenter;
import com.ralvedex.goplay.presenter3.NightclubListPresenter2;
import com.ralvedex.goplay.intent2.ADDetailsIntent;
import com.ralvedex.goplay.intent2.ClubListIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.cache.CityCache;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseLoadingFragment
        implements View.OnClickListener, Banner.OnBannerClickListener, AdListView, ClubSearchView {

    private ScrollView           scrollView;//主view中添加contentview
    /**
     * One shared params instance is given to all four tiles, so changing it changes them all.
     */
    private LinearLayout.LayoutParams itemLayoutParams;//barLayout,ktvLayout,swKtvLayout,qBarLayout布局参数
    /**
     * One shared params instance is given to all four tile icons.
     */
    private RelativeLayout.LayoutParams iconLayoutParams;//图标布局参数
    private RelativeLayout barLayout, ktvLayout, swKtvLayout, qBarLayout;
    private ImageView barText, ktvText, swKtvText, qBarText;
    private Banner       banner;             //轮播控件
    private View         contentView;
    private AdPresenter   homePresenter;
    /**
     * Kept in the same order as the banner images, so a banner index is also an index into this
     * list.
     */
    private List<ADBean> adList;             //轮播数据，点击时跳转详情
    private LinearLayout recommendLayout;    //推荐酒吧
    private NightclubListPresenter2 recommendPresenter;

    private ClubListIntent clubListIntent;

    private PullToRefreshScrollView refreshView;//刷新控件
    private CityCache               dataCache;    //当前位置缓存工具
    private CitySelectBean          citySelected;   //当前城市
    /**
     * Only pull-down does work here, reloading both the ads and the recommended clubs; pull-up and
     * no-more-data are ignored.
     */
    private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {//刷新监听
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            homePresenter.loadAds();//刷新时刷新列表
            recommendPresenter.loadNightclubs(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {}

        @Override
        public void onNoMoreData(PullToRefreshBase<ScrollView> refreshView) {}
    };

    @Override
    protected void onLayoutReady() {
        refreshView = new PullToRefreshScrollView(getContext());//初始化刷新控件
        refreshView.setOnRefreshListener(refreshListener);//设置刷新监听
        FrameLayout.LayoutParams cloopParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        refreshView.setLayoutParams(cloopParams);
        setContentView(refreshView);//设置刷新控件为loading控件
        scrollView = refreshView.getRefreshableView();
        contentView = View.inflate(getContext(), R.layout.view_home_new, null);//初始化contentView
        scrollView = refreshView.getRefreshableView();
        // A ScrollView holds a single direct child, so the whole inflated home layout is added as
        // that one child.
        scrollView.addView(contentView);

    }

    @Override
    public void onContentViewCreated(View contentView) {
        // Views are looked up on the contentView field, not on the parameter, so onLayoutReady
        // must already have inflated it.
        banner = (Banner) this.contentView.findViewById(R.id.banner);
        barLayout = (RelativeLayout) this.contentView.findViewById(R.id.rl_bar);
        ktvLayout = (RelativeLayout) this.contentView.findViewById(R.id.rl_lf_ktv);
        swKtvLayout = (RelativeLayout) this.contentView.findViewById(R.id.rl_sw_ktv);
        qBarLayout = (RelativeLayout) this.contentView.findViewById(R.id.rl_q_bar);

        barText = (ImageView) this.contentView.findViewById(R.id.iv_bar_text);
        ktvText = (ImageView) this.contentView.findViewById(R.id.iv_lf_ktv_text);
        swKtvText = (ImageView) this.contentView.findViewById(R.id.iv_sw_ktv_text);
        qBarText = (ImageView) this.contentView.findViewById(R.id.iv_q_bar_text);
        recommendLayout = (LinearLayout) this.contentView.findViewById(R.id.ll_recommend);
    }

    @Override
    public void onPostActivityCreated() {
        banner.setOnBannerClickListener(this);
        // Both presenters are created here, so any refresh or city selection before this point
        // would hit null presenters.
        homePresenter = new AdPresenter(getActivity(), this);//初始化presenter
        recommendPresenter = new NightclubListPresenter2(getActivity(), this);
        //根据设备宽度及图片宽高设置控件布局参数
        int cloopHeight = (int) ((ScreenUtils.getScreenWidth(getContext()) / 640f) * 470);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cloopHeight));

        // Same scaling with a design height of 248; a 1080 px screen gives 418.5, truncated to
        // 418.
        int itemHeight = (int) ((ScreenUtils.getScreenWidth(getContext()) / 640f) * 248);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        barLayout.setLayoutParams(itemLayoutParams);
        ktvLayout.setLayoutParams(itemLayoutParams);
        swKtvLayout.setLayoutParams(itemLayoutParams);
        qBarLayout.setLayoutParams(itemLayoutParams);

        // The +2 is added after scaling; 1080 px gives 1080 / 640 * 328 + 2 = 555.5, so the width
        // is 555, and the height is 555 / 328 * 246 = 416.25, so 416.
        int textWidth = (int) ((ScreenUtils.getScreenWidth(getContext()) / 640f) * 328+2);
        iconLayoutParams = new RelativeLayout.LayoutParams(textWidth, (int) (textWidth / 328f * 246));
        // Centres each icon inside its tile.
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        barText.setLayoutParams(iconLayoutParams);
        ktvText.setLayoutParams(iconLayoutParams);
        swKtvText.setLayoutParams(iconLayoutParams);
        qBarText.setLayoutParams(iconLayoutParams);

        // All four tiles share this fragment's onClick, which tells them apart by view id.
        barLayout.setOnClickListener(this);
        ktvLayout.setOnClickListener(this);
        swKtvLayout.setOnClickListener(this);
        qBarLayout.setOnClickListener(this);
    }

    public void onCitySelected(CitySelectBean citySelect) {//城市选择回调
        this.citySelected = citySelect;//赋值
        // The cache is created lazily on the first selection; an IOException is only printed,
        // which leaves dataCache null.
        if (dataCache == null) {//初始化dataCache
            try {
                dataCache = new CityCache(App.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Without a cache the passed city is kept; otherwise it is replaced by the JSON stored
        // under "citySelected", parsed with Gson.
        if (dataCache == null) {
            this.citySelected = citySelect;
        } else {
            this.citySelected = new Gson().fromJson(dataCache.get("citySelected").toString(), CitySelectBean.class);
        }
        // The flag is set before loadAds so that it applies to this load.
        homePresenter.setShowLoading(true);


        homePresenter.loadAds();//加载活动列表
        recommendPresenter.loadNightclubs(true);
    }

    @Override
    public void onRetry(String url) {//重试操作
        // Keys must match the request identifiers exactly.
        switch (url) {
            // Ad retries call loadAds again, while recommend retries go through the presenter's
            // own onRetry; any other key is ignored.
            case "Adv/advert":
                homePresenter.loadAds();
                break;

            case "Nightclub/recommend"://推荐酒吧网络接口标识
                recommendPresenter.onRetry();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAdList(List<ADBean> adList) {//显示轮播
        this.adList = adList;

        // Image URLs are collected in list order so banner positions stay aligned with adList.
        final List<String> imageList = new ArrayList<>();
        for (ADBean bean : adList) {
            imageList.add(bean.getImageurl());
        }
        banner.setImages(imageList, new Banner.ImageLoader() {
            @Override
            public void displayImage(ImageView imageView, Object imageData) {

                // Each image loads through Glide, showing the default banner image until it
                // arrives.
                Glide.with(getActivity())
                        .load((String) imageData)
                        .placeholder(R.mipmap.icon_banner_image_default)
                        .into(imageView);
            }
        });
    }


    @Override
    public void showClubList(List<NightclubInfo> clubs, boolean hasNext) {//显示推荐酒吧
        // A new helper renders the whole list into recommendLayout; hasNext is not consulted.
        new MainActivityHelper(getActivity(), null).showRecommendList(clubs, recommendLayout);
    }

    /** Sent as Nightclub/recommend's citycode: the app's city, as the ads use it. */
    @Override
    public String getCityId() {
        return App.getCityCode();
    }


    @Override
    public void onBannerClick(View view, int index) {//轮播点击监听
        // The details intent is created once and then reused for every later tap.
        if (adDetailsIntent == null) {
            adDetailsIntent = new ADDetailsIntent();
        }
        // index comes from the banner and is read against the list kept by showAdList.
        ADBean advBean = adList.get(index);
        // Ads with an empty link URL do nothing when tapped.
        if (!EmptyUtils.isEmptyString(advBean.getLinkurl())) {
            adDetailsIntent.setAdBean(advBean);

            adDetailsIntent.start(getContext());
        }
    }


    private ADDetailsIntent adDetailsIntent;

    @Override
    public void onClick(View v) {

        // Created once and reused; each tap sets the city and type again before launching.
        if (clubListIntent == null) {
            clubListIntent = new ClubListIntent();
        }
        switch (v.getId()) {
            case R.id.rl_bar:
                // Every tile sends the same event name to both analytics services and then opens
                // the club list with its own ClubType.
                MobclickAgent.onEvent(getContext(), "event9");
                TCAgent.onEvent(getContext(), "event9");
                // citySelected is null until onCitySelected has run, and it is passed as it
                // stands.
                clubListIntent.setCitySelectAndType(citySelected,ClubType.BAR9).launch(getContext());
                break;
            case R.id.rl_lf_ktv:
                MobclickAgent.onEvent(getContext(), "event11");
                TCAgent.onEvent(getContext(), "event11");
                clubListIntent.setCitySelectAndType(citySelected,ClubType.KTV).launch(getContext());
                break;
            case R.id.rl_sw_ktv:
                MobclickAgent.onEvent(getContext(), "event12");
                TCAgent.onEvent(getContext(), "event12");
                clubListIntent.setCitySelectAndType(citySelected,ClubType.BKTV).launch(getContext());
                break;
            case R.id.rl_q_bar:
                MobclickAgent.onEvent(getContext(), "event10");
                TCAgent.onEvent(getContext(), "event10");
                clubListIntent.setCitySelectAndType(citySelected,ClubType.BAR).launch(getContext());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Banner autoplay runs only between onResume and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();

        banner.stopAutoPlay();
    }

    @Override
    public void onRefreshComplete() {
        // Ends the pull-down refresh indicator started by refreshListener.
        refreshView.onRefreshComplete();
    }

}
