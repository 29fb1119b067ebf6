package com.ralvedex.goplay.bean.base;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * Parcelable root of the older request beans; see BaseBean.
 */
public class Bean extends BaseBean {

    public Bean() {
    }

    protected Bean(Parcel in) {
        super(in);
    }
}
