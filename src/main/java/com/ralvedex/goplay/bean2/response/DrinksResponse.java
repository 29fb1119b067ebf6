/*
 * Carries an average discount and a list of GoodTypeBean drink categories on top of BaseResponse
 * data, and makes it Parcelable. The discount stays a raw string; only getDiscount supplies a
 * default.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

/**
 * 描述:酒水列表接口的返回
 */

public class DrinksResponse extends BaseResponse{

    private String discount;//平均折扣(无折扣均为1) :1
    private List<GoodTypeBean> goodstypelist;

    /**
     * Returns "1" when EmptyUtils.isEmptyString reports the stored discount empty, which per the
     * field comment means no discount. A stored "0.8" comes back as is.
     */
    public String getDiscount() {
        return EmptyUtils.isEmptyString(discount)?"1":discount;
    }

    public List<GoodTypeBean> getGoodTypes() {
        return goodstypelist;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The raw field is written, not getDiscount's result, so the "1" default is applied again
        // after unparceling rather than stored.
        dest.writeString(this.discount);
        dest.writeTypedList(this.goodstypelist);
    }

    public DrinksResponse() {
    }

    protected DrinksResponse(Parcel in) {
        super(in);
        this.discount = in.readString();
        this.goodstypelist = in.createTypedArrayList(GoodTypeBean.CREATOR);
    }

    public static final Parcelable.Creator<DrinksResponse> CREATOR = new Parcelable.Creator<DrinksResponse>() {
        @Override
        public DrinksResponse createFromParcel(Parcel source) {
            return new DrinksResponse(source);
        }

        @Override
        public DrinksResponse[] newArray(int size) {
            return new DrinksResponse[size];
        }
    };
}
