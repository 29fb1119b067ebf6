/*
 * Wraps one page of messages: the base response part plus a list of MessageBean. The list is
 * written with writeTypedList and rebuilt with createTypedArrayList through MessageBean.CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 消息列表
 */
public class MessageResponse extends BaseResponse {

    private List<MessageBean> lists;

    public List<MessageBean> getLists() {
        return lists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.lists);
    }

    public MessageResponse() {
    }

    protected MessageResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns a new ArrayList, or null when a null list was written.
        // Callers of getLists must therefore allow for null.
        this.lists = in.createTypedArrayList(MessageBean.CREATOR);
    }

    public static final Parcelable.Creator<MessageResponse> CREATOR = new Parcelable.Creator<MessageResponse>() {
        @Override
        public MessageResponse createFromParcel(Parcel source) {
            return new MessageResponse(source);
        }

        @Override
        public MessageResponse[] newArray(int size) {
            return new MessageResponse[size];
        }
    };
}
