package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The list offers the watch's languages; the user picks one and the watch takes it. */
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
        // a frame lays the screen out, as on the phone, before the user taps the row
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(german).itemView.performClick();
        ShellTests.waitFor(() -> "de".equals(current(watch)));
        assertEquals("de", current(watch));
        // the watch's answer closes the screen, its list checking the language taken
        ShellTests.waitFor(screen::isFinishing);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(german).itemView.findViewById(R.id.iv_item_right).getVisibility());
    }

    /** A phone set to traditional Chinese (Taiwan) is taken as traditional Chinese, one set to simplified Chinese as simplified. */
    @Test
    public void aTaiwanPhoneIsTraditionalChinese() {
        assertEquals(LanguageType.zh_tw, LanguageType.getLanguageTypeByLocale(Locale.forLanguageTag("zh-Hant-TW")));
        assertEquals(LanguageType.zh, LanguageType.getLanguageTypeByLocale(Locale.forLanguageTag("zh-Hans-CN")));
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
