/*
 * Hosts a web page for editing the current profile, linked to native code through a JavaScript
 * bridge. The page signals the start of a save, which shows a loading dialog, and the save result,
 * which hides the dialog, parses a BaseResponse and shows either a success toast or its error
 * text. The page can also request a new head image, which starts a native picker through
 * ChangeHeadIntent. The picked image returns in onActivityResult, and its URL is sent back to the
 * page as userImageUpLoadSuccess.
 */
package com.ralvedex.goplay.view2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.bean2.others.HeadImageBean;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.ChangeHeadIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * @类说明：宝贝资料修改
 */
public class BabyInformationActivity extends BaseWebLoadingActivity {

    private WVJBWebView webView;
    /**
     * Request code passed to startChangeHead when the page asks for a new head image.
     */
    private final int headRequestCode = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is created in code before initLoadingData runs, because the bridge handlers
        // and page load need it to exist.
        webView = new WVJBWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {

        // Handlers are registered before loadUrl, so they are in place when the page starts
        // calling them.
        registerJs(webView, "babyLoginSaveClick", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                showDialogLoading();
            }
        });

        registerJs(webView, "babyLoginSaveResults", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                dismissLoadingView();
                // The payload must be BaseResponse JSON text. On failure, resdes supplies the
                // toast message.
                BaseResponse response = new Gson().fromJson(data.toString(), BaseResponse.class);
                ToastUtils.showLongToast(response.isSuccess() ? "保存成功" : response.getResdes());
            }
        });

        registerJs(webView, "uploadHeadImageAction", new WVJBWebView.JsHandler() {

            private PersoninforBean personInfo;
            private ChangeHeadIntent changeHeadIntent;

            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                // A null payload leaves headImage null, so personInfo gets no head URL.
                HeadImageBean headImage = null;
                if (!EmptyUtils.isNull(data))
                    headImage = new Gson().fromJson(data.toString(), HeadImageBean.class);
                // The intent is built only on the first request and reused afterwards, so the head
                // URL from that first payload stays in personInfo.
                if (changeHeadIntent == null) {
                    changeHeadIntent = new ChangeHeadIntent();
                    if (personInfo == null) personInfo = new PersoninforBean();
                    if (headImage != null) personInfo.setHeadurl(headImage.getHeadurl());
                    changeHeadIntent.setPersonInfo(personInfo, ChangeHeadIntent.ChangeMode.BABY);
                }
                changeHeadIntent.startChangeHead(mActivity, headRequestCode);
            }
        });
        setWebChromeClient(webView);
        loadUrl("http://api.partyapp.example/api9/Home/Mys/Login_PartnerChange?babyid=" + App.getBabyId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data is forwarded, and the new head URL is read
        // from the parcelable stored under "data".
        if (resultCode == Activity.RESULT_OK && data != null) {
            PersoninforBean personInfo = data.getExtras().getParcelable("data");
            sendData("userImageUpLoadSuccess", personInfo.getHeadurl());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
