/*
 * Holds one full profile: body data, identity document images, location, personal traits, price
 * and contact details, plus lists of images and videos. Everything except the two media lists is
 * kept as a raw string, and three helpers turn the drink, openness and sex codes into Chinese
 * display labels. writeToParcel and the Parcel constructor move 22 strings and then the two typed
 * lists in one fixed order after the base state, and CREATOR rebuilds instances from that stream.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class BabyDetailBean extends BaseBean {


    /**
     * babyage : 年龄
     * babyheight : 身高
     * babyid : 让主娃娃ID
     * babyweigh : 体重
     * cardcode : 身份证号码
     * cardfimgurl : 身份证正面
     * cardscimgurl : 手持身份证照
     * cardzimgurl : 身份证反面
     * city : 市
     * cityid : 城市ID
     * drinker : 1: 滴酒不沾  2: 闻香型  3:浅尝型 4: 善饮型 5:畅饮型 6: 豪饮型 饮酒类别
     * guildname : 让主公会名字
     * headurl : 头像
     * nickname : 昵称
     * opendegree : 1：极度腼腆 2：腼腆 3：轻微开放4：开放 5：极度开放开放程度
     * price : 价格
     * province : 省
     * provinceid : 省id
     * sex : 1：男 2：女
     * skill
     * telephone
     * truename : 名字
     * imgs : []  图片列表
     * videos : []    视频列表
     */


    /**
     * 年龄
     */
    private String babyage;
    /**
     * 身高
     */
    private String babyheight;
    /**
     * 让主娃娃ID
     */
    private String babyid;
    /**
     * 体重
     */
    private String babyweigh;
    /**
     * 身份证号码
     */
    private String cardcode;
    /**
     * 身份证正面
     */
    private String cardfimgurl;
    /**
     * 手持身份证照(一寸免冠)
     */
    private String cardscimgurl;
    /**
     * 身份证反面
     */
    private String cardzimgurl;
    /**
     * 市
     */
    private String city;
    /**
     * 城市ID
     */
    private String cityid;
    /**
     * 饮酒类别
     */
    private String drinker;
    /**
     * 让主公会名字
     */
    private String guildname;
    /**
     * 头像
     */
    private String headurl;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 开放程度
     */
    private String opendegree;
    /**
     * 价格
     */
    private String price;
    /**
     * 省
     */
    private String province;
    /**
     * 省id
     */
    private String provinceid;
    /**
     * 性别
     */
    private String sex;
    /**
     * 皮肤特点
     */
    private String skill;
    /**
     * 手机号码
     */
    private String telephone;
    /**
     * 名字
     */
    private String truename;
    /**
     * 图片列表
     */
    private List<ImageBean> imgs;
    /**
     *视频列表
     */
    private List<VideoBean> videos;


    public String getBabyage() {
        return babyage;
    }

    public String getBabyheight() {
        return babyheight;
    }

    public String getBabyid() {
        return babyid;
    }

    public String getBabyweigh() {
        return babyweigh;
    }

    public String getCardcode() {
        return cardcode;
    }

    public String getCardfimgurl() {
        return cardfimgurl;
    }

    public String getCardscimgurl() {
        return cardscimgurl;
    }

    public String getCardzimgurl() {
        return cardzimgurl;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getDrinker() {
        return drinker;
    }

    /**
     * Looks the drinking code up by exact string: "1" to "6" each map to a fixed label, so "3"
     * gives the third level, while any other code such as "0" or "7" returns the empty string.
     * drinker must be non-null, because switching on a null String throws NullPointerException.
     */
    public String getDrinkerName() {
        String drinkerName = "";
        switch (drinker) {
            case "1":
                drinkerName = "滴酒不沾";
                break;
            case "2":
                drinkerName = "闻香型";
                break;
            case "3":
                drinkerName = "浅尝型";
                break;
            case "4":
                drinkerName = "善饮型";
                break;
            case "5":
                drinkerName = "畅饮型";
                break;
            case "6":
                drinkerName = "豪饮型";
                break;
        }
        return drinkerName;
    }

    public String getGuildname() {
        return guildname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpendegree() {
        return opendegree;
    }

    /**
     * Works the same way for the openness scale: "1" to "5" give labels from most reserved to most
     * open, for example "5" gives the top level, and unknown codes give the empty string; a null
     * opendegree throws NullPointerException.
     */
    public String getOpendegreeName() {
        String opendegreeName = "";
        switch (opendegree) {
            case "1":
                opendegreeName = "极度腼腆";
                break;
            case "2":
                opendegreeName = "腼腆";
                break;
            case "3":
                opendegreeName = "轻微开放";
                break;
            case "4":
                opendegreeName = "开放";
                break;
            case "5":
                opendegreeName = "极度开放";
                break;
        }
        return opendegreeName;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Reads the code through getSex rather than the field, so a subclass override of getSex
     * changes the label too; "1" gives the male label, "2" the female one, anything else the empty
     * string, and null throws NullPointerException.
     */
    public String getSexName() {
        String sexName = "";
        switch (getSex()) {
            case "1":
                sexName = "男";
                break;
            case "2":
                sexName = "女";
                break;
        }
        return sexName;
    }

    public String getSkill() {
        return skill;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTruename() {
        return truename;
    }

    /**
     * Returns the stored list reference, so a caller that modifies it modifies this bean's data;
     * after unparcelling, a list that was null stays null.
     */
    public List<ImageBean> getImgs() {
        return imgs;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class state must be written first because the Parcel constructor calls super(in)
        // before reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.babyage);
        dest.writeString(this.babyheight);
        dest.writeString(this.babyid);
        dest.writeString(this.babyweigh);
        dest.writeString(this.cardcode);
        dest.writeString(this.cardfimgurl);
        dest.writeString(this.cardscimgurl);
        dest.writeString(this.cardzimgurl);
        dest.writeString(this.city);
        dest.writeString(this.cityid);
        dest.writeString(this.drinker);
        dest.writeString(this.guildname);
        dest.writeString(this.headurl);
        dest.writeString(this.nickname);
        dest.writeString(this.opendegree);
        dest.writeString(this.price);
        dest.writeString(this.province);
        dest.writeString(this.provinceid);
        dest.writeString(this.sex);
        dest.writeString(this.skill);
        dest.writeString(this.telephone);
        dest.writeString(this.truename);
        // Typed lists store each element through its own writeToParcel without class names, so the
        // reader must supply the matching CREATOR; a null list is written as a marker and comes
        // back as null.
        dest.writeTypedList(this.imgs);
        dest.writeTypedList(this.videos);
    }

    public BabyDetailBean() {
    }

    /**
     * Mirrors writeToParcel with one read per write; dropping telephone on only one side, for
     * example, would make truename receive the telephone string and shift the lists after it.
     */
    protected BabyDetailBean(Parcel in) {
        super(in);
        this.babyage = in.readString();
        this.babyheight = in.readString();
        this.babyid = in.readString();
        this.babyweigh = in.readString();
        this.cardcode = in.readString();
        this.cardfimgurl = in.readString();
        this.cardscimgurl = in.readString();
        this.cardzimgurl = in.readString();
        this.city = in.readString();
        this.cityid = in.readString();
        this.drinker = in.readString();
        this.guildname = in.readString();
        this.headurl = in.readString();
        this.nickname = in.readString();
        this.opendegree = in.readString();
        this.price = in.readString();
        this.province = in.readString();
        this.provinceid = in.readString();
        this.sex = in.readString();
        this.skill = in.readString();
        this.telephone = in.readString();
        this.truename = in.readString();
        // ImageBean.CREATOR and VideoBean.CREATOR must belong to the same types written above,
        // since typed lists carry no class name to check against.
        this.imgs = in.createTypedArrayList(ImageBean.CREATOR);
        this.videos = in.createTypedArrayList(VideoBean.CREATOR);
    }

    /**
     * Unmarshalling goes through this public static field, which Android looks up by the name
     * CREATOR.
     */
    public static final Parcelable.Creator<BabyDetailBean> CREATOR = new Parcelable.Creator<BabyDetailBean>() {
        @Override
        public BabyDetailBean createFromParcel(Parcel source) {
            return new BabyDetailBean(source);
        }

        @Override
        public BabyDetailBean[] newArray(int size) {
            return new BabyDetailBean[size];
        }
    };
}
