/*
 * Tests sending files from the file transfer screen to the watch. MediaLibrary, registered under
 * the authority media, lists two songs from the static File fields. Documents, registered under
 * books, serves one book as the file picker's result. Each test writes seeded random bytes to the
 * files and registers the providers before opening the screen. It then checks that the bytes the
 * watch received equal what was written.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** Songs of the phone's music library and a book picked from the phone's files are sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    /**
     * The files are static so the providers can reach them, since Robolectric rather than the test
     * creates the providers. Each test assigns them before any query runs.
     */
    private static File song;
    private static File song2;
    private static File book;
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
            // Each row has five values, so the query's projection must have exactly five columns.
            // The song's path and length come straight from the file the test wrote.
            songs.addRow(new Object[]{"Morning", "Album", "Artist", song.getPath(), song.length()});
            songs.addRow(new Object[]{"Evening", "Album", "Artist", song2.getPath(), song2.length()});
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

    /** The phone's documents: one book, as the system's file picker hands it over. */
    public static class Documents extends MediaLibrary {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            // Values are filled by column name, so any projection works. Columns other than the
            // display name and size get null.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = OpenableColumns.DISPLAY_NAME.equals(projection[i]) ? book.getName()
                        : OpenableColumns.SIZE.equals(projection[i]) ? book.length() : null;
            }
            row.addRow(values);
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every uri opens the same book file for reading.
            return ParcelFileDescriptor.open(book, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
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

    private static byte[] file(File f, int size, int seed) throws Exception {
        byte[] content = new byte[size];
        // A fixed seed makes the content the same on every run. The returned bytes are what the
        // watch's copy is compared with.
        new java.util.Random(seed).nextBytes(content);
        Files.write(f.toPath(), content);
        return content;
    }

    @Test
    public void pickedSongsReachTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Morning.mp3");
        song2 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Evening.mp3");
        byte[] music = file(song, 3000, 7);
        byte[] music2 = file(song2, 2000, 8);
        Robolectric.setupContentProvider(MediaLibrary.class, "media");

        DeviceFileTransferActivity screen = Robolectric.buildActivity(DeviceFileTransferActivity.class).setup().get();
        // The screen is laid out again on each pass until its list shows more than two items.
        ShellTests.waitFor(() -> {
            ScreenActions.layout(screen);
            RecyclerView songs = screen.findViewById(R.id.recycler);
            return songs != null && songs.getAdapter().getItemCount() > 2;
        });
        // Rows 0 and 1 are tapped, picking both songs.
        ScreenActions.tapRow(screen.findViewById(R.id.recycler), 0);
        ScreenActions.tapRow(screen.findViewById(R.id.recycler), 1);
        screen.findViewById(R.id.tv_send).performClick();
        // the list runs by name: Evening, then Morning
        ShellTests.waitFor(() -> watch.getReceivedFiles().values().stream().anyMatch(f -> Arrays.equals(f, music)));
        assertTrue(watch.getReceivedFiles().values().stream().anyMatch(f -> Arrays.equals(f, music2)));
        assertTrue(watch.getReceivedFiles().keySet().stream().anyMatch(name -> name.contains("Evening")));
        // the progress dialog, laid out as shown, ends on its finish page
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is read only once its finish view is shown.
        ShellTests.waitFor(() -> progress.findViewById(R.id.tvFinish).isShown());
        View page = progress.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 900, page.getMeasuredHeight());
        // The count must read 2/2, meaning both picked songs were sent.
        assertEquals("2/2", ((TextView) progress.findViewById(R.id.tvMusicCount)).getText().toString());
    }

    /** The user picks a book on the e-book tab through the system's file picker. */
    @Test
    public void aPickedBookReachesTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Morning.mp3");
        // song2 points at the same file, so MediaLibrary's second row also names a file that
        // exists.
        song2 = song;
        file(song, 100, 7);
        book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Tales.txt");
        byte[] text = file(book, 2500, 9);
        Robolectric.setupContentProvider(MediaLibrary.class, "media");
        Robolectric.setupContentProvider(Documents.class, "books");

        DeviceFileTransferActivity screen = Robolectric.buildActivity(DeviceFileTransferActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The tab at index 1 is selected before the picker row is looked for.
        tabs.getTabAt(1).select();
        ShellTests.waitFor(() -> {
            ScreenActions.layout(screen);
            return screen.findViewById(R.id.root_view) != null;
        });
        screen.findViewById(R.id.root_view).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // A content uri under the books authority is handled by Documents, which ignores the rest
        // of the path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://books/document/7")));
        // The watch must receive exactly the book's bytes, and the next check requires the name
        // Tales among the received file names.
        ShellTests.waitFor(() -> watch.getReceivedFiles().values().stream().anyMatch(f -> Arrays.equals(f, text)));
        assertTrue(watch.getReceivedFiles().keySet().stream().anyMatch(name -> name.contains("Tales")));
    }
}
