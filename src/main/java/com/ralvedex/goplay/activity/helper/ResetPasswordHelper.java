/*
 * Resets a password using a member id taken from the launching activity's intent, plus a phone
 * number and a verification code. init reads the intent during construction. validateInput checks
 * the phone and code, and resetPassword fills a reused request entity and sends it.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.request.ResetPasswordRequestEntity;
import com.ralvedex.goplay.bean.response.ResetPasswordResponseEntity;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ResetPasswordHelper extends BaseHelper {

    /**
     * Captured once in init. A later change to the activity's intent is not seen here.
     */
    private Intent intent;
    private ResetPasswordRequestEntity request;

    private String memberId;

    public ResetPasswordHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
        intent = activity.getIntent();
        // memberId is null when the intent lacks the extra; it is copied into every request
        // unchanged.
        memberId = intent.getStringExtra("memberid");
    }

    public Intent getIntent() {
        return intent;
    }

    public void resetPassword(String telephone, String verification, String password) {
        if (request == null) {
            request = new ResetPasswordRequestEntity();
        }
        request.memberid = memberId;
        request.telephone = telephone;
        request.verification = verification;
        // An empty password is sent as an empty string; any other value is sent as
        // SignatureHelper.md5Hex output.
        if (TextUtils.isEmpty(password))
            request.password = "";
        else
            request.password = SignatureHelper.md5Hex(password);
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Member/resetpw", request, ResetPasswordResponseEntity.class, this);
    }

    /**
     * Checks only telephone and verification. The password is not checked, and resetPassword
     * accepts an empty one.
     */
    public boolean validateInput(String telephone, String verification, String password) {
        boolean valid = false;

        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(verification)) {
            ToastUtils.showToast("请输入验证码");
        } else {
            valid = true;
        }

        return valid;
    }
}
