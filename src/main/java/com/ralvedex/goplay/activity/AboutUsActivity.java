/*
 * Shows a fixed about page in a WebView with JavaScript on, driving the base class's loading panel
 * from page events. initData loads the start URL after passing it through
 * UrlUtils.appendAuthParams and UrlBuilder.toServer, and retry repeats that same load. The
 * WebViewClient set in setListeners sends every clicked link back through this same view.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.utils2.UrlUtils;

public class AboutUsActivity extends BaseActivity {

	private static final String ABOUT_URL = "http://api.app.example/api9/Home/Webview/aboutqs?";

	private WebView webView;

	/**
	 * True only for http or https URLs whose host equals, ignoring case, the host of ABOUT_URL;
	 * null input gives false.
	 */
	private static boolean isAppHost(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = Uri.parse(ABOUT_URL).getHost();
		return host != null && host.equalsIgnoreCase(uri.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_webview_only);
	}

	@Override
	protected void findViews() {
		webView = (WebView) findViewById(R.id.wb_webView);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		webView.getSettings().setJavaScriptEnabled(true);
		showLoading(null, null);
		webView.loadUrl(UrlBuilder.toServer(UrlUtils.appendAuthParams(ABOUT_URL)));
	}

	@Override
	protected void setListeners() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String urlnewString) {
				// 点击进网页内跳转

				if (isAppHost(urlnewString)) {
					// Links on the same host get auth params appended, but not the
					// UrlBuilder.toServer step the start URL gets; links to any other host or
					// scheme load exactly as given.
					webView.loadUrl(UrlUtils.appendAuthParams(urlnewString));
				} else {
					webView.loadUrl(urlnewString);
				}
				// Returning true stops the WebView from loading the original URL itself, so only
				// the load issued above runs.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showLoading(null, null);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoading();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// showError turns the loading panel into a tap target whose tap calls retry, which
				// reloads the start URL.
				showError("关于我们获取失败,点我重试");
			}
		});
	}

	@Override
	protected void initViews() {
		tv_title.setText("关于乐游");
	}

	@Override
	public void retry(String tag, Object data) {
		showLoading(null, null);
		webView.loadUrl(UrlBuilder.toServer(UrlUtils.appendAuthParams(ABOUT_URL)));
	}

	@Override
	protected void titleClick() {
		webView.scrollTo(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Releases the WebView before the base class dismisses its loading state and cancels
		// requests.
		webView.destroy();
		super.onDestroy();
	}

}
