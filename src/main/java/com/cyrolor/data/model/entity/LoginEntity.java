/*
 * Login record holding a base URL, a token, the device id of the last login and the user info,
 * each with a getter and setter. isSameMobileLogin compares the stored device id with the id
 * MobileUtil reports for the given context.
 */
package com.cyrolor.data.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.cyrolor.data.util.MobileUtil;

import java.io.Serializable;

/*** 登录实体*/
public class LoginEntity implements Serializable {

    private String baseUrl;
    private String token;
    private String lastLoginDeviceId;
    private UserInfo userInfo;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getLastLoginDeviceId() {
        return lastLoginDeviceId;
    }

    public void setLastLoginDeviceId(String lastDeviceId) {
        this.lastLoginDeviceId = lastDeviceId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * TextUtils.equals is null-aware. A null stored id therefore matches only when MobileUtil also
     * returns null, and otherwise the result needs equal strings.
     */
    public boolean isSameMobileLogin(Context context){
        return TextUtils.equals(lastLoginDeviceId, MobileUtil.getDeviceId(context));
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "baseUrl='" + baseUrl + '\'' +
                ", token='" + token + '\'' +
                ", lastLoginDeviceId='" + lastLoginDeviceId + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
