/*
 * Runs one download per enqueued intent on the JobIntentService worker thread. enqueueWork stores
 * the callback and clears the cancel flag in static fields. onHandleWork reads those fields when
 * its work starts, streams the body to the target file and calls the callback from the worker
 * thread. cancelDownload sets the flag, which the copy loop checks on every buffer, and cancels
 * the call held in sCall.
 */
package com.cyrolor.net.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads one file: the intent's "work_url" into "target_file_path_url", reporting progress in percent to the
 * callback given to {@link #enqueueWork}, then finish(path) or fail(reason).
 */
public class DownloadService extends JobIntentService {
    private static final String TAG = "DownloadService";
    /**
     * Every download uses this one job id, so all of them are queued on one service and handled
     * one at a time.
     */
    private static final int JOB_ID = 0x0d0a;

    /**
     * Only the latest callback is kept: work queued earlier reports to whichever callback was
     * given last.
     */
    private static DownloadCallback sCallback;
    /**
     * volatile because cancelDownload runs on a different thread from onHandleWork, which writes
     * sCall and reads sCanceled.
     */
    private static volatile Call<ResponseBody> sCall;
    private static volatile boolean sCanceled;

    interface DownloadApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    public interface DownloadCallback {
        void progressNotify(int progress);

        void finish(String path);

        void fail(String msg);
    }

    public static void enqueueWork(Context context, Intent work, DownloadCallback callback) {
        sCallback = callback;
        // Clearing the flag here keeps an earlier cancel from stopping this new download.
        sCanceled = false;
        enqueueWork(context, DownloadService.class, JOB_ID, work);
    }

    /**
     * Stops the download in progress; its callback gets fail.
     */
    public static void cancelDownload() {
        // The flag is set before sCall is read. A call not yet stored is cancelled at the check
        // after it is stored, and a body that is already streaming stops at its next buffer.
        sCanceled = true;
        Call<ResponseBody> call = sCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final String url = intent.getStringExtra("work_url");
        final String target = intent.getStringExtra("target_file_path_url");
        final DownloadCallback callback = sCallback;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || target == null) {
            notifyFail(callback, "bad download url: " + url);
            return;
        }
        // Retrofit needs a base URL, so the host root is used; the full url passed through @Url
        // replaces it for the call.
        DownloadApi api = new Retrofit.Builder()
                .baseUrl(httpUrl.resolve("/"))
                .build()
                .create(DownloadApi.class);
        Call<ResponseBody> call = api.download(url);
        sCall = call;
        if (sCanceled) {
            call.cancel();
        }
        DownloadHandler handler = new DownloadHandler() {
            @Override
            public void onBody(ResponseBody body) {
                File file = new File(target);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (sCanceled) {
                            throw new IOException("canceled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        // With contentLength -1 (unknown), progress stays 0. Otherwise, e.g. 8192
                        // of 1000000 bytes gives 0. A callback goes out only when the percent
                        // changes, so there are at most 101 per file.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress && callback != null) {
                            lastProgress = progress;
                            callback.progressNotify(progress);
                        }
                    }
                } catch (IOException e) {
                    // The partial file is removed on any read, write or cancel error before fail
                    // is sent.
                    file.delete();
                    notifyFail(callback, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    body.close();
                }
                if (callback != null) {
                    callback.finish(file.getPath());
                }
            }

            @Override
            public void onError() {
                notifyFail(callback, "download failed: " + url);
            }
        };
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful() && ServiceHelper.checkObjectResponseCommon(response)) {
                handler.onBody(response.body());
            } else {
                if (response.errorBody() != null) {
                    response.errorBody().close();
                }
                handler.onError();
            }
        } catch (IOException e) {
            // A call cancelled by cancelDownload ends up here, since execute throws IOException
            // for it.
            Log.w(TAG, "download " + url, e);
            handler.onError();
        } finally {
            // Cleared so that a later cancelDownload does not reach a finished call.
            sCall = null;
        }
    }

    private static void notifyFail(DownloadCallback callback, String msg) {
        if (callback != null) {
            callback.fail(msg);
        }
    }
}
