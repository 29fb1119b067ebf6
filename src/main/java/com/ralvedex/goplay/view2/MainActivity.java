package com.ralvedex.goplay.view2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.MainFragmentPagerAdapter;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean.response.AppVersionBean;
import com.ralvedex.goplay.bean.response.GetCityListResponseEntity;
import com.ralvedex.goplay.bean2.others.LogoutEvent;
import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.bean2.response.NoReadMsgNumBean;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;
import com.ralvedex.goplay.customer.MainActivityToolbarView;
import com.ralvedex.goplay.customwidge.BusinessCircleView;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.intent2.DownFileIntent;
import com.ralvedex.goplay.mvp.view.AppVersionView;
import com.ralvedex.goplay.mvp.view.CityListView;
import com.ralvedex.goplay.mvp.view.NoReadMsgView;
import com.ralvedex.goplay.presenter3.AppVersionPresenter;
import com.ralvedex.goplay.presenter3.CityListPresenter;
import com.ralvedex.goplay.presenter3.NoReadMsgPresenter;
import com.ralvedex.goplay.request2.LocationReportRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.StorageUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.cache.CityCache;
import com.ralvedex.goplay.utils2.map.LocationHelper;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;

import permissions.dispatcher.PermissionRequest;

/**
 * 主页: the Home, Baby and Mine tabs in a pager, the main toolbar (city, search, news, baby
 * filter), the city picker, location and the new-version check.
 */
