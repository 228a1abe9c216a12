package com.cyrolor.business.module.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.dial.DialHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** S1: after login the main screen opens on the data tab, and each bottom tab shows its page. */
    @Test
    public void bottomTabsShowTheirPages() throws Exception {
        ShellTests.firstRun();
        CloudServer server = ShellTests.startCloud();
        try {
            ShellTests.loggedIn("ann@example.com");
            CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(shown(activity) instanceof HomeFragment);
            int[] tabs = {R.id.rb_device, R.id.rb_dial, R.id.rb_mine};
            Class<?>[] pages = {DeviceFunctionFragment.class, DialHomeFragment.class, UserFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                activity.<android.widget.RadioButton>findViewById(tabs[i]).setChecked(true);
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                assertTrue(pages[i].isInstance(shown(activity)));
            }
        } finally {
            server.stop();
        }
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
