package com.cyrolor.net;

/**
 * Told by HttpUtils when the user's tokens change and when they can no longer be refreshed.
 */
public interface AccessTokenInvalidateCallback {

    /** The refresh token was rejected: the user has to log in again. */
    void accessTokenInvalidate();

    /** A login or refresh gave new tokens. */
    void updateToken(String accessToken, String refreshToken);
}
