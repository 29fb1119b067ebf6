/*
 * Collects a booking for one baby and places the order. The baby's info comes from the launching
 * intent, and BookBabyItmeView holds the form. The form's listener opens lazily created dialogs
 * for skill, date, start time and length, or a POI search for the address, and each one writes its
 * choice back into the form. The address arrives asynchronously as a PoiInfo posted on EventBus,
 * so the activity registers in onCreate and unregisters in onDestroy. The book button validates
 * the form and sends every field through PlaceBabyOrderPresenter; on success the pay screen opens
 * and this one closes.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.bean2.response.SkillPoiBean;
import com.ralvedex.goplay.customer.BabyBookBottomView;
import com.ralvedex.goplay.customer.BookBabyItmeView;
import com.ralvedex.goplay.customer.BookBabySkillSelectView;
import com.ralvedex.goplay.dialog.BottomContentDialog;
import com.ralvedex.goplay.dialog.DatePickerDialog;
import com.ralvedex.goplay.dialog.SelectNumDialog;
import com.ralvedex.goplay.dialog.TimePickerDialog;
import com.ralvedex.goplay.presenter3.PlaceBabyOrderPresenter;
import com.ralvedex.goplay.mvp.view.PlaceBabyOrderView;
import com.ralvedex.goplay.intent2.BabyBookIntent;
import com.ralvedex.goplay.intent2.BabyPayIntent;
import com.ralvedex.goplay.intent2.PoiSearchIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宝贝预约下单界面
 */
