/*
 * Stand-in for com.yuntongxun.ecdemo.core.ClientUser (Yuntongxun IM demo): the IM account of the
 * signed-in user.
 */
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds an IM account whose user id is fixed at construction and other fields set one by one, and
 * serializes them all through toString as JSON; org.json drops null values, so unset fields are
 * left out.
 */
public class ClientUser {

    private final String userId;
    private String appId;
    private String appToken;
    private ECInitParams.LoginAuthType authType;
    private String password;
    private String nickName;
    private String sign;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAuthType(ECInitParams.LoginAuthType authType) {
        this.authType = authType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The account as a JSON object, the form it is saved in as a preference.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("appId", appId);
            json.put("appToken", appToken);
            json.put("authType", authType == null ? null : authType.name());
            json.put("password", password);
            json.put("nickName", nickName);
            json.put("sign", sign);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
