package com.ralvedex.goplay.pay;

import android.text.TextUtils;

/**
 * Result string of an Alipay payment, e.g. "resultStatus={9000};memo={...};result={...}". Status
 * 9000 is paid, 8000 is still being confirmed, 6001 is cancelled by the user, 6002 is a network
 * error and 4000 a failure.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String prefix = "resultStatus={";
		for (String item : rawResult.split(";")) {
			if (item.startsWith(prefix) && item.endsWith("}")) {
				resultStatus = item.substring(prefix.length(), item.length() - 1);
			}
		}
	}

	/**
	 * Null when the result string had no status.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
