/*
 * Checks registration input and shows a long toast for the first problem it finds. Only when every
 * check passes does it send the entity, with its password replaced by SignatureHelper.md5Hex
 * output.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.RegistAccountRequestEntity;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 注册
 */
public class RegisterHelper extends BaseHelper {

    public RegisterHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void register(RegistAccountRequestEntity entity) {
        String telephone = entity.telephone;
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.showLongToast("请输入注册手机号");
        } else if (telephone.length() < 11) {
            ToastUtils.showLongToast("手机号码错误");
        } else if (TextUtils.isEmpty(entity.verification)) {
            ToastUtils.showLongToast("请输入验证码");
        } else if (entity.verification.length() < 4) {
            ToastUtils.showLongToast("请输入四位验证码");
        } else {
            String password = entity.password;
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showLongToast("请输入密码");
            } else if (password.length() < 6 || password.length() > 16) {
                ToastUtils.showLongToast("请输入6-16位的密码");
            } else {
                // The caller's entity is changed in place. After this call its password field
                // holds the digest, not the typed text.
                entity.password = SignatureHelper.md5Hex(entity.password);
                RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Member/register", entity, BaseResponseEntity.class, this);
            }
        }
    }
}
