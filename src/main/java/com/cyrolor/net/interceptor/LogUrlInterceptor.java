/*
 * Network interceptor that logs each request's URL, headers and method at info level, then its
 * parameters at debug level, before passing the request on unchanged.
 */
package com.cyrolor.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志拦截器
 *
 */
public class LogUrlInterceptor implements Interceptor {

    private static final String TAG = "HTTP_LOG_SJ";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Log.i(TAG, "Request URL: " + request.url());
        Log.i(TAG, "Request Headers: " + request.headers());
        Log.i(TAG, "Request Method: " + request.method());

        // For GET, the parameters come from the URL query; with no query the log shows "null".
        if (request.method().equals("GET")) {
            Log.d(TAG, "Request Params: " + request.url().query());
        } else if ((request.body() != null) && (request.body() instanceof FormBody)) {
            FormBody formBody = (FormBody) request.body();
            String paramsStr = "";
            for (int i = 0; i < formBody.size(); i++) {
                // Pairs stay URL-encoded and every pair gets a trailing comma, so fields a=1 and
                // b=2 log as "a=1,b=2,".
                paramsStr = paramsStr + formBody.encodedName(i) + "=" + formBody.encodedValue(i) + ",";
            }
            Log.d(TAG, "Request Params: " + paramsStr);
        }
        // The original request is forwarded untouched; the response itself is not logged.
        return chain.proceed(request);
    }
}
