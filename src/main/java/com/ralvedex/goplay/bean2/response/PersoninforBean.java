/*
 * Holds a member's profile from a response, offers getters that turn some raw codes into readable
 * values, copies selected fields into SpUtils storage, and can travel inside an Android Parcel.
 * The nickname, telephone, describe and birthday getters replace any value that
 * EmptyUtils.isEmptyString flags with "". isBaby and getSexName convert the codes held in isbaby
 * and sex. saveStoreData reads only through these getters, so it stores the converted forms rather
 * than the raw fields. writeToParcel and the Parcel constructor handle the superclass state first
 * and then the thirteen fields in one shared order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.SpUtils;

public class PersoninforBean extends BaseBean implements Parcelable {
    private String memberid;
    private String nickname;
    private String telephone;
    private String describe;
    private String sex;
    private String birthday;
    private String headurl;

    public String getBabyid() {
        return babyid;
    }

    private String babyid;
    private String city;
    private String cityid;
    private String isbaby;

    public String getProvinceid() {
        return provinceid;
    }

    private String province;
    private String provinceid;

    public String getProvince() {
        return province;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }

    /**
     * True only when the code is exactly "2". Null or any other code gives false; for example "1"
     * gives false.
     */
    public boolean isBaby() {
        return "2".equals(isbaby);
    }

    public String getMemberid() {
        return memberid;
    }

    /**
     * When EmptyUtils.isEmptyString treats the raw value as empty, callers such as saveStoreData
     * get "" instead of that value.
     */
    public String getNickname() {
        return EmptyUtils.isEmptyString(nickname) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelephone() {
        return EmptyUtils.isEmptyString(telephone) ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDescribe() {
        return EmptyUtils.isEmptyString(describe) ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Maps code "1" to 男 and "2" to 女, and any other code to "". A null code also gives "".
     */
    public String getSexName(String sex) {
        String sexName = "";
        // Null is mapped to "" before the switch because switching on a null String throws
        // NullPointerException.
        switch (sex == null ? "" : sex) {
            case "1":
                sexName = "男";
                break;
            case "2":
                sexName = "女";
                break;
        }
        return sexName;
    }

    public String getBirthday() {
        return EmptyUtils.isEmptyString(birthday) ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }


    public PersoninforBean() {
        super();
    }

    /**
     * Writes the profile to SpUtils under fixed keys and returns this, so the call can be chained.
     * Gender is written twice: "gender" holds the display text from getSexName (for example "2"
     * becomes 女), and "gender_code" holds the raw code. "isbaby" is stored as the boolean from
     * isBaby, not as the raw string.
     */
    public PersoninforBean saveStoreData() {

        SpUtils.putString(App.getContext(), "memberid", getMemberid());
        SpUtils.putString(App.getContext(), "headurl", getHeadurl());
        SpUtils.putString(App.getContext(), "nickname", getNickname());
        SpUtils.putString(App.getContext(), "gender", getSexName(getSex()));
        SpUtils.putString(App.getContext(), "gender_code", getSex());
        SpUtils.putString(App.getContext(), "telephone", getTelephone());
        SpUtils.putString(App.getContext(), "birthday", getBirthday());
        SpUtils.putString(App.getContext(), "birthday", getBirthday());
        SpUtils.putString(App.getContext(), "baby_id", getBabyid());
        SpUtils.putBoolean(App.getContext(), "isbaby", isBaby());
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must be written first because the Parcel constructor calls
        // super(in) before reading these fields. Any change to the order here must be mirrored
        // there.
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberid);
        dest.writeString(this.nickname);
        dest.writeString(this.telephone);
        dest.writeString(this.describe);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.headurl);
        dest.writeString(this.babyid);
        dest.writeString(this.city);
        dest.writeString(this.cityid);
        dest.writeString(this.isbaby);
        dest.writeString(this.province);
        dest.writeString(this.provinceid);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so a mismatch would silently load values into the wrong fields.
     */
    protected PersoninforBean(Parcel in) {
        super(in);
        this.memberid = in.readString();
        this.nickname = in.readString();
        this.telephone = in.readString();
        this.describe = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.headurl = in.readString();
        this.babyid = in.readString();
        this.city = in.readString();
        this.cityid = in.readString();
        this.isbaby = in.readString();
        this.province = in.readString();
        this.provinceid = in.readString();
    }

    /**
     * Lets Android rebuild the bean from a Parcel through the protected constructor and create
     * typed arrays of it.
     */
    public static final Parcelable.Creator<PersoninforBean> CREATOR = new Parcelable.Creator<PersoninforBean>() {
        @Override
        public PersoninforBean createFromParcel(Parcel source) {
            return new PersoninforBean(source);
        }

        @Override
        public PersoninforBean[] newArray(int size) {
            return new PersoninforBean[size];
        }
    };
}
