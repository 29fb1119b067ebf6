/*
 * Lets the user choose a payment way and pay an order, then handles success, cancellation and
 * failure. PayIntent supplies the request, the title and whether the screen came from NORMAL or
 * PREFERENTIAL, and that source changes what the pay button, the back key and the success path do.
 * weChatPay and aliPay receive a PayInfo, store its currency and share link, and start the SDK
 * payment. A WeChat success arrives as a WechatPaySuccessEvent through EventBus, registered in
 * initData and unregistered in onDestroy, while Alipay results arrive as messages on handler.
 * After a NORMAL payment with a currency other than "0", a dialog offers to share it, and closing
 * the dialog or sharing successfully ends the screen.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.activity.view.PayView;
import com.ralvedex.goplay.alipay.AlipayHelper;
import com.ralvedex.goplay.bean.others.WechatPaySuccessEvent;
import com.ralvedex.goplay.bean.request.PayRequestEntity;
import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.customwidge.PaySelectView;
import com.ralvedex.goplay.customwidge.QSBGainNotificationView;
import com.ralvedex.goplay.dialog.GoodDetailDialog;
import com.ralvedex.goplay.intent.PayIntent;
import com.ralvedex.goplay.intent.PreferentialInfoIntent;
import com.ralvedex.goplay.presenter.PayPresenter;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils.umeng.FastShareUtils;
import com.ralvedex.goplay.wxapi.WechatPayHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付Activity
 */

public class PayActivity extends BaseActionBarActivity implements PayView {
    private PaySelectView paySelectView;
    private PayIntent payIntent;
    private PayPresenter payPresenter;
    private PayRequestEntity payRequest;
    private WechatPayHelper wechatPayHelper;
    private AlipayHelper alipayHelper;
    private QSBGainNotificationView gainNotificationView;
    GoodDetailDialog hongbaoDialog;
    com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder modalDialog;
    /**
     * weChatPay and aliPay set this before payment starts, and onPaySuccess reads it, so a success
     * must not arrive before either of those calls.
     */
    private String currency;

    /**
     * Any dismissal of the currency dialog, whether through its close view or otherwise, ends the
     * screen as a completed payment.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            finish(true);
        }
    };
    private PaySelectView.PaySelectListener selectListener = new PaySelectView.PaySelectListener() {
        @Override
        public void onWaySelected(int position) {
            // payWay is the way from PaySelectView (WAY_WECHAT or WAY_ALIPAY) and stays 0 until one is checked.
            payWay = position;
        }
    };
    int payWay;
    Button payButton;
    FastShareUtils shareUtils;
    private UMShareListener umShareListener;
    FastShareUtils.ShareCallback shareCallback;
    UMImage shareImage;
    String shareText;
    private PreferentialInfoIntent preferentialIntent;
    /**
     * The link shared along with the red packet; it is set from PayInfo together with currency.
     */
    String currencyUrl;

