package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.others.BabyLocationBean;
import com.ralvedex.goplay.bean2.others.MemberidForBabyResponse;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 约单详情: web page of one baby booking that I made (opened after paying it, or from a booking
 * message). The page's bridge handlers open the meeting place on the map and the chat with the
 * baby.
 */
public class BookBabyOrderInfoActivity extends BaseWebLoadingActivity {
    private WVJBWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {
        String orderId = new BookBabyOrderInfoIntent().getOrderId(this);
        registerJs(webView, "inviteMyorderMapClick", new WVJBWebView.JsHandler() {
            private MapIntent mapIntent;

            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                if (mapIntent == null) {
                    mapIntent = new MapIntent();
                }
                BabyLocationBean location = new Gson().fromJson(data.toString(), BabyLocationBean.class);
                if (location != null) {
                    mapIntent.setLocationText(location.getAddress(), location.getLatitude(), location.getLongitude());
                    mapIntent.launch(getApplicationContext());
                }
            }
        });
        registerJs(webView, "IMChart", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                MemberidForBabyResponse member = new Gson().fromJson(data.toString(), MemberidForBabyResponse.class);
                // Accounts starting with "0" are not chat accounts.
                if (member != null && !EmptyUtils.isEmptyString(member.getIm_account())
                        && !member.getIm_account().startsWith("0")) {
                    com.yuntongxun.ecdemo.LoginHelper.getInstance().openChat(mActivity, member.getIm_account());
                }
            }
        });
        setWebChromeClient(webView);
        loadUrl("http://mapi.service.example/api9/Home/Mys/myinviteorderinfo?orderid=" + orderId);
    }
}
