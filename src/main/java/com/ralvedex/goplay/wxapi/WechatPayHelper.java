package com.ralvedex.goplay.wxapi;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.others.WechatPaySuccessEvent;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付. Sends the prepaid order the server signed to WeChat; WeChat answers through
 * WXPayEntryActivity, which posts a WechatPaySuccessEvent. When WeChat can't be called the failure
 * is posted the same way, so the pay screen closes its loading dialog.
 */
public class WechatPayHelper {

    private final IWXAPI api;

    public WechatPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, App.WECHAT_APPID);
        api.registerApp(App.WECHAT_APPID);
    }

    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp,
                    String sign) {
        PayReq req = new PayReq();
        req.appId = App.WECHAT_APPID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // sendReq is false when WeChat is not installed or the request was not handed over.
        if (!api.sendReq(req)) {
            WechatPaySuccessEvent event = new WechatPaySuccessEvent();
            event.setWechatPayResult(WechatPaySuccessEvent.WechatPayResult.FAIL);
            EventBus.getDefault().post(event);
            ToastUtils.showToast("无法调起微信支付,请确认已安装微信");
        }
    }
}
