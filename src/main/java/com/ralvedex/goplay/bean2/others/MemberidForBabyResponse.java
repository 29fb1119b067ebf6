/*
 * Holds one im_account string with no setter and moves it through a Parcel after the BaseBean
 * part. toString prints the raw field.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class MemberidForBabyResponse extends BaseBean {
    private String im_account;

    public String getIm_account() {
        return im_account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.im_account);
    }

    public MemberidForBabyResponse() {
    }

    protected MemberidForBabyResponse(Parcel in) {
        super(in);
        // Reads the single string from the position where writeToParcel put it, right after the
        // base part.
        this.im_account = in.readString();
    }

    public static final Creator<MemberidForBabyResponse> CREATOR = new Creator<MemberidForBabyResponse>() {
        @Override
        public MemberidForBabyResponse createFromParcel(Parcel source) {
            return new MemberidForBabyResponse(source);
        }

        @Override
        public MemberidForBabyResponse[] newArray(int size) {
            return new MemberidForBabyResponse[size];
        }
    };

    @Override
    public String toString() {
        // A null account prints as im_account='null', because string concatenation renders null as
        // "null".
        return "MemberidForBabyResponse{" +
                "im_account='" + im_account + '\'' +
                '}';
    }
}
