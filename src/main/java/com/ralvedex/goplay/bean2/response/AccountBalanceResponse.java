/*
 * Holds the account balance plus two status flags, and exposes the flags as booleans instead of
 * raw codes. All three values are strings and are parcelled after the base response state in the
 * order balance, isauth, issetpasswd, which the Parcel constructor must match.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 余额
 */
public class AccountBalanceResponse extends BaseResponse {

    /**
     * balance : 414299000.00
     * isauth : 0      0：未认证   1：已认证
     * issetpasswd : 0   0：未设置密码   1：已设置
     */
    /**
     * 余额
     */
    private String balance;
    /**
     * 是否认证
     */
    private String isauth;
    /**
     * 是否设置提现密码
     */
    private String issetpasswd;


    public String getBalance() {
        return balance;
    }

    /**
     * True only for the exact string "1"; "0", null or any other text such as " 1" counts as not
     * verified.
     */
    public boolean isAuth() {
        return "1".equals(isauth);
    }

    /**
     * Same rule as isAuth: only "1" means a withdrawal password has been set, so a null flag reads
     * as false.
     */
    public boolean hasPassword() {
        return "1".equals(issetpasswd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.balance);
        dest.writeString(this.isauth);
        dest.writeString(this.issetpasswd);
    }

    public AccountBalanceResponse() {
    }

    protected AccountBalanceResponse(Parcel in) {
        super(in);
        this.balance = in.readString();
        this.isauth = in.readString();
        this.issetpasswd = in.readString();
    }

    public static final Parcelable.Creator<AccountBalanceResponse> CREATOR = new Parcelable.Creator<AccountBalanceResponse>() {
        @Override
        public AccountBalanceResponse createFromParcel(Parcel source) {
            return new AccountBalanceResponse(source);
        }

        @Override
        public AccountBalanceResponse[] newArray(int size) {
            return new AccountBalanceResponse[size];
        }
    };
}
