/*
 * Carries the list of ExtractRecordBean withdrawal records on top of BaseResponse data, and makes
 * it Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class ExtractRecordResponse extends BaseResponse {

    private List<ExtractRecordBean> cashlist;


    public ExtractRecordResponse() {
    }

    protected ExtractRecordResponse(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element through ExtractRecordBean.CREATOR and returns
        // null when writeToParcel wrote a null list, so callers of getExtractRecordList must
        // handle null.
        this.cashlist = in.createTypedArrayList(ExtractRecordBean.CREATOR);
    }


    /**
     * Returns the stored list itself, so changes made by the caller affect this response.
     */
    public List<ExtractRecordBean> getExtractRecordList(){
        return cashlist;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.cashlist);
    }

    public static final Parcelable.Creator<ExtractRecordResponse> CREATOR = new Parcelable.Creator<ExtractRecordResponse>() {
        @Override
        public ExtractRecordResponse createFromParcel(Parcel source) {
            return new ExtractRecordResponse(source);
        }

        @Override
        public ExtractRecordResponse[] newArray(int size) {
            return new ExtractRecordResponse[size];
        }
    };
}
