/*
 * Wraps the unread-count reply: the base response part plus a nested NoReadMsgNumBean.
 * writeParcelable stores the bean's class name so that readParcelable can find its CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 未读消息数返回
 */
public class NoReadMsgResponse extends BaseResponse {

    private NoReadMsgNumBean newsnum;

    /**
     * May be null, for instance after a null newsnum went through the Parcel, so check it before
     * calling getTotalnum.
     */
    public NoReadMsgNumBean getNewsnum() {
        return newsnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.newsnum, flags);
    }

    public NoReadMsgResponse() {
    }

    protected NoReadMsgResponse(Parcel in) {
        super(in);
        this.newsnum = in.readParcelable(NoReadMsgNumBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoReadMsgResponse> CREATOR = new Parcelable.Creator<NoReadMsgResponse>() {
        @Override
        public NoReadMsgResponse createFromParcel(Parcel source) {
            return new NoReadMsgResponse(source);
        }

        @Override
        public NoReadMsgResponse[] newArray(int size) {
            return new NoReadMsgResponse[size];
        }
    };
}
