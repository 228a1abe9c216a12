/*
 * Robolectric tests of OneKeyLoginActivity that run with the default locale set to China and
 * BasicConfig.isOnlyEmailLogin cleared, so the one-key path is the one taken. setUp must run
 * before any activity is built, because both settings are static state that the activity reads.
 * The first test reports an absent SIM and checks the redirect to LoginActivity and the toast. The
 * second seeds a cloud account and its profile through HttpUtils, then wipes local state with
 * ShellTests.firstRun. It then passes a cloud-issued token to getResultWithToken and checks that
 * the stored user now holds the cloud's profile.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import standin.cloud.CloudServer;

/** OneKeyLoginActivity: the carrier vouches for the SIM's number (Chinese locale, builds that are not e-mail only). */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {
    /**
     * Holds the default locale found before the test, so tearDown can restore it.
     * Locale.setDefault is JVM-wide, so without the restore China would leak into later test
     * classes.
     */
    private Locale locale;

    @Before
    public void setUp() {
        ShellTests.firstRun();
        // tearDown sets this back to true, so later classes see the e-mail-only setting again.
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
     * Without a SIM (or, as in this build, without the carrier key in R.string.auth_secret) the carrier
     * refuses, and the login falls back to LoginActivity's SMS tab.
     */
    @Test
    public void carrierRefusalFallsBackToSmsLogin() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // The fallback screen starts asynchronously, so peekNextStartedActivity, which leaves the
        // intent queued, is polled until an intent appears. getNextStartedActivity then takes that
        // intent.
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fail", false));
        assertEquals(activity.getString(R.string.one_login_fail), ShellTests.toastText());
    }

    /** On a phone with no profile stored yet, a one-key login takes the account's profile from the cloud. */
    @Test
    public void firstLoginKeepsTheCloudProfile() throws Exception {
        CloudServer server = ShellTests.startCloud();
        try {
            // Logs in straight through HttpUtils with a token the server issued. The token is then
            // stored in both CacheDataHelper and SPManager so that the getUserInfo and
            // uploadInitInfo calls that follow run as this account.
            AuthBean auth = ShellTests.call(cb -> HttpUtils.loginOne(server.issueOneKeyToken("13800138000"), "flymeta", cb));
            CacheDataHelper.INSTANCE.updateToken(auth);
            SPManager.saveToken(auth.getAccessToken());
            UserInfoBean account = ShellTests.call(HttpUtils::getUserInfo);
            SportInitInfo profile = new SportInitInfo();
            profile.setGender(2);
            profile.setBirthday("1990-03-07");
            profile.setHeight(170);
            profile.setWeight(60000);
            ShellTests.<String>call(cb -> HttpUtils.uploadInitInfo("user", account.getId(), profile, cb));
            // firstRun is called again after seeding, so the phone holds no profile while the
            // cloud keeps the uploaded one with gender 2. That gap is exactly the case the test is
            // about.
            ShellTests.firstRun();

            OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
            shadowOf(activity).getNextStartedActivity(); // this build has no carrier key: the SMS login first
            activity.getResultWithToken(server.issueOneKeyToken("13800138000"));
            ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Gender 2 was only ever set on the cloud profile, so finding it locally shows the
            // login copied the cloud profile onto the phone.
            assertEquals(2, SPManager.getUserInfo().getGender());
            assertEquals(account.getId(), SPManager.getUserInfo().getId());
        } finally {
            // Stopping the server in finally means a failed assertion cannot leave it running into
            // the next test.
            server.stop();
        }
    }
}
