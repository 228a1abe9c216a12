/*
 * Runs LaunchActivity under Robolectric and follows where the splash leads. It covers the
 * first-run agreement, the cloud-served launch ad and its count-down, keeping the session when the
 * cloud or the network is down at start, and routing a logged-in user by profile. Delayed splash
 * work is driven by idling the main looper for LaunchActivity.DURATION_STAY, and the next screen
 * is read from the activity's next started intent. Tests that need the cloud start it themselves
 * and stop it in finally, usually after ShellTests.settle so in-flight requests finish first.
 */
package com.cyrolor.business.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.ProtocolDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.net.HttpUtils;
import com.pritezo.flymeta.FlymetaApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Creates and resumes a fresh launch screen, advances the main looper by the splash delay and
     * returns the class name of the screen it started. Returns null when no screen was started
     * within that time.
     */
    private String nextScreenAfterSplash() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(LaunchActivity.DURATION_STAY, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from the same first-run state that
        // firstRunAgreesAndMovesToLogin checks.
        ShellTests.firstRun();
    }

    /** The app starts, LaunchActivity shows the agreement on a first run and moves on to the login screen. */
    @Test
    public void firstRunAgreesAndMovesToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FlymetaApp);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The agreement dialog is looked for only after the splash delay has passed.
        ShadowLooper.idleMainLooper(LaunchActivity.DURATION_STAY, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        String tip = ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString();
        assertTrue(tip, tip.contains("the User Agreement and the Privacy Policy."));
        // The click is followed by idling, so work the button posts runs before the stored flag
        // and the next screen are checked.
        dialog.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CacheDataHelper.INSTANCE.getReadProtocolForDial());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyEmailLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An ad the cloud serves at one start shows at the next with its count-down, and skipping it moves on. */
    @Test
    public void launchAdShowsAndCanBeSkipped() throws Exception {
        CloudServer server = ShellTests.startCloud();
        try {
            CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
            // The ad expires one day (86,400,000 ms) after now, so it is still valid on the second
            // start.
            server.setLaunchAd("New watch", "https://shop.example/watch", 0x2266aa, System.currentTimeMillis() + 86_400_000L);
            // The first start only fetches and stores the ad, and the test waits until SPManager
            // holds it. The second start is the one that shows it.
            Robolectric.buildActivity(LaunchActivity.class).setup();
            ShellTests.waitFor(() -> SPManager.getLaunchPageAd() != null);

            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            TextView skip = activity.findViewById(R.id.tv_skip);
            ShellTests.waitFor(() -> skip.getVisibility() == View.VISIBLE);
            // The count-down starts at 5; one second of main-looper time later it reads 4.
            assertEquals(activity.getString(R.string.skip_x, 5), skip.getText().toString());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(activity.getString(R.string.skip_x, 4), skip.getText().toString());
            // Skipping moves on at once without waiting for the count-down; no user is logged in
            // here, so the next screen is the login.
            skip.performClick();
            assertEquals(OnlyEmailLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Clears the stored ad so that later launches in the run show none.
            SPManager.saveLaunchPageAd(null);
            ShellTests.settle();
            server.stop();
        }
    }

    /** A start or refresh while the cloud cannot be reached keeps the session: once it is back, requests go with the user's token. */
    @Test
    public void startWhileTheCloudIsDownKeepsTheSession() throws Exception {
        CloudServer server = ShellTests.startCloud();
        try {
            CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
            UserInfo user = ShellTests.loggedIn("kept@example.com");
            HttpUtils.getInstance(); // as the app's start (BusinessApp) leaves it: the guest token until the refresh
            // The port is kept so the cloud can come back on the same base URL the app already
            // uses.
            int port = java.net.URI.create(server.baseUrl()).getPort();
            // The cloud is stopped before the launch, so the refresh at start fails. settle lets
            // that failed request finish before the cloud returns.
            server.stop();
            Robolectric.buildActivity(LaunchActivity.class).setup();
            ShellTests.settle();

            server.start(port);
            // getUserInfo answering with this user's id shows the request carried the user's
            // token, not the guest one.
            assertEquals(user.getId(), ShellTests.call(HttpUtils::getUserInfo).getId());

            server.stop(); // a refresh later in the run (the hourly one) that fails keeps it too
            // Calls the refresh directly with the stored refresh token and a null callback, while
            // the cloud is down.
            HttpUtils.refreshToken(CacheDataHelper.INSTANCE.getRefreshToken(), null);
            ShellTests.settle();
            server.start(port);
            assertEquals(user.getId(), ShellTests.call(HttpUtils::getUserInfo).getId());
        } finally {
            ShellTests.settle();
            server.stop();
        }
    }

    /** A start with the phone offline puts the stored session in use: once the network is back, requests go with the user's token. */
    @Test
    public void startOfflineKeepsTheSession() throws Exception {
        CloudServer server = ShellTests.startCloud();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored, both right after the start and again
        // in finally.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
            UserInfo user = ShellTests.loggedIn("offline@example.com");
            HttpUtils.getInstance(); // as the app's start (BusinessApp) leaves it: the guest token until the refresh
            // A null active network makes the phone report itself offline while LaunchActivity
            // starts.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Robolectric.buildActivity(LaunchActivity.class).setup();
            // The network comes back before any request is made, so the requests below depend only
            // on which token the offline start left in use.
            shadowOf(connectivity).setActiveNetworkInfo(network);

            assertEquals(user.getId(), ShellTests.call(HttpUtils::getUserInfo).getId());
            SportInitInfo weight = new SportInitInfo();
            // A profile upload under the user's id, made after the offline start.
            weight.setWeight(61000);
            ShellTests.<String>call(cb -> HttpUtils.uploadInitInfo("user", user.getId(), weight, cb));
        } finally {
            // Restored again here in case an assertion failed before the restore above.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            ShellTests.settle();
            server.stop();
        }
    }

    /** A logged-in user goes to the main screen, or first to the profile when it lacks a field. */
    @Test
    public void loggedInUserIsRoutedByProfile() {
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
        CacheDataHelper.INSTANCE.setIsLogin(true);
        // completeUser gives a profile with every field set, so the splash leads to the main
        // screen.
        SPManager.saveUserInfo(ShellTests.completeUser("u1"));
        assertEquals(MainActivity.class.getName(), nextScreenAfterSplash());

        UserInfo noWeight = ShellTests.completeUser("u1");
        // A weight of 0 counts as a missing field and sends the user to the profile screen first.
        noWeight.setWeight(0);
        SPManager.saveUserInfo(noWeight);
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreenAfterSplash());
    }
}
