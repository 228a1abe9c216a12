/*
 * Reports whether a Retrofit response is present and carries a non-null body, so callers can use
 * the body without further null checks.
 */
package com.cyrolor.net.download;

import retrofit2.Response;

public class ServiceHelper {

    /**
     * 判断Object返回值
     */
    public static boolean checkObjectResponseCommon(Response response) {
        return response != null && response.body() != null;
    }
}