public class MainActivity extends BaseLoadingActivity implements MainActivityToolbarView.ActionResultListener,
        CityListView, AppVersionView, NoReadMsgView {

    private MainActivityToolbarView toolbarView;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton homeTab, babyTab, mineTab;
    /**
     * Dot on the Mine tab while there are unread messages.
     */
    private View newsDot;

    private MainFragmentPagerAdapter pagerAdapter;
    private BusinessCircleView businessCircleView;
    /**
     * True once the city list has filled the picker.
     */
    private boolean cityListLoaded;

    private CityListPresenter cityListPresenter;
    private AppVersionPresenter appVersionPresenter;
    private NoReadMsgPresenter noReadMsgPresenter;

    private LocationHelper locationHelper;
    private LocationReportRequest locationReport;
    /**
     * The switch-city question is asked once per run at most.
     */
    private boolean locationAsked;
    private QushuaDialog locationDialog;
    private QushuaDialog updateDialog;

    /**
     * Zero at start, so the first back press always shows the toast rather than exiting.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // The main toolbar below replaces the default one.
        setToolbarVisiable(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLoadingViews() {
        toolbarView = (MainActivityToolbarView) findViewById(R.id.mtv_main);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        homeTab = (RadioButton) findViewById(R.id.rb_home);
        babyTab = (RadioButton) findViewById(R.id.rb_baby);
        mineTab = (RadioButton) findViewById(R.id.rb_mine);
        newsDot = findViewById(R.id.v_news_dot);
    }

    @Override
    protected void initLoadingData() {
        toolbarView.setMainToobarActionResultListener(this);
        toolbarView.setCity(App.getCityCode(), App.getCityId(), App.getCityName());

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        // All three tabs stay alive, so a city change reaches each of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabGroup.setOnCheckedChangeListener(tabListener);
        homeTab.setChecked(true);
        showTab(0);

        businessCircleView = new BusinessCircleView(this, citySelectListener);

        cityListPresenter = new CityListPresenter(this, this);
        appVersionPresenter = new AppVersionPresenter(this, this);
        noReadMsgPresenter = new NoReadMsgPresenter(this, this);
        locationReport = new LocationReportRequest(reportResultView);

        cityListPresenter.loadCityList();
        // A silent check: only a newer version shows anything.
        appVersionPresenter.checkAppVersion(false);
        MainPermissions.checkLocationPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.isLogined()) {
            noReadMsgPresenter.loadNoReadMsg(false);
        }
    }

    @Override
    public void retry(String requestTag) {
        // The city list is the only request of this screen that shows the error page.
        cityListPresenter.onRetry();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    homeTab.setChecked(true);
                    break;
                case 1:
                    babyTab.setChecked(true);
                    break;
                case 2:
                    mineTab.setChecked(true);
                    break;
                default:
                    break;
            }
            showTab(position);
        }
    };

    private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_home:
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.rb_baby:
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.rb_mine:
                    viewPager.setCurrentItem(2, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The Mine tab carries its own toolbar, so the main toolbar is hidden there.
     */
    private void showTab(int position) {
        if (businessCircleView != null) {
            businessCircleView.dismissPopup();
        }
        switch (position) {
            case 0:
                toolbarView.setVisibility(View.VISIBLE);
                toolbarView.showHome();
                break;
            case 1:
                toolbarView.setVisibility(View.VISIBLE);
                toolbarView.showBaby();
                toolbarView.setTitle("伴伴");
                break;
            case 2:
                toolbarView.showMine();
                toolbarView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**************************************** 工具栏 ****************************************/

    @Override
    public void onCityClick(MainActivityToolbarView.State state, boolean isExpanded) {
        if (isExpanded) {
            if (cityListLoaded) {
                businessCircleView.showPopup(toolbarView, cityDismissListener);
            } else {
                // Nothing to show yet: the arrow goes back and the list is asked for again.
                toolbarView.setCitySelectChecked(false);
                ToastUtils.showToast("正在获取城市列表");
                cityListPresenter.loadCityList();
            }
        } else {
            businessCircleView.dismissPopup();
        }
    }

    private PopupWindow.OnDismissListener cityDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            toolbarView.setCitySelectChecked(false);
        }
    };

    @Override
    public void onBabyFilterClick(MainActivityToolbarView.State state) {
        // Loads the skills; the baby tab then opens the filter screen with them.
        pagerAdapter.refreshBaby();
    }

    @Override
    public void onNewsClick() {
        if (App.isLogined()) {
            startActivity(new Intent(getApplicationContext(), NewsActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    @Override
    public void onSearchClick() {
        startActivity(new Intent(getApplicationContext(), SearchActivity.class));
    }

    /**************************************** 城市 ****************************************/

    /**
     * The picker takes the lists in the older response type. On a first run setData selects the
     * default hot city; otherwise the saved city is selected again, so the tabs load for it.
     */
    @Override
    public void getCityListSuccess(CityListResponse cityListResponse) {
        GetCityListResponseEntity entity = new GetCityListResponseEntity();
        entity.setHeatcitylist(cityListResponse.getHeatcitylist());
        entity.setRegionletterlist(cityListResponse.getRegionletterlist());
        cityListLoaded = true;
        businessCircleView.setData(entity);
        if (!EmptyUtils.isEmptyString(App.getCityCode())) {
            businessCircleView.setCitySelect(App.getCityCode());
        }
    }

    private BusinessCircleView.OnCitySelectListener citySelectListener = new BusinessCircleView.OnCitySelectListener() {
        @Override
        public void onHotCitySelected(HeatCityBean city) {
            selectCity(new Gson().toJson(city), city.getCitycode(), city.getCityid(), city.getCity());
        }

        @Override
        public void onRegionSelected(RegionLetterBean regionLetterBean) {
            selectCity(new Gson().toJson(regionLetterBean), regionLetterBean.getCitycode(),
                    regionLetterBean.getCityid(), regionLetterBean.getCity());
        }
    };

    /**
     * The chosen city is cached as JSON under "citySelected", where the tabs read it, and saved as
     * the app's city before the tabs reload.
     */
    private void selectCity(String cityJson, String cityCode, String cityId, String cityName) {
        try {
            new CityCache(App.getContext()).save("citySelected", cityJson);
        } catch (IOException e) {
            e.printStackTrace();
        }
        App.setCityName(cityName);
        App.setCityCode(cityCode);
        toolbarView.setCity(cityCode, cityId, cityName);
        businessCircleView.dismissPopup();
        pagerAdapter.updateCity(new Gson().fromJson(cityJson, CitySelectBean.class));
    }

    /**************************************** 定位 ****************************************/

    /**
     * Called by MainPermissions once location may be used.
     */
    void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
            locationHelper.setScanInterval(30 * 1000);
        }
        locationHelper.startLocating(locationListener);
    }

    /**
     * The location report is silent: its outcome is not shown.
     */
    private com.ralvedex.goplay.model.callback.BaseView reportResultView = new com.ralvedex.goplay.model.callback.BaseView() {
        @Override
        public void showError() {
        }

        @Override
        public void showErrorCode(int rescode, String resdes) {
        }
    };

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLocation(location);
                }
            });
        }
    };

    private void showLocation(final BDLocation location) {
        if (location == null || isFinishing()) {
            return;
        }
        App.setBdLocation(location);
        // A baby's position is reported on every fix; for other users nothing is sent.
        locationReport.reportLocation();
        // Offers the located city once, when it differs from the chosen one.
        if (!locationAsked && !EmptyUtils.isEmptyString(location.getCityCode())
                && !location.getCityCode().equals(App.getCityCode()) && cityListLoaded) {
            locationAsked = true;
            if (locationDialog == null) {
                locationDialog = new QushuaDialog(this);
            }
            locationDialog.setMessage("定位到您在" + location.getCity() + ",是否切换?").setCancelText("取消")
                    .setOkText("切换").setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    businessCircleView.setCitySelect(location.getCityCode());
                    locationDialog.dismiss();
                }
            }).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationDialog.dismiss();
                }
            });
            locationDialog.show();
        }
    }

    /**************************************** 版本更新 ****************************************/

    @Override
    public String getAppVersion() {
        try {
            return PermissionSettings.getPackageInfo(this).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getAppVersionCode() {
        try {
            return String.valueOf(PermissionSettings.getPackageInfo(this).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void updateInfo(final AppVersionBean appVersionBean, boolean isupdate) {
        if (!isupdate) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = new QushuaDialog(this);
        }
        updateDialog.setMessage(getUpdateMessage(appVersionBean)).setCancelText("取消").setOkText("升级")
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        MainPermissions.checkStoragePermissionAndDownload(MainActivity.this, appVersionBean);
                    }
                }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    /**
     * "发现新版本" followed by one line per item of the version description.
     */
    static String getUpdateMessage(AppVersionBean bean) {
        StringBuilder message = new StringBuilder("发现新版本");
        String[] describe = bean.getVerdescribe();
        if (describe != null) {
            for (String line : describe) {
                message.append("\n").append(line);
            }
        }
        return message.toString();
    }

    /**
     * Called by MainPermissions once storage may be written.
     */
    void down(AppVersionBean bean) {
        downloadApk(this, bean);
    }

    /**
     * Also used by SettingActivity. The apk goes to the download folder of the storage root.
     */
    static void downloadApk(Context context, AppVersionBean bean) {
        if (EmptyUtils.isEmptyString(bean.getVerurl())) {
            ToastUtils.showToast("未获取到apk连接地址");
            return;
        }
        DownFileIntent downFileIntent = new DownFileIntent();
        downFileIntent.setDownloadInfo(bean.getVerurl(), StorageUtils.getStorageRootPath() + File.separator
                + "download" + File.separator + "app_" + bean.getVercode() + ".apk");
        downFileIntent.startDownload(context);
        ToastUtils.showToast("正在下载升级包...");
    }

    void showRationale(PermissionRequest request) {
        showRationaleForPermissition(request, "读写磁盘");
    }

    void neverAsk() {
        showNeverAskForPermissition("读写磁盘");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**************************************** 未读消息 ****************************************/

    @Override
    public void getNoReadMsgSuccess(NoReadMsgNumBean data) {
        newsDot.setVisibility(data != null && data.getTotalnum() != 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(LoginBean bean) {
        noReadMsgPresenter.loadNoReadMsg(false);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        newsDot.setVisibility(View.GONE);
    }

    /**************************************** 返回 ****************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // An open city popup is closed first, without touching the exit timer.
            if (businessCircleView != null && businessCircleView.isPopupShowing()) {
                businessCircleView.dismissPopup();
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ExitManager.getInstance().exit();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
        if (locationReport != null) {
            locationReport.cancel();
        }
        super.onDestroy();
    }
}
