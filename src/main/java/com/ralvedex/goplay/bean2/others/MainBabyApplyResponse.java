/*
 * Extends the common response with an application status and a refusal reason, both kept as
 * received strings. The status getter converts to an int and gives 0 when the status is absent.
 * Both strings travel through a Parcel after the BaseResponse fields.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class MainBabyApplyResponse extends BaseResponse {
    private String applystatus;
    private String refuse_case;

    @Override
    public String toString() {
        return "MainBabyApplyResponse{" +
                "applystatus='" + applystatus + '\'' +
                ", refuse_case='" + refuse_case + '\'' +
                '}';
    }

    public MainBabyApplyResponse() {
    }

    //0无，1审核中，2被拒，3通过
    public int getApplystatus() {
        // A null or empty status gives 0. Otherwise the text is parsed, so "2" gives 2, and
        // non-numeric text makes parseInt throw NumberFormatException.
        return EmptyUtils.isEmptyString(applystatus)? 0 :Integer.parseInt(applystatus);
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
        dest.writeString(this.applystatus);
        dest.writeString(this.refuse_case);
    }

    protected MainBabyApplyResponse(Parcel in) {
        // Must stay after super(in), which first consumes the base part, result code and
        // description.
        super(in);
        this.applystatus = in.readString();
        this.refuse_case = in.readString();
    }

    public static final Creator<MainBabyApplyResponse> CREATOR = new Creator<MainBabyApplyResponse>() {
        @Override
        public MainBabyApplyResponse createFromParcel(Parcel source) {
            return new MainBabyApplyResponse(source);
        }

        @Override
        public MainBabyApplyResponse[] newArray(int size) {
            return new MainBabyApplyResponse[size];
        }
    };
}
