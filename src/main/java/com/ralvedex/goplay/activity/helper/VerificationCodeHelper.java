/*
 * Sends a verification code request for an entity the caller fills in and offers a separate
 * telephone check. requestCode does not run that check, so callers validate first when needed.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.request.GetVerificationCodeRequestEntity;
import com.ralvedex.goplay.bean.response.GetVerificationCodeResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

public class VerificationCodeHelper extends BaseHelper {

    public VerificationCodeHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void requestCode(GetVerificationCodeRequestEntity entity) {
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Member/verification", entity, GetVerificationCodeResponseEntity.class, this);
    }

    /**
     * Returns true only for a non-empty telephone of exactly 11 characters; for example, a
     * 10-digit number fails on length. In every failing case it shows a long toast and returns
     * false.
     */
    public boolean validateTelephone(GetVerificationCodeRequestEntity entity) {
        boolean valid = false;
        String telephone = entity.telephone;
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.showLongToast("请输入手机号");
        } else if (telephone.length() != 11) {
            ToastUtils.showLongToast("手机号码不正确");
        } else {
            valid = true;
        }
        return valid;
    }
}
