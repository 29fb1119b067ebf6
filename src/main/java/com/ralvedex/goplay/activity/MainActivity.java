/*
 * Home screen: a pull-to-refresh page with an ad carousel, a row of module shortcuts, and
 * recommended and special lists, next to a sliding left menu and a city-select popup. The base
 * class hooks must reach initData before setListeners and initViews, because those two use the
 * helper and adapter that initData creates. Responses arrive in taskSuccessEntity keyed by request
 * URL. A successful city list then triggers the advert, special and recommend requests, and a
 * failure goes through showError to retry, which reloads everything. onResume fetches or clears
 * the profile views, and onKeyDown runs the back-key chain that ends in a double-press exit.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.MainActivityHelper;
import com.ralvedex.goplay.adapter.LeftMenuAdapter;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean.ModuleBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.ADResponseEntity;
import com.ralvedex.goplay.bean.response.GetCityListResponseEntity;
import com.ralvedex.goplay.bean.response.GetUserInformationResponseEntity;
import com.ralvedex.goplay.bean.response.HotRecommendedResponseEntity;
import com.ralvedex.goplay.bean.response.SpecialResponseEntity;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customwidge.BusinessCircleView;
import com.ralvedex.goplay.customwidge.MainSearchView;
import com.ralvedex.goplay.customwidge.cycleviewpager.CycleViewPager;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshScrollView;
import com.ralvedex.goplay.customwidge.slidingmenu.lib.SlidingMenu;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.map.LocationHelper;
import com.ralvedex.goplay.view2.SearchActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void titleClick() {

    }

    /**
     * Field initializers run before any lifecycle hook, so this listener already exists when
     * findViews passes it to the BusinessCircleView constructor.
     */
    private BusinessCircleView.OnCitySelectListener businessCircleListener = new MainBusinessCircleListener(this);

    private PullToRefreshScrollView refreshScrollView;
    /**
     * Package-private so listener classes in this package can reach it. The location dialog's
     * confirm handler sets the located city on it through the activity.
     */
    BusinessCircleView businessCircleView;
    CheckBox cityCheckBox;
    SlidingMenu slidingMenu;
    private MainSearchView searchView;
    private LinearLayout cycleParentLayout;
    private CycleViewPager cycleViewPager;
    private LinearLayout moduleLayout, recommendLayout, specialLayout;
    private ListView leftMenuList;
    //头像
    private ImageView headImage, leftHeadImage;
    //昵称，签名
    private TextView nicknameText, signText;
    private RelativeLayout moreRecommendLayout, specialMoreLayout;
    LeftMenuAdapter leftMenuAdapter;
    CitySelectBean citySelectBean;
    MainActivityHelper mainHelper;
    private TextView searchTextView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main, false);
        setUpSlidingMenu();
    }

    @Override
    protected void findViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_orderlist);
        // Clears the id once the widget is held in a field, so later lookups of
        // pull_to_refresh_orderlist no longer find it.
        refreshScrollView.setId(View.NO_ID);
        ScrollView scrollView = refreshScrollView.getRefreshableView();
        // With a non-null root, inflate attaches layout_main inside the scroll view and returns
        // that root. mainLayout is therefore the ScrollView itself, and the lookups through it
        // search the inflated content.
        View mainLayout = LayoutInflater.from(context).inflate(R.layout.layout_main, scrollView);
        // Looked up on the activity rather than mainLayout, so the search bar is found outside the
        // scrolling content.
        searchView = (MainSearchView) findViewById(R.id.msv_main_search);
        cycleParentLayout = (LinearLayout) mainLayout.findViewById(R.id.ll_cycle_viewpager_parent);
        cycleViewPager = (CycleViewPager) mainLayout.findViewById(R.id.cycle_viewpager);
        cityCheckBox = (CheckBox) findViewById(R.id.cb_city);
        businessCircleView = new BusinessCircleView(activity, businessCircleListener);
        searchTextView = searchView.getSearchTextView();
        headImage = (ImageView) findViewById(R.id.iv_head);
        moduleLayout = (LinearLayout) mainLayout.findViewById(R.id.ll_module);
        recommendLayout = (LinearLayout) mainLayout.findViewById(R.id.ll_recommend);
        specialLayout = (LinearLayout) mainLayout.findViewById(R.id.ll_special);
        leftMenuList = (ListView) findViewById(R.id.lv_left_menu);
        leftHeadImage = (ImageView) findViewById(R.id.iv_left_head);
        signText = (TextView) findViewById(R.id.tv_user_sign);
        nicknameText = (TextView) findViewById(R.id.tv_nightclub_name);
        moreRecommendLayout = (RelativeLayout) mainLayout.findViewById(R.id.rl_recommend_more);
        specialMoreLayout = (RelativeLayout) mainLayout.findViewById(R.id.rl_special);
        // The checkbox starts with the city name App already holds, before the city list arrives.
        cityCheckBox.setText(App.getCityName());
    }

    @Override
    protected void initData() {
        // The cast to float keeps the division fractional. Integer division would turn 1080/669
        // into 1. Example: a width of 1080 gives 1080/669*323 ≈ 521.4, which is truncated to a 521
        // px banner height that keeps the 669:323 ratio.
        int height = (int) (((float) ScreenUtils.getScreenWidth(context)) / 669 * 323);//屏幕宽度除以宽高比限制广告栏高度
        LinearLayout.LayoutParams cycleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);// 广告栏布局参数
        cycleParentLayout.setLayoutParams(cycleParams);// 设置布局参数
        citySelectBean = new CitySelectBean();
        // Within taskSuccessEntity only the recommend response dismisses this overlay, whether
        // that request succeeds or fails.
        showLoading(null, null);
        // The helper must exist before initViews, which builds the module row from
        // mainHelper.getModuleList().
        mainHelper = new MainActivityHelper(activity, this);
        leftMenuAdapter = new LeftMenuAdapter(activity);
        leftMenuAdapter.setItems(mainHelper.getLeftMenuList());
        mainHelper.loadHomeData();
    }

    /**
     * Called from initContentView right after the layout is set, so the menu layout is in place
     * before findViews looks up left-menu views such as lv_left_menu and iv_left_head.
     */
    private void setUpSlidingMenu() {
        slidingMenu = new SlidingMenu(activity);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        // set the behind mView offset
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // set the fade degree of the menu
        slidingMenu.setFadeDegree(0.55f);
        slidingMenu.attachToActivity(activity, 1);
        slidingMenu.setMenu(R.layout.layout_left_menu);
    }

    private CompoundButton.OnCheckedChangeListener cityCheckedListener = new MainCityCheckedListener(this);

    private AdapterView.OnItemClickListener leftMenuItemListener = new MainLeftMenuItemListener(this);

    /**
     * Opens SearchActivity with a plain intent and no extras.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(context, SearchActivity.class));
        }
    };

    @Override
    protected void setListeners() {
        cityCheckBox.setOnCheckedChangeListener(cityCheckedListener);
        searchTextView.setOnClickListener(searchClickListener);
        headImage.setOnClickListener(viewClickListener);
        refreshScrollView.setOnRefreshListener(refreshListener);
        // The adapter is created in initData, so this line depends on initData having run first.
        leftMenuList.setAdapter(leftMenuAdapter);
        leftHeadImage.setOnClickListener(viewClickListener);
        leftMenuList.setOnItemClickListener(leftMenuItemListener);
        moreRecommendLayout.setOnClickListener(viewClickListener);
        specialMoreLayout.setOnClickListener(viewClickListener);
    }

    @Override
    protected void initViews() {
        initModuleView(moduleLayout);
    }

    /**
     * Shared by every click. Each onClick replaces it with a new Intent, so the class or extras of
     * an earlier click never carry over.
     */
    Intent tempIntent;
    private View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tempIntent = new Intent();
            switch (v.getId()) {
                case R.id.iv_head:// 侧滑菜单按钮
                    // The head icon does double duty: while the city popup is open it only closes
                    // the popup, and it opens or closes the sliding menu only when no popup is
                    // showing.
                    if (businessCircleView.isPopupShowing()) {
                        businessCircleView.dismissPopup();
                    } else {
                        slidingMenu.toggle();
                    }
                    break;
                case R.id.iv_left_head:// 侧滑菜单用户头像
                    // The answer comes back through onRequestPermissionsResult, which passes it to
                    // the permission manager. The manager then runs
                    // MainPhoneStatePermissionCallback.
                    com.anthonycr.grant.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{"android.permission.READ_PHONE_STATE"}, new MainPhoneStatePermissionCallback(MainActivity.this));
                    break;
                case R.id.rl_recommend_more:// 编辑推荐更多按钮
                    tempIntent.setClass(context, RecommendListActivity.class);
                    startActivity(tempIntent);
                    break;
                case R.id.rl_special:// 特惠更多按钮
                    tempIntent.setClass(context, SpecialListActivity.class);
                    startActivity(tempIntent);
                    break;
            }
        }
    };

    public void initModuleView(LinearLayout moduleLayout) {
        // The row's weight is the module count, and each item below gets width 0 with weight 1, so
        // the row's width is split equally. Example: four modules each take a quarter.
        moduleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, mainHelper.getModuleList().size()));
        // A single params object is shared by every item view. Editing it later would change all
        // the items at once.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        for (ModuleBean module : mainHelper.getModuleList()) {
            View view = View.inflate(context, R.layout.layout_module_item, null);
            view.setLayoutParams(itemParams);
            // Each item gets its own intent, built at inflation time with the city bean. The
            // ModuleBean extra is added only when the item is clicked.
            final Intent intent = new Intent();
            intent.setClass(context, BarListActivity.class);
            intent.putExtra("CitySelectBean", citySelectBean);
            // The activity is started through context rather than an Activity method, so the
            // new-task flag is set on the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("ModuleBean", module);
                    context.startActivity(intent);
                }
            });
            ImageView iconImage = (ImageView) view.findViewById(R.id.iv_module_icon);
            TextView nameText = (TextView) view.findViewById(R.id.tv_module_name);
            iconImage.setImageResource(module.getModuleBackground());
            nameText.setText(module.getModuleName());
            moduleLayout.addView(view);
        }
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        // Runs for every response, including URLs not in the switch, so a pull-to-refresh spinner
        // stops whichever request returns first.
        refreshScrollView.onRefreshComplete();
        // The keys must match the request URLs exactly, character for character. A response whose
        // URL matches no case is ignored after the spinner stops.
        switch (url) {
            case "http://api.service.example/api5/Home/Area/androidregion"://获取城市列表
                if (entity.isSuccess()) {
                    // The advert, special and recommend requests go out only after a successful
                    // city list. If the city list fails, the page shows none of them.
                    cityListEntity = (GetCityListResponseEntity) entity;
                    showCityList(cityListEntity);
                    mainHelper.requestAdvertList();
                    mainHelper.requestSpecialList();
                    mainHelper.requestRecommendList();
                } else {
                    ToastUtils.showLongToast(entity.getResdes());
                }
                break;
            case "http://api.service.example/api5/Home/Member/person"://获取用户信息
                if (entity.isSuccess()) {
                    showUserInfo((GetUserInformationResponseEntity) entity);
                } else {
                    ToastUtils.showLongToast(entity.getResdes());
                }
                break;
            case "http://service.example/api9/Home/Nightclub/recommend"://获取推荐列表
                // Placed before the success check, so the overlay closes even when the recommend
                // request fails.
                dismissLoading();
                if (entity.isSuccess()) {
                    showRecommended((HotRecommendedResponseEntity) entity);
                } else {
                    ToastUtils.showLongToast(entity.getResdes());
                }
                break;
            case "http://mapi.example/api5/Home/Nightclub/special"://获取特惠列表
                if (entity.isSuccess()) {
                    showSpecial((SpecialResponseEntity) entity);
                } else {
                    ToastUtils.showLongToast(entity.getResdes());
                }
                break;
            case "http://api.service.example/api5/Home/Adv/advert"://获取广告列表
                if (entity.isSuccess()) {
                    showAdvert((ADResponseEntity) entity);
                } else {
                    ToastUtils.showLongToast(entity.getResdes());
                }
                break;
        }
    }

    @Override
    public void taskError(String url, String text) {
        super.taskError(url, text);
        refreshScrollView.onRefreshComplete();
        // Each listed URL shows the same retryable error. Retry ignores which request failed and
        // reloads the whole home page.
        switch (url) {
            case "http://api.service.example/api5/Home/Area/androidregion":
                showError("获取失败,点击重试");
                break;
            case "http://api.service.example/api5/Home/Member/person":
                showError("获取失败,点击重试");
                break;
            case "http://service.example/api9/Home/Nightclub/recommend":
                showError("获取失败,点击重试");
                break;
            case "http://mapi.example/api5/Home/Nightclub/special":
                showError("获取失败,点击重试");
                break;
            case "http://api.service.example/api5/Home/Adv/advert":
                showError("获取失败,点击重试");
                break;
        }
    }

    GetCityListResponseEntity cityListEntity;

    /**
     * 设置城市切换选择列表回调逻辑
     */
    private void showCityList(GetCityListResponseEntity cityListEntity) {
        // The data is set before the location permission request, and the stored App city is
        // selected after it.
        businessCircleView.setData(cityListEntity);
        String permission = "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS";
        com.anthonycr.grant.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{permission}, new MainLocationPermissionCallback(this));
        businessCircleView.setCitySelect(App.getCityCode());
    }

    /**
     * 设置用户信息回调逻辑
     */
    private void showUserInfo(GetUserInformationResponseEntity entity) {
        // An empty head URL skips both image loads, so the head views keep whatever they showed
        // before. Both the menu head and the title-bar head are loaded from the same URL and
        // cropped to circles.
        if (!TextUtils.isEmpty(entity.getPersoninfo().getHeadurl())) {
            Glide.with(activity).
                    load(Uri.parse(entity.getPersoninfo().getHeadurl())).
                    transform(new CircleCropTransformation(activity)).into(leftHeadImage);
            Glide.with(context).
                    load(Uri.parse(entity.getPersoninfo().getHeadurl())).
                    transform(new CircleCropTransformation(context)).into(headImage);
        }
        signText.setText(entity.getPersoninfo().getDescribe());
        // An empty nickname shows a prompt to edit the profile instead of a blank label.
        if (TextUtils.isEmpty(entity.getPersoninfo().getNickname())) {
            nicknameText.setText("编辑个人信息");
        } else {
            nicknameText.setText(entity.getPersoninfo().getNickname());
        }
        // The helper gets the entity after the views are filled.
        mainHelper.updateUserInfo(entity);
    }

    /**
     * 设置编辑推荐列表回调逻辑
     */
    private void showRecommended(HotRecommendedResponseEntity entity) {
        mainHelper.showRecommendList(entity.getRecommendlist(), recommendLayout);
    }

    /**
     * 设置特惠列表回调逻辑
     */
    private void showSpecial(SpecialResponseEntity entity) {
        mainHelper.showSpecialList(entity.getSpeciallist(), specialLayout, 3f);
    }

    boolean firstLoad = true;
    ADResponseEntity advertEntity;

    /**
     * 设置广告栏逻辑
     */
    private void showAdvert(ADResponseEntity entity) {
        // The entity is kept even when its list is empty or null. In that case the carousel is not
        // touched and keeps the ads it showed last.
        advertEntity = entity;
        if (entity.getAdvertlist() != null && !entity.getAdvertlist().isEmpty()) {
            mainHelper.showAdvertList(entity.getAdvertlist(), cycleViewPager, cycleListener);
        }
    }

    private CycleViewPager.OnItemClickListener cycleListener = new MainCycleListener(this);

    private BDLocationListener locationListener = new MainLocationListener(this);

    private LocationHelper locationClient;

    /**
     * Each call replaces locationClient with a new LocationHelper. onDestroy stops only the one
     * held last.
     */
    final void startLocation() {
        locationClient = new LocationHelper();
        // 30 * 1000 = 30000 is passed as the scan interval.
        locationClient.setScanInterval(30 * 1000);
        locationClient.startLocating(locationListener);
    }

    PopupWindow.OnDismissListener dismissListener = new MainDismissListener(this);

    private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new MainRefreshListener(this);

    private void loadUserInfo() {
        mainHelper.requestUserInfo();
    }

    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here. Every other key or action goes to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //slidingMenu中有打开的优先关闭slidingMenu
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
                // Closing an open menu takes priority over the popup and the exit logic.
                return false;
            } else {
                // From here on the event is consumed. The popup is closed if showing, otherwise
                // the two-press exit applies.
                if (businessCircleView.isPopupShowing()) {
                    businessCircleView.dismissPopup();
                } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showToast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    ExitManager.getInstance().exit();
                }
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so logging out on another screen resets the heads when the user
        // returns. A logged-in user is fetched only until App reports the info as already loaded.
        if (LoginManager.getLoginInfo(context).isLogined) {
            if (!App.isAlreadyGetMyInfo()) {
                loadUserInfo();
            }
        } else {
            showLoggedOutHead();
        }
    }

    /**
     * 显示未登录情况下头像
     */
    private void showLoggedOutHead() {
        Glide.with(activity).load(R.drawable.head_default).
                bitmapTransform(new CircleCropTransformation(context)).into(headImage);
        nicknameText.setText("登录/注册");
        Glide.with(activity).load(R.drawable.head_default).
                bitmapTransform(new CircleCropTransformation(context)).into(leftHeadImage);
        // The sign text is cleared so no text from an earlier login remains.
        signText.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission manager's pending action gets the user's answer.
        com.anthonycr.grant.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // locationClient stays null if startLocation was never called, for example before any
        // location request.
        if (locationClient != null) {
            locationClient.stopLocating();
        }
        super.onDestroy();
    }

    @Override
    protected void retry(String url, Object entity) {
        // Both arguments are ignored. Any failed request leads to a full reload of the home data.
        mainHelper.loadHomeData();
    }
}
