/*
 * Holds the user's settings as strings: push on or off, three third-party account bindings,
 * whether a password is set, and the phone number. The is... methods turn each "0"/"1" flag into a
 * boolean. The fields go through the parcel in declaration order after BaseResponse data, and the
 * constructor reads them the same way.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 描述:获取我的设置
 */
public class GetMySettingResponse extends BaseResponse {

    private String pushset;// 消息推送是否开启 0 关闭 1 开启
    private String isqqthirdid ;// 是否绑定qq:0未绑定1已绑定
    private String isunionid ;// 是否绑定微信：0未绑定1已绑定
    private String iswbthirdid ;// 是否绑定微博：0未绑定1已绑定
    private String ispassword ;// 是否设置密码：0未绑定1已绑定
    private String telephone ;// 当前设置页用户电话号码
    /**
     * Returns the raw flag text, unlike isPushet, which reduces it to a boolean.
     */
    public String getPushset(){
        return pushset;
    }
    /**
     * Uses "1".equals(...), so null, "0" or any other text such as "true" gives false without a
     * NullPointerException; only the exact string "1" gives true. The same rule holds for the
     * other is... methods.
     */
    public boolean isPushet(){
        return "1".equals(pushset);
    }

    public boolean isQQthirdid(){
        return "1".equals(isqqthirdid);
    }
    public boolean isUnionid(){
        return "1".equals(isunionid);
    }
    public boolean isWbthirdid(){
        return "1".equals(iswbthirdid);
    }

    public boolean isPassword(){
        return "1".equals(ispassword);
    }
    public String getTelephone(){
        return telephone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pushset);
        dest.writeString(this.isqqthirdid);
        dest.writeString(this.isunionid);
        dest.writeString(this.iswbthirdid);
        dest.writeString(this.ispassword);
        dest.writeString(this.telephone);
    }

    public GetMySettingResponse() {
    }

    protected GetMySettingResponse(Parcel in) {
        super(in);
        this.pushset = in.readString();
        this.isqqthirdid = in.readString();
        this.isunionid = in.readString();
        this.iswbthirdid = in.readString();
        this.ispassword = in.readString();
        this.telephone = in.readString();
    }

    public static final Parcelable.Creator<GetMySettingResponse> CREATOR = new Parcelable.Creator<GetMySettingResponse>() {
        @Override
        public GetMySettingResponse createFromParcel(Parcel source) {
            return new GetMySettingResponse(source);
        }

        @Override
        public GetMySettingResponse[] newArray(int size) {
            return new GetMySettingResponse[size];
        }
    };
}
