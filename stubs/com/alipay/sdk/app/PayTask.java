/*
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay pay SDK). The pay service is not rebuilt:
 * pay() charges nothing and answers unpaid, Alipay's user-cancelled result (resultStatus 6001),
 * unless a test has set another result with setResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String resultStatus = "6001";
    private static String memo = "用户取消";
    private static String result = "";

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the result later pay() calls answer with, e.g. ("9000", "", "...") for paid.
     */
    public static void setResult(String status, String memoText, String resultText) {
        resultStatus = status;
        memo = memoText;
        result = resultText;
    }

    /**
     * Answers in Alipay's result format: resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
