/*
 * Carries one flag telling whether an image upload failed. The caller can set it, and it travels
 * through a Parcel as one byte after the BaseBean part.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class ImageUploadBean extends BaseBean {
    private boolean isUploadError;

    public boolean isUploadError() {
        return isUploadError;
    }

    public void setUploadError(boolean uploadError) {
        isUploadError = uploadError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // True is written as 1 and false as 0; the reading constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isUploadError ? (byte) 1 : (byte) 0);
    }

    public ImageUploadBean() {
    }

    protected ImageUploadBean(Parcel in) {
        super(in);
        this.isUploadError = in.readByte() != 0;
    }

    /**
     * The framework uses this creator to rebuild the event, and newArray to create typed arrays of
     * it.
     */
    public static final Creator<ImageUploadBean> CREATOR = new Creator<ImageUploadBean>() {
        @Override
        public ImageUploadBean createFromParcel(Parcel source) {
            return new ImageUploadBean(source);
        }

        @Override
        public ImageUploadBean[] newArray(int size) {
            return new ImageUploadBean[size];
        }
    };
}
