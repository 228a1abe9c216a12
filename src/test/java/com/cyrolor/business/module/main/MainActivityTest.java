package com.cyrolor.business.module.main;

import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.dial.DialHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CloudServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        ShellTests.loggedIn("ann@example.com");
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
    }

    @After
    public void tearDown() {
        // the tabs ask the cloud (the home tab's firmware check after a watch sync): let them answer, then leave
        ShellTests.settle();
        if (controller != null) controller.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** S1: the main screen of a logged-in user opens on the data tab, and each bottom tab shows its page. */
    @Test
    public void bottomTabsShowTheirPages() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown(activity) instanceof HomeFragment);
        int[] tabs = {R.id.rb_device, R.id.rb_dial, R.id.rb_mine};
        Class<?>[] pages = {DeviceFunctionFragment.class, DialHomeFragment.class, UserFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.<RadioButton>findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(pages[i].isInstance(shown(activity)));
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
