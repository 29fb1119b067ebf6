/*
 * Holds one history entry as an id string and a keyword string and parcels both after the BaseBean
 * state, in an order the Parcel constructor mirrors.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class SearchLinkageHistroyBean extends BaseBean implements Parcelable {
    private String hid;
    private String keyword;

    public String getHid() {
        return hid;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchLinkageHistroyBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.hid);
        dest.writeString(this.keyword);
    }

    /**
     * SearchLinkageInfoResponse rebuilds its historylist through this class's CREATOR, so this
     * constructor runs once for each list element. It reads hid and then keyword, matching
     * writeToParcel.
     */
    protected SearchLinkageHistroyBean(Parcel in) {
        super(in);
        this.hid = in.readString();
        this.keyword = in.readString();
    }

    public static final Parcelable.Creator<SearchLinkageHistroyBean> CREATOR = new Parcelable.Creator<SearchLinkageHistroyBean>() {
        @Override
        public SearchLinkageHistroyBean createFromParcel(Parcel source) {
            return new SearchLinkageHistroyBean(source);
        }

        @Override
        public SearchLinkageHistroyBean[] newArray(int size) {
            return new SearchLinkageHistroyBean[size];
        }
    };
}
