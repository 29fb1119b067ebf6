/*
 * Holds one recommended entry as an id and a keyword, parceled after the BaseBean state.
 * SearchLinkageInfoResponse rebuilds its recommendlist through this class's CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class SearchLinkageRecommendBean extends BaseBean implements Parcelable {
    private String rid;
    private String keyword;

    public String getRid() {
        return rid;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchLinkageRecommendBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rid);
        dest.writeString(this.keyword);
    }

    /**
     * Reads rid and then keyword after super(in), in the order writeToParcel writes them.
     */
    protected SearchLinkageRecommendBean(Parcel in) {
        super(in);
        this.rid = in.readString();
        this.keyword = in.readString();
    }

    public static final Parcelable.Creator<SearchLinkageRecommendBean> CREATOR = new Parcelable.Creator<SearchLinkageRecommendBean>() {
        @Override
        public SearchLinkageRecommendBean createFromParcel(Parcel source) {
            return new SearchLinkageRecommendBean(source);
        }

        @Override
        public SearchLinkageRecommendBean[] newArray(int size) {
            return new SearchLinkageRecommendBean[size];
        }
    };
}
