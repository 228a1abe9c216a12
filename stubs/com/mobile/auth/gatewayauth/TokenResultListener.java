// Stand-in for the carrier number-auth SDK (com.mobile.auth.gatewayauth, not served): told the result of a token
// request, as a TokenRet JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
