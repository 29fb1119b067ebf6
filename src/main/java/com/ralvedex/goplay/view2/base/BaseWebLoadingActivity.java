package com.ralvedex.goplay.view2.base;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.others.BabyLocationBean;
import com.ralvedex.goplay.bean2.others.MemberidForBabyResponse;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.presenter3.RefuseOrderPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading screen around a web page with a JavaScript bridge. The subclass passes its web view to
 * setWebChromeClient, registers its handlers and calls loadUrl; the loading view stays until the
 * page has loaded, and back steps through the page history first.
 */
public abstract class BaseWebLoadingActivity extends BaseLoadingActivity {
    private WVJBWebView webView;

    private String url;

    /**
     * While true, the page title replaces the toolbar title.
     */
    private boolean enableTitle = true;

    /**
     * Pages whose URL contains this one clear the history behind them once loaded.
     */
    private String clearHistoryUrl;

    public void setEnableTitle(boolean enableTitle) {
        this.enableTitle = enableTitle;
    }

    /**
     * Fuzzy match: once a page whose URL contains url has loaded, back no longer returns to the
     * pages before it.
     */
    public void setClearHistroyEnableRegexUrl(String url) {
        this.clearHistoryUrl = UrlBuilder.toServer(url);
    }

    /**
     * Configures the web view this screen shows: JavaScript on, the page title in the toolbar and
     * the loading view dismissed when the page is complete.
     */
    public void setWebChromeClient(WVJBWebView webView) {
        this.webView = webView;
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (enableTitle) {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 is the final progress value, so the loading view goes once the page is
                // complete.
                if (newProgress == 100) {
                    dismissLoadingView();
                    String pageUrl = view.getUrl();
                    if (clearHistoryUrl != null && pageUrl != null && pageUrl.contains(clearHistoryUrl)) {
                        view.clearHistory();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Registers a handler the page can call under name.
     */
    public void registerJs(WVJBWebView webView, String name, WVJBWebView.JsHandler handler) {
        webView.registerHandler(name, handler);
    }

    /**
     * The handlers of the baby order pages: "inviteMyorderMapClick" shows the meeting place on the
     * map, "IMChart" opens the chat, except for an empty account or one starting with "0" (not a
     * chat account).
     */
    protected void registerMapAndChat(WVJBWebView webView) {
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
                if (member != null && !EmptyUtils.isEmptyString(member.getIm_account())
                        && !member.getIm_account().startsWith("0")) {
                    com.yuntongxun.ecdemo.LoginHelper.getInstance().openChat(mActivity, member.getIm_account());
                }
            }
        });
    }

    /**
     * The baby's answer to a booking ("refuseOrder"): the page sends {"status": ..., "reason": ...}
     * for the order in its address, the booking details opened from a message or from the list.
     */
    protected void registerRefuse(final WVJBWebView webView, final RefuseOrderPresenter presenter) {
        registerJs(webView, "refuseOrder", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
                try {
                    JSONObject answer = new JSONObject(data.toString());
                    presenter.refuseOrder(answer.optString("reason"),
                            Uri.parse(webView.getUrl()).getQueryParameter("orderid"), answer.optString("status"));
                } catch (JSONException e) {
                    ToastUtils.showLongToast("操作失败");
                }
            }
        });
    }

    /**
     * Calls the page's handler handlerName with data.
     */
    public void sendData(String handlerName, String data) {
        webView.callHandler(handlerName, data);
    }

    /**
     * Shows the loading view and loads url with the auth params and the member id appended. The
     * plain url is kept for retry.
     */
    public void loadUrl(String url) {
        this.url = url;
        showLoading();
        webView.loadUrl(UrlUtils.appendMemberId(UrlBuilder.toServer(url)));
    }

    @Override
    public void retry(String tag) {
        showLoading();
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(UrlUtils.appendMemberId(UrlBuilder.toServer(url)));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super so the page stops before the window goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
