/*
 * Event object that carries the outcome of a WeChat payment as one of three enum values. It is
 * Parcelable, so it can be handed between components, with the outcome stored as an int.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 微信支付成功事件
 */
public class WechatPaySuccessEvent extends BaseBean {
    /**
     * The Parcel form stores ordinal(), so the constant order here is the stored order: SUCCESS 0,
     * CANCEL 1, FAIL 2. Reordering the constants changes what a stored number means.
     */
    public enum WechatPayResult {
        /***
         * 成功，取消，失败
         */
        SUCCESS, CANCEL, FAIL;
    }

    private WechatPayResult wechatPayResult;

    public void setWechatPayResult(WechatPayResult wechatPayResult) {
        this.wechatPayResult = wechatPayResult;
    }

    public WechatPayResult getWechatPayResult() {
        return wechatPayResult;
    }

    public WechatPaySuccessEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null result is written as -1. Otherwise the ordinal is written; for example, CANCEL
        // becomes 1.
        dest.writeInt(this.wechatPayResult == null ? -1 : this.wechatPayResult.ordinal());
    }

    protected WechatPaySuccessEvent(Parcel in) {
        super(in);
        int tmpWechatPayResult = in.readInt();
        // -1 maps back to null. Any other int indexes values(), so a number outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        this.wechatPayResult = tmpWechatPayResult == -1 ? null : WechatPayResult.values()[tmpWechatPayResult];
    }

    public static final Parcelable.Creator<WechatPaySuccessEvent> CREATOR = new Parcelable.Creator<WechatPaySuccessEvent>() {
        @Override
        public WechatPaySuccessEvent createFromParcel(Parcel source) {
            return new WechatPaySuccessEvent(source);
        }

        @Override
        public WechatPaySuccessEvent[] newArray(int size) {
            return new WechatPaySuccessEvent[size];
        }
    };
}
