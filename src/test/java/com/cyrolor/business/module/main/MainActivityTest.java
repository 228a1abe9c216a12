/*
 * Tests the main screen and its flows for a logged-in user against the running cloud. Covered are
 * the bottom tabs, the sport tab's location and distance, cloud messages, and profile and policy
 * uploads that stay pending while the cloud is down. setUp starts from a first run with the cloud
 * up, a user logged in and the agreement read. tearDown lets requests finish, destroys any main
 * screen kept in controller, and stops the cloud. Downtime is simulated by stopping the cloud and
 * later restarting it on the same port, which the two private helpers return.
 */
package com.cyrolor.business.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.dialog.PolicyUpdateNoteDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.dial.DialHomeFragment;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.module.mine.activity.MsgCenterActivity;
import com.cyrolor.business.module.sport.activity.SportCountDownActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started in setUp for every test; tests may stop and restart it, and tearDown stops it last.
     */
    private CloudServer server;
    /**
     * Holds the main screen a test or helper builds so tearDown can destroy it. Screens kept in
     * local variables are destroyed by their own test.
     */
    private ActivityController<MainActivity> controller;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        user = ShellTests.loggedIn("ann@example.com");
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
    }

    @After
    public void tearDown() {
        // the tabs ask the cloud (the home tab's firmware check after a watch sync): let them answer, then leave
        ShellTests.settle();
        // Destroying between two settles lets the tabs' requests answer first, then lets anything
        // the teardown starts finish before the cloud stops.
        if (controller != null) controller.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** The main screen of a logged-in user opens on the data tab, and each bottom tab shows its page. */
    @Test
    public void bottomTabsShowTheirPages() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Two seconds of main-looper time let the default data tab finish loading before the tabs
        // are switched.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown(activity) instanceof HomeFragment);
        // tabs[i] must show pages[i]: both arrays keep the same order and length.
        int[] tabs = {R.id.rb_device, R.id.rb_dial, R.id.rb_mine, R.id.rb_sport};
        Class<?>[] pages = {DeviceFunctionFragment.class, DialHomeFragment.class, UserFragment.class, SportFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.<RadioButton>findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(pages[i].isInstance(shown(activity)));
        }
    }

    /**
     * On a phone with Play services, location allowed and GPS on, the sport tab's map finds the phone's position
     * and its start opens the count-down of a phone-GPS sport.
     */
    @Test
    public void sportTabStartsACountDown() {
        Application app = RuntimeEnvironment.getApplication();
        // Installing a package under the Play services name makes the phone look as if it has
        // them.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        shadowOf(app.getPackageManager()).installPackage(services);
        // Granting both location permissions up front means no permission prompt stands in the way
        // of the map.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix is what the sport tab should store as the last position, checked
        // below to within 1e-6 degrees.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.<RadioButton>findViewById(R.id.rb_sport).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(48.85, SPManager.getLastLatLon().lat, 1e-6);
        shown(activity).requireView().findViewById(R.id.ivStart).performClick();
        assertEquals(SportCountDownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sport tab of a logged-in user shows the distance the cloud totals from the user's phone-GPS runs. */
    @Test
    public void sportTabShowsTheCloudsRunDistance() {
        SportModel run = new SportModel();
        run.dataSources = 1;   // recorded by the phone
        run.sportType = SportType.SPORT_RUN_OUTDOOR.getId();
        // A 30-minute run (1,800,000 ms) that started one day ago.
        run.startTimestamp = run.timestamp = System.currentTimeMillis() - 86_400_000L;
        run.endTimestamp = run.startTimestamp + 1_800_000L;
        // The tab shows this total divided by 1000 with two decimals: 5200 becomes "5.20".
        run.totalDistance = 5200;
        ShellTests.<String>call(cb -> HttpUtils.uploadSportData("", Collections.singletonList(run), cb));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().<RadioButton>findViewById(R.id.rb_sport).performClick();
        ShadowLooper.idleMainLooper();
        TextView distance = shown(controller.get()).requireView().findViewById(R.id.tv_sport_distance);
        // The distance arrives from the cloud asynchronously, so the test waits for the text
        // rather than reading it once.
        ShellTests.waitFor(() -> "5.20".equals(distance.getText().toString()));
        assertEquals(5200, SPManager.getSportTotalDistance().outdoorRunTotalDistance);
    }

    /** A message put in the cloud shows on the home screen's banner and is listed in the message centre. */
    @Test
    public void cloudMessageReachesHomeAndMessageCentre() {
        // Sets the user's id on HealthDataManager before the main screen starts and reads
        // messages.
        HealthDataManager.getInstance().setUserId(user.getId());
        server.addMessage(user.getId(), "New dials", "Ten new dials are out");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView banner = controller.get().findViewById(R.id.tv_msg);
        ShellTests.waitFor(() -> "New dials".equals(banner.getText().toString()));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.layout_msg).getVisibility());

        ActivityController<MsgCenterActivity> centre = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        // 100 ms of main-looper time lets the message list bind its first row.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = centre.get().<RecyclerView>findViewById(R.id.rv_msg).getChildAt(0);
        assertEquals("New dials", row.<TextView>findViewById(R.id.tv_title).getText().toString());
        centre.pause().stop().destroy();
        // Deletes the stored messages so that no later test sees this one.
        GreenDaoManager.getInstance().getDaoSession().getMsgEntityDao().deleteAll();
    }

    /** A goal changed while the cloud is down stays pending on the phone and reaches the cloud at the next start. */
    @Test
    public void goalChangedWhileTheCloudIsDownReachesItAtTheNextStart() throws Exception {
        int port = stepGoalChangedWhileTheCloudIsDown();
        // uploaded stays false while the edited profile has not reached the cloud.
        assertFalse(SPManager.getUserInfo().uploaded);

        // Restarting on the same port brings the cloud back at the URL the app uses, and the new
        // main screen's start sends the pending profile.
        server.start(port);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);
        SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
        assertEquals(10000, onCloud.getStep_goal());
    }

    /**
     * Versions the cloud raised bring the policy prompt at the next start; agreeing keeps them on the cloud, so
     * the next login is not asked; declining leaves the app.
     */
    @Test
    public void raisedPolicyVersionsArePromptedOnce() {
        // The first argument is the privacy policy version and the second the user agreement
        // version, as the checks in policyAgreedWhileTheCloudIsDownReachesItAtTheNextStart show.
        server.setPolicyVersions("2.0", "2.1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> policyPrompt(controller.get()) != null);
        agreeToPolicy(controller.get());
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);

        // With no stored user, the login has to rebuild the profile from the cloud, so the version
        // checked below is the one the cloud kept.
        SPManager.saveUserInfo(null);
        OnlyEmailLoginActivity login = Robolectric.buildActivity(OnlyEmailLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.tv_check).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // peek leaves the started intent in place; it only shows that the login finished and moved
        // on.
        ShellTests.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("2.1", SPManager.getUserInfo().getUserAgreementVersion());
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.settle();
        // The stored versions match the cloud's, so the new start shows no prompt.
        assertNull(policyPrompt(next.get()));

        // Raising only the privacy version to 3.0 is enough to bring the prompt back.
        server.setPolicyVersions("3.0", "2.1");
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> policyPrompt(third.get()) != null);
        // Declining with the left button finishes the screen and kills the process, which
        // ShadowProcess records.
        ShellTests.clickInDialog(third.get(), PolicyUpdateNoteDialog.class, R.id.tv_left);
        assertTrue(third.get().isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        // These two screens are not kept in controller, so tearDown would not destroy them.
        next.pause().stop().destroy();
        third.pause().stop().destroy();
    }

    /** Versions agreed while the cloud is down go with the pending upload at the next start, so a later login has them. */
    @Test
    public void policyAgreedWhileTheCloudIsDownReachesItAtTheNextStart() throws Exception {
        int port = policyAgreedWhileTheCloudIsDown();
        assertFalse(SPManager.getUserInfo().uploaded);

        server.start(port);
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);
        UserInfoBean onCloud = ShellTests.call(HttpUtils::getUserInfo);
        assertEquals("2.0", onCloud.getPrivacyPolicyVersion());
        assertEquals("2.1", onCloud.getUserAgreementVersion());
        next.pause().stop().destroy();
    }

    /** A profile edit still pending when the policy prompt is agreed to goes to the cloud with the versions. */
    @Test
    public void policyAgreedWithAProfileEditPendingSendsTheEditToo() throws Exception {
        int port = stepGoalChangedWhileTheCloudIsDown();
        server.start(port);
        // The versions are raised after the cloud is back, so the prompt the start fetches
        // includes them.
        server.setPolicyVersions("2.0", "2.1");
        // the phone reports no network as the main screen starts, so the start sends nothing, yet the prompt comes
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> policyPrompt(controller.get()) != null);
        // The network returns before agreeing, so the agreement's upload can reach the cloud, and
        // it carries the pending goal.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        agreeToPolicy(controller.get());
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);
        SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
        assertEquals(10000, onCloud.getStep_goal());
    }

    /** Versions agreed while the cloud is down go with the profile the account screen sends once it is back. */
    @Test
    public void policyAgreedWhileTheCloudIsDownGoesWithTheAccountScreensUpload() throws Exception {
        int port = policyAgreedWhileTheCloudIsDown();
        server.start(port);
        // Leaving the account screen with back sends the profile; the test checks that the earlier
        // agreed version went with it.
        Robolectric.buildActivity(AccountActivity.class).setup().get().onBackPressed();
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);
        UserInfoBean onCloud = ShellTests.call(HttpUtils::getUserInfo);
        assertEquals("2.1", onCloud.getUserAgreementVersion());
    }

    /** Stops the cloud, raises the step goal to 10000 on the goal screen and saves it; returns the cloud's port. */
    private int stepGoalChangedWhileTheCloudIsDown() {
        // Read before stopping, since the cloud is restarted later on this same port.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        GoalSettingActivity goals = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        goals.findViewById(R.id.item_step).performClick();
        // Turns the goal wheel two steps from its starting value; the test expects this to give
        // the 10000 checked after upload.
        ShellTests.spinWheel(ShellTests.inDialog(goals, GoalSettingDialog.class, R.id.wv_goal), 2);
        ShellTests.clickInDialog(goals, GoalSettingDialog.class, R.id.tv_right);
        // Going back with unsaved changes raises a confirm dialog, and its right button saves. The
        // wait on isFinishing makes sure the save is done before the helper returns.
        goals.onBackPressed();
        ShellTests.clickInDialog(goals, CommBottomConfirmDialog.class, R.id.tv_right);
        ShellTests.waitFor(goals::isFinishing);
        return port;
    }

    /** Raises the versions, stops the cloud once the prompt shows and agrees to it; returns the cloud's port. */
    private int policyAgreedWhileTheCloudIsDown() {
        server.setPolicyVersions("2.0", "2.1");
        // Kept in controller, so tearDown destroys this main screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTests.waitFor(() -> policyPrompt(controller.get()) != null);
        int port = java.net.URI.create(server.baseUrl()).getPort();
        // The cloud stops only after the prompt is showing, so the prompt's own fetch succeeded
        // and only the agreement's upload fails.
        server.stop();
        agreeToPolicy(controller.get());
        // Lets the failed upload finish before the helper returns the port.
        ShellTests.settle();
        return port;
    }

    private static void agreeToPolicy(MainActivity activity) {
        // Both boxes are ticked before the right button is pressed.
        ShellTests.inDialog(activity, PolicyUpdateNoteDialog.class, R.id.cb_terms).performClick();
        ShellTests.inDialog(activity, PolicyUpdateNoteDialog.class, R.id.cb_age).performClick();
        ShellTests.clickInDialog(activity, PolicyUpdateNoteDialog.class, R.id.tv_right);
    }

    /**
     * The prompt is a fragment of the main screen's fragment manager; returns the first one found,
     * or null while none is attached.
     */
    private static PolicyUpdateNoteDialog policyPrompt(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PolicyUpdateNoteDialog) return (PolicyUpdateNoteDialog) fragment;
        }
        return null;
    }

    /**
     * Several tab fragments can sit in the container at once, so the page on show is the one not
     * hidden; returns null when none is.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
