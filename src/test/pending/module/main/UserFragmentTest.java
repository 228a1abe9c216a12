package com.cyrolor.business.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;
import com.cyrolor.business.module.mine.activity.MsgCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() {
        ShellTests.firstRun();
    }

    /** M3, M4, M10: the user tab's message centre, FAQ and background-running guide rows open their screens. */
    @Test
    public void rowsOpenTheirScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        fragment.requireView().findViewById(R.id.layout_msg_enter).performClick();
        assertEquals(MsgCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.requireView().findViewById(R.id.item_faq).performClick();
        assertEquals(FaqActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.requireView().findViewById(R.id.item_background_running_protection_guide).performClick();
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(BasicConfig.APP_BACK_GUIDE_URL, guide.getStringExtra("key_url"));
    }
}
