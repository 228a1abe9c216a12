/*
 * Robolectric tests of the account and security screens against a cloud server started for each
 * test. Each test builds an activity, drives it with clicks and dialog buttons through the
 * ShellTests helpers, and then checks the SPManager profile, the login flag in CacheDataHelper,
 * the toast text, the next started activity, or what the cloud returns through HttpUtils. setUp
 * gives each test a first run, a started server and a logged-in user, and tearDown stops that
 * server. Cloud checks poll with ShellTests.waitFor because uploads finish after the click that
 * starts them.
 */
package com.cyrolor.business.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.HeightSettingDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.PhotoPreviewDialog;
import com.cyrolor.business.dialog.WeightSettingDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.launch.LaunchActivity;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.module.mine.activity.SecuritySettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.ServerSportDataEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.net.HttpUtils;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * Started anew in setUp for each test and stopped in tearDown; expiredTokenLeadsBackToLogin
     * also moves its clock forward.
     */
    private CloudServer server;
    /**
     * Kept so the cloud reads can address this account's profile by its id.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        user = ShellTests.loggedIn("ann@example.com");
        // Set before any screen is built, including the LaunchActivity started in
        // expiredTokenLeadsBackToLogin.
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A photo preview shows over the screen and closes on back. */
    @Test
    public void photoPreviewShowsAndClosesOnBack() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        PhotoPreviewDialog preview = PhotoPreviewDialog.getInstance(true).setBitmapPath("");
        preview.show(activity.getSupportFragmentManager());
        // The show is committed as a fragment transaction; running pending transactions attaches
        // it now, so the check does not run before the dialog is attached.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(preview.isShowing());
        // Back goes to the dialog itself, not to the activity, and the dismissal is flushed the
        // same way before the check.
        preview.getDialog().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(preview.isShowing());
    }

    /** A height and a weight turned on the picker wheels are kept in the profile and sent to the cloud (weight in kg x 1000). */
    @Test
    public void pickedHeightIsSavedAndSent() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.item_height).performClick();
        // Five steps from the wheel's starting value are expected to land on 175, so this test
        // depends on the dialog's preset height.
        ShellTests.spinWheel(ShellTests.inDialog(activity, HeightSettingDialog.class, R.id.wv_decimal), 5);
        ShellTests.clickInDialog(activity, HeightSettingDialog.class, R.id.tv_right);
        assertEquals("175", activity.<CommItemView>findViewById(R.id.item_height).getData());
        // The row shows the string "175", while the saved profile holds the int 175.
        assertEquals(175, SPManager.getUserInfo().getHeight());
        activity.findViewById(R.id.item_weight).performClick();
        ShellTests.spinWheel(ShellTests.inDialog(activity, WeightSettingDialog.class, R.id.wv_decimal), 5);
        ShellTests.clickInDialog(activity, WeightSettingDialog.class, R.id.tv_right);
        // Five steps on the weight wheel are expected to give 60500, which is 60.5 kg at kg x
        // 1000.
        assertEquals(60500, SPManager.getUserInfo().getWeight());
        // The upload runs after the dialog closes, so the cloud profile is polled until both
        // values arrive instead of being read once.
        ShellTests.waitFor(() -> {
            SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
            return onCloud.getHeight() == 175 && onCloud.getWeight() == 60500;
        });
    }

    /** Clearing cloud data, once confirmed, drops the user's health and sport records from the cloud and says so. */
    @Test
    public void clearingCloudDataEmptiesTheCloud() {
        String today = LocalDate.now().toString();
        DailyActiveData day = new DailyActiveData();
        // The sport record below reuses this timestamp, so both records fall on today.
        day.timestamp = System.currentTimeMillis();
        day.date = today;
        day.totalStep = 4200;
        // Uploaded straight through HttpUtils so the cloud holds data to clear before any screen
        // opens.
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyActivityData("dev-1", Collections.singletonList(day), cb));
        SportModel run = new SportModel();
        // The chained assignment sets the start time and the record time to the same moment as the
        // daily record.
        run.startTimestamp = run.timestamp = day.timestamp;
        ShellTests.<String>call(cb -> HttpUtils.uploadSportData("dev-1", Collections.singletonList(run), cb));
        SecuritySettingActivity activity = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        activity.findViewById(R.id.item_clearing_cloud_data).performClick();
        // The clearing starts only after the bottom dialog's right button confirms it.
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        // The success toast marks the end of the clearing, so the cloud is read only after it
        // appears.
        ShellTests.waitFor(() -> activity.getString(R.string.operate_successfully).equals(ShellTests.toastText()));
        // Both lists are asked for today only, sport records for page 1 with 20 per page; if
        // either list still holds an upload, the test fails.
        ServerActivityDataEntity.SJDataBean days = ShellTests.call(cb -> HttpUtils.requestActivityData("", today, today, cb));
        ServerSportDataEntity.SJDataBean sports = ShellTests.call(cb -> HttpUtils.requestSportDataByPage("", 1, 20, -1, cb));
        assertTrue(days.getData().isEmpty() && sports.getData().isEmpty());
    }

    /** Offline: clearing cloud data ends at the network check; the loading dialog goes and the toast says why. */
    @Test
    public void clearingCloudDataOfflineSaysNetworkError() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network set before the activity is built, the screen is offline from its
        // start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SecuritySettingActivity activity = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        activity.findViewById(R.id.item_clearing_cloud_data).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        // Checked at once, with no wait: offline, the loading dialog, looked up by its class's
        // simple name as tag, must already be gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getSimpleName()));
        assertEquals(activity.getString(R.string.network_error), ShellTests.toastText());
    }

    /** Logging out, once confirmed, forgets the account and shows the login screen. */
    @Test
    public void logOutReturnsToLogin() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.tv_log_out).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        // Logout is expected to open OnlyEmailLoginActivity, while the token-expiry test expects
        // LoginActivity, so the two paths lead to different login screens.
        assertEquals(OnlyEmailLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each part of the local login state is checked: the flag, the stored profile and the
        // token.
        assertFalse(CacheDataHelper.INSTANCE.getIsLogin());
        assertNull(SPManager.getUserInfo());
        assertEquals("", SPManager.getToken());
    }

    /** When the cloud no longer takes the refresh token, the start-up refresh sends the user back to the login. */
    @Test
    public void expiredTokenLeadsBackToLogin() {
        // This is 31 days in milliseconds, 31 x 86,400,000 = 2,678,400,000. The L suffix keeps the
        // product in long; in int it would pass 2,147,483,647 and wrap.
        server.advanceClock(31L * 24 * 60 * 60 * 1000);
        // The launch screen is not kept, and its token refresh runs on its own, so the test waits
        // for the login flag to drop.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShellTests.waitFor(() -> !CacheDataHelper.INSTANCE.getIsLogin());
        // The launch screen's instance was not kept, so the application's shadow supplies the
        // started intent.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPManager.getToken());
    }
}
