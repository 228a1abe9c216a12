package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceLanguageAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceLanguageActivity;
import com.cyrolor.devices.enums.LanguageType;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** D18: the list offers the watch's languages; the user picks one and the watch takes it. */
@RunWith(RobolectricTestRunner.class)
public class WatchLanguageTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePickedLanguageIsTheWatchsLanguage() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        DeviceLanguageActivity screen = Robolectric.buildActivity(DeviceLanguageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_device_language);
        DeviceLanguageAdapter rows = (DeviceLanguageAdapter) list.getAdapter();
        // the list offers the watch's languages (English, Chinese, German, Arabic), no other
        List<LanguageType> offered = new ArrayList<>();
        for (int i = 0; i < rows.getData().size(); i++) offered.add(rows.getItem(i).language);
        assertEquals(Arrays.asList(LanguageType.en, LanguageType.zh, LanguageType.de, LanguageType.ar), offered);
        int german = -1;
        for (int i = 0; i < rows.getData().size(); i++) if (rows.getItem(i).language == LanguageType.de) german = i;
        ScreenActions.tapRow(list, german);
        ShellTests.waitFor(() -> "de".equals(current(watch)));
        assertEquals("de", current(watch));
    }

    private static String current(StandinWatch watch) {
        try {
            JSONArray languages = new JSONArray(String.valueOf(watch.stored("1400")));
            for (int i = 0; i < languages.length(); i++) {
                if (languages.getJSONObject(i).getBoolean("curr_lang")) return languages.getJSONObject(i).getString("bcp");
            }
        } catch (org.json.JSONException e) {
            // not set yet
        }
        return null;
    }
}
