package com.cyrolor.business.module.device;

import static org.junit.Assert.assertNotNull;

import android.widget.CompoundButton;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceWeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** D12: turning weather on fetches the forecast from the weather service and pushes it to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private CloudServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weatherReachesTheWatch() {
        watch.forget("1500");
        watch.forget("1501");
        DeviceWeatherActivity weather = Robolectric.buildActivity(DeviceWeatherActivity.class).setup().get();
        CompoundButton on = weather.findViewById(R.id.sb_item_device_weather);
        on.setChecked(false);
        on.setChecked(true);
        DeviceTests.waitFor(() -> watch.stored("1501") != null);
        assertNotNull(watch.stored("1500"));
    }
}
