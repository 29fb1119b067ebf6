/*
 * Stand-in for com.yuntongxun.ecsdk.PersonInfo (Yuntongxun IM SDK): the user's IM profile.
 */
package com.yuntongxun.ecsdk;

/**
 * Holds an IM profile set field by field; only the nickname and sign can be read back.
 */
public class PersonInfo {

    public enum Sex {
        MALE, FEMALE
    }

    private String userId;
    private String nickName;
    private String sign;
    private String birth;
    private Sex sex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }
}
