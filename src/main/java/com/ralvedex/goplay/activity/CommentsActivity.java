/*
 * Shows a venue's comments page in a WebView and keeps same-host links inside it. Each of those
 * links is reloaded with auth parameters, the member id and an and_type flag added. The page is
 * rebuilt and reloaded on every onResume, so returning from the login screen fetches it again with
 * the current member id. A JavaScript bridge named login_and lets the page ask for login, which
 * goes through the READ_PHONE_STATE permission flow before LoginActivity opens. Page-view
 * analytics are reported in the start/stop and resume/pause pairs.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.intent2.CommentsIntent;
import com.ralvedex.goplay.utils2.NetworkUtils;
import com.ralvedex.goplay.utils2.UrlUtils;
import com.ralvedex.goplay.view2.LoginActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

@RuntimePermissions
public class CommentsActivity extends BasePermissitionActivity {
    private WebView webView;
    private CommentsIntent commentsIntent;
    private String currentUrl;

    @Override
    protected void initContentView() {
        // The layout holds only the WebView found in findViews.
        setContentView(R.layout.activity_webview_only);
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.wb_webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        //控制器
        commentsIntent = new CommentsIntent();
        // Caching is turned off so every load, including retries, fetches fresh content.
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //设置缓冲机制
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes a Login instance to page scripts under the name login_and.
        webView.addJavascriptInterface(new CommentsActivity.Login(), "login_and");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load other hosts and non-http(s) links itself,
                // without added parameters.
                if (!isCommentsHost(url)) {
                    return false;
                }
                // Same-host links get the auth parameters, then the member id and and_type=1, and
                // currentUrl is updated so retry reloads this page.
                currentUrl = UrlUtils.appendAuthParams(url) + "&memberid=" + App.getMemberId() + "&and_type=1";
                webView.loadUrl(currentUrl);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading view is shown at each page start and cleared in onPageFinished; an
                // error replaces it via showError.
                showLoading(null, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError("\u52a0\u8f7d\u5931\u8d25\u4e86,\u70b9\u6211\u91cd\u8bd5");
            }
        });
    }

    /**
     * Matches on host only, ignoring letter case, and accepts only http or https. A null URL, a
     * URL with no host, or any other scheme returns false.
     */
    private boolean isCommentsHost(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        // The base host comes from the same comments URL that onResume loads, so links back to
        // that server count as comments pages.
        Uri base = Uri.parse(UrlBuilder.toServer(commentsIntent.getCommentsUrl(CommentsActivity.this)));
        String scheme = target.getScheme();
        String host = target.getHost();
        return host != null && host.equalsIgnoreCase(base.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(getApplicationContext(), "mycommentpage");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getApplicationContext(), "mycommentpage");
    }

    /**
     * Methods of this bridge are invoked by page scripts off the main thread, hence the hop to
     * runOnUiThread before starting the login flow.
     */
    class Login {
        @JavascriptInterface
        public void status(String str) {
            //跳转到登录页面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through the permission helper, so toLogin only runs once
                    // READ_PHONE_STATE is handled.
                    CommentsPermissions.requestLogin((CommentsActivity) activity);
                }
            });
        }
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void toLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    @OnShowRationale("android.permission.READ_PHONE_STATE")
    public void onRationaleForReadPhoneState(PermissionRequest request) {
        showRationale(request, "\u8bfb\u53d6\u624b\u673a\u72b6\u6001");
    }

    @OnNeverAskAgain("android.permission.READ_PHONE_STATE")
    public void onNeverAskForReadPhoneState() {
        showNeverAskForPermissition("\u8bfb\u53d6\u624b\u673a\u72b6\u6001");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards grant results so the annotated toLogin, rationale and never-ask methods get
        // called.
        CommentsPermissions.handlePermissionResult((CommentsActivity) activity, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mycommentpage");    //统计页面
        MobclickAgent.onResume(this);

        // Rebuilt on each resume so the member id is read fresh. Here and_type=1 is added before
        // the auth parameters, and the member id after them.
        currentUrl = UrlBuilder.toServer(UrlUtils.appendAuthParams(commentsIntent.getCommentsUrl(CommentsActivity.this) + "&and_type=1") + "&memberid=" + App.getMemberId());
        // With no network the page is not loaded and the error view is shown; tapping it goes to
        // retry.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            webView.loadUrl(currentUrl);
        } else {
            showError("\u5f53\u524d\u65e0\u7f51\u7edc,\u70b9\u6211\u91cd\u8bd5");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mycommentpage");
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        // The title is the venue name passed in through CommentsIntent, followed by a fixed
        // suffix.
        tv_title.setText(commentsIntent.getClubName(CommentsActivity.this) + "\u70b9\u8bc4");
    }

    @Override
    public void retry(String flag, Object bean) {
        // Reloads currentUrl, which is either the URL built in onResume or the last intercepted
        // same-host link.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            webView.loadUrl(currentUrl);
        } else {
            showError("\u5f53\u524d\u65e0\u7f51\u7edc,\u70b9\u6211\u91cd\u8bd5");
        }
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }
}
