/*
 * Holds one profile record from a server response as raw strings plus nested skill, open-degree,
 * drinker and picture/video beans. Some getters turn the string codes into ints, booleans or
 * display text; the rest return the stored value unchanged. Parcel support is a matched pair:
 * writeToParcel writes the BaseBean fields and then every field in a fixed order, and the Parcel
 * constructor reads them back in exactly that order. Any new field therefore needs the same
 * position in both methods, or every later read lands on the wrong value.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

/**
 * 陪玩信息
 */

public class BabyInfoBean extends BaseBean {

    /**
     * babyid : 陪玩id
     * headurl : 头像
     * nickname : 昵称
     * babyheight : 身高
     * latitude : 纬度
     * longitude : 经度
     * sex : 性别 1男 2女
     * babyweigh : 体重
     * babyage : 年龄
     * price : 价格
     * iswork : 是否在工作
     * collectionnum : 收藏人数
     * iscollection : 是否被收藏
     * shareurl : 分享url
     * shielding : 是否拉黑
     * skill : 陪玩技能
     * opendegree : 开放程度
     * drinker : 是否是酒客
     * picurl : 图片
     * videourl : 视频
     */

    private String babyid;
    private String baby_memberid;
    private String headurl;
    private String nickname;
    private String distance;
    private String babyheight;
    private String latitude;
    private String longitude;
    private String sex;
    private String babyweigh;
    private String babyage;
    private String price;
    private String iswork;
    private String collectionnum;
    private String iscollection;
    private String shareurl;
    private String shielding;

    private List<SkillPoiBean> skill;

    private OpenDegreeBean opendegree;

    private DrinkerBean drinker;

    private List<BabyIVBean> picurl;

    private List<BabyIVBean> videourl;

    public String getBabyid() {
        return babyid;
    }

    public String getBabyMemberid() {
        return baby_memberid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        // Returns "" when EmptyUtils reports the nickname empty, so callers get a string rather
        // than the stored empty value.
        return EmptyUtils.isEmptyString(nickname) ? "" : nickname;
    }

    public String getDistance() {
        return distance;
    }

    public String getBabyheight() {
        return babyheight;
    }

    public int getSexCode() {
        // Empty sex falls back to code 2. A non-numeric value such as "m" makes Integer.parseInt
        // throw NumberFormatException.
        return EmptyUtils.isEmptyString(sex) ? 2 : Integer.parseInt(sex);
    }

    public String getSexText() {
        String text = "";
        // Only "1" and "2" map to text. Any other value, for example "3", leaves the result as "",
        // the same as an empty field.
        if (!EmptyUtils.isEmptyString(sex)) {
            switch (sex) {
                case "1":
                    text = "男";
                    break;
                case "2":
                    text = "女";
                    break;
            }
        }
        return text;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBabyweigh() {
        return babyweigh;
    }

    public String getBabyage() {
        return babyage;
    }

    public String getPrice() {
        return price;
    }

    public int getCollectionnum() {
        // An empty count becomes 0, and "12" becomes 12. Non-numeric text throws
        // NumberFormatException.
        return EmptyUtils.isEmptyString(collectionnum) ? 0 : Integer.parseInt(collectionnum);
    }

    public boolean iscollection() {
        // Compares with the literal first, so a null field gives false instead of throwing. Only
        // the exact string "1" counts as collected; "0" or "true" give false.
        return "1".equals(iscollection);
    }

    public String getShareurl() {
        return shareurl;
    }

    public List<SkillPoiBean> getSkill() {
        return skill;
    }

    public OpenDegreeBean getOpendegree() {
        return opendegree;
    }

    public DrinkerBean getDrinker() {
        return drinker;
    }

    public List<BabyIVBean> getPicurl() {
        return picurl;
    }

    public List<BabyIVBean> getVideourl() {
        return videourl;
    }

    public boolean isWork() {
        // True only for the exact string "1". An empty value, and any value other than "1", gives
        // false.
        return EmptyUtils.isEmptyString(iswork) ? false : "1".equals(iswork);
    }

    public boolean isPullToBlack() {
        // Same exact "1" rule as iscollection, with the literal first so null is handled.
        return "1".equals(shielding);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so the Parcel constructor's super(in) consumes them before this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.babyid);
        dest.writeString(this.baby_memberid);
        dest.writeString(this.headurl);
        dest.writeString(this.nickname);
        dest.writeString(this.distance);
        dest.writeString(this.babyheight);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.sex);
        dest.writeString(this.babyweigh);
        dest.writeString(this.babyage);
        dest.writeString(this.price);
        dest.writeString(this.iswork);
        dest.writeString(this.collectionnum);
        dest.writeString(this.iscollection);
        dest.writeString(this.shareurl);
        dest.writeString(this.shielding);
        // writeTypedList records a null list with a marker, and createTypedArrayList turns that
        // marker back into null, so a missing list stays null after the round trip.
        dest.writeTypedList(this.skill);
        // writeParcelable also stores the class name, which is why the read side passes a class
        // loader to rebuild the right type.
        dest.writeParcelable(this.opendegree, flags);
        dest.writeParcelable(this.drinker, flags);
        dest.writeTypedList(this.picurl);
        dest.writeTypedList(this.videourl);
    }

    public BabyInfoBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, strings first and then skill, opendegree,
     * drinker, picurl and videourl.
     */
    protected BabyInfoBean(Parcel in) {
        super(in);
        this.babyid = in.readString();
        this.baby_memberid = in.readString();
        this.headurl = in.readString();
        this.nickname = in.readString();
        this.distance = in.readString();
        this.babyheight = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.sex = in.readString();
        this.babyweigh = in.readString();
        this.babyage = in.readString();
        this.price = in.readString();
        this.iswork = in.readString();
        this.collectionnum = in.readString();
        this.iscollection = in.readString();
        this.shareurl = in.readString();
        this.shielding = in.readString();
        // Each element is rebuilt through the element class's own CREATOR.
        this.skill = in.createTypedArrayList(SkillPoiBean.CREATOR);
        this.opendegree = in.readParcelable(OpenDegreeBean.class.getClassLoader());
        this.drinker = in.readParcelable(DrinkerBean.class.getClassLoader());
        this.picurl = in.createTypedArrayList(BabyIVBean.CREATOR);
        this.videourl = in.createTypedArrayList(BabyIVBean.CREATOR);
    }

    /**
     * Android calls this creator to rebuild instances and arrays from a Parcel, for example when
     * the bean travels in an Intent extra.
     */
    public static final Parcelable.Creator<BabyInfoBean> CREATOR = new Parcelable.Creator<BabyInfoBean>() {
        @Override
        public BabyInfoBean createFromParcel(Parcel source) {
            return new BabyInfoBean(source);
        }

        @Override
        public BabyInfoBean[] newArray(int size) {
            return new BabyInfoBean[size];
        }
    };
}
