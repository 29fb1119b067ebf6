/*
 * Receives WeChat Pay results. initData creates the API object and passes it the launching intent,
 * and onNewIntent does the same for later intents; the SDK then calls onReq or onResp on this
 * activity. onResp turns a pay response into a result event on the default EventBus and finishes
 * the activity for every response. The other BaseActivity hooks are left empty.
 */
package com.ralvedex.goplay.wxapi;

import android.content.Intent;

import com.ralvedex.goplay.activity.BaseActivity;
import com.ralvedex.goplay.bean.others.WechatPaySuccessEvent;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void initContentView() {
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void retry(String tag, Object data) {
    }

    @Override
    protected void titleClick() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Storing the new intent makes later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce an event; other response types just finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Logger.logError("resp", resp.errCode + "");
            WechatPaySuccessEvent wechatPaySuccessEvent = new WechatPaySuccessEvent();
            // 支付结果：0成功，-2用户取消，其他失败
            switch (resp.errCode) {
                // Result codes map as follows: -2 becomes CANCEL, 0 shows a toast and becomes
                // SUCCESS, and any other code, for example -1, becomes FAIL.
                case -2:
                    wechatPaySuccessEvent.setWechatPayResult(WechatPaySuccessEvent.WechatPayResult.CANCEL);
                    break;

                case 0:
                    ToastUtils.showToast("支付成功!");
                    wechatPaySuccessEvent.setWechatPayResult(WechatPaySuccessEvent.WechatPayResult.SUCCESS);
                    break;

                default:
                    wechatPaySuccessEvent.setWechatPayResult(WechatPaySuccessEvent.WechatPayResult.FAIL);
                    break;
            }
            // The event is posted for every pay result, not only success; subscribers read the
            // result field.
            EventBus.getDefault().post(wechatPaySuccessEvent);
        }
        // Finishes for every response, so the activity closes right after delivering the result.
        finish();
    }
}
