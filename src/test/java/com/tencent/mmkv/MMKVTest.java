package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the app keeps in MMKV (login state, consents) is still there after the app starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MMKVTest {
    @Test
    public void valuesSurviveARestartUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", "abc");
        kv.encode("agreed", true);
        kv.edit().putInt("unit", 2).apply();
        MMKV.mmkvWithID("user_7").encode("token", "other");
        kv.removeValueForKey("agreed");

        MMKV.initialize(context);
        MMKV again = MMKV.defaultMMKV();
        assertEquals("abc", again.decodeString("token"));
        assertEquals(2, again.getInt("unit", 0));
        assertFalse(again.decodeBool("agreed", false));
        assertEquals("other", MMKV.mmkvWithID("user_7").decodeString("token"));
        assertEquals(0, again.decodeInt("token", 0));
        again.clearAll();
        MMKV.initialize(context);
        assertNull(MMKV.defaultMMKV().decodeString("token"));
    }
}
