/*
 * Paged and filtered request for club lists. Unlike the other request bodies here, it defines its
 * own Parcel form, so its location, city, area, sort and paging filters survive being passed
 * between components. The base fields go first and its own nine strings follow.
 */
package com.ralvedex.goplay.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取馆夜店列表
 */
public class GetNightclubListRequestEntity extends BaseRequestEntity {
    public String longitude;
    public String latitude;
    public String nightclubtype;
    public String cityid;
    public String areaid;
    public String sort;
    public String page;
    public String pagesize;
    public String citycode;

    /**
     * This is used when building a new query. memberid is still filled from App.getMemberId() by
     * the inherited initializer.
     */
    public GetNightclubListRequestEntity() {
    }

    protected GetNightclubListRequestEntity(Parcel in) {
        // super(in) reads BaseBean state, then signs, tokens and memberid. The nine strings below
        // must follow in exactly the order writeToParcel emits them.
        super(in);
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.nightclubtype = in.readString();
        this.cityid = in.readString();
        this.areaid = in.readString();
        this.sort = in.readString();
        this.page = in.readString();
        this.pagesize = in.readString();
        this.citycode = in.readString();
    }

    /**
     * This is declared here so that reading a parcel yields this subclass with its filters, rather
     * than going through the inherited BaseRequestEntity.CREATOR.
     */
    public static final Parcelable.Creator<GetNightclubListRequestEntity> CREATOR = new Parcelable.Creator<GetNightclubListRequestEntity>() {
        @Override
        public GetNightclubListRequestEntity createFromParcel(Parcel in) {
            return new GetNightclubListRequestEntity(in);
        }

        @Override
        public GetNightclubListRequestEntity[] newArray(int size) {
            return new GetNightclubListRequestEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: the base fields, then longitude through citycode. A new field has to be added at
        // the same position in both this method and the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.nightclubtype);
        dest.writeString(this.cityid);
        dest.writeString(this.areaid);
        dest.writeString(this.sort);
        dest.writeString(this.page);
        dest.writeString(this.pagesize);
        dest.writeString(this.citycode);
    }
}
