/*
 * Shows the wallet explanation page in a WebView. findViews configures the view, initData loads
 * the page and setListeners attaches InstructionsWebViewClient. The first load and every retry use
 * the same address, built by UrlBuilder.build.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;

public class WalletInstructionsActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_webview_only);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViews() {

		webView = (WebView) findViewById(R.id.wb_webView);
		// JavaScript and script-opened windows are enabled for the page. LOAD_NO_CACHE makes every
		// load fetch from the network instead of the cache.
		webView.getSettings().setJavaScriptEnabled(true);
		//设置 缓存模式
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

	}

	@Override
	protected void initData() {
		Log.e("getUrl", buildUrl("http://mapi.example/api5/Home/Webview/currency_info?"));
		webView.loadUrl(buildUrl("http://mapi.example/api5/Home/Webview/currency_info?"));
	}

	@Override
	protected void setListeners() {
		webView.setWebViewClient(new InstructionsWebViewClient(this));
	}

	/**
	 * Protected so that a subclass can change how the page address is built. Here it passes a base
	 * ending in '?' to UrlBuilder.build.
	 */
	protected String buildUrl(String url) {
		return UrlBuilder.build(url);
	}

	@Override
	protected void initViews() {
		tv_title.setText("乐游红包说明");
	}

	@Override
	protected void retry(String url, Object tag) {
		webView.loadUrl(buildUrl("http://mapi.example/api5/Home/Webview/currency_info?"));
	}

	@Override
	protected void titleClick() {
		webView.scrollTo(0, 0);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy and must not be used after this call.
		webView.destroy();
		super.onDestroy();
	}
}
