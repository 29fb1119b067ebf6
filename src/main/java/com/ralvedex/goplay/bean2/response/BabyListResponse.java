/*
 * Carries a list of list-entry beans inside the BaseResponse envelope, parcelled after the base
 * fields.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class BabyListResponse extends BaseResponse {

    private List<BabyListBean> babylist;

    public List<BabyListBean> getBabylist() {
        return babylist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.babylist);
    }

    public BabyListResponse() {
    }

    protected BabyListResponse(Parcel in) {
        super(in);
        // Rebuilds each element through BabyListBean.CREATOR after the base fields have been read.
        this.babylist = in.createTypedArrayList(BabyListBean.CREATOR);
    }

    public static final Parcelable.Creator<BabyListResponse> CREATOR = new Parcelable.Creator<BabyListResponse>() {
        @Override
        public BabyListResponse createFromParcel(Parcel source) {
            return new BabyListResponse(source);
        }

        @Override
        public BabyListResponse[] newArray(int size) {
            return new BabyListResponse[size];
        }
    };
}
