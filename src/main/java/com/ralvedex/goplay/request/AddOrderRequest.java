/*
 * Holds only the relative path for an add-order request; execute does nothing and the nested
 * interface declares no calls.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Callback;

/**
 * 生成订单
 */
public class AddOrderRequest extends BaseRequest {

    public AddOrderRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Temp/addorder";
    }

    @Override
    public void execute() {

    }

    private interface AddOrderApi {


    }
}
