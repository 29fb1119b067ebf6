/*
 * Carries one advertisement entry and lets it travel between Android components as a Parcelable.
 * Fields have getters only, and the ad kind is kept as its raw code and converted to an ADType on
 * each call to getAdvtype. writeToParcel and the Parcel constructor form a pair: the base class
 * state goes first, then the eight strings in one fixed order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.ADType;

public class ADBean extends BaseBean {

    /**
     * advertid : 广告id
     * describe : 广告描述
     * imageurl : 广告图
     * linkurl : 链接地址
     * shareurl : 分享url
     * nightclubid : 酒吧ID（跳转用）
     * title : 广告名称
     * advtype : 0普通广告  1酒吧详情  2充值 广告类型
     */

    private String advertid;
    private String describe;
    private String imageurl;
    private String linkurl;
    private String shareurl;
    private String nightclubid;
    private String title;
    private String advtype;

    public String getAdvertid() {
        return advertid;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No ADType is stored; each call hands the raw code to ADType.parse, so the result is whatever
     * that method returns for the stored text.
     */
    public ADType getAdvtype() {
        return ADType.parse(advtype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.advertid);
        dest.writeString(this.describe);
        dest.writeString(this.imageurl);
        dest.writeString(this.linkurl);
        dest.writeString(this.shareurl);
        dest.writeString(this.nightclubid);
        dest.writeString(this.title);
        dest.writeString(this.advtype);
    }

    public ADBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on only one side shifts every later read onto the wrong value.
     */
    protected ADBean(Parcel in) {
        super(in);
        this.advertid = in.readString();
        this.describe = in.readString();
        this.imageurl = in.readString();
        this.linkurl = in.readString();
        this.shareurl = in.readString();
        this.nightclubid = in.readString();
        this.title = in.readString();
        this.advtype = in.readString();
    }

    public static final Parcelable.Creator<ADBean> CREATOR = new Parcelable.Creator<ADBean>() {
        @Override
        public ADBean createFromParcel(Parcel source) {
            return new ADBean(source);
        }

        @Override
        public ADBean[] newArray(int size) {
            return new ADBean[size];
        }
    };
}
