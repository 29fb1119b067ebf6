/*
 * Holds one image record from a server response (id, address, review state and refusal text) and
 * passes it between components as a Parcelable. After the base part, the fields are written in the
 * order imgid, affixurll, reviewstate, refuse_case. The Parcel constructor reads them back in
 * exactly that order, so a new field must go at the same place in both.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 图片文件
 */
public class ImageBean extends BaseBean {
    private String imgid;
    private String affixurll;
    /**
     * Review state code, mapped by BabySourceState.fromValue.
     */
    private int reviewstate;
    private String refuse_case;

    public String getImgid() {
        return imgid;
    }

    public String getAffixurll() {
        return affixurll;
    }

    public int getReviewstate() {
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
        super.writeToParcel(dest, flags);
        dest.writeString(this.imgid);
        dest.writeString(this.affixurll);
        dest.writeInt(this.reviewstate);
        dest.writeString(this.refuse_case);
    }

    public ImageBean() {
    }

    /**
     * Each read must match the type of the write at the same position. Reading reviewstate as a
     * String here would shift every field that follows.
     */
    protected ImageBean(Parcel in) {
        super(in);
        this.imgid = in.readString();
        this.affixurll = in.readString();
        this.reviewstate = in.readInt();
        this.refuse_case = in.readString();
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
