package com.cyrolor.business.module.device;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** D14: a song of the phone's music library, picked on the file transfer screen, is sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    private static File song;
    private CloudServer server;

    /** The phone's media library: one song. */
    public static class MediaLibrary extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{"Morning", "Album", "Artist", song.getPath(), song.length()});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedSongReachesTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        byte[] music = new byte[3000];
        new java.util.Random(7).nextBytes(music);
        song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Morning.mp3");
        Files.write(song.toPath(), music);
        Robolectric.setupContentProvider(MediaLibrary.class, "media");

        DeviceFileTransferActivity screen = Robolectric.buildActivity(DeviceFileTransferActivity.class).setup().get();
        ShellTests.waitFor(() -> {
            ScreenActions.layout(screen);
            RecyclerView songs = screen.findViewById(R.id.recycler);
            return songs != null && songs.getAdapter().getItemCount() > 1;
        });
        ScreenActions.tapRow(screen.findViewById(R.id.recycler), 0);
        screen.findViewById(R.id.tv_send).performClick();
        ShellTests.waitFor(() -> watch.getReceivedFiles().values().stream().anyMatch(f -> Arrays.equals(f, music)));
        assertTrue(watch.getReceivedFiles().keySet().stream().anyMatch(name -> name.contains("Morning")));
    }
}
