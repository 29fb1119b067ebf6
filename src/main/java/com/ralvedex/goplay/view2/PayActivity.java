/*
 * Pays one order with WeChat Pay or Alipay. The prices, order id and order type come from
 * PayIntent. The pay button asks PayPresenter for pay parameters; the presenter is given this
 * activity as its PayView, whose getters supply the order id, price, pre-price and pay type.
 * weChatPay and aliPay each show a loading dialog and start the matching pay SDK. The outcome
 * arrives on onEvent for WeChat or on alipayHandler for Alipay; both hide the dialog and on
 * success call onPaySuccess, which opens the next screen and finishes. The EventBus register in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.ralvedex.goplay.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.others.WechatPaySuccessEvent;
import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.customwidge.PaySelectView;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.intent.PreferentialInfoIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.mvp.view.PayView;
import com.ralvedex.goplay.pay.AlipayTask;
import com.ralvedex.goplay.pay.PayResult;
import com.ralvedex.goplay.presenter3.PayPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.ralvedex.goplay.wxapi.WechatPayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付: pays an order, or a discount ("preferential") payment, with WeChat Pay or Alipay. The
 * presenter fetches the pay parameters for the chosen way; the result of the pay app comes back
 * through EventBus (WeChat) or the Alipay handler.
 */
public class PayActivity extends BaseLoadingActivity implements View.OnClickListener, PayView {

    private TextView payPriceText;
    private TextView prePriceText;
    private PaySelectView paySelectView;
    private Button payButton;

    private PayIntent payIntent;
    private PayPresenter payPresenter;
    private WechatPayHelper wechatPayHelper;
    private AlipayTask alipayTask;
    private OrderType orderType;
    /**
     * Starts as WeChat and is changed only by paySelectListener. Its toString() is what
     * getResultPayType returns.
     */
    private PayType payType = PayType.WECHAT;

    /**
     * Alipay posts its raw result here as msg.obj; "9000" is paid, "8000" still being confirmed.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog shown in aliPay is hidden before the result is read, so it closes for
            // every outcome.
            dismissLoadingView();
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // TextUtils.equals accepts null, so a missing status falls through to the last branch.
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.showToast("支付结果确认中");
            } else {
                ToastUtils.showToast("支付未成功");
            }
        }
    };

    private PaySelectView.PaySelectListener paySelectListener = new PaySelectView.PaySelectListener() {
        @Override
        public void onWaySelected(int way) {
            // Any way other than WAY_ALIPAY counts as WeChat.
            payType = way == PaySelectView.WAY_ALIPAY ? PayType.ALIPAY : PayType.WECHAT;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLoadingViews() {
        payPriceText = (TextView) findViewById(R.id.tv_pay_price);
        prePriceText = (TextView) findViewById(R.id.tv_pre_price);
        paySelectView = (PaySelectView) findViewById(R.id.psv_pay);
        payButton = (Button) findViewById(R.id.btn_pay);
    }

    @Override
    protected void initLoadingData() {
        setTitle("支付");
        payIntent = new PayIntent();
        orderType = payIntent.getOrderType(this);

        // The intent's price string is shown as it is, with a yen sign in front; it is not
        // formatted.
        payPriceText.setText("¥" + getPayprice());
        // The pre-price is shown only when the order's price was changed (a discount payment has
        // none).
        String prePrice = getPreprice();
        // Example: pay "80" with pre "100" shows 原价:¥100, while pay "100" with pre "100", or an
        // empty pre-price, hides the line. The comparison is between strings, so "100" and
        // "100.00" count as different.
        if (EmptyUtils.isEmptyString(prePrice) || prePrice.equals(getPayprice())) {
            prePriceText.setVisibility(View.GONE);
        } else {
            prePriceText.setVisibility(View.VISIBLE);
            prePriceText.setText("原价:¥" + prePrice);
        }

        // Checks WeChat as the default way.
        paySelectView.setPaySelectListener(paySelectListener);
        payButton.setOnClickListener(this);
        // This is created after payIntent is set, because getOrderid, getPayprice and getPreprice
        // all read payIntent and would throw NullPointerException before it exists.
        payPresenter = new PayPresenter(this, this);
    }

    @Override
    public void retry(String retryTag) {
        // The error-page retry is delegated to the presenter.
        payPresenter.onRetry();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // A discount payment is paid by its id and amount; an order also sends its
                // pre-price.
                if (orderType.isDiscount()) {
                    payPresenter.payOrder();
                } else {
                    payPresenter.payPreOrder();
                }
                break;
        }
    }

    @Override
    public void weChatPay(PayInfo payInfo) {
        // The helper is created on first use and then reused for later attempts on this screen.
        if (wechatPayHelper == null) {
            wechatPayHelper = new WechatPayHelper(this);
        }
        showDialogLoading();
        // The six PayInfo fields are passed on exactly as returned; nothing here checks them.
        wechatPayHelper.pay(payInfo.getPartnerid(), payInfo.getPrepayid(), payInfo.getPackageValue(),
                payInfo.getNoncestr(), payInfo.getTimestamp(), payInfo.getSign());
    }

    @Override
    public void aliPay(PayInfo payInfo) {
        if (alipayTask == null) {
            alipayTask = new AlipayTask(this);
        }
        showDialogLoading();
        // The handler is passed along so that Alipay's result comes back to alipayHandler.
        alipayTask.pay(alipayHandler, payInfo.getAlipay());
    }

    @Subscribe
    public void onEvent(WechatPaySuccessEvent event) {
        dismissLoadingView();
        // Any result other than SUCCESS, a null one included, is treated as not paid.
        if (WechatPaySuccessEvent.WechatPayResult.SUCCESS.equals(event.getWechatPayResult())) {
            onPaySuccess();
        } else {
            ToastUtils.showToast("支付未成功");
        }
    }

    /**
     * After paying: a discount payment goes on to its result page; an order opened from the
     * order screens returns to them; a new order opens its detail page.
     */
    private void onPaySuccess() {
        ToastUtils.showToast("支付成功");
        // Every branch ends in finish(), so the pay screen does not stay on the back stack after a
        // success.
        if (orderType.isDiscount()) {
            PreferentialInfoIntent infoIntent = new PreferentialInfoIntent();
            infoIntent.setOrderId(getOrderid());
            infoIntent.start(this);
        } else if (!payIntent.getFromOrders(this)) {
            OrderDetailsIntent detailsIntent = new OrderDetailsIntent();
            detailsIntent.setOrderInfo(getOrderid(), payIntent.getClubType(this));
            // The cast to Context selects the launch overload that takes a Context.
            detailsIntent.launch((Context) this);
        }
        finish();
    }

    @Override
    public String getOrderid() {
        return payIntent.getOrderId(this);
    }

    @Override
    public String getResultPayType() {
        return payType.toString();
    }

    @Override
    public String getPayprice() {
        return payIntent.getPayPrice(this);
    }

    @Override
    public String getPreprice() {
        return payIntent.getPrePrice(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later WeChat events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