    {
        // The red packet earned by the payment is shared to the platform picked on the board.
        shareCallback = new FastShareUtils.ShareCallback() {
            @Override
            public void wechat() {
                shareUtils.shareToWeixin(shareText, shareImage, currencyUrl);
            }

            @Override
            public void wechatCircle() {
                shareUtils.shareToWeixinCircle(shareText, currencyUrl, shareImage);
            }

            @Override
            public void qq() {
                shareUtils.shareToQq(shareText, shareImage, shareText, currencyUrl);
            }

            @Override
            public void weibo() {
                shareUtils.shareToWeibo(shareText, shareImage, currencyUrl);
            }
        };
        // A successful share shows a toast and ends the screen as paid; a failed share shows a
        // toast and leaves it open, and a cancel does nothing.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showToast("分享成功");
                finish(true);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

        };
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_select);
        paySelectView = (PaySelectView) findViewById(R.id.psv_way);
        payButton = (Button) findViewById(R.id.btn_pay);

        // The currency dialog is built once here; its dismiss and share listeners are attached in
        // initListener.
        gainNotificationView = new QSBGainNotificationView(activity);
        hongbaoDialog = new GoodDetailDialog(activity);
        hongbaoDialog.setContentView(gainNotificationView);
        gainNotificationView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hongbaoDialog.dismiss();
            }
        });

    }

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; onEvent receives events only
        // while registered.
        EventBus.getDefault().register(activity);
        payIntent = new PayIntent();
        payPresenter = new PayPresenter(this);
        alipayHelper = new AlipayHelper(activity);
        shareUtils = new FastShareUtils(activity, umShareListener);
        shareImage = new UMImage(activity, R.drawable.ic_launcher);
        shareText = getResources().getString(R.string.qsb_hongbao_share);
        // payRequest is read from the launching intent, and the pay button fills in its paytype
        // before sending it.
        payRequest = payIntent.getPayRequest(activity);
        setTitle(payIntent.getTitle(activity));
    }

    @Override
    protected void initListener() {
        paySelectView.setPaySelectListener(selectListener);
        // This activity is the click listener, and its onClick handles both the pay button and
        // miv_arrow_left.
        payButton.setOnClickListener(this);
        hongbaoDialog.setOnDismissListener(dismissListener);
        gainNotificationView.getShareBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.setShareMode(FastShareUtils.ShareMode.HONGBAO);
                shareUtils.showShareBoard(shareCallback);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.miv_arrow_left:
                handleBack();
                break;

            case R.id.btn_pay:
                // NORMAL sends payWay as a string, so way 1 becomes "1" and an unselected way
                // becomes "0".
                if (payIntent.getFrom(activity).equals(PayIntent.From.NORMAL)) {
                    payRequest.paytype = payWay + "";
                    payPresenter.requestPay(payRequest);
                }
                // PREFERENTIAL uses its own request. The two checks are separate ifs, so a source
                // that is neither does nothing.
                if (payIntent.getFrom(activity).equals(PayIntent.From.PREFERENTIAL)) {
                    payPresenter.requestPreferentialPay();
                }
                break;

        }

    }

    /**
     * true hands off to ExitManager.finishQueueBehind with MainActivity. false first asks the
     * user: "not now" then ends the screen the same way, and "continue" only closes the prompt.
     * This overload is distinct from Activity.finish().
     */
    public void finish(boolean isPaySuccess) {
        if (isPaySuccess) {
            ExitManager.getInstance().finishQueueBehind(MainActivity.class);
        } else {
            // The builder is fetched once and reused each later time back is pressed.
            if (modalDialog == null) {
                modalDialog = com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder.getInstance(activity);
            }
            modalDialog.withTitle("温馨提示").withMessage("您的支付尚未完成，是否取消支付？取消后可以在我的订单中继续发起支付！").setMessageGravity(Gravity.CENTER).withButton1Text("暂不支付").setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modalDialog.dismiss();
                    finish(true);
                }
            }).withButton2Text("继续支付").setButton2Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modalDialog.dismiss();
                }
            });
            modalDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is not called, so the default finish does not run and handleBack decides
        // what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // NORMAL asks for confirmation before leaving; PREFERENTIAL leaves at once through the
        // plain finish().
        if (payIntent.getFrom(activity).equals(PayIntent.From.NORMAL)) {
            finish(false);
        }
        if (payIntent.getFrom(activity).equals(PayIntent.From.PREFERENTIAL)) {
            finish();
        }
    }

    @Override
    public void weChatPay(PayInfo payInfo) {
        dismissLoadingView();
        // Currency and link are stored before paying so that onPaySuccess and the share callbacks
        // can use them.
        currency = payInfo.getCurrency();
        currencyUrl = payInfo.getCurrencyurl();
        gainNotificationView.setMessage(currency);
        if (wechatPayHelper == null) {
            wechatPayHelper = new WechatPayHelper(activity);
        }
        // A loading view covers the wait for the SDK result, and onEvent dismisses it when the
        // WeChat success event arrives.
        showDialogLoadingView();
        wechatPayHelper.pay(
                payInfo.getPartnerid(),
                payInfo.getPrepayid(),
                payInfo.getPackageValue(),
                payInfo.getNoncestr(),
                payInfo.getTimestamp(),
                payInfo.getSign());
    }

    @Override
    public void aliPay(PayInfo payInfo) {
        dismissLoadingView();
        currency = payInfo.getCurrency();
        currencyUrl = payInfo.getCurrencyurl();
        gainNotificationView.setMessage(currency);
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(activity);
        }
        showDialogLoadingView();
        // The Alipay result comes back as a message on handler.
        alipayHelper.pay(handler, payInfo.getAlipay());

    }

    /**
     * Every message dismisses the loading view first. what 1 runs onPaySuccess. -1 shows a toast
     * and, having no break, also runs case 0, which opens the cancel prompt. 2 and 3 only show a
     * toast, and any other value does nothing more.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            dismissLoadingView();
            switch (what) {
                case 1:
                    onPaySuccess();
                    break;
                case -1:
                    ToastUtils.showToast("请求失败,请稍后重试");
                case 0:
                    finish(false);
                    break;
                case 2:
                    ToastUtils.showToast("网络连接失败!");
                    break;
                case 3:
                    ToastUtils.showToast("服务器繁忙,请稍后再试");
                    break;
            }

        }
    };

    @Override
    public int getPayWay() {
        // The presenter reads the chosen way through this getter.
        return payWay;
    }

    @Override
    public String getOrderid() {
        return payIntent.getOrderId(activity);
    }

    @Override
    public String getPayprice() {
        return payIntent.getPayPrice(activity);
    }

    @Override
    public void retry() {
    }

    @Subscribe
    public void onEvent(WechatPaySuccessEvent event) {
        // EventBus calls this with its default posting-thread delivery when a
        // WechatPaySuccessEvent is posted.
        dismissLoadingView();
        onPaySuccess();
    }

    /**
     * Runs after either payment way succeeds. For NORMAL, a currency other than "0" shows the
     * dialog, whose dismissal ends the screen; "0" ends it directly. For PREFERENTIAL, it ends the
     * screen and opens the info screen with the order id.
     */
    final void onPaySuccess() {
        if (payIntent.getFrom(activity).equals(PayIntent.From.NORMAL)) {
            if (!currency.equals("0")) {// 为 0 时不显示支付成功的红包弹出框
                hongbaoDialog.show();

            } else {
                finish(true);
            }
        }
        if (payIntent.getFrom(activity).equals(PayIntent.From.PREFERENTIAL)) {
            // The queue cleanup through ExitManager runs before the info screen is started with
            // this order id.
            finish(true);
            getPreferentialIntent().setOrderId(getOrderid());
            getPreferentialIntent().start(activity);
        }
    }

    private PreferentialInfoIntent getPreferentialIntent() {
        // The intent is created on first use and then reused.
        if (preferentialIntent == null) {
            preferentialIntent = new PreferentialInfoIntent();
        }
        return preferentialIntent;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops any further events from reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(activity);
        super.onDestroy();
    }
}
