package com.ralvedex.goplay.bean.base;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * Server reply read by the older Retrofit calls: the rescode/resdes envelope of BaseResponse, with
 * rescode 1 as success.
 */
public class BaseResponseBean extends BaseResponse {

    public BaseResponseBean() {
    }

    protected BaseResponseBean(Parcel in) {
        super(in);
    }
}
