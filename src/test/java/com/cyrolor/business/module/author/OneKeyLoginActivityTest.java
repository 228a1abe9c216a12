package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** OneKeyLoginActivity: the carrier vouches for the SIM's number (Chinese locale, builds that are not e-mail only). */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {
    private Locale locale;

    @Before
    public void setUp() {
        ShellTests.firstRun();
        BasicConfig.isOnlyEmailLogin = false;
        locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        BasicConfig.isOnlyEmailLogin = true;
    }

    /**
     * S7: without a SIM (or, as in this build, without the carrier key in R.string.auth_secret) the carrier
     * refuses, and the login falls back to LoginActivity's SMS tab.
     */
    @Test
    public void carrierRefusalFallsBackToSmsLogin() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fail", false));
        assertEquals(activity.getString(R.string.one_login_fail), ShellTests.toastText());
    }
}
