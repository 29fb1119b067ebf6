/*
 * Builds the home screen's fixed module and side-menu lists in init, sends the city, advert and
 * user-info requests through RequestSender with this helper as the callback, and turns the results
 * into views placed in the screen's layouts and pager. Special and recommendation requests go to a
 * SpecialListHelper and a RecommendHelper, created on first use and given the screen's listener
 * instead of this helper. The row click listeners are static nested classes that keep the helper
 * and start the next screen from its activity. Both list getters return null until init has run.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.GoodDetailsActivity;
import com.ralvedex.goplay.activity.SpecialRoomActivity;
import com.ralvedex.goplay.adapter.RecommendAdapter;
import com.ralvedex.goplay.adapter.SpecialAdapter;
import com.ralvedex.goplay.bean.LeftMenuBean;
import com.ralvedex.goplay.bean.ModuleBean;
import com.ralvedex.goplay.bean.PersonInfo;
import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.bean.request.ADRequestEntity;
import com.ralvedex.goplay.bean.request.GetCityListRequestEntity;
import com.ralvedex.goplay.bean.request.GetUserInformationRequestEntity;
import com.ralvedex.goplay.bean.response.ADResponseEntity;
import com.ralvedex.goplay.bean.response.GetCityListResponseEntity;
import com.ralvedex.goplay.bean.response.GetUserInformationResponseEntity;
import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customwidge.cycleviewpager.CycleViewPager;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页:城市列表、广告、特惠、推荐和用户信息的请求,模块与侧滑菜单的数据,以及推荐/特惠条目的展示
 */
public class MainActivityHelper extends BaseHelper {

    private List<ModuleBean> moduleList;
    private List<LeftMenuBean> leftMenuList;
    /**
     * Both sub-helpers start null and are created by the first matching request, then reused by
     * every later request.
     */
    private RecommendHelper recommendHelper;
    private SpecialListHelper specialHelper;

    public MainActivityHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
        // Bar types follow the night club type codes: 1 bar, 2 KTV, 3 business KTV, 4 quiet bar.
        moduleList = new ArrayList<ModuleBean>();
        moduleList.add(new ModuleBean("酒吧", R.drawable.icon_module_bar, 1));
        moduleList.add(new ModuleBean("量贩KTV", R.drawable.icon_module_ktv, 2));
        moduleList.add(new ModuleBean("商务KTV", R.drawable.icon_module_bktv, 3));
        moduleList.add(new ModuleBean("清吧", R.drawable.icon_module_qingba, 4));

