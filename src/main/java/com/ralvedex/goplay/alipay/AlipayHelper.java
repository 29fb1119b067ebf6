package com.ralvedex.goplay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralvedex.goplay.pay.PayResult;

/**
 * 支付宝支付. The result reaches the handler as msg.what: 1 paid, 0 cancelled by the user,
 * 2 network error, 3 result still being confirmed on the server side, -1 failed. msg.obj holds
 * Alipay's raw result string.
 */
public class AlipayHelper {
    private Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param info the signed order string the server returned for this payment
     */
    public void pay(final Handler handler, final String info) {
        Thread payThread = new Thread() {
            @Override
            public void run() {
                // PayTask blocks until the user has finished, so it runs off the UI thread.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(info, true);

                Message message = handler.obtainMessage();
                message.what = toWhat(new PayResult(result).getResultStatus());
                message.obj = result;
                handler.sendMessage(message);
            }
        };
        payThread.start();
    }

    private static int toWhat(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            return 1;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return 0;
        } else if (TextUtils.equals(resultStatus, "6002")) {
            return 2;
        } else if (TextUtils.equals(resultStatus, "8000")) {
            return 3;
        } else {
            return -1;
        }
    }
}
