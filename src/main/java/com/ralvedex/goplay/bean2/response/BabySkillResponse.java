/*
 * Wraps a list of skill beans in the BaseResponse envelope and parcels it after the base fields.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 陪玩技能集合的返回数据
 */

public class BabySkillResponse extends BaseResponse {

    private List<SkillBean> skilllist;

    public List<SkillBean> getSkilllist() {
        return skilllist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores a count and then each element. A null list is written as a marker.
        dest.writeTypedList(this.skilllist);
    }

    public BabySkillResponse() {
    }

    protected BabySkillResponse(Parcel in) {
        super(in);
        // Each SkillBean is rebuilt with its CREATOR, and a null list marker gives back null.
        this.skilllist = in.createTypedArrayList(SkillBean.CREATOR);
    }

    public static final Parcelable.Creator<BabySkillResponse> CREATOR = new Parcelable.Creator<BabySkillResponse>() {
        @Override
        public BabySkillResponse createFromParcel(Parcel source) {
            return new BabySkillResponse(source);
        }

        @Override
        public BabySkillResponse[] newArray(int size) {
            return new BabySkillResponse[size];
        }
    };
}
