/*
 * Checks the SharedPreferences-backed store and the Gson list helpers. SPHelper.init opens the
 * named file before each test. SPUtil then writes and reads typed values, removes and clears them,
 * and falls back to the given default when a key is absent. It also checks that saved permissions
 * keep first-seen order without duplicates, and that JSON arrays parse into typed lists, with
 * empty or null input giving an empty list.
 */
package com.cyrolor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The key/value store every cache rests on, and the JSON lists stored in it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so SPUtil always writes to the "temp_health" file.
        SPHelper.init(app, "temp_health");
    }

    @Test
    public void valuesComeBackWithTheirTypeAndClearEmptiesTheFile() {
        SPUtil.put("s", "text");
        SPUtil.put("i", 42);
        SPUtil.put("b", true);
        SPUtil.put("l", 1700000000000L);
        SPUtil.put("f", 1.5f);
        assertEquals("text", SPUtil.get("s", ""));
        // The default's type decides the type read back, so each value is read with a default of
        // its own type.
        assertEquals(42, (int) SPUtil.get("i", 0));
        assertTrue((boolean) SPUtil.get("b", false));
        assertEquals(1700000000000L, (long) SPUtil.get("l", 0L));
        assertEquals(1.5f, (float) SPUtil.get("f", 0f), 0f);
        assertEquals("none", SPUtil.get("missing", "none"));
        // the file SPHelper opened is the one SPUtil writes
        assertEquals("text", app.getSharedPreferences("temp_health", 0).getString("s", null));

        // After removal, get falls back to the default, as for a key that was never written.
        SPUtil.remove("s");
        assertEquals("", SPUtil.get("s", ""));
        assertTrue(SPUtil.contains(app, "i"));

        // clear removes every key in the file, so "i" now reads as its default 0.
        SPUtil.clear(app);
        assertFalse(SPUtil.contains(app, "i"));
        assertEquals(0, (int) SPUtil.get("i", 0));
    }

    @Test
    public void requestedPermissionsAreRecordedOnce() {
        SPHelper.savePermission(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        // CAMERA is already stored and is not added again. Order stays as first saved.
        SPHelper.savePermission(Manifest.permission.CAMERA);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS), SPHelper.getPermissionList());
    }

    /**
     * Gson fills these fields by name from the JSON keys; no setters are needed.
     */
    static class Item {
        String name;
        int value;
    }

    @Test
    public void jsonListsParse() {
        List<Item> items = GsonUtil.formatJson2List("[{\"name\":\"a\",\"value\":1},{\"name\":\"b\",\"value\":2}]", Item.class);
        assertEquals(2, items.size());
        assertEquals("b", items.get(1).name);
        assertEquals(2, items.get(1).value);
        // Empty and null input both return an empty list rather than null or an exception.
        assertTrue(GsonUtil.formatJson2List("", Item.class).isEmpty());
        assertTrue(GsonUtil.formatJson2List(null, Item.class).isEmpty());
        // Takes the array class, and the returned list holds the parsed elements in order.
        assertEquals(Arrays.asList(3, 4), GsonUtil.formatJsonArray2List("[3,4]", Integer[].class));
        assertEquals("a", GsonUtil.fromJson(GsonUtil.toJson(items.get(0)), Item.class).name);
    }
}
