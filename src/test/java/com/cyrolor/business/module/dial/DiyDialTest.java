/*
 * Builds DIY dials on DialCenterSupportVideoActivity from a photo picked in the album or a video
 * from the camera, and checks the packed dial the watch receives. Album rows come from a
 * MatrixCursor served by the Media provider registered under "media", and jpeg writes solid-colour
 * images into a temporary folder. choose opens the screen and the photo dialog and returns the
 * activity it started for a result; each test then answers that activity by hand with
 * receiveResult. installedDial taps "set", waits for the screen to finish, and unpacks the
 * received .dial file into a map of paths to bytes. Native graphics mode gives bitmaps real
 * pixels, so colours can be checked after a JPEG round trip.
 */
package com.cyrolor.business.module.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.cyrolor.business.R;
import com.cyrolor.business.dialog.PhotoSelectDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.device.function.activity.DeviceEditVideoActivity;
import com.cyrolor.business.module.device.function.activity.DialCenterSupportVideoActivity;
import com.cyrolor.business.module.device.function.activity.MediaGridActivity;
import com.cyrolor.imagepicker.ImagePicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.cyrolor.imagepicker.ImageGridActivityTest;
import com.cyrolor.imagepicker.ImageGridActivityTest.Media;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** A DIY photo or video dial made on the DIY dial screen reaches the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyDialTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private CloudServer server;
    /**
     * Built by choose on each call and destroyed in tearDown.
     */
    private ActivityController<DialCenterSupportVideoActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        // With these permissions already granted, the album and camera choices start their
        // activities without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        // The provider is registered before any screen queries the album, so the picker reads
        // Media.ROWS.
        Robolectric.setupContentProvider(Media.class, "media");
        // FileProvider keeps the roots it read in a static, made with the data folder of an earlier test's app
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A fresh cursor for each test, with path, display name and date-added columns; pickPhoto
        // adds the only row.
        Media.ROWS = new MatrixCursor(new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /**
     * Writes a 300 x 300 image filled with one colour as a JPEG at quality 90 and returns its
     * absolute path, which is used as the DATA column of an album row.
     */
    private String jpeg(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the middle pixel. JPEG shifts colours slightly, so callers test with bounds such as
     * above 200 and below 40 rather than exact values.
     */
    private static int centre(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * One second of main-looper time, enough for the screen's posted steps between taps.
     */
    private static void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the DIY dial screen (the dial tab's "import from phone") and taps the dial preview, then the choice. */
    private ShadowActivity.IntentForResult choose(int choice) {
        screen = Robolectric.buildActivity(DialCenterSupportVideoActivity.class).setup();
        // The preview view is waited for, since the screen can be built before the view is
        // available.
        ShellTests.waitFor(() -> screen.get().findViewById(R.id.niv_diy_dial) != null, 20);
        pause();
        screen.get().findViewById(R.id.niv_diy_dial).performClick();
        pause();
        // choice is the view id of an entry in PhotoSelectDialog, such as R.id.tv_album or
        // R.id.tv_shoot_videos.
        ShellTests.clickInDialog(screen.get(), PhotoSelectDialog.class, choice);
        pause();
        return shadowOf(screen.get()).getNextStartedActivityForResult();
    }

    /** Taps "set as current dial" and reads the files of the dial the watch received (the osi-lib stand-in's packing). */
    private Map<String, byte[]> installedDial(StandinWatch watch) throws IOException {
        screen.get().findViewById(R.id.tv_set_current_dial).performClick();
        // installed: the screen says so and leaves for my dials
        ShellTests.waitFor(() -> screen.get().isFinishing(), 20);
        assertEquals(screen.get().getString(R.string.setup_success), ShellTests.toastText());
        // The received file ending in ".dial" holds the package; its name without the extension is
        // the dial's id.
        String name = watch.getReceivedFiles().keySet().stream().filter(n -> n.endsWith(".dial")).findFirst().get();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(watch.getReceivedFiles().get(name)));
        // Layout read here: a 20-byte header, then an int count, then for each file a UTF path, an
        // int length and that many bytes. With a count of 2, two entries are read.
        in.skipBytes(20);
        Map<String, byte[]> files = new HashMap<>();
        for (int n = in.readInt(); n > 0; n--) {
            String path = in.readUTF();
            byte[] content = new byte[in.readInt()];
            in.readFully(content);
            files.put(path, content);
        }
        // The unpacked config must name the dial's id.
        assertTrue(new String(files.get("config.json"), StandardCharsets.UTF_8).contains(name.replace(".dial", "")));
        // the new dial is the watch's current one
        assertEquals(name.replace(".dial", ""), watch.currentDialId());
        return files;
    }

    /** Picks the blue photo from the album on the DIY dial screen and keeps the crop as it is. */
    private void pickPhoto() throws Exception {
        // The row's DATA is the blue JPEG's path, with 1000 as its date added.
        Media.ROWS.addRow(new Object[]{jpeg("beach.jpg", Color.BLUE), "beach.jpg", 1000L});
        ShadowActivity.IntentForResult album = choose(R.id.tv_album);
        ActivityController<MediaGridActivity> picker = Robolectric.buildActivity(MediaGridActivity.class, album.intent).setup();
        // The photo sits at grid position 1 when the picker shows a camera tile first, and at 0
        // otherwise.
        ImageGridActivityTest.find(picker.get().getWindow().getDecorView(), GridView.class, 0).performItemClick(null, ImagePicker.getInstance().isShowCamera() ? 1 : 0, 0);
        picker.visible();
        View content = picker.get().findViewById(android.R.id.content);
        // The crop screen is measured and laid out at 480 x 800 so its views have a size before
        // its OK button is pressed.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        ImageGridActivityTest.find(content, Button.class, 1).performClick(); // OK of the crop
        // The picker's result code and intent are handed back to the DIY screen as the answer to
        // the album request.
        shadowOf(screen.get()).receiveResult(album.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        pause();
    }

    @Test
    public void photoDial() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        watch.getReceivedFiles().clear();
        pickPhoto();
        // the time goes to the bottom (the second place offered, on round and square dials)
        screen.get().<GridView>findViewById(R.id.gridView).performItemClick(null, 1, 1);
        pause();
        // the time's place shows over the photo: the overlay is drawn after (over) the preview
        View overlay = screen.get().findViewById(R.id.cdcv_diy_dial);
        ViewGroup top = (ViewGroup) overlay.getParent();
        // A higher child index in the same parent means the overlay is drawn after the preview,
        // and so appears over it.
        assertTrue(overlay.isShown() && top.indexOfChild(overlay) > top.indexOfChild(screen.get().findViewById(R.id.cl_diy_dial)));

        Map<String, byte[]> dial = installedDial(watch);
        JSONObject config = new JSONObject(new String(dial.get("config.json"), StandardCharsets.UTF_8));
        assertEquals("image", config.getJSONObject("dial").getString("type"));
        // the bottom layouts put the time below the middle of the 466 x 466 template
        assertTrue(config.getJSONArray("active").getJSONObject(0).getJSONArray("view").getInt(1) > 233);
        int pixel = centre(dial.get("background.jpg"));
        // The centre of the background must still be blue after cropping and packing.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 40 && Color.green(pixel) < 40);
    }

    @Test
    public void disconnectedWatchKeepsTheScreen() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        watch.getReceivedFiles().clear();
        pickPhoto();
        // The link is quietened only after the photo is picked, so only the transfer to the watch
        // is affected.
        DeviceTests.quietLink();

        screen.get().findViewById(R.id.tv_set_current_dial).performClick();
        // the dial is made, but its transfer fails: the user is told, and can try again
        ShellTests.waitFor(() -> ShellTests.toastText() != null, 20);
        assertEquals(screen.get().getString(R.string.sync_failed), ShellTests.toastText());
        // The received files were cleared at the start, so an empty map means nothing of this dial
        // arrived.
        assertTrue(watch.getReceivedFiles().isEmpty());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.tv_set_current_dial).getVisibility());
    }

    @Test
    public void videoDial() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        watch.getReceivedFiles().clear();
        // a one-second video of 25 green frames, as the phone's media framework reads it
        File video = tmp.newFile("walk.mp4");
        // The duration is 1000 ms, and frames are added every 40,000 µs, so 25 frames span one
        // second.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        for (int i = 0; i < 25; i++) {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GREEN);
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 40_000L, frame);
        }

        // The camera choice is expected to start a video capture, which is answered below with the
        // file's URI.
        ShadowActivity.IntentForResult camera = choose(R.id.tv_shoot_videos);
        ImageView preview = screen.get().findViewById(R.id.niv_diy_dial);
        // The preview's drawable before the video is kept, so the wait below ends only when a new
        // image replaces it.
        Drawable choosePhoto = preview.getDrawable();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        pause();
        // After the capture result, the screen starts the video editor for a result; that editor
        // is built from the recorded intent.
        ShadowActivity.IntentForResult edit = shadowOf(screen.get()).getNextStartedActivityForResult();
        ActivityController<DeviceEditVideoActivity> editor = Robolectric.buildActivity(DeviceEditVideoActivity.class, edit.intent).setup();
        pause();
        // Finishing the editor with its default selection gives the result passed back to the DIY
        // screen.
        editor.get().findViewById(R.id.tv_finish).performClick();
        shadowOf(screen.get()).receiveResult(edit.intent, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        editor.pause().stop().destroy();
        pause();

        // the preview shows the chosen part of the video's first frame
        ShellTests.waitFor(() -> preview.getDrawable() instanceof BitmapDrawable && preview.getDrawable() != choosePhoto, 20);

        Map<String, byte[]> dial = installedDial(watch);
        assertTrue(new String(dial.get("config.json"), StandardCharsets.UTF_8).contains("\"type\":\"video\""));
        // Frames are numbered from 1 with four digits, from bg/frame_0001.jpg to
        // bg/frame_0025.jpg, one per source frame.
        for (int i = 1; i <= 25; i++) assertTrue(dial.containsKey(String.format("bg/frame_%04d.jpg", i)));
        // The last frame must still be green, so every frame up to the end was carried over.
        int pixel = centre(dial.get("bg/frame_0025.jpg"));
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 40 && Color.blue(pixel) < 40);
    }
}