@RuntimePermissions
public class BabyBookActivity extends BaseLoadingActivity implements PlaceBabyOrderView {
    private ImageView bgImage;
    private BabyBookBottomView bottomView;
    private BookBabyItmeView itemView;
    /**
     * Read once in initView; the price, skills and baby id for the order all come from it, so it
     * must be set before any form listener runs.
     */
    private BabyInfoBean babyInfo;
    private BottomContentDialog skillDialog;
    private SelectNumDialog lengthDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the TimePickerDialog for the start time; it is created in dateListener, so it stays
     * null until a date is picked.
     */
    private TimePickerDialog dateDialog;
    private PlaceBabyOrderPresenter bookingPresenter;
    private PoiSearchIntent poiIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_baby_book);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        babyInfo = new BabyBookIntent().getBabyInfo(mActivity);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        bottomView = (BabyBookBottomView) findViewById(R.id.bottom_view);
        itemView = (BookBabyItmeView) findViewById(R.id.baby_item_view);
        // The form starts from the baby's price, and prepay updates come back through
        // itemListener.onPrepayChanged.
        itemView.setPrice(babyInfo.getPrice());
        itemView.setBabyBookItemListener(itemListener);
        bottomView.setOperateListener(bottomListener);
    }

    /**
     * Reached only through BabyBookPermissions.checkLocationPermission in
     * onAddressClick, which gates it on fine location permission.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void poiSearch(){
        if(poiIntent == null){
            poiIntent = new PoiSearchIntent();

        }
        // The first skill's POI keyword seeds the search, or an empty key when the baby has no
        // skills; the intent object is reused across searches.
        poiIntent.setSearchKey(EmptyUtils.isEmptyList(babyInfo.getSkill()) ? "" :babyInfo.getSkill().get(0).getSkillpoi());
        poiIntent.start(mActivity);

    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    public void needLocationPermission(PermissionRequest request) {
        // Shows the base class's rationale dialog with the location label; request lets the user
        // go on to the permission prompt or cancel it.
        showRationaleForPermissition(request,"定位");
    }
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    public void neverAskForPermissionLocation() {
        showNeverAskForPermissition("定位");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to BabyBookPermissions, so a grant runs poiSearch and a permanent
        // refusal runs neverAskForPermissionLocation.
        BabyBookPermissions.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @Subscribe
    public void onEvent(PoiInfo poiInfo){
        // Latitude and longitude become strings by concatenation; the form takes latitude before
        // longitude, while the order call reads getLng before getLag.
        itemView.setAddressInfo(poiInfo.address,poiInfo.location.latitude +"",poiInfo.location.longitude +"");
    }
    @Override
    protected void loadData() {
        Glide.with(this).load(R.mipmap.baby_info_bg).into(bgImage);
    }

    @Override
    public void retry(String loadData) {

    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering a PoiInfo to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private BabyBookBottomView.OperateListener bottomListener = new BabyBookBottomView.OperateListener() {
        @Override
        public void onBookClick() {
            // Nothing is sent unless the form validates; the presenter is created on the first
            // valid booking and reused for later ones.
            if(itemView.validate()){
                if(bookingPresenter == null){
                    bookingPresenter = new PlaceBabyOrderPresenter(mActivity,BabyBookActivity.this);
                }
                if(itemView.validate()){
                    // Argument order must match placeBabyOrder: id, skill, date, start and end
                    // time, length, phone, address, longitude, latitude, message, then order
                    // price.
                    bookingPresenter.placeBabyOrder(babyInfo.getBabyid(),itemView.getSkillSelect(),itemView.getInviteDate(),itemView.getStartTime(),itemView.getEndTime(),itemView.getLength(),itemView.getTelphone(),itemView.getAddress(),itemView.getLng(),itemView.getLag(),itemView.getMessage(),itemView.getOrderPrice());
                }
            }
        }

        @Override
        public void onCloseClick() {
            finish();
        }
    };

    private BookBabyItmeView.BabyBookItemListener itemListener = new BookBabyItmeView.BabyBookItemListener() {
        private BookBabySkillSelectView skillSelectView ;

        @Override
        public void onSkillClick() {
            if (skillSelectView == null) {
                // The skill picker is built once in single-select mode from the baby's skills and
                // reused as the content of the bottom dialog.
                skillSelectView = new BookBabySkillSelectView(getApplicationContext());
                skillSelectView.setSelectMode(BookBabySkillSelectView.SINGLE_SELECT_MODE);
                skillSelectView.setSkills(babyInfo.getSkill(),skillListener);
            }
            if (skillDialog == null) {
                skillDialog = new BottomContentDialog(BabyBookActivity.this);
                skillDialog.setCanceledOnTouchOutside(true);
                skillDialog.setContent(skillSelectView);
            }
            skillDialog.showFromBottom();
        }

        @Override
        public void onDateClick() {
            if(datePickerDialog == null){
                datePickerDialog = new DatePickerDialog(mActivity);
                datePickerDialog.setListener(dateListener);
            }
            datePickerDialog.show();
        }

        @Override
        public void onStartTimeClick() {
            // The time picker is created only in dateListener, so before any date is chosen this
            // shows a toast asking for the date first.
            if(dateDialog == null){
                ToastUtils.showLongToast("请先选择邀约日期");
            }else{
                dateDialog.show();
            }
        }

        @Override
        public void onLengthClick() {
            if(lengthDialog == null){
                // Created once with an hours unit label and then reused; each pick goes to the
                // form through lengthListener.
                lengthDialog = new SelectNumDialog(mActivity, 12,lengthListener);
                lengthDialog.setUnit("小时");
            }
            lengthDialog.show();
        }

        @Override
        public void onAddressClick() {
            BabyBookPermissions.checkLocationPermission(BabyBookActivity.this);
        }

        @Override
        public void onPrepayChanged(String price) {
            bottomView.setBtnText(price);
        }
    };
    private BookBabySkillSelectView.SkillSelectListener skillListener = new BookBabySkillSelectView.SkillSelectListener() {
        @Override
        public void onSkillSelected(SkillPoiBean res) {
            // Dismisses the dialog first, then stores the choice; skillDialog is non-null here
            // because the select view is only ever shown inside it.
            skillDialog.dismiss();
            itemView.setSkillSelect(res);
        }
    };
    private SelectNumDialog.NumSelectListener lengthListener = new SelectNumDialog.NumSelectListener() {
        @Override
        public void onNumSelected(String num) {
            itemView.setLength(num);
        }
    };
    private DatePickerDialog.DatePickerListener dateListener = new DatePickerDialog.DatePickerListener() {
        @Override
        public void onDateSelected(int year, int month, int day, boolean today) {
            // The date string is built as year-month-day without zero padding, with the month
            // passed on exactly as the picker gives it.
            itemView.setDate(year+"-"+month+"-"+day);
            if(dateDialog == null){
                dateDialog = new TimePickerDialog(mActivity);
                dateDialog.setOnTimeSelectedListener(timeListener);
            }
            // The same time picker is reused across dates; only its today flag is updated for each
            // new date.
            dateDialog.setToday(today);
        }
    };
    private TimePickerDialog.OnTimeSelectedListener timeListener = new TimePickerDialog.OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(String hour, String minute) {
            itemView.setStartTime(hour+":"+minute);
        }
    };

    @Override
    public void placeBabyOrderSuccess(String orderid) {
        BabyPayIntent intent = new BabyPayIntent();
        // Passes the order id from the presenter, the form's pre-order price and the fixed value
        // "2"; finishing afterwards takes the form off the back stack.
        intent.setPayParams(orderid,itemView.getPreOrderPrice(),"2");
        intent.start(this);
        finish();
    }
}
