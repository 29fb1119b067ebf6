/*
 * Hosts the invite-order page in a bridge-enabled WebView built in code. initLoadingData wires two
 * bridge handlers, the refuse handling with its presenter, and the chrome client, and only then
 * loads the page, so the handlers exist before any script can call them. When a refuse succeeds,
 * the presenter calls refuseSuccess, which shows a toast and reloads the page to show the new
 * order state.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.others.BabyLocationBean;
import com.ralvedex.goplay.bean2.others.MemberidForBabyResponse;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.mvp.view.RefuseView;
import com.ralvedex.goplay.presenter3.RefuseOrderPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * Web page listing orders that invite this companion. JavaScript bridge handlers open a map or a
 * chat from the page, and take the answer given on an order's 详情 page.
 */
public class InviteMeOrderActivity extends BaseWebLoadingActivity implements RefuseView {
    private WVJBWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {
        registerJs(webView, "inviteMyorderMapClick", new WVJBWebView.JsHandler() {
            // Created on the first map click and reused for later ones.
            private MapIntent mapIntent;

            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                if (mapIntent == null) {
                    mapIntent = new MapIntent();
                }
                // The bridge payload is turned into a string and parsed as JSON. If Gson returns
                // null, for example for an empty string, no map is opened.
                BabyLocationBean babyLocationBean = new Gson().fromJson(data.toString(), BabyLocationBean.class);
                if (babyLocationBean != null) {
                    mapIntent.setLocationText(babyLocationBean.getAddress(), babyLocationBean.getLatitude(), babyLocationBean
                            .getLongitude());
                    mapIntent.launch(getApplicationContext());
                }
            }
        });
        registerJs(webView, "IMChart", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                MemberidForBabyResponse memberidForBabyResponse = new Gson().fromJson(data.toString(),
                        MemberidForBabyResponse.class);
                Logger.logError("memberidForBabyResponse", "memberidForBabyResponse.toString:" +
                        memberidForBabyResponse);
                // A chat opens only for a non-empty account that does not start with "0". For
                // example, "0123" is skipped and "a123" opens.
                if (memberidForBabyResponse != null && !EmptyUtils.isEmptyString(memberidForBabyResponse.getIm_account())
                        && !memberidForBabyResponse.getIm_account().startsWith("0")) {
                    com.yuntongxun.ecdemo.LoginHelper.getInstance().openChat(mActivity, memberidForBabyResponse.getIm_account
                            ());
                }
            }
        });
        // The presenter gets this activity as its RefuseView, so its success callback is
        // refuseSuccess below.
        registerRefuse(webView, new RefuseOrderPresenter(this, this));
        setWebChromeClient(webView);
        setClearHistroyEnableRegexUrl("http://mapi.service.example/api9/Home/Mys/invitemyorder?");
        loadUrl("http://mapi.service.example/api9/Home/Mys/invitemyorder?");
    }

    @Override
    public void refuseSuccess() {
        ToastUtils.showLongToast("操作成功");
        // Reloading fetches the list again so the page reflects the answer just given.
        webView.reload();
    }
}
