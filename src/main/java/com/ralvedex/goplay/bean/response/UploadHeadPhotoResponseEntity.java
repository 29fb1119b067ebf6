/*
 * Reply to a head image upload; UserInfoHelper fills it by copying the Retrofit reply through
 * JSON.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 上传头像返回
 */
public class UploadHeadPhotoResponseEntity extends BaseResponseEntity {

    private String headurl;

    public String getHeadurl() {
        return headurl;
    }
}
