/*
 * Serializable pair of access and refresh token strings, reachable both as public fields and
 * through getters and setters. The class keeps them as given and does not check them.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * Tokens of a successful login or token refresh.
 */
public class AuthBean implements Serializable {
    public String accessToken;
    public String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
