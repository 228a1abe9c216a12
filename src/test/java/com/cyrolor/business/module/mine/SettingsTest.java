package com.cyrolor.business.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.AboutAppActivity;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.dialog.DistanceGoalSettingDialog;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.module.mine.activity.SystemPermissionActivity;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.mine.activity.PrivacyPolicyWithdrawnConsentActivity;
import com.cyrolor.business.module.mine.activity.UnitSettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private CloudServer server;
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

    /** M1: a picked distance unit is saved on the user's attributes in the cloud. */
    @Test
    public void distanceUnitReachesTheCloud() {
        user.setDistanceUnit(1);
        SPManager.saveUserInfo(user);
        UnitSettingActivity activity = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        activity.findViewById(R.id.item_distance).performClick();
        ShellTests.clickInDialog(activity, CommWheelViewDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> {
            SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
            return onCloud.getDistance_unit() == 1;
        });
    }

    private SportInitInfo onCloud() {
        return ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
    }

    /** M2: a step goal turned on the wheel and the distance goal reach the cloud; saving keeps them in the profile. */
    @Test
    public void goalsReachTheCloudAndProfile() {
        GoalSettingActivity activity = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        activity.findViewById(R.id.item_step).performClick();
        ShellTests.spinWheel(ShellTests.inDialog(activity, GoalSettingDialog.class, R.id.wv_goal), 2);
        ShellTests.clickInDialog(activity, GoalSettingDialog.class, R.id.tv_right);
        assertEquals("10000", activity.<CommItemView>findViewById(R.id.item_step).getData());
        activity.findViewById(R.id.item_distance).performClick();
        ShellTests.clickInDialog(activity, DistanceGoalSettingDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> onCloud().getStep_goal() == 10000 && onCloud().getDis_goal() == 5000);

        activity.findViewById(R.id.tv_bottom_btn).performClick();
        ShellTests.waitFor(activity::isFinishing);
        assertEquals(10000, SPManager.getUserInfo().getTargetSteps());
        assertEquals(5000, SPManager.getUserInfo().getTargetDistance());
    }

    /** M5: the permission overview shows a granted permission as allowed and sends a missing one to the system settings. */
    @Test
    public void permissionOverviewShowsGrants() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SystemPermissionActivity activity = Robolectric.buildActivity(SystemPermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView rows = activity.findViewById(R.id.rv_permission);
        CommItemView camera = rows.getChildAt(0).findViewById(R.id.item_permission);
        CommItemView sms = rows.getChildAt(2).findViewById(R.id.item_permission);
        assertEquals(activity.getString(R.string.allowed), camera.getData());
        assertEquals(activity.getString(R.string.go_set), sms.getData());
        sms.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(settings.getData().toString().endsWith(activity.getPackageName()));
    }

    /** M8: withdrawing the privacy consent, once confirmed, wipes the local account and returns to the login. */
    @Test
    public void withdrawingConsentWipesLocalData() {
        PrivacyPolicyWithdrawnConsentActivity activity = Robolectric.buildActivity(PrivacyPolicyWithdrawnConsentActivity.class).setup().get();
        activity.findViewById(R.id.tv_bottom).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SPManager.getUserInfo());
        assertEquals("", SPManager.getToken());
    }

    /** M7: the about screen opens the privacy policy and the terms in the web page, and the consent withdrawal. */
    @Test
    public void aboutRowsOpenThePages() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.item_privacy_policy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(BasicConfig.PRIVACY_URL, privacy.getStringExtra("key_url"));
        about.findViewById(R.id.item_usage_terms).performClick();
        assertEquals(BasicConfig.SERVICE_URL, shadowOf(about).getNextStartedActivity().getStringExtra("key_url"));
        about.findViewById(R.id.layout_privacy_policy_withdrawn_consent).performClick();
        assertEquals(PrivacyPolicyWithdrawnConsentActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
