/*
 * Sizes the category column of the goods screen and requests the goods list of one venue. The
 * column width is scaled from the screen width. loadGoods refills one reused request entity and
 * sends a GET, with this helper as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ralvedex.goplay.bean.request.GetGoodListRequestEntity;
import com.ralvedex.goplay.bean.response.GetGoodListResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ScreenUtils;

/**
 * 酒水超市的商品数据
 */
public class GoodsDataHelper extends BaseHelper {

    private GetGoodListRequestEntity request;

    public GoodsDataHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    /**
     * 左边商品分类列表占屏幕宽度的 94/375
     */
    public LinearLayout.LayoutParams getTypeListLayoutParams() {
        // Scales the 375-unit design width to the real screen, truncating toward zero. On a screen
        // 1080 pixels wide the column is (int)(1080 / 375 * 94) = (int)270.72 = 270 pixels.
        int width = (int) (ScreenUtils.getScreenWidth(appContext) / 375f * 94);
        return new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void loadGoods(String nightclubid, String ordertype, String nightclubtype, String roomid) {
        if (request == null)
            request = new GetGoodListRequestEntity();
        // All four fields are overwritten on every call, so no value from an earlier load is
        // carried into the next.
        request.nightclubid = nightclubid;
        request.ordertype = ordertype;
        request.nightclubtype = nightclubtype;
        request.roomid = roomid;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Goods/goods", request, GetGoodListResponseEntity.class, this);
    }
}
