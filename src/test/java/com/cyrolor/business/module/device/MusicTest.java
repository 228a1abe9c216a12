/*
 * Checks music volume control: a volume key pushed by the watch changes the phone's music stream
 * through MusicSyncManager, and BaseMusic.setVolume sets that stream to the level given. setUp
 * starts the cloud server and gets the watch through DeviceTests, and tearDown stops the server.
 * The volume helper reads MusicSyncManager's private AudioManager field by reflection and returns
 * -1 while that field is null.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceMusicActivity;
import com.cyrolor.com.service.NotificationMonitorService;
import com.cyrolor.com.tools.MusicSyncManager;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.music.BaseMusic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** With music control on, the watch's volume keys change the phone's music volume. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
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
    public void watchTurnsTheVolume() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Lists NotificationMonitorService as an enabled notification listener before the music
        // screen is built, so turning on the music switch finds listener access already granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        DeviceMusicActivity music = Robolectric.buildActivity(DeviceMusicActivity.class).setup().get();
        ((CompoundButton) music.findViewById(R.id.sb_device_music)).setChecked(true);
        assertTrue(DeviceCache.isMusicReady());
        Robolectric.buildService(NotificationMonitorService.class).create();
        Field audio = MusicSyncManager.class.getDeclaredField("mAudioManager");
        audio.setAccessible(true);
        // With the field nulled, volume() returns -1 until the manager obtains an AudioManager
        // again. The wait for a positive level can therefore only pass after the key push has been
        // handled.
        audio.set(MusicSyncManager.getInstance(), null); // as the app's first volume key of this run

        watch.push("5400", new byte[]{4}); // volume up
        DeviceTests.waitFor(() -> volume(audio) > 0);
        int up = volume(audio);
        watch.push("5400", new byte[]{5}); // volume down
        // The down key must lower the level by exactly one step from the level the up key reached.
        DeviceTests.waitFor(() -> volume(audio) == up - 1);
    }

    /** Setting the music volume to a level puts it at that level. */
    @Test
    public void theVolumeSetIsTheVolume() {
        AudioManager manager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
        // BaseMusic is created as an empty anonymous subclass, so setVolume runs with no
        // overrides.
        new BaseMusic() { }.setVolume(3);
        assertEquals(3, manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static int volume(Field audio) {
        try {
            AudioManager manager = (AudioManager) audio.get(MusicSyncManager.getInstance());
            // -1 signals that MusicSyncManager has no AudioManager yet, which keeps the waits in
            // the test from passing early.
            return manager == null ? -1 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
