/*
 * Bundles two lists, recommendlist and historylist, on top of BaseResponse and parcels both. Each
 * list is rebuilt through its own element type's CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class SearchLinkageInfoResponse extends BaseResponse {
    private List<SearchLinkageRecommendBean> recommendlist;
    private List<SearchLinkageHistroyBean> historylist;

    public List<SearchLinkageRecommendBean> getRecommendlist() {
        return recommendlist;
    }

    public List<SearchLinkageHistroyBean> getHistorylist() {
        return historylist;
    }

    public SearchLinkageInfoResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The lists are written recommendations first and history second, and the Parcel
        // constructor reads them in that same order. Swapping them on one side would feed history
        // data to the recommendation CREATOR.
        dest.writeTypedList(this.recommendlist);
        dest.writeTypedList(this.historylist);
    }

    protected SearchLinkageInfoResponse(Parcel in) {
        super(in);
        // Either list comes back null if it was null when written, so callers should check before
        // iterating.
        this.recommendlist = in.createTypedArrayList(SearchLinkageRecommendBean.CREATOR);
        this.historylist = in.createTypedArrayList(SearchLinkageHistroyBean.CREATOR);
    }

    public static final Parcelable.Creator<SearchLinkageInfoResponse> CREATOR = new Parcelable.Creator<SearchLinkageInfoResponse>() {
        @Override
        public SearchLinkageInfoResponse createFromParcel(Parcel source) {
            return new SearchLinkageInfoResponse(source);
        }

        @Override
        public SearchLinkageInfoResponse[] newArray(int size) {
            return new SearchLinkageInfoResponse[size];
        }
    };
}
