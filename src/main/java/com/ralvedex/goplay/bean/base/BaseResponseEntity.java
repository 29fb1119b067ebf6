package com.ralvedex.goplay.bean.base;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * Server reply read by the Volley requests (network.RequestSender) and the older screens: the
 * rescode/resdes envelope of BaseResponse, with rescode 1 as success.
 */
public class BaseResponseEntity extends BaseResponse {

    public BaseResponseEntity() {
    }

    protected BaseResponseEntity(Parcel in) {
        super(in);
    }
}
