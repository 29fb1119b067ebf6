/*
 * Binds a WebView to the toolbar screen. Page titles become the toolbar title, and the loading
 * overlay is shown for each link the user follows and hidden when progress reaches 100. The
 * WebView is destroyed along with the activity.
 */
package com.ralvedex.goplay.activity.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class BaseWebViewActivity extends BaseActionBarActivity {

	private WebView webView;

	public void setWebClient(WebView webView) {
		this.webView = webView;
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				setTitle(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					dismissLoadingView();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps every followed link inside this same WebView.
				showLoadingView();
				view.loadUrl(url);
				return true;
			}

		});
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

}
