/*
 * Wraps a list of IncomeBean records with the BaseResponse fields and parcels them as a typed
 * list.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class IncomeDetailResponse extends BaseResponse {

    private List<IncomeBean> detaillists;

    public IncomeDetailResponse() {
    }

    protected IncomeDetailResponse(Parcel in) {
        super(in);
        // createTypedArrayList with IncomeBean.CREATOR mirrors writeTypedList below. The base part
        // must be read first because writeToParcel writes it first.
        this.detaillists = in.createTypedArrayList(IncomeBean.CREATOR);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<IncomeBean> getDetaillists() {
        return detaillists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.detaillists);
    }

    public static final Creator<IncomeDetailResponse> CREATOR = new Creator<IncomeDetailResponse>() {
        @Override
        public IncomeDetailResponse createFromParcel(Parcel source) {
            return new IncomeDetailResponse(source);
        }

        @Override
        public IncomeDetailResponse[] newArray(int size) {
            return new IncomeDetailResponse[size];
        }
    };
}
