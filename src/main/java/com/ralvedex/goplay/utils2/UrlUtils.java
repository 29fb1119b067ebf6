/*
 * Appends query parameters to request URLs: a signed token pair from SignatureHelper with a fixed
 * and_type, and the current member and baby ids from App. The separator before the first added
 * parameter depends on whether the URL already has a query. appendAuthParams and
 * appendUserIdParams each choose it this way.
 */
package com.ralvedex.goplay.utils2;

import android.text.TextUtils;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.common.SignatureHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Url修饰类
 */
public class UrlUtils {

	/**
	 * 添加验证参数
	 */
	public static String appendAuthParams(String url) {
		// Element 0 is appended as the token unchanged, and element 1, the sign, is URL-encoded. A
		// new pair is made on every call, even when the url is empty.
		String[] signArray = SignatureHelper.signRandom();

		try {
			if (!TextUtils.isEmpty(url)) {
				// A trailing ? needs no separator, an existing query needs &, and no query needs
				// ?; for /list the result is /list?tokens=T&signs=S&and_type=1.
				if (url.contains("?")) {
					if (url.endsWith("?")) {
						url = url
								+ "tokens="
								+ signArray[0]
								+ "&signs="
								+ URLEncoder.encode(signArray[1], "utf-8")
								+ "&and_type=1";
					} else {
						url = url
								+ "&tokens="
								+ signArray[0]
								+ "&signs="
								+ URLEncoder.encode(signArray[1], "utf-8")
								+ "&and_type=1";
					}
				} else {
					url = url
							+ "?tokens="
							+ signArray[0]
							+ "&signs="
							+ URLEncoder.encode(signArray[1], "utf-8")
							+ "&and_type=1";
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	public static String appendMemberId(String url) {
		// A plain & fits here because appendAuthParams has already added a query to any non-empty
		// url.
		return appendAuthParams(url) + "&memberid=" + App.getMemberId();
	}

	public static String appendBabyId(String url) {
		return appendAuthParams(url) + "&babyid=" + App.getBabyId();
	}

	public static String appendMemberAndBabyId(String url) {
		return appendAuthParams(url) + "&memberid=" + App.getMemberId() + "&babyid=" + App.getBabyId();
	}

	public static String appendUserIdParams(String url) {
		String finalurl = "";
		// A url that EmptyUtils reports as empty becomes the empty string, with no ids added.
		if (EmptyUtils.isEmptyString(url)) {
			url = finalurl;
		} else {
			if (url.contains("?")) {
				if (url.endsWith("?")) {
					url = url
							+ "memberid="
							+ App.getMemberId()
							+ "&babyid="
							+ App.getBabyId();
				} else {
					url = url
							+ "&memberid="
							+ App.getMemberId()
							+ "&babyid="
							+ App.getBabyId();
				}
			} else {
				url = url + "?memberid=" + App.getMemberId() + "&babyid=" + App.getBabyId();
			}
		}
		return url;
	}
}
