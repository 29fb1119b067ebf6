/*
 * Parcelable base for request bodies: it carries signs, tokens and memberid next to whatever
 * BaseBean holds. The request classes extend it and add their own public string fields.
 */
package com.ralvedex.goplay.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseBean;

public class BaseRequestEntity extends BaseBean {

    public String signs;
    /**
     * This is filled from App.getMemberId() whenever an instance is built. That includes the
     * Parcel constructor, where the field initializer runs right after super(in) and the read
     * below then replaces the value.
     */
    public String memberid = App.getMemberId();
    public String tokens;

    public BaseRequestEntity() {
    }

    protected BaseRequestEntity(Parcel in) {
        // BaseBean's state is read first, then the three strings in the order writeToParcel writes
        // them (signs, tokens, memberid). Changing one order without the other would swap the
        // values.
        super(in);
        signs = in.readString();
        tokens = in.readString();
        memberid = in.readString();
    }

    public static final Parcelable.Creator<BaseRequestEntity> CREATOR = new Parcelable.Creator<BaseRequestEntity>() {
        @Override
        public BaseRequestEntity createFromParcel(Parcel in) {
            return new BaseRequestEntity(in);
        }

        @Override
        public BaseRequestEntity[] newArray(int size) {
            return new BaseRequestEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(signs);
        dest.writeString(tokens);
        dest.writeString(memberid);
    }
}
