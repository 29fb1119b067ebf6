/*
 * Requests the details of one item at a venue with a GET. It fills a request entity created on
 * first use and reused afterwards, and this helper receives the answer as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.GoodDetailsRequestEntity;
import com.ralvedex.goplay.bean.response.GoodDetailsResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 商品详情
 */
public class GoodsInfoHelper extends BaseHelper {

    private GoodDetailsRequestEntity request;

    public GoodsInfoHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void requestGoodInfo(String nightclubid, String goodstype, String goodsid) {
        if (request == null)
            request = new GoodDetailsRequestEntity();
        // Each call overwrites all three fields, so the reused entity carries nothing over from an
        // earlier lookup.
        request.nightclubid = nightclubid;
        request.goodstype = goodstype;
        request.goodsid = goodsid;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Goods/goodsinfo", request, GoodDetailsResponseEntity.class, this);
    }
}
