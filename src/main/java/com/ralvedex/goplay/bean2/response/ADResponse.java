/*
 * Holds the list of advertisements in a response and makes it Parcelable. The list is written
 * after the base response state as a typed list and rebuilt with ADBean.CREATOR, so each element
 * is restored as an ADBean through its own Parcel constructor.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class ADResponse extends BaseResponse {


    /**
     * 列表
     */
    private List<ADBean> advertlist;

    public List<ADBean> getAdvertlist() {
        return advertlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a marker and read back as null, not as an empty list.
        dest.writeTypedList(this.advertlist);
    }

    public ADResponse() {
    }

    protected ADResponse(Parcel in) {
        super(in);
        this.advertlist = in.createTypedArrayList(ADBean.CREATOR);
    }

    public static final Parcelable.Creator<ADResponse> CREATOR = new Parcelable.Creator<ADResponse>() {
        @Override
        public ADResponse createFromParcel(Parcel source) {
            return new ADResponse(source);
        }

        @Override
        public ADResponse[] newArray(int size) {
            return new ADResponse[size];
        }
    };
}
