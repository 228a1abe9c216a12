/*
 * Takes a watch dial from the store to a file on disk. HttpUtils finds a collection, the first
 * dial variant in it and that variant's file URL on a CloudServer started for each test. The
 * download helper then fetches the file into the app cache through DownloadHelper and
 * DownloadService, while the fields record the progress, finish and failure callbacks. The test
 * then checks the file's MD5 against the one the store reports, and checks that a URL with no file
 * fails and leaves no data behind.
 */
package com.cyrolor.net.download;

import static com.cyrolor.net.HttpUtilsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cyrolor.basic.utils.MD5Utils;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialFileInfoBean;
import com.cyrolor.net.HttpManager;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.HttpUtilsTest.Result;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {
    private CloudServer server;
    /**
     * Progress values in the order reported; the last one must be 100 after a good download.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Path given to finish; it is cleared by hand between the two downloads in the test.
     */
    private String finished;
    /**
     * Message given to fail; it stays null while downloads succeed.
     */
    private String failed;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer().start(0);
        System.setProperty(HttpManager.KEY_BASE_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HttpManager.KEY_BASE_URL);
    }

    /** Enqueues as DownloadHelper does, then runs the work the job scheduler hands to the service. */
    private void download(String url, File target) {
        Context context = RuntimeEnvironment.getApplication();
        DownloadHelper.download(context, url, target.getPath(), new DownloadService.DownloadCallback() {
            @Override
            public void progressNotify(int p) {
                progress.add(p);
            }

            @Override
            public void finish(String path) {
                finished = path;
            }

            @Override
            public void fail(String msg) {
                failed = msg;
            }
        });
        // The extras carry the same URL and path that were given to DownloadHelper, under the keys
        // that onHandleWork is handed here.
        Intent work = new Intent();
        work.putExtra("work_url", url);
        work.putExtra("target_file_path_url", target.getPath());
        // The assertions after download() read the callback fields at once, so they rely on the
        // callbacks having run by the time onHandleWork returns.
        Robolectric.setupService(DownloadService.class).onHandleWork(work);
    }

    @Test
    public void dialFromTheStoreDownloadsWithProgressAndAMissingFileFails() throws Exception {
        Result<DialCollectionBean> collections = new Result<>();
        HttpUtils.getDialCollections(null, collections);
        // Uses the first collection the store lists; that collection's id then filters the dial
        // query below.
        String collection = await(collections).value.getData().get(0).getId();
        Result<DialBean> dials = new Result<>();
        HttpUtils.getDialsByCollection(null, null, new String[]{collection}, new String[]{"1"},
                new JsonObject(), new JsonObject(), 1, 10, dials);
        // The variant id is what getDownloadUrl takes to return the file's URL and MD5.
        String variant = await(dials).value.data.get(0).variants.get(0).id;
        Result<DialFileInfoBean> file = new Result<>();
        HttpUtils.getDownloadUrl(variant, file);
        DialFileInfoBean info = await(file).value;

        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dial/" + variant + ".bin");
        download(info.url, target);
        assertEquals(target.getPath(), finished);
        assertNull(failed);
        // The helper's hex digest is lowercased before it is compared with the MD5 from
        // getDownloadUrl.
        assertEquals(info.md5, MD5Utils.getFileMD5ToHexString(target.getPath()).toLowerCase());
        assertEquals(100, (int) progress.get(progress.size() - 1));

        // Clears the first download's result so the second check sees only its own outcome; failed
        // is still null from before.
        finished = null;
        File missing = new File(target.getParentFile(), "missing.bin");
        // A path on the same server that has no file behind it.
        download(server.baseUrl() + "/files/dials/none.bin", missing);
        assertNull(finished);
        assertNotNull(failed);
        // The target may be absent or empty, but it must hold no bytes.
        assertFalse(missing.length() > 0);
    }
}
