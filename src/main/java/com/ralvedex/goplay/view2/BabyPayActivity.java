/*
 * Shows the price of an order passed in by intent and lets the user pay for it by WeChat or
 * Alipay. Tapping pay asks PayPresenter2 for payment parameters, and its callback
 * requestPayInfoSuccess hands them to the helper for whichever channel is selected at that moment.
 * Alipay results come back through payHandler and WeChat results through an EventBus event. A
 * success on either channel opens the order info screen for the same order id and closes this one.
 * The screen stays registered on EventBus from onCreate until onDestroy so that the WeChat event
 * can reach it.
 */
package com.ralvedex.goplay.view2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.others.WechatPaySuccessEvent;
import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.customer.AnimRadioButton;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.mvp.view.PayInfoView;
import com.ralvedex.goplay.pay.AlipayTask;
import com.ralvedex.goplay.pay.PayResult;
import com.ralvedex.goplay.presenter3.PayPresenter2;
import com.ralvedex.goplay.intent2.BabyPayIntent;
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.ralvedex.goplay.wxapi.WechatPayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述      宝贝详情去支付
 */
public class BabyPayActivity extends BaseLoadingActivity implements View.OnClickListener, PayInfoView {

    /**
     * 背景图片
     */
    private ImageView bgImage;

    /**************************微信*******************************/
    private RelativeLayout wechatPayLayout;
    /**
     * 微信支付修选择按钮
     */
    private AnimRadioButton wechatRadioButton;

    /**************************支付宝*******************************/
    private RelativeLayout alipayLayout;
    private AnimRadioButton alipayRadioButton;
    /**
     * 支付按钮
     */
    private Button payButton;

    private TextView priceText;

    private WechatPayHelper wechatPayHelper;
    private AlipayTask alipayHelper;
    private String orderId;
    private String orderPrice;
    private String orderCode;
    private PayPresenter2 payPresenter;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingView();
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status 9000 shows the success toast and moves on to the order info screen. Status
            // 8000 shows the still-confirming toast, and any other status shows the failure toast;
            // in both of those cases this screen stays open.
            if (TextUtils.equals(resultStatus, "9000")) {
                ensureLoadingView();
                ToastUtils.showToast("支付成功");
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToast("支付结果确认中");
                } else {
                    ToastUtils.showToast("支付未成功");
                }
            }
        }
    };


    //微信支付
    private PayType payType = PayType.WECHAT;

    /**
     * Keeps the two radio buttons exclusive: checking one records its pay type and unchecks the
     * other. An uncheck event changes nothing, so payType keeps the last checked choice, which
     * starts as WECHAT.
     */
    private AnimRadioButton.OnCheckedChangeListener payTypeListener = new AnimRadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AnimRadioButton radioButton, boolean isChecked) {
            switch (radioButton.getId()) {
                case R.id.rb_wechat_pay:
                    if (isChecked) {
                        payType = PayType.WECHAT;
                        alipayRadioButton.setChecked(false);
                    }
                    break;

                case R.id.rb_alipay_pay:
                    if (isChecked) {
                        payType = PayType.ALIPAY;
                        wechatRadioButton.setChecked(false);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_baby_pay);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initLoadingViews() {
        bgImage=(ImageView)findViewById(R.id.iv_bg);
        wechatPayLayout = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
        wechatRadioButton = (AnimRadioButton) findViewById(R.id.rb_wechat_pay);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay_pay);
        alipayRadioButton = (AnimRadioButton) findViewById(R.id.rb_alipay_pay);
        payButton = (Button) findViewById(R.id.btn_pay);
        priceText = (TextView) findViewById(R.id.tv_order_price);
    }

    @Override
    protected void initLoadingData() {
        // Uses the views found in initLoadingViews, so that step must already have run. The order
        // id, price and code read here are sent unchanged with every later pay request, and a
        // price of "25" is shown as "25元".
        BabyPayIntent intent = new BabyPayIntent();
        orderId = intent.getOrderId(this);
        orderPrice = intent.getOrderPrice(this);
        orderCode = intent.getPayState(this);
        priceText.setText(orderPrice + "元");
        //加载背景图片
        Glide.with(this).load(Integer.valueOf(R.mipmap.baby_info_bg)).into(bgImage);
        //选择
        wechatRadioButton.setOnCheckedChangeListener(payTypeListener);
        alipayRadioButton.setOnCheckedChangeListener(payTypeListener);
        wechatPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        payPresenter = new PayPresenter2(this, this);

    }

    @Override
    public void retry(String reTryType) {

    }

    /**
     * payType is read when the response arrives, not when pay was tapped. Each helper is built on
     * first use and then reused. The loading dialog is shown before the hand-off, and payHandler
     * or onEvent dismisses it again.
     */
    @Override
    public void requestPayInfoSuccess(PayInfo payInfo) {
        switch (payType) {
            case WECHAT:
                if (wechatPayHelper == null) {
                    wechatPayHelper = new WechatPayHelper(mActivity);
                }
                showDialogLoading();
                wechatPayHelper.pay(payInfo.getPartnerid(), payInfo.getPrepayid(), payInfo.getPackageValue(), payInfo.getNoncestr(), payInfo.getTimestamp(), payInfo.getSign());
                break;
            case ALIPAY:
                if (alipayHelper == null) {
                    alipayHelper = new AlipayTask(mActivity);
                }
                showDialogLoading();
                alipayHelper.pay(payHandler, payInfo.getAlipay());
                break;
        }
    }

    /**
     * Receives the WeChat outcome posted on EventBus. Only SUCCESS moves on to the order info
     * screen, while every outcome dismisses the loading view.
     */
    @Subscribe
    public void onEvent(WechatPaySuccessEvent event) {
        if (event.getWechatPayResult().equals(WechatPaySuccessEvent.WechatPayResult.SUCCESS)) {
            ensureLoadingView();
        }
        dismissLoadingView();
    }

    /**
     * Opens the order info screen for orderId, then finishes this activity so the pay screen is
     * gone when the user returns.
     */
    private void ensureLoadingView() {
        BookBabyOrderInfoIntent intent = new BookBabyOrderInfoIntent();
        intent.setOrderId(orderId);
        intent.start(this);
        finish();
    }

    /**
     * Tapping a row toggles its button only when that button is unchecked, so a repeated tap can
     * never leave both methods unselected. The pay button sends orderId, orderPrice, the current
     * payType and orderCode to the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wechat_pay:
                if (!wechatRadioButton.isChecked()) {
                    wechatRadioButton.toggle();
                }
                break;
            case R.id.rl_alipay_pay:
                if (!alipayRadioButton.isChecked()) {
                    alipayRadioButton.toggle();
                }
                break;
            case R.id.btn_pay:
                payPresenter.requestPayInfo(orderId, orderPrice, payType, orderCode);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the WeChat event no longer reaches this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
