/*
 * Sends verification code requests for a phone number and type by building a request entity and
 * handing it to a VerificationCodeHelper. It also gives callers a phone-length check.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.request.GetVerificationCodeRequestEntity;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

public class SmsCodeHelper extends BaseHelper {

    private VerificationCodeHelper codeHelper;

    public SmsCodeHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
        // The inner helper receives the listener present at construction. A later setListener on
        // this object does not reach it, so code results keep going to the original listener.
        codeHelper = new VerificationCodeHelper(activity, listener);
    }

    public void sendCode(String telephone, String type) {
        GetVerificationCodeRequestEntity entity = new GetVerificationCodeRequestEntity();
        entity.telephone = telephone;
        entity.type = type;
        codeHelper.requestCode(entity);
    }

    public boolean validatePhone(String phone) {
        boolean valid = false;

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
        } else {
            valid = true;
        }

        return valid;
    }
}
