/*
 * Holds one verification code string.
 */
package com.ralvedex.goplay.bean.response;

import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 获取验证码
 */
public class GetVerificationCodeResponseEntity extends BaseResponseEntity {
    private String verficaion; //验证码

    public String getVerficaion() {
        // A null or empty value is replaced by "" and stored. After the first call the getter
        // never returns null, even if the field was null before.
        if (TextUtils.isEmpty(verficaion)) {
            verficaion = "";
        }
        return verficaion;
    }

    public void setVerficaion(String verficaion) {
        this.verficaion = verficaion;
    }
}
