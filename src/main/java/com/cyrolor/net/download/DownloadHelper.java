/*
 * Starts a download by packing the source URL and target path into an Intent and handing it, with
 * the callback, to DownloadService; cancelling is forwarded to the service's static cancel.
 */
package com.cyrolor.net.download;

import android.content.Context;
import android.content.Intent;

/**
 * 下载帮助类
 *
 */
public class DownloadHelper {

    /**
     * 下载文件
     *
     * @param workUrl       下载的地址
     * @param targetFileUrl 下载之后文件存放地址
     * @param callback      回调
     */
    public static void download(Context context, String workUrl, String targetFileUrl, DownloadService.DownloadCallback callback) {
        Intent intent = new Intent();
        // The extras are looked up by these exact key strings, so a key renamed here must be
        // renamed wherever the extras are read.
        intent.putExtra("work_url", workUrl);
        intent.putExtra("target_file_path_url", targetFileUrl);
        DownloadService.enqueueWork(context, intent, callback);
    }

    /**
     * 取消下载
     **/
    public static void cancelDownLoad() {
        DownloadService.cancelDownload();
    }
}
