/*
 * Carries the list of favourite nightclubs as NightclubInfo items on top of BaseResponse data, and
 * makes it Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 描述:我收藏的夜店
 */
public class FavoriteClubListResponse extends BaseResponse{

    private List<NightclubInfo> collectiontlist;

    /**
     * Returns the field itself, not a copy; it may be null, for instance when the parcel held a
     * null list.
     */
    public List<NightclubInfo> getCollectiontlist(){
        return collectiontlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.collectiontlist);
    }

    public FavoriteClubListResponse() {
    }

    /**
     * The list is rebuilt through NightclubInfo.CREATOR after the BaseResponse data. This matches
     * writeToParcel, which writes the super part first and the typed list last.
     */
    protected FavoriteClubListResponse(Parcel in) {
        super(in);
        this.collectiontlist = in.createTypedArrayList(NightclubInfo.CREATOR);
    }

    public static final Parcelable.Creator<FavoriteClubListResponse> CREATOR = new Parcelable.Creator<FavoriteClubListResponse>() {
        @Override
        public FavoriteClubListResponse createFromParcel(Parcel source) {
            return new FavoriteClubListResponse(source);
        }

        @Override
        public FavoriteClubListResponse[] newArray(int size) {
            return new FavoriteClubListResponse[size];
        }
    };
}
