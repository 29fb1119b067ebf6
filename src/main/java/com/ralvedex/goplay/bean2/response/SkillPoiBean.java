/*
 * Parcelable record of a skill code, its value and its venue, each a string, written and read
 * after the BaseBean fields in the same fixed order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * 陪玩服务
 */

public class SkillPoiBean extends BaseBean {
    private String skillcode;
    private String skillvalue;
    private String skillpoi;

    public String getSkillcode() {
        return skillcode;
    }

    public String getSkillvalue() {
        return skillvalue;
    }

    public String getSkillpoi() {
        // Returns a default venue label when EmptyUtils judges skillpoi empty; the field itself is
        // left unchanged, so writeToParcel keeps the raw value and a rebuilt object falls back to
        // the label again.
        return EmptyUtils.isEmptyString(skillpoi) ? "酒吧" : skillpoi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.skillcode);
        dest.writeString(this.skillvalue);
        dest.writeString(this.skillpoi);
    }

    public SkillPoiBean() {
    }

    protected SkillPoiBean(Parcel in) {
        super(in);
        // Reads must match writeToParcel: code, value, then venue, after the base fields.
        this.skillcode = in.readString();
        this.skillvalue = in.readString();
        this.skillpoi = in.readString();
    }

    public static final Parcelable.Creator<SkillPoiBean> CREATOR = new Parcelable.Creator<SkillPoiBean>() {
        @Override
        public SkillPoiBean createFromParcel(Parcel source) {
            return new SkillPoiBean(source);
        }

        @Override
        public SkillPoiBean[] newArray(int size) {
            return new SkillPoiBean[size];
        }
    };
}
