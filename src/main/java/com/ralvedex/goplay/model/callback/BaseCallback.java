/*
 * Base for the Retrofit callbacks of network requests: subclasses supply cancel, retry and the
 * request path, and get two shared helpers. One checks connectivity through the application
 * context. The other decides whether a failure should reach the user, logging its stack trace and
 * screening out failures that come from a cancelled request or a closed socket. The constructor
 * accepts a view but keeps nothing from it, so each subclass stores its own typed view.
 */
package com.ralvedex.goplay.model.callback;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.utils2.NetworkUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.io.IOException;
import java.net.SocketException;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseCallback<T> implements Callback<T> {

    private Call<T> call;

    public BaseCallback(BaseView view) {
    }

    /**
     * 检测网络
     */
    public boolean networkIsOk(){
        return NetworkUtils.isNetworkAvailable(App.getContext());
    }

    public abstract void cancel();

    /**
     * 请求被取消或连接已关闭时返回 false
     */
    public boolean isThrowable(Throwable e) {
        // A null throwable skips every check and counts as a real failure.
        boolean result = true;
        if (e!=null) {
            e.printStackTrace();
            // SocketException extends IOException, so it has to be tested first. A SocketException
            // whose message says "Canceled" never reaches the IOException branch and still returns
            // true.
            if (e instanceof SocketException) {
                if (!EmptyUtils.isEmptyString(e.getMessage()) && e.getMessage().contains("closed")) {
                    result = false;
                }
            } else if (e instanceof IOException) {
                // The match is case-sensitive. "Canceled" returns false, but "canceled" or
                // "Cancelled" returns true.
                if (!EmptyUtils.isEmptyString(e.getMessage()) && e.getMessage().contains("Canceled")) {
                    result = false;
                }
            }
        }
        return result;
    }

    public abstract String getUrl();

    public abstract void retry();
}
