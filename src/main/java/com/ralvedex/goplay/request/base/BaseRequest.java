/*
 * Shared base for the Retrofit requests, holding the callback, the RetrofitManager singleton and
 * the last enqueued call. Subclasses build services with createService, sign each call with
 * getAuthParams, send it through enqueue and cancel the previous one with cancelPending.
 */
package com.ralvedex.goplay.request.base;

import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.network.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseRequest {
    protected Callback callback;
    private RetrofitManager manager;
    private Call<?> currentCall;

    public BaseRequest(Callback callback) {
        this.callback = callback;
        manager = RetrofitManager.getInstance();
    }

    public RetrofitManager getManager() {
        return manager;
    }

    /**
     * 创建网络请求服务
     */
    protected <T> T createService(Class<T> service) {
        return manager.createService(service);
    }

    protected String[] getAuthParams() {
        return SignatureHelper.signRandom();
    }

    // 附加回调函数的Call网络请求
    protected void enqueue(Call<?> call) {
        // Recorded before enqueueing so cancelPending can reach it. A call that has already
        // executed is not enqueued again, since Retrofit allows each call to run only once.
        currentCall = call;
        if (!call.isExecuted()) call.enqueue(callback);
    }

    public void cancelPending() {
        cancelCall(currentCall);
    }

    private void cancelCall(Call<?> call) {
        // Retrofit marks a call as executed once it is enqueued, so only calls already sent are
        // cancelled. The null check covers the first request, when no call exists yet.
        if (call != null && call.isExecuted()) call.cancel();
    }

    public abstract String getPath();
    public abstract void execute();
}
