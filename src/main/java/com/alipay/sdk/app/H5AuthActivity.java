/*
 * Hosts a WebView sign-in page. onCreate reads the start URL from the intent extras and finishes
 * early if the extras are missing, reading them throws, or com.alipay.sdk.util.j.b rejects the
 * URL; otherwise it builds a full-screen layout and loads the URL. The inner client steers
 * navigation: app-scheme links go to an external activity after a signature check, quit links set
 * s.a and close the page, and any other URL is reloaded in the same view. Page start shows a
 * loading dialog and arms a 30-second timeout task, and page finish undoes both. finish always
 * calls notifyWaiters, which notifies one thread waiting on the a_2.a_4 monitor.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * h5 授权页面
 */
@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {

	/**
	 * 授权页面 view
	 */
	private WebView webView;

	/**
	 * 加载对话框
	 */
	com.alipay.sdk.h.a loadingDialog;

	/**
	 * 页面是否出现错误
	 */
	private boolean hasLoadError;

	/**
	 * Bound to the main looper in onCreate, and used to post and remove timeoutTask, so it must
	 * exist before the first page starts loading.
	 */
	private Handler handler;


	/**
	 * 为 true 时，下一次证书错误直接取消加载
	 */
	boolean sslProceedPending;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String url; // 授权起始页

		// A null extras bundle, or any exception while reading it, ends the activity before any
		// view is built.
		try {
			Bundle extras;
			if ((extras = getIntent().getExtras()) == null) {
				finish();
				return;
			}
			url = extras.getString("url");
		} catch (Exception e) {
			finish();
			return;
		}

		// If com.alipay.sdk.util.j.b rejects the URL, nothing is shown and the activity finishes.
		if (!com.alipay.sdk.util.j.b(url)) { // 判断URL
			finish();
			return;
		}

		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		handler = new Handler(getMainLooper());
		LinearLayout lLayout = new LinearLayout(getApplicationContext()); // 授权界面资源
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lLayout.setOrientation(LinearLayout.VERTICAL);
		this.setContentView(lLayout, lParams);

		// 授权界面
		this.webView = new WebView(getApplicationContext());
		// Weight 1 lets the WebView fill the rest of the vertical layout; the same params object
		// is reused after setContentView.
		lParams.weight = 1;
		this.webView.setVisibility(View.VISIBLE);
		lLayout.addView(this.webView, lParams);
		WebSettings webSettings = this.webView.getSettings();
		// Appends the string from com.alipay.sdk.util.j.c to the default user agent rather than
		// replacing it.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + com.alipay.sdk.util.j.c(getApplicationContext()));
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Raises the minimum font size by 8 over the current minimum, e.g. 8 becomes 16.
		webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
		webSettings.setAllowFileAccess(false);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		this.webView.setVerticalScrollbarOverlay(true);
		this.webView.setWebViewClient(new H5AuthWebViewClient());
		this.webView.setDownloadListener(new d(this));
		this.webView.loadUrl(url);
		this.webView.setDownloadListener(new e(this));
		// setDomStorageEnabled is called through reflection and any failure is ignored, so the
		// page still loads where the call is unavailable.
		if (Build.VERSION.SDK_INT >= 7) {
			try {
				Method m = this.webView.getSettings().getClass().getMethod("setDomStorageEnabled", boolean.class);
				if (m != null) {
					m.invoke(this.webView.getSettings(), true);
				}
			} catch (Exception e) {
			}
		}
		// Removes the three named JavaScript interfaces; if the direct call throws, it tries again
		// by reflection and ignores any failure there.
		try {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable e) {
			try {
				Method m = webView.getClass().getMethod("removeJavascriptInterface");
				if (m != null) {
					m.invoke(webView, "searchBoxJavaBridge_");
					m.invoke(webView, "accessibility");
					m.invoke(webView, "accessibilityTraversal");
				}
			} catch (Throwable e1) {
			}
		}
		// From API 19 on, cached content is used when present, with the network as fallback.
		if (Build.VERSION.SDK_INT >= 19) {
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// With history, back closes the page only after a load error, setting s.a from
		// q.NETWORK_ERROR's code; with history and no error, the key does nothing. Without history
		// it sets s.a to s.a() and finishes.
		if (this.webView.canGoBack()) {
			if (this.hasLoadError) {
				q errCode = q.a(q.NETWORK_ERROR.a());
				s.a = s.a(errCode.a(), errCode.b(), "");
				finish();
			}
		} else {
			s.a = s.a();
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Waking the waiter before super.finish means every exit, including back, quit URLs and
		// onCreate's early returns, releases it.
		notifyWaiters();

		super.finish();
	}

	/**
	 * notify wakes at most one thread waiting on a_2.a_4; it runs inside a synchronized block
	 * because notify requires holding that monitor, and any exception is ignored.
	 */
	private static void notifyWaiters() {
		synchronized (a_2.a_4) { // 停止等待
			try {
				a_2.a_4.notify();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * H5授权自定义客户端<br>
	 *
	 */
	final class H5AuthWebViewClient extends WebViewClient {

		/* (non-Javadoc)
		 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
		 */
		@Override
		public final void onReceivedError(WebView webview, int i, String s, String s1) {
			// Read later by onBackPressed to report a network error instead of doing nothing.
			hasLoadError = true;

			super.onReceivedError(webview, i, s, s1);
		}

		/* (non-Javadoc)
		 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
		 */
		@Override
		public final void onReceivedSslError(WebView webview, final SslErrorHandler handler, SslError sslerror) {
			com.alipay.sdk.app.a.a.a("net", "SSLAUTHError", "证书错误");
			// When sslProceedPending is set, this error cancels the load and clears the flag;
			// otherwise i, given this client and the error handler, is posted to the UI thread.
			if (sslProceedPending) {
				handler.cancel();
				sslProceedPending = false;
			} else {
				runOnUiThread(new i(this, handler));
			}
		}

		/* (non-Javadoc)
		 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
			// Returning true for an empty URL keeps the WebView from loading it.
			if (TextUtils.isEmpty(url)) {
				return true;
			}

			// Both sides are lowercased, so the prefix match ignores case.
			if (url.toLowerCase().startsWith("alipays://platformapi/startApp?".toLowerCase())
					|| url.toLowerCase().startsWith("intent://platformapi/startapp?".toLowerCase())) { // 调用快捷支付

				try {
					com.alipay.sdk.util.j.a alipayInfo = null;
					try {
						// A failed package lookup leaves alipayInfo null, and the link is then
						// neither opened nor reloaded.
						alipayInfo = com.alipay.sdk.util.j.a(H5AuthActivity.this, "com.eg.android.AlipayGphone");
					} catch (Throwable e) {
					}
					if (alipayInfo != null) {
						String sign = com.alipay.sdk.util.j.a(alipayInfo.a);
						// A non-null signature that differs from the expected constant is only
						// logged; a matching or null signature lets the link open.
						if (sign != null
								&& !TextUtils.equals(sign, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {

							com.alipay.sdk.app.a.a.a("biz", "ClientSignError", sign);

						} else {

							// This rewrite is case-sensitive, so only the lowercase intent prefix
							// becomes the app-scheme form before the view intent starts.
							if (url.startsWith("intent://platformapi/startapp")) {
								url = url.replaceFirst("intent://platformapi/startapp\\?", "alipays://platformapi/startApp?");
							}

							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						}
					}
				} catch (Throwable e) {
				}

				// These links always return true, so the WebView never loads them itself.
				return true;
			}
			// Either plain quit URL sets s.a to s.a() and closes the page.
			if (TextUtils.equals(url, "sdklite://h5quit")
					|| TextUtils.equals(url, "http://m.alipay.com/?action=h5quit")) {
				s.a = s.a();
				finish();
			} else if (url.startsWith("sdklite://h5quit?result=")) { // 调用快捷支付返回
				try {
					String endFlag = "&end_code=";
					String endCode = url.substring(url.indexOf("sdklite://h5quit?result=") + "sdklite://h5quit?result=".length());
					int endIndex = endCode.lastIndexOf(endFlag);
					int code = Integer.parseInt(endCode.substring(endIndex + endFlag.length()));

					// Only the q.SUCCEEDED code decodes the URL and keeps the text between the
					// prefix and the last end flag as the result; any other code sets a value
					// built from q.FAILED's code with an empty result.
					if (code == q.SUCCEEDED.a()) { // 成功
						url = URLDecoder.decode(url);
						String result = url.substring(url.indexOf("sdklite://h5quit?result=") + "sdklite://h5quit?result=".length(), url.lastIndexOf(endFlag));
						q errCode = q.a(code);
						s.a = s.a(errCode.a(), errCode.b(), result); // 正常
					} else {
						q errCode = q.a(q.FAILED.a());
						s.a = s.a(errCode.a(), errCode.b(), "");
					}
				} catch (Exception e) {
					// A non-numeric code, or any other exception in the parsing above, sets s.a to
					// s.b() instead.
					s.a = s.b();
				}

				// Posts j to the UI thread once s.a has been set by one of the branches above.
				runOnUiThread(new j(this));
			} else { // 其它请求
				// Any other URL loads in this same view, and the true returned below stops the
				// WebView from also handling it.
				webview.loadUrl(url);
			}

			return true;
		}


		/**
		 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
		 */
		@Override
		public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
			showLoading();
			// Arms timeoutTask 30 * 1000 = 30 000 ms ahead; onPageFinished removes it, so it runs
			// only if the page has not finished by then.
			handler.postDelayed(timeoutTask, 30 * 1000);

			super.onPageStarted(webview, url, bitmap);
		}

		/**
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
		 */
		@Override
		public final void onPageFinished(WebView webview, String url) {
			dismissLoading();
			handler.removeCallbacks(timeoutTask);
		}
	}

	/**
	 * Creates the dialog lazily and reuses it until it is dismissed; if showing it throws, the
	 * field is cleared so the next page start builds a new one.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new com.alipay.sdk.h.a(this, "正在加载");
		}

		try {
			loadingDialog.a();
		} catch (Exception e) {
			loadingDialog = null;
		}
	}

	/**
	 * Clears the field even when it is already null, so the next showLoading always builds a fresh
	 * dialog.
	 */
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.b();
		}

		loadingDialog = null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// After super.onDestroy, removes child views and destroys the WebView, ignoring any error
		// from destroy, then drops the reference.
		if (this.webView != null) {
			this.webView.removeAllViews();
			try {
				this.webView.destroy();
			} catch (Throwable e) {
			}
			this.webView = null;
			this.webView = null;
		}
	}

	/**
	 * 页面开始加载 30 秒后仍未加载完成时执行
	 */
	private Runnable timeoutTask = new h(this);
}
