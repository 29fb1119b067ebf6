/*
 * Fetches the current user's red-packet wallet in one GET with an empty request bean and no
 * paging.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.WalletReuqestEntity;
import com.ralvedex.goplay.bean.response.WalletResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 我的红包(钱包)
 */
public class WalletHelper extends BaseHelper {

    public WalletHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestWallet() {
        // The helper itself is the callback, so the reply reaches its inherited onEntitySuccess.
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Coin/mycurrency", new WalletReuqestEntity(), WalletResponseEntity.class, this);
    }
}
