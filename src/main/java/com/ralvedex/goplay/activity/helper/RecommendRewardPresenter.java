/*
 * Fetches the referral reward figures and share link with a GET that carries only a plain base
 * request entity. This helper receives the answer as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;
import com.ralvedex.goplay.bean.response.QsbRecommendResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 推荐有奖:推荐人数、收益和分享链接
 */
public class RecommendRewardPresenter extends BaseHelper {

    public RecommendRewardPresenter(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestRecommendInfo() {
        // A fresh base entity is enough here, since the call sends no parameters of its own.
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Coin/recommend", new BaseRequestEntity(), QsbRecommendResponseEntity.class, this);
    }
}
