/*
 * Holds one companion skill as a code and a display name. It parcels them as two strings after the
 * base part, skillcode then skillvalue, and the Parcel constructor reads them back in the same
 * order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 陪玩技能
 */
public class SkillBean extends BaseBean {

    private String skillcode;
    private String skillvalue;

    /**
     * 技能代码
     */
    public String getKey() {
        // Returns skillcode. Callers see the key/value getter names, not the field names.
        return skillcode;
    }

    /**
     * 技能名称
     */
    public String getValue() {
        return skillvalue;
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
    }

    public SkillBean() {
    }

    protected SkillBean(Parcel in) {
        super(in);
        this.skillcode = in.readString();
        this.skillvalue = in.readString();
    }

    public static final Parcelable.Creator<SkillBean> CREATOR = new Parcelable.Creator<SkillBean>() {
        @Override
        public SkillBean createFromParcel(Parcel source) {
            return new SkillBean(source);
        }

        @Override
        public SkillBean[] newArray(int size) {
            return new SkillBean[size];
        }
    };
}
