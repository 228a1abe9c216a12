/*
 * Robolectric tests of the settings screens: units, goals, permissions, consent withdrawal, the
 * about page, the message centre and the FAQ, plus the ring view shown on the hidden test screen.
 * Each test builds a screen with Robolectric, builds the next screen from the intent the previous
 * one started, and checks views, the SPManager profile or what the cloud server returns. setUp
 * gives each test a first run, a started server and a logged-in user, and tearDown stops the
 * server. Two private helpers support the tests: onCloud reads the user's cloud profile, and
 * arcColours records the colours a ring view paints.
 */
package com.cyrolor.business.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.TestActivity;
import com.cyrolor.business.module.mine.activity.AllFaqActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;
import com.cyrolor.business.module.mine.activity.FaqDetailActivity;
import com.cyrolor.business.module.mine.activity.FaqTypeActivity;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.launch.LaunchActivity;
import com.cyrolor.business.module.mine.activity.MsgCenterActivity;
import com.cyrolor.business.module.mine.activity.MsgDetailActivity;
import com.cyrolor.business.module.mine.activity.MsgSettingActivity;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.table.MsgEntity;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.AboutAppActivity;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.dialog.DistanceGoalSettingDialog;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.module.mine.activity.SystemPermissionActivity;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.ThreeRingsProgressView;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.mine.activity.PrivacyPolicyWithdrawnConsentActivity;
import com.cyrolor.business.module.mine.activity.UnitSettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started anew in setUp for each test; faqLeadsToAllQuestions also loads FAQ entries into it.
     */
    private CloudServer server;
    /**
     * Its id addresses the cloud profile that onCloud and the unit test read back.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        user = ShellTests.loggedIn("ann@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A picked distance unit is saved on the user's attributes in the cloud; Back then asks about the unsaved pick. */
    @Test
    public void distanceUnitReachesTheCloud() {
        // The profile starts at unit 1 and the wheel dialog is confirmed without a spin, so the 1
        // expected in the cloud is the preselected value being sent.
        user.setDistanceUnit(1);
        // Saved before the screen is built, so the screen opens on this unit.
        SPManager.saveUserInfo(user);
        UnitSettingActivity activity = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        activity.findViewById(R.id.item_distance).performClick();
        ShellTests.clickInDialog(activity, CommWheelViewDialog.class, R.id.tv_right);
        // The upload ends after the click, so the cloud is polled.
        ShellTests.waitFor(() -> {
            SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
            return onCloud.getDistance_unit() == 1;
        });
        // The left button of the Back dialog is expected to finish the screen at once; unlike the
        // goals test, no waiting is needed.
        activity.onBackPressed();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_left);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call makes a new cloud request, so a poll that calls it twice makes two requests and
     * can see two different answers.
     */
    private SportInitInfo onCloud() {
        return ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
    }

    /** A step goal turned on the wheel and the distance goal reach the cloud; Back asks, and its save keeps them in the profile. */
    @Test
    public void goalsReachTheCloudAndProfile() {
        GoalSettingActivity activity = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        activity.findViewById(R.id.item_step).performClick();
        // Two steps from the wheel's start are expected to reach 10000, which the row shows as the
        // string "10000".
        ShellTests.spinWheel(ShellTests.inDialog(activity, GoalSettingDialog.class, R.id.wv_goal), 2);
        ShellTests.clickInDialog(activity, GoalSettingDialog.class, R.id.tv_right);
        assertEquals("10000", activity.<CommItemView>findViewById(R.id.item_step).getData());
        activity.findViewById(R.id.item_distance).performClick();
        // Confirmed without a spin, so the expected 5000 is the dialog's preselected distance.
        ShellTests.clickInDialog(activity, DistanceGoalSettingDialog.class, R.id.tv_right);
        // onCloud runs twice per poll, and each condition reads its own answer.
        ShellTests.waitFor(() -> onCloud().getStep_goal() == 10000 && onCloud().getDis_goal() == 5000);

        activity.onBackPressed();
        // Here the right button of the Back dialog saves, and the local profile is checked only
        // after it.
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        // The screen finishes only after the save, which is not immediate, so finishing is polled.
        ShellTests.waitFor(activity::isFinishing);
        assertEquals(10000, SPManager.getUserInfo().getTargetSteps());
        assertEquals(5000, SPManager.getUserInfo().getTargetDistance());
    }

    /** The permission overview shows a granted permission as allowed and sends a missing one to the system settings. */
    @Test
    public void permissionOverviewShowsGrants() {
        // Only the camera is granted; every other permission on the list stays ungranted in this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SystemPermissionActivity activity = Robolectric.buildActivity(SystemPermissionActivity.class).setup().get();
        // Runs the main looper 100 ms ahead so the list binds its rows before they are read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView rows = activity.findViewById(R.id.rv_permission);
        // Rows are taken by position: row 0 must be the camera and row 2 the SMS permission, so a
        // change in list order breaks this test.
        CommItemView camera = rows.getChildAt(0).findViewById(R.id.item_permission);
        CommItemView sms = rows.getChildAt(2).findViewById(R.id.item_permission);
        assertEquals(activity.getString(R.string.allowed), camera.getData());
        assertEquals(activity.getString(R.string.go_set), sms.getData());
        // Tapping an ungranted row is expected to open the app's details page in the system
        // settings, with a data URI that ends in the package name.
        sms.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(settings.getData().toString().endsWith(activity.getPackageName()));
    }

    /** Withdrawing the privacy consent, once confirmed, wipes the local account and returns to the login, also at the next start. */
    @Test
    public void withdrawingConsentWipesLocalData() {
        PrivacyPolicyWithdrawnConsentActivity activity = Robolectric.buildActivity(PrivacyPolicyWithdrawnConsentActivity.class).setup().get();
        activity.findViewById(R.id.tv_bottom).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        // The login screen starts only after the wipe finishes, so the test waits for any started
        // activity before it takes that activity.
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SPManager.getUserInfo());
        assertEquals("", SPManager.getToken());

        // This class's setUp does not set the flag, unlike AccountActivityTest's, so it is set
        // here before the launch screen is built as if at a new start.
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Moves the main looper on by the launch screen's own DURATION_STAY, so its timed step has
        // run before the started activity is read.
        ShadowLooper.idleMainLooper(LaunchActivity.DURATION_STAY, java.util.concurrent.TimeUnit.MILLISECONDS);
        // At this new start the wiped account leads to OnlyEmailLoginActivity, not to the one-key
        // login that opened right after the withdrawal.
        assertEquals(OnlyEmailLoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    /** The about screen opens the privacy policy and the terms in the web page, the consent withdrawal, and the update link of this version. */
    @Test
    public void aboutRowsOpenThePages() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.item_privacy_policy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The page reaches WebViewActivity as a string extra under "key_url".
        assertEquals(BasicConfig.PRIVACY_URL, privacy.getStringExtra("key_url"));
        about.findViewById(R.id.item_usage_terms).performClick();
        assertEquals(BasicConfig.SERVICE_URL, shadowOf(about).getNextStartedActivity().getStringExtra("key_url"));
        about.findViewById(R.id.layout_privacy_policy_withdrawn_consent).performClick();
        assertEquals(PrivacyPolicyWithdrawnConsentActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // Builds the same view intent that the update row is expected to send.
        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(BasicConfig.APP_DOWNLOAD));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // A browser entry is registered for that intent so the shadow package manager resolves it;
        // without a match, no activity would answer the row's intent.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(download, browser);
        about.findViewById(R.id.item_version_update).performClick();
        // The two intents are compared by their data URI only.
        assertEquals(download.getData(), shadowOf(about).getNextStartedActivity().getData());
        assertTrue(BasicConfig.APP_DOWNLOAD.endsWith("appVersion=1.1.2"));
        // Five taps in a row on the version text open the hidden TestActivity.
        for (int tap = 0; tap < 5; tap++) about.findViewById(R.id.tv_version).performClick();
        assertEquals(TestActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rings of the hidden test screen take each arc's colours from that arc's own attributes, not from the outer ring's. */
    @Test
    public void ringArcsKeepTheirOwnColours() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity screen = controller.get();
        // Only the outer ring's two colours are set, so index 1, the bottom track, and index 4,
        // the bottom progress, must keep their defaults from the colour resources.
        List<Integer> outerSet = arcColours(new ThreeRingsProgressView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outer_ring_bg_color, "#FF0000").addAttribute(R.attr.outer_ring_progress_color, "#00FF00").build()));
        assertEquals(screen.getColor(R.color.primary_light_2), (int) outerSet.get(1));
        assertEquals(screen.getColor(R.color.fitness_activity), (int) outerSet.get(4));
        // Now only the bottom arc's colours are set. "#0000FF" reads as opaque 0xFF0000FF and
        // "#FFFF00" as 0xFFFFFF00, because a six-digit colour gets full alpha.
        List<Integer> bottomSet = arcColours(new ThreeRingsProgressView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inner_bottom_arc_bg_color, "#0000FF").addAttribute(R.attr.inner_bottom_arc_progress_color, "#FFFF00").build()));
        // The int casts unbox the list entries. These literals are negative ints, because the
        // alpha byte sets the top bit.
        assertEquals(0xFF0000FF, (int) bottomSet.get(1));
        assertEquals(0xFFFFFF00, (int) bottomSet.get(4));
        // The screen is taken through pause, stop and destroy so it is closed before the next
        // test.
        controller.pause().stop().destroy();
    }

    /** The colours the rings draw their arcs in: the top and bottom tracks, then the outer, top and bottom progress. */
    private static List<Integer> arcColours(ThreeRingsProgressView rings) {
        // Filled in the order in which the view calls drawArc, so the caller's indexes follow the
        // view's draw order.
        List<Integer> colours = new ArrayList<>();
        // Gives the view a 300 by 300 box before it draws; before layout the view has zero size.
        rings.layout(0, 0, 300, 300);
        // A Canvas with no bitmap whose drawArc only records the paint colour; every other drawing
        // call falls to the base Canvas.
        rings.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    /** A message in the message centre opens to its text; the centre's settings keep do-not-disturb on. */
    @Test
    public void messageOpensAndDoNotDisturbIsKept() {
        // The data manager gets the user's id before the message is saved and before the centre
        // reads it.
        HealthDataManager.getInstance().setUserId(user.getId());
        MsgEntity message = new MsgEntity();
        // Id 1 is the key that queryMsgById reads back after the message is opened.
        message.id = 1;
        message.title = "New dials";
        message.content = "Ten new dials are out";
        message.startTime = System.currentTimeMillis();
        HealthDataManager.getInstance().saveMsgEntity(message);
        ActivityController<MsgCenterActivity> centre = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        // Lets the centre's list load and bind before its first row is tapped.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        centre.get().<RecyclerView>findViewById(R.id.rv_msg).getChildAt(0).performClick();
        // Built from the intent the centre started, so the detail screen gets the centre's extras
        // for the tapped message.
        ActivityController<MsgDetailActivity> detail = Robolectric.buildActivity(MsgDetailActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup();
        assertEquals("Ten new dials are out", detail.get().<TextView>findViewById(R.id.tv_content).getText().toString());
        // Opening the detail is expected to mark the stored message as read.
        assertTrue(HealthDataManager.getInstance().queryMsgById(1).read);

        centre.get().findViewById(R.id.iv_right).performClick();
        ActivityController<MsgSettingActivity> settings = Robolectric.buildActivity(MsgSettingActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup();
        // Setting the switch in code fires its listener, which is expected to save the setting at
        // once.
        settings.get().<SwitchButton>findViewById(R.id.sb_msg_dnd).setChecked(true);
        assertTrue(SPManager.isMsgDNDSwitchOn());
        // The switch is turned off and all messages are deleted so the stored state returns to how
        // the test found it.
        SPManager.savaMsgDNDSwitch(false);
        GreenDaoManager.getInstance().getDaoSession().getMsgEntityDao().deleteAll();
        // Destroyed in reverse order of creation, the last opened first.
        for (ActivityController<?> screen : java.util.List.of(settings, detail, centre)) screen.pause().stop().destroy();
    }

    /**
     * The app's FAQ put in the cloud shows its hot question, and leads to all questions of the same kind. Without a
     * network that page says so, and its reload lists the question types; a type lists its questions, and a question
     * opens to its answer.
     */
    @Test
    public void faqLeadsToAllQuestions() {
        // Two FAQs are put on the server; FaqActivity opened with type 0 is expected to list
        // exactly one of them.
        server.addFaq(0, null, "Pairing", "How do I pair the watch?", "Scan the code on the watch.", true);
        server.addFaq(1, "SW01", "Battery", "How long does the battery last?", "A week.", true);
        Application app = RuntimeEnvironment.getApplication();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, new Intent(app, FaqActivity.class).putExtra(FaqActivity.KEY_TYPE, 0)).setup().get();
        RecyclerView hot = faq.findViewById(R.id.rv_faq);
        // The list fills from the cloud after setup, so its count is polled.
        ShellTests.waitFor(() -> hot.getAdapter().getItemCount() == 1);
        faq.findViewById(R.id.tv_all_question).performClick();
        Intent all = shadowOf(faq).getNextStartedActivity();
        assertEquals(AllFaqActivity.class.getName(), all.getComponent().getClassName());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored before the reload.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built while offline, so the page shows its network error at once.
        AllFaqActivity page = Robolectric.buildActivity(AllFaqActivity.class, all).setup().get();
        assertEquals(page.getString(R.string.network_error), page.<TextView>findViewById(R.id.tv_network_unavailable).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        page.findViewById(R.id.tv_reload).performClick();
        // After the reload, the error panel is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.layout_network_unavailable).getVisibility());
        // the rows are tapped through the screens' item listeners: a CommItemView row gets no height in a list
        RecyclerView types = page.findViewById(R.id.rv_faq);
        ShellTests.waitFor(() -> types.getAdapter().getItemCount() == 1);
        // Calls the listener directly, with null views and position 0, the first type row.
        page.onItemClick(null, null, 0);
        // Each screen is built from the intent the one before it started.
        ActivityController<FaqTypeActivity> type = Robolectric.buildActivity(FaqTypeActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        RecyclerView questions = type.get().findViewById(R.id.rv_faq);
        ShellTests.waitFor(() -> questions.getAdapter().getItemCount() == 1);
        type.get().onItemClick(null, null, 0);
        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, shadowOf(type.get()).getNextStartedActivity()).setup().get();
        // The answer of the type-0 FAQ reaches the detail screen.
        assertEquals("Scan the code on the watch.", detail.<TextView>findViewById(R.id.tv_answer).getText().toString());
    }
}
