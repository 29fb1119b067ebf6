/*
 * Sends a reservation order built by the caller and offers a separate check of its required
 * fields. submitReserve does not call validateReserve, so callers run the check first when they
 * need it.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.request.ReserveForZeroRequestEntity;
import com.ralvedex.goplay.bean2.response.ZeroBookResponse;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ReserveForZeroHelper extends BaseHelper {

    public ReserveForZeroHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void submitReserve(ReserveForZeroRequestEntity entity) {
        RequestSender.cancelAll(activity);
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Temp/reserveorder", entity, ZeroBookResponse.class, this);
    }

    /**
     * Returns true only when name, telephone and arrival time are all non-empty. Otherwise it
     * shows a toast for the first empty field, in that order, and returns false.
     */
    public boolean validateReserve(ReserveForZeroRequestEntity entity) {
        boolean valid = false;
        if (TextUtils.isEmpty(entity.prename)) {
            ToastUtils.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(entity.telephone)) {
            ToastUtils.showToast("请输入电话");
        } else if (TextUtils.isEmpty(entity.arrivetime)) {
            ToastUtils.showToast("请选择时间");
        } else {
            valid = true;
        }

        return valid;
    }

}
