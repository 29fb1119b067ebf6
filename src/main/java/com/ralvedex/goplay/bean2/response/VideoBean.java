/*
 * Parcelable record of one video entry with five string fields: imgid, affixurll, imgurl,
 * reviewstate and refuse_case. The BaseBean fields go first, then these five in declaration order,
 * and the Parcel constructor reads them back in that order for CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 视频文件
 */
public class VideoBean extends BaseBean {
    private String imgid;
    private String affixurll;
    private String imgurl;
    private String reviewstate;
    private String refuse_case;

    public String getImgid() {
        return imgid;
    }

    public String getAffixurll() {
        return affixurll;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getReviewstate() {
        return reviewstate;
    }

    public String getRefuse_case() {
        return refuse_case;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to these writes must be mirrored at the same position in the Parcel
        // constructor, since a parcel is read purely by order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.imgid);
        dest.writeString(this.affixurll);
        dest.writeString(this.imgurl);
        dest.writeString(this.reviewstate);
        dest.writeString(this.refuse_case);
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        // Consumes the base fields before the five strings, matching writeToParcel.
        super(in);
        this.imgid = in.readString();
        this.affixurll = in.readString();
        this.imgurl = in.readString();
        this.reviewstate = in.readString();
        this.refuse_case = in.readString();
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
