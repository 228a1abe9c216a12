/*
 * Runs ImageGridActivity against a ContentProvider registered for the media authority, which
 * answers every query with two PNG rows written to a temporary folder. Tests open the grid with
 * the camera off, single choice and a limit of one, click the first cell and read the result the
 * activity finishes with. With cropping on, the cropped output is decoded and checked for size and
 * colour. A last test denies the storage permission and expects the screen to close with no
 * result.
 */
package com.cyrolor.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.cyrolor.imagepicker.bean.ImageItem;
import com.cyrolor.imagepicker.ui.ImageGridActivity;
import com.cyrolor.imagepicker.view.CropImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The album picker as the avatar and share screens use it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGridActivityTest {

    /** The phone's media store, holding the rows a test puts in. */
    public static class Media extends ContentProvider {
        /**
         * Static so that setUp can fill it and the provider instance Robolectric creates can
         * return it; it is replaced before each test.
         */
        public static MatrixCursor ROWS;

        @Override public boolean onCreate() { return true; }
        /**
         * Rewinds to before the first row, so every query reads from the top rather than from a
         * cursor left at its end.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { ROWS.moveToPosition(-1); return ROWS; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private String newest;

    @Before
    public void setUp() throws Exception {
        // Registers the provider under the authority media, which MediaStore image URIs use, so
        // the activity's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.ROWS = new MatrixCursor(new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        // The 200×100 newest image, added at 2000, fills the first row; the older 50×50 one
        // follows.
        newest = png("newest.png", 200, 100);
        Media.ROWS.addRow(new Object[]{newest, "newest.png", 2000L});
        Media.ROWS.addRow(new Object[]{png("older.png", 50, 50), "older.png", 1000L});
        ImagePicker picker = ImagePicker.getInstance();
        // No camera cell, so grid positions map straight to cursor rows.
        picker.setShowCamera(false);
        picker.setMultiMode(false);
        picker.setSelectLimit(1);
    }

    /**
     * Writes a solid red PNG of the given size into the rule's temporary folder and returns its
     * absolute path for the DATA column. Native graphics mode makes this real image data.
     */
    private String png(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private ActivityController<ImageGridActivity> open() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // TAKE false opens the grid without the camera; setup drives create, start and resume.
        return Robolectric.buildActivity(ImageGridActivity.class, new Intent().putExtra("TAKE", false)).setup();
    }

    /**
     * Depth-first search of the view tree. skip picks the match at that index in visit order, and
     * too few matches throw IndexOutOfBoundsException.
     */
    public static <T extends View> T find(View view, Class<T> type, int skip) {
        ArrayList<View> found = new ArrayList<>();
        collect(view, type, found);
        return type.cast(found.get(skip));
    }

    private static void collect(View view, Class<?> type, ArrayList<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static ArrayList<ImageItem> result(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result code the picker is expected to finish with; the chosen items come back as a
        // parcelable list.
        assertEquals(1004, shadow.getResultCode());
        return shadow.getResultIntent().getParcelableArrayListExtra("extra_result_items");
    }

    @Test
    public void pickedImageGoesBackToTheCaller() {
        ImagePicker.getInstance().setCrop(false);
        ImageGridActivity activity = open().get();
        GridView grid = find(activity.getWindow().getDecorView(), GridView.class, 0);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is the first row, the newest image; with crop off, the click returns it at
        // once.
        grid.performItemClick(null, 0, 0);
        assertEquals(newest, result(activity).get(0).path);
    }

    @Test
    public void croppedImageHasTheOutputSize() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setCrop(true);
        picker.setStyle(CropImageView.Style.RECTANGLE);
        // An 80×40 focus box, scaled to a 60×30 output.
        picker.setFocusWidth(80);
        picker.setFocusHeight(40);
        picker.setOutPutX(60);
        picker.setOutPutY(30);
        ActivityController<ImageGridActivity> controller = open();
        ImageGridActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), GridView.class, 0).performItemClick(null, 0, 0);
        // Made visible and laid out at 480×800, so the crop view has a size before OK is pressed.
        controller.visible();
        View content = activity.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        find(content, Button.class, 1).performClick(); // OK
        String path = result(activity).get(0).path;
        // The result is a new file, not the source image.
        assertNotEquals(newest, path);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // The output size matches setOutPutX and setOutPutY exactly.
        assertEquals(60, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        // red, as far as JPEG keeps it
        int pixel = cropped.getPixel(30, 15);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void deniedStorageEndsWithoutResult() {
        ImagePicker.getInstance().setCrop(false);
        // No permission is granted and no TAKE extra is set here.
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class, new Intent()).setup().get();
        // Answers request code 1 with -1, the platform's PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertTrue(activity.isFinishing());
        // Finishing without a result intent tells the caller that nothing was picked.
        assertNull(Shadows.shadowOf(activity).getResultIntent());
    }
}
