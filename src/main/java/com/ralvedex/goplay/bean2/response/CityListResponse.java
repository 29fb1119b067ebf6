/*
 * Carries two lists in the BaseResponse envelope, heat city entries and region letter entries.
 * Both are parcelled after the base fields, heat list first, and the Parcel constructor reads them
 * back in that order. Each list keeps null when it was null on the write side.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 城市数据的返回bean
 */

public class CityListResponse extends BaseResponse {

    private List<HeatCityBean> heatcitylist;
    private List<RegionLetterBean> regionletterlist;

    public CityListResponse() {
    }

    protected CityListResponse(Parcel in) {
        super(in);
        // Heat list before region list. Swapping these two reads would rebuild each list with the
        // other list's data and CREATOR.
        this.heatcitylist = in.createTypedArrayList(HeatCityBean.CREATOR);
        this.regionletterlist = in.createTypedArrayList(RegionLetterBean.CREATOR);
    }

    public List<HeatCityBean> getHeatcitylist() {
        return heatcitylist;
    }

    public List<RegionLetterBean> getRegionletterlist() {
        return regionletterlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.heatcitylist);
        // Written second, after the heat list, matching the second read in the constructor.
        dest.writeTypedList(this.regionletterlist);
    }

    public static final Parcelable.Creator<CityListResponse> CREATOR = new Parcelable.Creator<CityListResponse>() {
        @Override
        public CityListResponse createFromParcel(Parcel source) {
            return new CityListResponse(source);
        }

        @Override
        public CityListResponse[] newArray(int size) {
            return new CityListResponse[size];
        }
    };
}
