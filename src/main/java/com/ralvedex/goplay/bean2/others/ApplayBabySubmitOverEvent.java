/*
 * Carries one boolean flag as a parcelable object, written after the BaseBean part as a single
 * byte.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class ApplayBabySubmitOverEvent extends BaseBean {

    public ApplayBabySubmitOverEvent() {
    }

    protected ApplayBabySubmitOverEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads back as true, and writeToParcel only writes 1 or 0. This read
        // must stay after super(in) to match the write order.
        this.isBaby = in.readByte() != 0;
    }

    private boolean isBaby;

    public boolean isBaby() {
        return isBaby;
    }

    public void setBaby(boolean baby) {
        isBaby = baby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isBaby ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ApplayBabySubmitOverEvent> CREATOR = new Creator<ApplayBabySubmitOverEvent>() {
        @Override
        public ApplayBabySubmitOverEvent createFromParcel(Parcel in) {
            return new ApplayBabySubmitOverEvent(in);
        }

        @Override
        public ApplayBabySubmitOverEvent[] newArray(int size) {
            return new ApplayBabySubmitOverEvent[size];
        }
    };
}