        // MainLeftMenuItemListener dispatches on these positions.
        leftMenuList = new ArrayList<LeftMenuBean>();
        leftMenuList.add(new LeftMenuBean("我的订单", R.drawable.icon_left_order));
        leftMenuList.add(new LeftMenuBean("我的红包", R.drawable.icon_left_wallet));
        leftMenuList.add(new LeftMenuBean("我的收藏", R.drawable.icon_left_favorite));
        leftMenuList.add(new LeftMenuBean("我的点评", R.drawable.icon_left_comment));
        leftMenuList.add(new LeftMenuBean("推荐有奖", R.drawable.icon_left_recommend));
        leftMenuList.add(new LeftMenuBean("客服热线", R.drawable.icon_left_hotline));
        leftMenuList.add(new LeftMenuBean("设置", R.drawable.icon_left_setting));
    }

    public List<LeftMenuBean> getLeftMenuList() {
        return leftMenuList;
    }

    public List<ModuleBean> getModuleList() {
        return moduleList;
    }

    /**
     * Asks for the city list; the screen asks for ads, specials and recommendations once it has
     * arrived.
     */
    public void loadHomeData() {
        GetCityListRequestEntity request = new GetCityListRequestEntity();
        BDLocation location = App.getBdLocation();
        // Without a location fix yet, latitude and longitude are still sent, as empty strings;
        // otherwise each double is turned into a string, so 30.5 becomes "30.5".
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        // The reply is read into GetCityListResponseEntity and reported to this helper as the
        // callback.
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://api.service.example/api5/Home/Area/androidregion", request, GetCityListResponseEntity.class, this);
    }

    public void requestAdvertList() {
        ADRequestEntity request = new ADRequestEntity();
        // Both values go as strings: position "1" and count "5".
        request.advertposition = "1";
        request.advertnum = "5";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://api.service.example/api5/Home/Adv/advert", request, ADResponseEntity.class, this);
    }

    public void requestSpecialList() {
        if (specialHelper == null) {
            specialHelper = new SpecialListHelper(activity, listener);
        }
        specialHelper.loadSpecials(true, SpecialListHelper.SWhere.MAIN);
    }

    public void requestRecommendList() {
        if (recommendHelper == null) {
            recommendHelper = new RecommendHelper(activity, listener);
        }
        recommendHelper.requestRecommend(true, RecommendHelper.RWhere.MAIN);
    }

    /**
     * The request entity is sent with no fields set.
     */
    public void requestUserInfo() {
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://api.service.example/api5/Home/Member/person", new GetUserInformationRequestEntity(), GetUserInformationResponseEntity.class, this);
    }

    /**
     * Keeps the fetched profile for the other screens and marks it fetched, so the next resume does
     * not ask again.
     */
    public void updateUserInfo(GetUserInformationResponseEntity entity) {
        // Each value is written to preferences under its LoginManager key before the fetched flag
        // is set.
        PersonInfo person = entity.getPersoninfo();
        LoginManager.saveHeadUrl(appContext, person.getHeadurl());
        LoginManager.saveNickname(appContext, person.getNickname());
        LoginManager.saveDescribe(appContext, person.getDescribe());
        App.setAlreadyGetMyInfo(true);
    }

    /**
     * One row per club, built by the recommend list's adapter.
     */
    public void showRecommendList(List<NightclubInfo> nightclubs, LinearLayout layout) {
        // Old rows are removed first, so a repeated call replaces the rows instead of adding to
        // them; a null list leaves the layout empty.
        layout.removeAllViews();
        if (nightclubs == null) {
            return;
        }
        RecommendAdapter adapter = new RecommendAdapter(activity);
        adapter.setItems(nightclubs);
        for (int i = 0; i < nightclubs.size(); i++) {
            // With convertView null, the adapter builds a new view for every row, since a
            // LinearLayout does not recycle rows.
            View item = adapter.getView(i, null, layout);
            // Each row gets its own listener bound to that club.
            item.setOnClickListener(new NightclubClickListener(this, nightclubs.get(i)));
            layout.addView(item);
        }
    }

    /**
     * The specials share the row equally: weightSum is the row's total weight, each item weighs 1.
     */
    public void showSpecialList(List<Specialist> specialists, LinearLayout layout, float weightSum) {
        layout.removeAllViews();
        if (specialists == null) {
            return;
        }
        // For example, weightSum 3 with three specials gives each a third of the width; with two
        // specials and weightSum 3, one third of the row stays empty.
        layout.setWeightSum(weightSum);
        SpecialAdapter adapter = new SpecialAdapter(activity);
        adapter.setItems(specialists);
        for (int i = 0; i < specialists.size(); i++) {
            View item = adapter.getView(i, null, layout);
            // The listener keeps the list and the index and reads the special only when clicked.
            item.setOnClickListener(new SpecialClickListener(this, specialists, i));
            layout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * The pager cycles, so it gets the last ad in front and the first ad behind the real pages.
     */
    public void showAdvertList(List<ADBean> adverts, CycleViewPager cycleViewPager, CycleViewPager.OnItemClickListener listener) {
        // For adverts [A, B, C] the pages become [C, A, B, C, A] and the titles [A, B, C], so
        // there are two more pages than titles; a single advert gives [A, A, A]. The list needs at
        // least one advert, since get(size - 1) on an empty list throws IndexOutOfBoundsException.
        List<ImageView> views = new ArrayList<ImageView>();
        List<String> titles = new ArrayList<String>();
        views.add(createAdvertView(adverts.get(adverts.size() - 1)));
        for (ADBean advert : adverts) {
            views.add(createAdvertView(advert));
            titles.add(advert.getTitle());
        }
        views.add(createAdvertView(adverts.get(0)));
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, titles, listener);
        cycleViewPager.setWheel(true);
    }

    /**
     * FIT_XY stretches the image to fill the page; the placeholder shows until Glide has loaded
     * the image URL.
     */
    private ImageView createAdvertView(ADBean advert) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity).load(Uri.parse(advert.getImageurl())).placeholder(R.drawable.icon_city_loading).into(imageView);
        return imageView;
    }

    /**
     * As a static class it holds no hidden reference to the helper, only the one passed in.
     */
    private static class NightclubClickListener implements View.OnClickListener {
        /**
         * Null until the first click; the same intent object is kept for later clicks.
         */
        private ClubDetailsIntent clubDetailsIntent;
        final MainActivityHelper helper;
        final NightclubInfo nightclub;

        NightclubClickListener(MainActivityHelper helper, NightclubInfo nightclub) {
            this.helper = helper;
            this.nightclub = nightclub;
        }

        @Override
        public void onClick(View v) {
            // Only an open club opens; a closed one shows a "not open" toast.
            if (this.nightclub.isOpen()) {
                // Created on the first click and reused afterwards. Contract types 2 and 3 open the
                // web details; the others pick a screen by night club type: bar types the web
                // details, KTV types the KTV screen.
                if (this.clubDetailsIntent == null) {
                    this.clubDetailsIntent = new ClubDetailsIntent();
                }
                // The club is set again on every click because the intent object is reused.
                this.clubDetailsIntent.setNightclubInfo(this.nightclub);
                this.clubDetailsIntent.launch(this.helper.activity);
            } else {
                ToastUtils.showToast("商家暂不营业");
            }
        }
    }

    /**
     * Chooses the next screen from the clicked special's goods type and passes the special along.
     */
    private static class SpecialClickListener implements View.OnClickListener {
        final MainActivityHelper helper;
        final List<Specialist> specialists;
        final int position;
        /**
         * Made once in the constructor and reused on each click; putExtra with the same key
         * replaces the earlier value.
         */
        private Intent intent;

        SpecialClickListener(MainActivityHelper helper, List<Specialist> specialists, int position) {
            this.helper = helper;
            this.specialists = specialists;
            this.position = position;
            this.intent = new Intent();
        }

        @Override
        public void onClick(View v) {
            // A goods type of "0" opens SpecialRoomActivity; any other value opens
            // GoodDetailsActivity.
            if (this.specialists.get(this.position).getGoodstype().equals("0")) {
                this.intent.putExtra("Specialist", this.specialists.get(this.position));
                // The target class is set with the helper's appContext, but the start goes through
                // the helper's activity.
                this.intent.setClass(this.helper.appContext, SpecialRoomActivity.class);
                this.helper.activity.startActivity(this.intent);
                return;
            }
            this.intent.putExtra("Specialist", this.specialists.get(this.position));
            this.intent.setClass(this.helper.appContext, GoodDetailsActivity.class);
            this.helper.activity.startActivity(this.intent);
        }
    }
}
