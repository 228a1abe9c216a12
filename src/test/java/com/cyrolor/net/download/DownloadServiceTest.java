package com.cyrolor.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {
    private CloudServer server;
    private final List<Integer> progress = new ArrayList<>();
    private String finished;
    private String failed;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Enqueues as DownloadHelper does, then runs the work the job scheduler would hand to the service. */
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
        Intent work = new Intent();
        work.putExtra("work_url", url);
        work.putExtra("target_file_path_url", target.getPath());
        Robolectric.setupService(DownloadService.class).onHandleWork(work);
    }

    @Test
    public void downloadWritesTheFileWithProgressAndAMissingFileFails() throws Exception {
        byte[] data = new byte[100_000];
        new Random(7).nextBytes(data);
        String url = server.publishFile("ota/fw-2.0.bin", data);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ota/fw.bin");

        download(url, target);
        assertEquals(target.getPath(), finished);
        assertNull(failed);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        assertEquals(100, (int) progress.get(progress.size() - 1));

        finished = null;
        File missing = new File(target.getParentFile(), "missing.bin");
        download(server.baseUrl() + "/files/ota/none.bin", missing);
        assertNull(finished);
        assertNotNull(failed);
        assertFalse(missing.length() > 0);
    }
}
