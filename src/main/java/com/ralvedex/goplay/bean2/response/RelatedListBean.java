/*
 * Holds one entry of a related list (member id, avatar url, nickname, telephone and creation date)
 * as strings and parcels them after the BaseBean state. The headurl and nickname getters turn null
 * into "", so callers can use them without null checks. The other getters return raw values that
 * may be null.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class RelatedListBean extends BaseBean implements Parcelable {
    private String historymemberid;
    private String headurl;
    private String nickname;
    private String telephone;
    private String createdate;

    public String getHistorymemberid() {
        return historymemberid;
    }

    public String getHeadurl() {
        // Only null becomes "". An empty or blank string is returned unchanged, unlike the
        // EmptyUtils-based getters in PersoninforBean.
        return headurl == null ? "" : headurl;
    }


    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCreatedate() {
        return createdate;
    }

    public RelatedListBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.historymemberid);
        dest.writeString(this.headurl);
        dest.writeString(this.nickname);
        dest.writeString(this.telephone);
        dest.writeString(this.createdate);
    }

    /**
     * Reads the five fields in writeToParcel's order after super(in). The raw, possibly null
     * values are restored, not the "" the getters substitute.
     */
    protected RelatedListBean(Parcel in) {
        super(in);
        this.historymemberid = in.readString();
        this.headurl = in.readString();
        this.nickname = in.readString();
        this.telephone = in.readString();
        this.createdate = in.readString();
    }

    public static final Parcelable.Creator<RelatedListBean> CREATOR = new Parcelable.Creator<RelatedListBean>() {
        @Override
        public RelatedListBean createFromParcel(Parcel source) {
            return new RelatedListBean(source);
        }

        @Override
        public RelatedListBean[] newArray(int size) {
            return new RelatedListBean[size];
        }
    };
}
