/*
 * Carries the single isSetedExtractPsw flag as an event object that can go through a Parcel,
 * stored as one byte after the BaseBean part.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class SetExtractPswEvent extends BaseBean {
    private boolean isSetedExtractPsw;

    public boolean isSetedExtractPsw() {
        return isSetedExtractPsw;
    }

    public void setSetedExtractPsw(boolean setedExtractPsw) {
        isSetedExtractPsw = setedExtractPsw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes 1 for true and 0 for false. The reading constructor counts any nonzero byte as
        // true, so the flag comes back unchanged.
        dest.writeByte(this.isSetedExtractPsw ? (byte) 1 : (byte) 0);
    }

    public SetExtractPswEvent() {
    }

    protected SetExtractPswEvent(Parcel in) {
        super(in);
        // Must come after super(in) so the byte is read from the position where writeToParcel
        // placed it.
        this.isSetedExtractPsw = in.readByte() != 0;
    }

    public static final Creator<SetExtractPswEvent> CREATOR = new Creator<SetExtractPswEvent>() {
        @Override
        public SetExtractPswEvent createFromParcel(Parcel source) {
            return new SetExtractPswEvent(source);
        }

        @Override
        public SetExtractPswEvent[] newArray(int size) {
            return new SetExtractPswEvent[size];
        }
    };
}
