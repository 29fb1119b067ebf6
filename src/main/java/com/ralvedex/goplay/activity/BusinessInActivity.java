/*
 * Collects a merchant's shop details (name, region, address, phone, business type, opening hours
 * and coordinates) and exposes them through the ShopInfoView getters. The NightclubEditPresenter
 * is built with this activity as its view, and the submit button asks it to submitNightclub. Two
 * sources write the same latitude and longitude fields: the location SDK callback, started once
 * fine-location permission is granted, and a PositionEvent delivered through EventBus. The region,
 * business-type and work-time pickers are created on first tap and report back through listener
 * fields. Those listeners keep ids and times for submission and show readable names on screen.
 * EventBus registration in initData is paired with unregistering in onDestroy, where any running
 * location client is also stopped.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.activity.view.ShopInfoView;
import com.ralvedex.goplay.bean.others.PositionEvent;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.AreaPickerDialog;
import com.ralvedex.goplay.dialog.BusinessTypeDialog;
import com.ralvedex.goplay.dialog.WorkTimeDialog;
import com.ralvedex.goplay.intent.PositionIntent;
import com.ralvedex.goplay.presenter2.NightclubEditPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @类 名 :BusinessInActivity
 * @描 述 :商家入驻
 */
@RuntimePermissions
public class BusinessInActivity extends BaseActionBarActivity implements View.OnClickListener, ShopInfoView {
    // 店铺区域框
    private RelativeLayout areaLayout;
    // 区域选择弹窗
    private AreaPickerDialog regionDialog;
    // 店铺区域
    private TextView regionText;
    // 提交按钮
    private Button submitButton;
    // 百度定位客户端
    private LocationClient locationClient;
    // 店铺名称
    private NoExpressionEditText nameEdit;
    // 定位按钮
    private TextView locationText;
    // 经纬度
    private double latitude, longitude;
    // 店铺地址
    private NoExpressionEditText addressEdit;
    // 联系方式
    private NoExpressionEditText phoneEdit;
    /**
     * Tapping this row opens the business-type picker.
     */
    private RelativeLayout businessTypeLayout;
    // 营业类型
    private TextView typeText;
    /**
     * Created on the first tap and reused afterwards, so a reopened dialog is the same instance.
     */
    private BusinessTypeDialog typeDialog;
    private WorkTimeDialog workTimeDialog;
    private TextView workTimeText;
    private RelativeLayout workTimeLayout;
    /**
     * Only created when the locate text is tapped; no other shown code reads it.
     */
    private PositionIntent positionIntent;
    // 营业时间
    private String openTime, closeTime;
    /**
     * Stay null until the area picker reports ids, so a submission made before picking hands nulls
     * to the presenter.
     */
    private String provinceId, cityId, areaId;
    /**
     * Holds the type id from the picker, not the name shown in typeText; getType returns this id
     * and stays null until a type is chosen.
     */
    private String type;
    /**
     * 定位回调监听
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        // The SDK calls this with each fix. Address and coordinates only change when both the
        // location and its city are present.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (EmptyUtils.isNull(location)) {
                ToastUtils.showToast("\u5b9a\u4f4d\u5931\u8d25,\u8bf7\u70b9\u51fb\u5b9a\u4f4d\u6309\u94ae\u624b\u52a8\u5b9a\u4f4d.");
            } else {
                // An empty city means the fix carried no usable address. Returning here also
                // leaves the previous latitude and longitude untouched.
                if (EmptyUtils.isEmptyString(location.getCity())) {
                    ToastUtils.showToast("\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u5730\u5740\u4fe1\u606f,\u8bf7\u624b\u52a8\u586b\u5199\u5730\u5740\u4fe1\u606f.");
                    return;
                }
                // 获取位置信息
                setAdress(location.getCity() + location.getStreet() + location.getStreetNumber());
                // 保存位置
                latitude = location.getLatitude();
                // These coordinates are what getLat and getLng hand out and what toPosition passes
                // on as extras.
                longitude = location.getLongitude();
            }
        }

    };
    /**
     * Splits the choice in two: the id goes into the type field for submission, while setType only
     * changes the visible text.
     */
    private BusinessTypeDialog.OnBusinessTypeSelectedListener typeListener = new BusinessTypeDialog.OnBusinessTypeSelectedListener() {
        @Override
        public void onBusinessTypeSelected(final String typeName, final String typeId) {
            type = typeId;
            setType(typeName);
        }
    };
    /**
     * Stores the two times separately for the getters and shows them joined by a dash, for example
     * an open time A and close time B display as "A-B".
     */
    private WorkTimeDialog.OnWorkTimeSelectedListener workTimeListener = new WorkTimeDialog.OnWorkTimeSelectedListener() {
        @Override
        public void onWorkTimeSelected(final String openTime, final String closeTime) {
            setOpenTime(openTime);
            setCloseTime(closeTime);
            showWorkTime(openTime + "-" + closeTime);
        }
    };
    /**
     * Names and ids arrive in separate callbacks: the names only build the label, and the ids are
     * what submission reads.
     */
    private AreaPickerDialog.AreaPickListener regionListener = new AreaPickerDialog.AreaPickListener() {
        @Override
        public void onAreaNamesPicked(final String provinceName, final String cityName,
                                      final String areaName) {
            // 显示区域
            if (EmptyUtils.isEmptyString(cityName)) {
                // Fewer levels are shown when deeper names are empty. For example, province P,
                // city C and an empty area display as "P-C", while an empty city shows just "P".
                setRegionText(provinceName);
            } else if (EmptyUtils.isEmptyString(areaName)) {
                setRegionText(provinceName + "-" + cityName);
            } else {
                setRegionText(provinceName + "-" + cityName + "-"
                        + areaName);
            }
        }

        // Ids are stored as given, including empty ones, with no check against the names shown.
        @Override
        public void onAreaIdsPicked(final String provinceId, final String cityId,
                                    final String areaId) {
            // 保存区域ID
            setProvinceId(provinceId);
            setCityId(cityId);
            setAreaId(areaId);
        }
    };
    private NightclubEditPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business_in);
    }

    @Override
    protected void initData() {
        // 设置标题
        setTitle("\u5546\u5bb6\u5165\u9a7b");
        setBackViewVisiable(View.VISIBLE);
        // The presenter receives this activity as its ShopInfoView, so it can read the form
        // through the getters below.
        presenter = new NightclubEditPresenter(this);
        nameEdit = (NoExpressionEditText) findViewById(R.id.et_business_name);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
        regionText = (TextView) findViewById(R.id.tv_region);
        addressEdit = (NoExpressionEditText) findViewById(R.id.et_business_address);
        locationText = (TextView) findViewById(R.id.tv_location);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_business_phone);
        businessTypeLayout = (RelativeLayout) findViewById(R.id.rl_business_type);
        typeText = (TextView) findViewById(R.id.tv_business_type);
        workTimeLayout = (RelativeLayout) findViewById(R.id.rl_work_time);
        workTimeText = (TextView) findViewById(R.id.tv_work_time);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Must be registered before a PositionEvent can reach onEvent, and is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Starts the permission flow for fine location as soon as the screen is set up. location()
        // carries the matching @NeedsPermission annotation.
        BusinessInLocationPermissions.requestLocation((BusinessInActivity) activity);
    }

    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    public void location() {
        // The client is built from the application context rather than the activity.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // initLoadingView dereferences locationClient, so it must run after the client exists and
        // before start().
        initLoadingView();
        locationClient.start();
    }

    @OnShowRationale("android.permission.ACCESS_FINE_LOCATION")
    public void onRationaleForLocation(PermissionRequest request) {
        showRationale(request, "\u5b9a\u4f4d");
    }

    @OnNeverAskAgain("android.permission.ACCESS_FINE_LOCATION")
    public void onNeverAskForLocation() {
        showNeverAskForPermissition("\u5b9a\u4f4d");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to the permission helper, which is what lets the annotated
        // location, rationale and never-ask methods run.
        BusinessInLocationPermissions.handleRequestResult((BusinessInActivity) activity, requestCode, grantResults);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        businessTypeLayout.setOnClickListener(this);
        workTimeLayout.setOnClickListener(this);
        locationText.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
    }

    /**
     * 配置定位参数
     */
    private void initLoadingView() {
        // 配置
        final LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回值的坐标类型.
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间
        option.setScanSpan(0);
        // 设置需要返回地址信息
        option.setIsNeedAddress(true);
        // 设置打开GPS
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // 设置是否需要定位语义化信息
        option.setIsNeedLocationDescribe(true);
        // 设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        // 设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        // 设置配置
        locationClient.setLocOption(option);
    }

    private void showWorkTime(final String workTime) {
        workTimeText.setText(workTime);
    }

    @Override
    public String getName() {
        // Text fields are read trimmed, so input made only of spaces comes back as an empty
        // string.
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return addressEdit.getText().toString().trim();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(final String type) {
        // Only updates the label; the id used for submission is set separately by typeListener.
        typeText.setText(type);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void setAdress(final String address) {
        addressEdit.setText(address);
        // 光标移动到最后
        Editable etable = addressEdit.getText();
        // Moves the cursor to the end of the newly set address so further typing appends to it.
        Selection.setSelection(etable, etable.length());
    }

    @Override
    public String getOpenTime() {
        return openTime;
    }

    @Override
    public void setOpenTime(final String openTime) {
        this.openTime = openTime;
    }

    @Override
    public String getCloseTime() {
        return closeTime;
    }

    @Override
    public void setCloseTime(final String closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public double getLng() {
        return longitude;
    }

    @Override
    public void setLng(final double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double getLat() {
        return latitude;
    }

    @Override
    public void setLat(final double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void businessInSuccess(final String message) {
        // 隐藏loading
        dismissLoadResultView();
        // 提示
        ToastUtils.showToast("\u7533\u8bf7\u5165\u9a7b\u6210\u529f");
        // Closing the screen on success leaves no way to submit the same form twice from here.
        finish();
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public void setProvinceId(final String provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public void setCityId(final String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public void setAreaId(final String areaId) {
        this.areaId = areaId;
    }

    @Override
    public void setRegionText(final String region) {
        regionText.setText(region);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_area:
                // Each picker follows the same pattern: build it once with its listener, then show
                // it on every tap.
                if (regionDialog == null) {
                    regionDialog = new AreaPickerDialog(activity, regionListener);
                }
                regionDialog.show();
                break;
            case R.id.tv_location:
                // 开启定位请求
                if (locationClient != null) {
                    // locationClient only exists after location() has run, so before the
                    // permission is granted this re-request is skipped.
                    locationClient.requestLocation();
                }
                if (positionIntent == null) {
                    positionIntent = new PositionIntent();
                }
                // The permission helper is asked to run the flow behind toPosition, which opens
                // the position screen with the current coordinates.
                BusinessInLocationPermissions.requestPosition((BusinessInActivity) activity);
                break;
            case R.id.rl_business_type:
                if (typeDialog == null) {
                    typeDialog = new BusinessTypeDialog(this.activity, typeListener);
                }
                typeDialog.show();
                break;
            case R.id.rl_work_time:
                if (workTimeDialog == null) {
                    workTimeDialog = new WorkTimeDialog(activity, workTimeListener);
                }
                workTimeDialog.show();
                break;
            case R.id.btn_submit:
                // 打开loading
                showDialogLoadingView();
                // The loading view is shown first; businessInSuccess dismisses it before
                // finishing.
                presenter.submitNightclub();
                break;
            default:
                break;
        }
    }

    @Override
    public void retry() {

    }

    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    public void toPosition() {
        // Passes the current coordinates, which are 0.0 if no fix or event has arrived yet.
        Intent intent = new Intent(activity, PositionActivity.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, EventBus would keep a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
        // The client is null if location permission was never granted, so stopping is skipped in
        // that case.
        if (locationClient != null) {
            //停止定位
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(PositionEvent event) {
        // Replaces both coordinates and the address text with the picked position. The LatLng
        // itself is used without a null check.
        if (event != null) {
            LatLng latLng = event.getLatLng();
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            setAdress(event.getAddress());
        }
    }
}
