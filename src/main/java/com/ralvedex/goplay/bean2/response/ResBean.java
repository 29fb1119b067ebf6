/*
 * Extends ImageUploadBean with an image id, two url strings, a review state and a refusal reason,
 * all kept as strings. setReviewstate stores the BabySourceState's toString form, and
 * getReviewstate passes the raw string to BabySourceState.parse, so the two must agree on each
 * constant's text. Everything is parceled after the ImageUploadBean state.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.others.ImageUploadBean;
import com.ralvedex.goplay.enums.BabySourceState;

public class ResBean extends ImageUploadBean {
    private String imgid;
    private String affixurll;
    private String imgurl;
    private String reviewstate;
    private String refuse_case;

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setAffixurll(String affixurll) {
        this.affixurll = affixurll;
    }

    /**
     * Passing null throws NullPointerException from toString. The field keeps whatever text
     * BabySourceState.toString returns.
     */
    public void setReviewstate(BabySourceState state) {
        this.reviewstate = state.toString();
    }

    public String getImgid() {
        return imgid;
    }

    public String getAffixurll() {
        return affixurll;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Parses on every call instead of caching a result. A string restored from a Parcel is
     * therefore converted the same way as one set through setReviewstate.
     */
    public BabySourceState getReviewstate() {
        return BabySourceState.parse(reviewstate);
    }

    public String getRefusecase() {
        return refuse_case;
    }

    public void setRefusecase(String refuse_case) {
        this.refuse_case = refuse_case;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imgid);
        dest.writeString(this.affixurll);
        dest.writeString(this.imgurl);
        dest.writeString(this.reviewstate);
        dest.writeString(this.refuse_case);
    }

    /**
     * No-argument constructor kept alongside the Parcel constructor. It does nothing beyond the
     * implicit super() call.
     */
    public ResBean() {
    }

    protected ResBean(Parcel in) {
        super(in);
        this.imgid = in.readString();
        this.affixurll = in.readString();
        this.imgurl = in.readString();
        this.reviewstate = in.readString();
        this.refuse_case = in.readString();
    }

    public static final Parcelable.Creator<ResBean> CREATOR = new Parcelable.Creator<ResBean>() {
        @Override
        public ResBean createFromParcel(Parcel source) {
            return new ResBean(source);
        }

        @Override
        public ResBean[] newArray(int size) {
            return new ResBean[size];
        }
    };
}
