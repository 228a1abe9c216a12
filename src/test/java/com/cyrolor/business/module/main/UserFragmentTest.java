/*
 * Hosts UserFragment in a plain AppCompatActivity and checks that its rows open the right screens
 * and that clearing the cache empties the cache folder. showUserTab builds the host, adds the
 * fragment and keeps the host in a field, so started intents and dialogs can be read from it
 * afterwards.
 */
package com.cyrolor.business.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;
import com.cyrolor.business.module.mine.activity.MsgCenterActivity;

import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() {
        ShellTests.firstRun();
    }

    /**
     * Set by showUserTab; started intents and dialogs are looked up on this activity.
     */
    private AppCompatActivity host;

    private UserFragment showUserTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment to the activity's content view at once. Idling then runs
        // the work it posts before the test touches its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** The user tab's message centre, FAQ and background-running guide rows open their screens. */
    @Test
    public void rowsOpenTheirScreens() {
        UserFragment fragment = showUserTab();

        fragment.requireView().findViewById(R.id.layout_msg_enter).performClick();
        assertEquals(MsgCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.requireView().findViewById(R.id.item_faq).performClick();
        assertEquals(FaqActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.requireView().findViewById(R.id.item_background_running_protection_guide).performClick();
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The guide page's address is passed under the "key_url" extra.
        assertEquals(BasicConfig.APP_BACK_GUIDE_URL, guide.getStringExtra("key_url"));
    }

    /** The user tab shows the size of the cache; clearing it, once confirmed, empties the cache folder. */
    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // Writes 8192 zero bytes, 8 KB, so the cache has a size worth showing.
        Files.write(junk.toPath(), new byte[8192]);
        UserFragment fragment = showUserTab();
        CommItemView row = fragment.requireView().findViewById(R.id.item_clear_cache);
        // The size is filled in asynchronously, so the test waits until it shows a KB or MB
        // figure.
        ShellTests.waitFor(() -> row.getData().endsWith("KB") || row.getData().endsWith("MB"));
        row.performClick();
        ShellTests.clickInDialog(host, CommBottomConfirmDialog.class, R.id.tv_right);
        // After the confirmed clear, the row reads "0K" and the test file is gone.
        ShellTests.waitFor(() -> "0K".equals(row.getData()));
        assertFalse(junk.exists());
    }
}
