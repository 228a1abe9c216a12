/*
 * Checks that the crash handler, once initialised with a directory, writes a thrown exception to a
 * file there and then passes the same throwable to the handler that was installed before it. The
 * global default handler is saved and restored so other tests are unaffected.
 */
package com.cyrolor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrolor.basic.utils.log.CrashExceptionHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashExceptionHandlerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void crashIsSavedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before init so the crash handler takes this recorder as the handler to hand on
        // to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            File dir = new File(tmp.getRoot(), "log/crash");
            CrashExceptionHandler.getInstance().init(RuntimeEnvironment.getApplication(), dir.getPath());
            IllegalStateException crash = new IllegalStateException("boom");
            // Called directly instead of by throwing, so the test thread keeps running to check
            // the results.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), handedOn);
            File[] files = dir.listFiles();
            // Exactly one file means one crash produces one log file, created inside a directory
            // that did not exist before init.
            assertEquals(1, files.length);
            assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("IllegalStateException: boom"));
        } finally {
            // Restores the global handler even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
