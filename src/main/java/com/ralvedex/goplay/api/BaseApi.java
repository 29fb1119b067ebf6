/*
 * Base for the request wrappers: each subclass passes one Retrofit callback to the constructor,
 * builds its service interface through the shared RetrofitManager instance, and takes a tokens and
 * signs pair from getApiKeys for each request.
 */
package com.ralvedex.goplay.api;

import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.network.RetrofitManager;

import retrofit2.Callback;

/**
 * API基类
 */

public abstract class BaseApi {

    private RetrofitManager retrofitManager;
    protected Callback callback;

    public BaseApi(Callback callback) {
        this.callback = callback;
        //获取retrofit管理类的实例
        retrofitManager = RetrofitManager.getInstance();
    }

    public RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }

    /**
     * 创建服务
     *
     * @param cls 服务接口的类
     * @return 服务接口
     */
    protected <T> T createService(Class<T> cls) {
        return retrofitManager.createService(cls);
    }

    /**
     * 获取api接口都需要的参数
     *
     * @return API参数数组
     */
    protected String[] getApiKeys() {
        // Called once per request; subclasses send element 0 as the tokens field and element 1 as
        // the signs field.
        return SignatureHelper.signRandom();
    }
}
