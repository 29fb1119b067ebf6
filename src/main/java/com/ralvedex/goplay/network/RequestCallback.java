/*
 * Callback for RequestSender results: raw string success, parsed entity success, or a Volley
 * error, each with the URL.
 */
package com.ralvedex.goplay.network;

import com.android.volley.VolleyError;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public interface RequestCallback {

	public void onStringSuccess(String url, String response);

	public void onEntitySuccess(String url, BaseResponseEntity response);

	public void onError(String url, VolleyError error);
}
