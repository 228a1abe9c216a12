/*
 * Contract for asynchronous download results: one call delivers the response body, the other
 * signals failure.
 */
package com.cyrolor.net.download;

import okhttp3.ResponseBody;

/**
 * 下载异步处理结果
 *
 */
public interface DownloadHandler {

    void onBody(ResponseBody body);

    void onError();
}
