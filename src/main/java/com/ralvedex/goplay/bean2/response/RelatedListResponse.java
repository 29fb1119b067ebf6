/*
 * Wraps a list of RelatedListBean items on top of BaseResponse and parcels it using the element
 * type's CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class RelatedListResponse extends BaseResponse {
    private List<RelatedListBean> relatedlist;

    public List<RelatedListBean> getRelatedlist() {
        return relatedlist;
    }

    public RelatedListResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.relatedlist);
    }

    protected RelatedListResponse(Parcel in) {
        super(in);
        // Each element is rebuilt by RelatedListBean's Parcel constructor through its CREATOR. A
        // list written as null comes back as null, not as an empty list.
        this.relatedlist = in.createTypedArrayList(RelatedListBean.CREATOR);
    }

    public static final Parcelable.Creator<RelatedListResponse> CREATOR = new Parcelable.Creator<RelatedListResponse>() {
        @Override
        public RelatedListResponse createFromParcel(Parcel source) {
            return new RelatedListResponse(source);
        }

        @Override
        public RelatedListResponse[] newArray(int size) {
            return new RelatedListResponse[size];
        }
    };
}
